/*
 * Keeps three tables in the mode_db database. mode_inf holds power modes with their device
 * settings, battery_inf holds battery records with start and end times and capacities, and
 * time_inf holds scheduled switches from one mode to another. onDataBaseCreate builds all three
 * and seeds five modes and three schedules, while onDataBaseUpgrade brings older files to version
 * 5 through cumulative steps. Seeding reads resource strings and the current device settings
 * through the stored Context and converts them with BatteryModeValues. The remaining methods are
 * queries, inserts, updates and deletes keyed by pattern id, name or _id, plus raw statements that
 * act on the newest battery row.
 */
package com.nd.hilauncherdev.myphone.battery.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.framework.db.DatabaseHelper;

import java.util.Date;

public class BatteryModeDatabase extends DatabaseHelper {

    /**
     * A battery_inf column that markLatestRecordOk and finishLatestRecord set to 1 on the newest
     * row.
     */
    public static final String RECORD_OK = "is_record_ok";

    public static final String LOG_DATE = "log_date";
    public static final String MOBILE_TYPE = "mobile_type";
    public static final String MOBILE_VERSION = "mobile_version";

    /**
     * The time_inf columns. start_id and end_id hold pattern ids from mode_inf, which the BY_MODE
     * templates match against. start_time and end_time share their names with BATTERY_START_TIME
     * and BATTERY_END_TIME in battery_inf.
     */
    public static final String ID_COLUMN = "id";

    public static final String NAME = "name";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String IS_OPEN = "is_open";
    public static final String START_ID = "start_id";
    public static final String END_ID = "end_id";
    public static final String REPEAT = "repeat";
    public static final String OPEN_EXTRA = "open_extra";

    // 定时切换相关的SQL
    public static final String SQL_INSERT_TIME = "insert into time_inf(id,name,start_time,end_time,is_open,start_id,end_id,repeat) values(%s,'%s','%s','%s',%s,%s,%s,'%s')";
    /**
     * Like SQL_INSERT_TIME above, these are String.format templates. Each %s is replaced by the
     * argument's text, so numbers go in bare and the single-quoted slots take text values.
     */
    public static final String SQL_QUERY_ALL_TIMES = "select * from time_inf";
    public static final String SQL_QUERY_TIME_BY_ID = "select * from time_inf where id=%s";
    public static final String SQL_UPDATE_TIME = "update time_inf set name='%s',start_time='%s',end_time='%s',is_open=%s,start_id=%s,end_id=%s,repeat='%s' where id=%s";
    public static final String SQL_DELETE_TIME = "delete from time_inf  where id=%s";
    public static final String SQL_UPDATE_TIME_OPEN = "update time_inf  set  is_open=%s  where id=%s";
    /**
     * Aliases max(id) as id so the one result row reads under that column; on an empty table its
     * value is NULL.
     */
    public static final String SQL_QUERY_MAX_TIME_ID = "select max(id) id  from time_inf";
    public static final String SQL_QUERY_TIMES_BY_MODE = "select * from time_inf where start_id=%s  or end_id=%s";
    public static final String SQL_DELETE_TIMES_BY_MODE = "delete from time_inf where start_id=%s  or end_id=%s";
    /**
     * The first and third values are compared with start_time and the second and fourth with
     * end_time; any single match selects the row.
     */
    public static final String SQL_QUERY_TIMES_BY_TIME = "select * from time_inf where (start_time='%s' or end_time='%s' or start_time='%s' or end_time='%s')";
    /**
     * Finds modes whose ten setting columns all equal the given values, taken in the order
     * brightness, timeout, ringer, gprs, wifi, bluetooth, vibrator, haptic_feedback, phone, sync.
     */
    public static final String SQL_QUERY_MODE_BY_SETTINGS = "select * from mode_inf where brightness=%s and timeout=%s and ringer=%s and gprs=%s and wifi=%s and bluetooth=%s and vibrator=%s and haptic_feedback=%s and phone=%s and sync=%s";
    public static final String SQL_UPDATE_TIME_OPEN_EXTRA = "update time_inf set open_extra='%s' where id=%s";
    public static final String SQL_QUERY_OPEN_TIMES = "select * from time_inf where is_open=1";

    private static final String DATABASE_NAME = "mode_db";
    /**
     * Version 5 is reached through four upgrade blocks; a new version needs its own oldVersion
     * block.
     */
    private static final int DATABASE_VERSION = 5;
    /**
     * The create and upgrade callbacks receive only the database, yet seeding needs resource
     * strings and device settings, so the Context is kept here.
     */
    private Context context;

    // 表：普通模式
    private static final String MODE_TABLE = "mode_inf";
    // 表：电池使用情况
    private static final String BATTERY_TABLE = "battery_inf";
    // 表：定时切换
    private static final String TIME_TABLE = "time_inf";

    // row ID 关键ID字段
    public static final String ROW_ID = "_id";

    // 模式id
    public final static String PATTERN_ID = "patternid";

    // 模式名称
    public final static String MODE_NAME = "name";

    // 模式对外显示的名称
    public final static String LOC_NAME = "locName";

    // 模式信息
    public final static String EXTRA = "extra";

    // 模式是否可编辑
    public final static String EDITABLE = "editable";

    // 模式是否被选中使用
    public final static String IS_USED = "is_used";

    // 首次生成的时间（格林尼治时间）
    public static final String ADD_TIME = "add_time";

    // 各种模式
    public final static String BRIGHTNESS = "brightness";
    public final static String TIMEOUT = "timeout";
    public final static String RINGER = "ringer";
    public final static String SYNC = "sync";
    public final static String HAPTIC_FEEDBACK = "haptic_feedback";
    public final static String PHONE = "phone";
    public final static String VIBRATOR = "vibrator";
    public final static String BLUETOOTH = "bluetooth";
    public final static String WIFI = "wifi";
    public final static String GPRS = "gprs";

    // 是否正在充电
    public final static String IS_CHARGE = "is_charge";
    // 充电类型
    public final static String CHARGE_TYPE = "charge_type";
    // 开始时间
    public final static String BATTERY_START_TIME = "start_time";
    // 结束时间
    public final static String BATTERY_END_TIME = "end_time";

    // 使用时长
    public static final String USED_TIME = "used_time";
    // 用前电量
    public static final String START_CAPACITY = "start_capacity";
    // 用后电量
    public static final String END_CAPACITY = "end_capacity";
    // 消耗电量
    public static final String CHANGED_CAPACITY = "changed_capacity";

    /**
     * Static, so every instance writes the same field. It only ever holds the text of the
     * statement built most recently.
     */
    private static String lastSql = "";

    public BatteryModeDatabase(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onDataBaseCreate(SQLiteDatabase db) {
        // mode_inf defaults are timeout 60, ringer 100 and 0 for every other setting; they apply
        // to any column an insert leaves out.
        StringBuilder sql = new StringBuilder();
        sql.append("Create table IF NOT EXISTS ");
        sql.append(MODE_TABLE);
        sql.append("(");
        sql.append(ROW_ID);
        sql.append(" integer primary key autoincrement,");
        sql.append(PATTERN_ID);
        sql.append(" int,");
        sql.append(MODE_NAME);
        sql.append(" text,");
        sql.append(LOC_NAME);
        sql.append(" text,");
        sql.append(EXTRA);
        sql.append(" text,");
        sql.append(EDITABLE);
        sql.append(" int default 0,");
        sql.append(IS_USED);
        sql.append(" int default 0,");
        sql.append(ADD_TIME);
        sql.append(" text ,");
        sql.append(BRIGHTNESS);
        sql.append(" int default 0,");
        sql.append(TIMEOUT);
        sql.append(" int default 60,");
        sql.append(RINGER);
        sql.append(" int default 100,");
        sql.append(GPRS);
        sql.append(" int default 0,");
        sql.append(WIFI);
        sql.append(" int default 0,");
        sql.append(BLUETOOTH);
        sql.append(" int default 0,");
        sql.append(VIBRATOR);
        sql.append(" int default 0,");
        sql.append(HAPTIC_FEEDBACK);
        sql.append(" int default 0,");
        sql.append(PHONE);
        sql.append(" int default 0,");
        sql.append(SYNC);
        sql.append(" int default 0)");
        lastSql = sql.toString();
        db.execSQL(lastSql);
        // Seeding runs right after the mode table exists. insertDefaultTimes, called below,
        // creates time_inf itself before filling it, so that table needs no separate create step.
        insertDefaultModes(db);

        // Same battery_inf definition as the oldVersion < 2 upgrade step; a column change has to
        // be made in both places and given an upgrade step of its own.
        StringBuilder sql2 = new StringBuilder();
        sql2.append("Create table IF NOT EXISTS ");
        sql2.append(BATTERY_TABLE);
        sql2.append("(");
        sql2.append(ROW_ID);
        sql2.append(" integer primary key autoincrement,");
        sql2.append(IS_CHARGE);
        sql2.append(" int,");
        sql2.append(CHARGE_TYPE);
        sql2.append(" int,");
        sql2.append(BATTERY_START_TIME);
        sql2.append(" text,");
        sql2.append(BATTERY_END_TIME);
        sql2.append(" text,");
        sql2.append(USED_TIME);
        sql2.append(" text,");
        sql2.append(START_CAPACITY);
        sql2.append(" int default 0,");
        sql2.append(END_CAPACITY);
        sql2.append(" int default 0,");
        sql2.append(CHANGED_CAPACITY);
        sql2.append(" int default 0,");
        sql2.append(RECORD_OK);
        sql2.append(" int default 0,");
        sql2.append(LOG_DATE);
        sql2.append(" text,");
        sql2.append(MOBILE_TYPE);
        sql2.append(" text,");
        sql2.append(MOBILE_VERSION);
        sql2.append(" text)");
        lastSql = sql2.toString();
        db.execSQL(lastSql);
        insertDefaultTimes(db);
    }

    @Override
    public void onDataBaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The blocks are not exclusive, so a version 1 file passes through all four in order.
        if (oldVersion < 2) {
            StringBuilder sql2 = new StringBuilder();
            sql2.append("Create table IF NOT EXISTS ");
            sql2.append(BATTERY_TABLE);
            sql2.append("(");
            sql2.append(ROW_ID);
            sql2.append(" integer primary key autoincrement,");
            sql2.append(IS_CHARGE);
            sql2.append(" int,");
            sql2.append(CHARGE_TYPE);
            sql2.append(" int,");
            sql2.append(BATTERY_START_TIME);
            sql2.append(" text,");
            sql2.append(BATTERY_END_TIME);
            sql2.append(" text,");
            sql2.append(USED_TIME);
            sql2.append(" text,");
            sql2.append(START_CAPACITY);
            sql2.append(" int default 0,");
            sql2.append(END_CAPACITY);
            sql2.append(" int default 0,");
            sql2.append(CHANGED_CAPACITY);
            sql2.append(" int default 0,");
            sql2.append(RECORD_OK);
            sql2.append(" int default 0,");
            sql2.append(LOG_DATE);
            sql2.append(" text,");
            sql2.append(MOBILE_TYPE);
            sql2.append(" text,");
            sql2.append(MOBILE_VERSION);
            sql2.append(" text)");
            lastSql = sql2.toString();
            db.execSQL(lastSql);
        }

        // Deletes every mode row, custom ones included, and then reseeds. If time_inf already has
        // ids 1 to 3, the primary key makes the first duplicate insert throw; that is printed
        // inside insertDefaultTimes, and the later default schedules are skipped.
        if (oldVersion < 3) {
            lastSql = "delete from " + MODE_TABLE;
            db.execSQL(lastSql);
            insertDefaultTimes(db);
            insertDefaultModes(db);
        }

        // Pattern 1 is the super mode seeded in insertDefaultModes, which already uses ringer -1
        // and vibrator -1. These two steps give upgraded files the same values, and they rerun
        // harmlessly after the version 3 reseed.
        if (oldVersion < 4) {
            lastSql = "update " + MODE_TABLE + " set " + RINGER + "=-1 where " + PATTERN_ID + "=1";
            db.execSQL(lastSql);
        }

        if (oldVersion < 5) {
            lastSql = "update " + MODE_TABLE + " set " + VIBRATOR + "=-1 where " + PATTERN_ID + "=1";
            db.execSQL(lastSql);
        }

    }

    /**
     * Creates time_inf and inserts three schedules with fixed ids 1 to 3, all with is_open 0. Each
     * row names two seeded pattern ids; for example the first goes from pattern 2 at 22:00 to
     * pattern 3 at 08:00. repeat is a seven-character string of 0 and 1 flags.
     */
    private void insertDefaultTimes(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("Create table if not");
        sql.append(" exists ");
        sql.append(TIME_TABLE);
        sql.append("(");
        sql.append(ID_COLUMN);
        sql.append(" integer primary key");
        sql.append(" autoincrement,");
        sql.append(NAME);
        sql.append(" text,");
        sql.append(START_TIME);
        sql.append(" text,");
        sql.append(END_TIME);
        sql.append(" text,");
        sql.append(IS_OPEN);
        sql.append(" int,");
        sql.append(START_ID);
        sql.append(" int,");
        sql.append(END_ID);
        sql.append(" int,");
        sql.append(REPEAT);
        sql.append(" text,");
        sql.append(OPEN_EXTRA);
        sql.append(" text)");
        lastSql = sql.toString();
        db.execSQL(lastSql);

        // Only the inserts are guarded. A failing statement is printed and the later inserts are
        // skipped, while a failure to create the table above still propagates to the caller.
        try {
            lastSql = String.format("insert into time_inf(id,name,start_time,end_time,is_open,start_id,end_id,repeat) values(%s,'%s','%s','%s',%s,%s,%s,'%s')",
                    1, context.getString(2131296998), "22:00",
                    "08:00", 0,
                    2, 3, "1111111");
            db.execSQL(lastSql);

            lastSql = String.format("insert into time_inf(id,name,start_time,end_time,is_open,start_id,end_id,repeat) values(%s,'%s','%s','%s',%s,%s,%s,'%s')",
                    2, context.getString(2131296999), "09:00",
                    "19:00", 0,
                    5, 3, "0111110");
            db.execSQL(lastSql);

            lastSql = String.format("insert into time_inf(id,name,start_time,end_time,is_open,start_id,end_id,repeat) values(%s,'%s','%s','%s',%s,%s,%s,'%s')",
                    3, context.getString(2131297000), "13:00",
                    "13:28", 0,
                    2, 3, "0111110");
            db.execSQL(lastSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts five modes with pattern ids 1 to 5, in the order super, alarm, mine, read and
     * meeting. Only mine is marked is_used, and only mine takes its settings from the device at
     * call time; the others use fixed values. Writes go through the db handed to the callback.
     */
    private void insertDefaultModes(SQLiteDatabase db) {

        // 超省电模式

        ContentValues newValues1 = new ContentValues();
        newValues1.put(PATTERN_ID, 1);
        newValues1.put(MODE_NAME, "super");
        newValues1.put(LOC_NAME, context.getResources().getString(
                2131297439));
        newValues1.put(EXTRA, context.getResources().getString(
                2131297440));
        // ContentValues booleans are stored as 1 or 0, which the match on "1" in queryUsedModes
        // relies on.
        newValues1.put(EDITABLE, false);
        newValues1.put(IS_USED, false);
        newValues1.put(ADD_TIME, new Date().toGMTString());

        newValues1.put(BRIGHTNESS, 1);
        newValues1.put(TIMEOUT, 0);
        newValues1.put(RINGER, -1);
        newValues1.put(GPRS, 0);
        newValues1.put(WIFI, 0);
        newValues1.put(BLUETOOTH, 0);
        newValues1.put(VIBRATOR, -1);
        newValues1.put(HAPTIC_FEEDBACK, 0);
        newValues1.put(PHONE, 1);
        newValues1.put(SYNC, 0);

        db.insert(MODE_TABLE, null, newValues1);

        //闹钟模式

        ContentValues newValues6 = new ContentValues();
        newValues6.put(PATTERN_ID, 2);
        newValues6.put(MODE_NAME, "alarm");
        newValues6.put(LOC_NAME, context.getResources().getString(
                2131296324));
        newValues6.put(EXTRA, context.getResources().getString(
                2131296325));
        newValues6.put(EDITABLE, false);
        newValues6.put(IS_USED, false);
        newValues6.put(ADD_TIME, new Date().toGMTString());

        newValues6.put(BRIGHTNESS, 1);
        newValues6.put(TIMEOUT, 0);
        newValues6.put(RINGER, 100);
        newValues6.put(GPRS, 0);
        newValues6.put(WIFI, 0);
        newValues6.put(BLUETOOTH, 0);
        newValues6.put(VIBRATOR, 0);
        newValues6.put(HAPTIC_FEEDBACK, 0);
        newValues6.put(PHONE, 0);
        newValues6.put(SYNC, 0);

        db.insert(MODE_TABLE, null, newValues6);

        // 自定义模式： “我的模式”

        ContentValues newValues2 = new ContentValues();
        newValues2.put(PATTERN_ID, 3);
        newValues2.put(MODE_NAME, "mine");
        newValues2.put(LOC_NAME, context.getResources().getString(
                2131296872));
        newValues2.put(EXTRA, context.getResources().getString(
                2131296873));
        newValues2.put(EDITABLE, true);
        newValues2.put(IS_USED, true);
        newValues2.put(ADD_TIME, new Date().toGMTString());

        // Snapshot of the current device: brightness divided by 25, the screen-off timeout
        // bucketed into levels 0 to 6, media volume times 15 capped at 100, and each toggle
        // reduced to 1 or 0. For example a volume of 5 stores 75 and a volume of 8 stores 100.
        newValues2.put(BRIGHTNESS, BatteryModeValues.toBrightnessLevel(DeviceToggles.getBrightness(context)));
        newValues2.put(TIMEOUT, BatteryModeValues.toTimeoutLevel(DeviceToggles.getScreenOffTimeout(context)));
        newValues2.put(RINGER, BatteryModeValues.ringerLevelToPercent(DeviceToggles.getMediaVolume(context)));
        newValues2.put(GPRS, (DeviceToggles.isMobileDataEnabled(context) ? 1 : 0));
        newValues2.put(WIFI, (0 == DeviceToggles.getWifiState(context) ? 0 : 1));
        newValues2.put(BLUETOOTH, (0 == DeviceToggles.getBluetoothState(context) ? 0 : 1));
        newValues2.put(VIBRATOR, (0 == DeviceToggles.getVibrateSetting2(context) ? 0 : 1));
        newValues2.put(HAPTIC_FEEDBACK, (0 == DeviceToggles.getHapticFeedback(context) ? 0 : 1));
        // phone is the inverse of the airplane flag, 1 when airplane mode is off.
        newValues2.put(PHONE, (DeviceToggles.isAirplaneModeOn(context) ? 0 : 1));
        newValues2.put(SYNC, (DeviceToggles.isMasterSyncEnabled() ? 1 : 0));

        db.insert(MODE_TABLE, null, newValues2);


        // 阅读模式

        ContentValues newValues3 = new ContentValues();
        newValues3.put(PATTERN_ID, 4);
        newValues3.put(MODE_NAME, "read");
        newValues3.put(LOC_NAME, context.getResources().getString(
                2131297089));
        newValues3.put(EXTRA, context.getResources().getString(
                2131297090));
        newValues3.put(EDITABLE, true);
        newValues3.put(IS_USED, false);
        newValues3.put(ADD_TIME, new Date().toGMTString());

        newValues3.put(BRIGHTNESS, 0);
        newValues3.put(TIMEOUT, 5);
        newValues3.put(RINGER, 30);
        newValues3.put(GPRS, 1);
        newValues3.put(WIFI, 1);
        newValues3.put(BLUETOOTH, 0);
        newValues3.put(VIBRATOR, 0);
        newValues3.put(HAPTIC_FEEDBACK, 0);
        newValues3.put(PHONE, 1);
        newValues3.put(SYNC, 0);

        db.insert(MODE_TABLE, null, newValues3);


        // 会议模式

        ContentValues newValues4 =  new ContentValues();
        newValues4.put(PATTERN_ID, 5);
        newValues4.put(MODE_NAME, "meeting");
        newValues4.put(LOC_NAME, context.getResources().getString(
                2131296823));
        newValues4.put(EXTRA, context.getResources().getString(
                2131296824));
        newValues4.put(EDITABLE, true);
        newValues4.put(IS_USED, false);
        newValues4.put(ADD_TIME, new Date().toGMTString());

        newValues4.put(BRIGHTNESS, 0);
        newValues4.put(TIMEOUT, 0);
        newValues4.put(RINGER, 0);
        newValues4.put(GPRS, 0);
        newValues4.put(WIFI, 0);
        newValues4.put(BLUETOOTH, 0);
        newValues4.put(VIBRATOR, 1);
        newValues4.put(HAPTIC_FEEDBACK, 1);
        newValues4.put(PHONE, 1);
        newValues4.put(SYNC, 0);

        db.insert(MODE_TABLE, null, newValues4);
    }


    // 添加我的模式
    public void insertMineMode() {
        // Builds the mine mode with the same fields and device snapshot as the seeding code, but
        // inserts it through the helper's add. It neither checks modeExists(3) nor clears is_used
        // on other rows, so call setUsedMode afterwards if only one row should stay selected.
        ContentValues newValues = new ContentValues();
        newValues.put(PATTERN_ID, 3);
        newValues.put(MODE_NAME, "mine");
        newValues.put(LOC_NAME, context.getResources().getString(
                2131296872));
        newValues.put(EXTRA, context.getResources().getString(
                2131296873));
        newValues.put(EDITABLE, true);
        newValues.put(IS_USED, true);
        newValues.put(ADD_TIME, new Date().toGMTString());

        newValues.put(BRIGHTNESS, BatteryModeValues.toBrightnessLevel(DeviceToggles.getBrightness(context)));
        newValues.put(TIMEOUT, BatteryModeValues.toTimeoutLevel(DeviceToggles.getScreenOffTimeout(context)));
        newValues.put(RINGER, BatteryModeValues.ringerLevelToPercent(DeviceToggles.getMediaVolume(context)));
        newValues.put(GPRS, (DeviceToggles.isMobileDataEnabled(context) ? 1 : 0));
        newValues.put(WIFI, (0 == DeviceToggles.getWifiState(context) ? 0 : 1));
        newValues.put(BLUETOOTH, (0 == DeviceToggles.getBluetoothState(context) ? 0 : 1));
        newValues.put(VIBRATOR, (0 == DeviceToggles.getVibrateSetting2(context) ? 0 : 1));
        newValues.put(HAPTIC_FEEDBACK, (0 == DeviceToggles.getHapticFeedback(context) ? 0 : 1));
        newValues.put(PHONE, (DeviceToggles.isAirplaneModeOn(context) ? 0 : 1));
        newValues.put(SYNC, (DeviceToggles.isMasterSyncEnabled() ? 1 : 0));

        add(MODE_TABLE, newValues);
    }

    // 根据模式id 查找
    public Cursor queryModeByPatternIdOrdered(int patternId) {
        // Same filter as queryModeByPatternId but ordered by _id, so several rows for one pattern
        // id come back in insertion order.
        return query(MODE_TABLE, PATTERN_ID, String.valueOf(patternId),ROW_ID + " asc");
    }

    // 查询 被选中 的模式
    public Cursor queryUsedModes() {
        // After setUsedMode at most one row matches, unless insertMineMode has run since.
        return query(MODE_TABLE, IS_USED, "1", null);
    }

    // 根据模式id 查找
    public Cursor queryModeByPatternId(int patternId) {
        return query(MODE_TABLE, PATTERN_ID, String.valueOf(patternId), null);
    }

    // 查询所有模式
    public Cursor queryAllModes() {
        // Ordered by pattern id, so the seeded modes come back as super, alarm, mine, read,
        // meeting.
        return query(MODE_TABLE, null, null, null, null, null, PATTERN_ID + " asc");
    }

    public long insertMode(ContentValues newValues) {
        return add(MODE_TABLE, newValues);
    }

    // 删除
    public void deleteModeByPatternId(int patternId) {
        // time_inf rows whose start_id or end_id points at this pattern stay in place;
        // SQL_DELETE_TIMES_BY_MODE removes those.
        delete(MODE_TABLE, PATTERN_ID + "=?", new String[] { String.valueOf(patternId) });
    }

    // 设置 被选中使用的模式
    public void setUsedMode(int patternid) {
        // 将所有模式设为false
        ContentValues values = new ContentValues();
        // Clears is_used on every row first and then sets it on the chosen one; the reverse order
        // would wipe the choice. The same ContentValues is reused, and the second put replaces 0
        // with 1. A pattern id with no row leaves no mode selected.
        values.put(IS_USED, 0);
        update(MODE_TABLE, values, null, null);

        // 将选中的模式设为true
        values.put(IS_USED, 1);
        update(MODE_TABLE, values, PATTERN_ID + "=?", new String[]{String.valueOf(patternid)});
    }

    // 根据模式ID更新模式
    public void updateModeByPatternId(int id, ContentValues values) {
        update(MODE_TABLE, values, PATTERN_ID + "=?", new String[] { String.valueOf(id) });
    }

    // 根据名字更新模式
    public void updateModeByName(String modeName, ContentValues values) {
        // Matches the internal name column (super, alarm, mine, read, meeting for seeded rows),
        // not the displayed locName.
        update(MODE_TABLE, values, MODE_NAME + "=?", new String[]{modeName});
    }

    // 更新所有模式
    public void updateAllModes(ContentValues values) {
        update(MODE_TABLE, values, null, null);
    }

    // 根据id 查找 电池使用情况
    public Cursor queryBatteryById(int idNumber) {
        return query(BATTERY_TABLE, ROW_ID, String.valueOf(idNumber), ROW_ID + " asc");
    }

    // 查找 最新的一条记录
    public Cursor queryLatestBattery() {
        // Picks the row with the largest _id, which is the newest insert because _id
        // autoincrements; an empty table yields no rows.
        String sql = "select * from " + BATTERY_TABLE + " where _id=(select max(_id) from " + BATTERY_TABLE + ")";
        return query(sql);
    }

    // 标记为可统计的记录
    public boolean markLatestRecordOk() {
        // Flags only the newest row; earlier rows keep their is_record_ok value.
        String sql = "update " + BATTERY_TABLE + " set " + RECORD_OK + " = 1 where _id=(select max(_id) from "
                + BATTERY_TABLE + ")";
        return execSQL(sql);
    }

    // 标记为可统计的记录，并计算好统计数据
    public boolean finishLatestRecord() {
        // Also fills the derived columns of the newest row. SQLite turns numeric text times into
        // numbers for the subtraction, and abs makes the order of the two values irrelevant; for
        // example capacities 80 and then 65 store changed_capacity 15.
        String sql = "update " + BATTERY_TABLE + " set " + RECORD_OK + " = 1, " + USED_TIME + " = abs("
                + END_TIME + "-" + START_TIME + "), " + CHANGED_CAPACITY + " = abs("
                + END_CAPACITY + "-" + START_CAPACITY + ") where _id=(select max(_id) from "
                + BATTERY_TABLE + ")";
        return execSQL(sql);
    }

    // 查询所有电池使用情况
    public Cursor queryAllBatteryRecords() {
        return query(BATTERY_TABLE, null, null, null, null, null, ROW_ID + " asc");
    }

    public long insertBatteryRecord(ContentValues newValues) {
        return add(BATTERY_TABLE, newValues);
    }

    // 删除
    public void deleteBatteryRecord(int idNumber) {
        delete(BATTERY_TABLE, ROW_ID + "=?", new String[] { String.valueOf(idNumber) });
    }

    // 更新
    public void updateBatteryRecord(int idNumber, ContentValues values) {
        update(BATTERY_TABLE, values, ROW_ID + "=?", new String[] { String.valueOf(idNumber) });
    }

    // 更新
    public void updateBatteryRecordById(String idNumber, ContentValues values) {
        // Same as updateBatteryRecord, but takes the _id already as a string.
        update(BATTERY_TABLE, values, ROW_ID + "=?", new String[] { idNumber });
    }

    // 更新所有
    public void updateAllBatteryRecords(ContentValues values) {
        update(BATTERY_TABLE, values, null, null);
    }

    // 判断模式是否存在
    public boolean modeExists(int patternid) {
        // True when at least one mode row has this pattern id; the cursor is closed on both paths.
        Cursor rs = queryModeByPatternId(patternid);
        if (rs != null && rs.moveToNext()) {
            rs.close();
            return true;
        }
        if (rs != null) {
            rs.close();
        }
        return false;
    }

    // 查询模式中最大的id
    public Cursor queryMaxPatternId() {
        // An aggregate query, so exactly one row comes back, with patternid NULL when mode_inf is
        // empty.
        lastSql = "select max(patternid) patternid from " + MODE_TABLE;
        return query(lastSql);
    }

    @Override
    public void onDataBaseDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
