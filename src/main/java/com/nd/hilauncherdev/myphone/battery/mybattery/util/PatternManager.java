/*
 * Stores, reads and applies battery-saving modes ("patterns") and scheduled time switches, as a
 * shared instance bound to the application context. Mode rows from BatteryModeDatabase become
 * Pattern objects, which buildDetails expands into an ordered PatternDetail list, one entry per
 * device setting. toContentValues folds an edited list back into column values for updatePattern.
 * Applying a mode passes the Pattern to a background PatternApplier, and broadcastPatternChange
 * announces a change together with an estimate from a curve-based EstimatorDelegate. Time switches
 * in the time_inf table are read and written through formatted SQL, and each database method opens
 * its own helper and closes it on its normal path.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.data.PatternDetail;
import com.nd.hilauncherdev.myphone.battery.database.BatteryModeDatabase;
import com.nd.hilauncherdev.myphone.battery.database.BatteryModeValues;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.estimate.CurveEstimator;
import com.nd.hilauncherdev.myphone.battery.estimate.EstimatorDelegate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shared access comes through getInstance, but the constructor is public, so callers can also
 * build separate instances, each with its own estimator.
 */
public class PatternManager {
	/**
	 * Created by the first getInstance call and kept in this static field for as long as the class
	 * stays loaded.
	 */
	private static PatternManager instance;
	/**
	 * Holds the application context when built through getInstance. It is used for string lookups,
	 * database helpers, device toggles and broadcasts.
	 */
	Context context;
	public static final String PRE_TAB="pre_tab";
	public static final String CUSTOM_TAB="custom_tab";
	/**
	 * Wraps a CurveEstimator built on the same context. Its only use here is computing the time
	 * extra in broadcastPatternChange.
	 */
	private EstimatorDelegate patternRecorder;
	/**
	 * Stores the application context rather than the caller's context. Once the instance exists,
	 * later calls ignore the argument entirely.
	 */
	public static PatternManager getInstance(Context context){
		if(instance==null)
			instance=new PatternManager(context.getApplicationContext());
		return instance;
	}
	public PatternManager(Context context){
		this.context=context;
		patternRecorder = new EstimatorDelegate(new CurveEstimator(context));
	}
    /**
     * Copies every row from queryAllModes into a Pattern, in cursor order. It marks the built-in
     * modes, and on API 18 and later it cuts the extra text down to start at the keyword.
     */
    public List getPatterns() {
        List patterns = new ArrayList();
        BatteryModeDatabase db = new BatteryModeDatabase(this.context);
        Cursor cursor = db.queryAllModes();
        boolean isAtLeast18 = isAtLeastApi18();
        // A fullwidth comma followed by a localized string. It is built once, outside the loop,
        // and used as the cut point for the extra text.
        String keyWord = "，" + context.getString(2131296972);
        while (cursor.moveToNext()) {
            Pattern pattern = new Pattern();
            pattern.id = cursor.getInt(cursor.getColumnIndex("patternid"));
            pattern.name = cursor.getString(cursor.getColumnIndex("name"));
            pattern.locName = cursor.getString(cursor.getColumnIndex("locName"));
            pattern.extra = cursor.getString(cursor.getColumnIndex("extra"));
            pattern.editable = cursor.getInt(cursor.getColumnIndex("editable")) == 1;
            pattern.isCurrentUsing = cursor.getInt(cursor.getColumnIndex("is_used")) == 1;
            pattern.bluetooth = cursor.getInt(cursor.getColumnIndex("bluetooth"));
            pattern.brightness = cursor.getInt(cursor.getColumnIndex("brightness"));
            pattern.gprs = cursor.getInt(cursor.getColumnIndex("gprs"));
            pattern.haptic_feedback = cursor.getInt(cursor.getColumnIndex("haptic_feedback"));
            pattern.phone = cursor.getInt(cursor.getColumnIndex("phone"));
            pattern.ringer = cursor.getInt(cursor.getColumnIndex("ringer"));
            pattern.sync = cursor.getInt(cursor.getColumnIndex("sync"));
            pattern.timeout = cursor.getInt(cursor.getColumnIndex("timeout"));
            pattern.vibrator = cursor.getInt(cursor.getColumnIndex("vibrator"));
            pattern.wifi = cursor.getInt(cursor.getColumnIndex("wifi"));
            // The double negation makes isPreMode true only when the name is non-null and, once
            // trimmed, equals "super" or "alarm" ignoring case. For example, " Alarm " gives true,
            // while "custom" or null leave it false.
            if (!(pattern.name == null || (!pattern.name.trim().equalsIgnoreCase("super") && !pattern.name.trim().equalsIgnoreCase("alarm")))) {
                pattern.isPreMode = true;
            }
            // The check is > 0, not >= 0, so an extra that already starts with the keyword stays
            // unchanged. Otherwise the leading text is dropped, e.g. "AB，K rest" has the keyword
            // at index 2 and becomes "，K rest".
            if (isAtLeast18 && pattern.extra != null && pattern.extra.indexOf(keyWord) > 0) {
                pattern.extra = pattern.extra.substring(pattern.extra.indexOf(keyWord));
            }
            patterns.add(pattern);
        }
        cursor.close();
        db.close();
        return patterns;
    }
	
	/**
	 * Nothing is written here directly. The pattern and this manager go to a PatternApplier, which
	 * is run through ThreadUtil2.runInBackground.
	 */
	public void savePattern(Pattern pattern) {
		ThreadUtil2.runInBackground(new PatternApplier(this,pattern));
	}

	/**
	 * Advances the cursor by exactly one row and returns null when no row is left. Unlike
	 * getPatterns, it neither sets isPreMode nor trims the extra text.
	 */
	private Pattern readPattern(Cursor cursor) {
		Pattern p = null;
		if (cursor.moveToNext()) {
			p = new Pattern();
			p.id = cursor.getInt(cursor.getColumnIndex("patternid"));
			p.name = cursor.getString(cursor.getColumnIndex("name"));
			p.locName = cursor.getString(cursor.getColumnIndex("locName"));
			p.extra = cursor.getString(cursor.getColumnIndex("extra"));
			p.editable = cursor.getInt(cursor.getColumnIndex("editable")) == 1;
			p.isCurrentUsing = cursor.getInt(cursor.getColumnIndex("is_used")) == 1;
			p.bluetooth = cursor.getInt(cursor.getColumnIndex("bluetooth"));
			p.brightness = cursor.getInt(cursor.getColumnIndex("brightness"));
			p.gprs = cursor.getInt(cursor.getColumnIndex("gprs"));
			p.haptic_feedback = cursor.getInt(cursor.getColumnIndex("haptic_feedback"));
			p.phone = cursor.getInt(cursor.getColumnIndex("phone"));
			p.ringer = cursor.getInt(cursor.getColumnIndex("ringer"));
			p.sync = cursor.getInt(cursor.getColumnIndex("sync"));
			p.timeout = cursor.getInt(cursor.getColumnIndex("timeout"));
			p.vibrator = cursor.getInt(cursor.getColumnIndex("vibrator"));
			p.wifi = cursor.getInt(cursor.getColumnIndex("wifi"));
		}
		return p;
	}

	/**
	 * A null pattern does nothing. A non-null pattern only passes its id to setUsedMode; removing
	 * a mode row is done by deletePatternById.
	 */
	public void deletePattern(Pattern pattern){
		if(pattern!=null){
			 BatteryModeDatabase helper=new BatteryModeDatabase(context);
			 helper.setUsedMode(pattern.id);
			 helper.close();
		 }
	}
	/**
	 * All ten values are zero, so the list has the same entries and order as any other
	 * buildDetails result, with every value at 0.
	 */
	public ArrayList<PatternDetail> getDefaultDetails() {
        return buildDetails(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Precondition: a mode with this id must exist. readPattern returns null for a missing row,
     * and its fields are read straight away.
     */
    public ArrayList<PatternDetail> getPatternDetails(int id) {
        BatteryModeDatabase database = new BatteryModeDatabase(context);
        Cursor cursor = database.queryModeByPatternId(id);
        Pattern pattern = readPattern(cursor);
        // The arguments follow buildDetails' parameter order (brightness, timeout, ringer, wifi,
        // gprs, sync, haptic, phone, vibrator, bluetooth), not the order in which the columns were
        // read.
        ArrayList details = buildDetails(pattern.brightness, pattern.timeout, pattern.ringer,
                pattern.wifi, pattern.gprs, pattern.sync, pattern.haptic_feedback,
                pattern.phone, pattern.vibrator, pattern.bluetooth);
        cursor.close();
        database.close();
        return details;
    }

    /**
     * Samples the live device settings and converts them to the scales stored in mode rows.
     * Brightness and timeout become levels, media volume becomes a ringer percent, and the rest
     * become 0/1 flags.
     */
    public ArrayList<PatternDetail> getCurrentDetails() {
        int brightnessLevel = BatteryModeValues.toBrightnessLevel(DeviceToggles.getBrightness(this.context));
        int timeoutLevel = BatteryModeValues.toTimeoutLevel(DeviceToggles.getScreenOffTimeout(this.context));
        int ringerPercent = BatteryModeValues.ringerLevelToPercent(DeviceToggles.getMediaVolume(this.context));
        // Mobile data is read through isMobileDataSettingOn here, while findMatchingPatterns reads
        // it through isMobileDataEnabled.
        int gprs = DeviceToggles.isMobileDataSettingOn(this.context) ? 1 : 0;
        int wifi = DeviceToggles.getWifiState(this.context) == 0 ? 0 : 1;
        int bluetooth = DeviceToggles.getBluetoothState(this.context) == 0 ? 0 : 1;
        int vibrator = DeviceToggles.getVibrateSetting2(this.context) == 0 ? 0 : 1;
        int haptic_feedback = DeviceToggles.getHapticFeedback(this.context) == 0 ? 0 : 1;
        // This flag is inverted: airplane mode on gives 0 and off gives 1, so 1 means the phone
        // radio is active.
        int phone = DeviceToggles.isAirplaneModeOn(this.context) ? 0 : 1;
        return buildDetails(brightnessLevel, timeoutLevel, ringerPercent, wifi, gprs,
                DeviceToggles.isMasterSyncEnabled() ? 1 : 0, haptic_feedback, phone, vibrator, bluetooth);
    }
	
	/**
	 * Builds the list in a fixed order of types 1 to 10. Each entry gets a title equal to its
	 * column name, a localized subtitle, the given value and a fixed integer in level.
	 * toContentValues maps entries back to columns by these same type numbers, so the two must
	 * change together.
	 */
	private ArrayList<PatternDetail> buildDetails(int brightness,int timeout,int ringer,int wifi,int gprs,int sync,int haptic_feedback,int phone,int vibrator,int bluetooth){
		ArrayList<PatternDetail> patternDetails=new ArrayList<PatternDetail>();
		PatternDetail detail=new PatternDetail();
		detail.type=1;
		detail.title="brightness";
		detail.subtitle=context.getString(2131296413);
		detail.value=brightness;
		detail.level=2130838389;
		
		patternDetails.add(detail);
		detail=new PatternDetail();
		detail.type=2;
		detail.title="timeout";
		detail.subtitle=context.getString(2131297262);
		detail.value=timeout;
		detail.level=2130838416;
		
		patternDetails.add(detail);
		detail=new PatternDetail();
		detail.type=3;
		detail.title="ringer";
		detail.subtitle=context.getString(2131297187);
		detail.value=ringer;
		detail.level=2130838408;
		
		patternDetails.add(detail);
		detail=new PatternDetail();
		detail.type=4;
		detail.title="wifi";
		detail.subtitle=context.getString(2131297795);
		detail.value=wifi;
		detail.level=2130838423;
		
		patternDetails.add(detail);
		detail=new PatternDetail();
		detail.type=5;
		detail.title="gprs";
		detail.subtitle=context.getString(2131296669);
		detail.value=gprs;
		detail.level=2130838402;
		
		patternDetails.add(detail);
		detail=new PatternDetail();
		detail.type=6;
		detail.title="sync";
		detail.subtitle=context.getString(2131297449);
		detail.value=sync;
		detail.level=2130838417;
		
		patternDetails.add(detail);
		detail=new PatternDetail();
		detail.type=7;
		detail.title="haptic_feedback";
		detail.subtitle=context.getString(2131296671);
		detail.value=haptic_feedback;
		detail.level=2130838419;
		patternDetails.add(detail);
		
		// The phone entry (type 8) is added only below API 18. On newer systems the list has nine
		// entries, so toContentValues puts no phone column for such a list.
		if(!PatternManager.isAtLeastApi18()){
			detail=new PatternDetail();
			detail.type=8;
			detail.title="phone";
			detail.subtitle=context.getString(2131297121);
			detail.value=phone;
			detail.level=2130838405;
			patternDetails.add(detail);
		}
		
		detail=new PatternDetail();
		detail.type=9;
		detail.title="vibrator";
		detail.subtitle=context.getString(2131297696);
		detail.value=vibrator;
		detail.level=2130837729;
		
		patternDetails.add(detail);
		detail=new PatternDetail();
		detail.type=10;
		detail.title="bluetooth";
		detail.subtitle=context.getString(2131296412);
		detail.value=bluetooth;
		detail.level=2130838388;
		
		patternDetails.add(detail);
		
		return patternDetails;
	}
	
	/**
	 * Pattern.details must be a non-null ArrayList of PatternDetail, or the cast and loop fail.
	 * Each detail writes the column that matches its type, types outside 1 to 10 are skipped, and
	 * a repeated type overwrites the earlier value because put replaces the key.
	 */
	private ContentValues toContentValues(Pattern pattern){
		ContentValues values=new ContentValues();
		values.put("locName", pattern.locName);
		values.put("extra", pattern.extra);
		values.put("patternid", pattern.id);
		values.put("name", pattern.name);
		// Every saved mode is stored as editable, whatever the pattern's own editable flag says.
		values.put("editable", true);
		ArrayList<PatternDetail> patternDetails=(ArrayList<PatternDetail>)pattern.details;
		for(PatternDetail detail:patternDetails){
			switch(detail.type){
			case 1:
				values.put("brightness", detail.value);
				break;
			case 10:
				values.put("bluetooth", detail.value);
				break;
			case 5:
				values.put("gprs", detail.value);
				break;
			case 7:
				values.put("haptic_feedback", detail.value);
				break;
			case 8:
				values.put("phone", detail.value);
				break;
			case 3:
				values.put("ringer", detail.value);
				break;
			case 6:
				values.put("sync", detail.value);
				break;
			case 2:
				values.put("timeout", detail.value);
				break;
			case 9:
				values.put("vibrator", detail.value);
				break;
			case 4:
				values.put("wifi", detail.value);
				break;
			}
		}
		return values;
	}
	
	/**
	 * Reads only the first row of queryModeByPatternIdOrdered and returns null if there is none.
	 * The id comes from the argument, not the row, and isPreMode uses the same rule as
	 * getPatterns, but the extra text is not trimmed.
	 */
	public Pattern getPattern(int patternId){
		 BatteryModeDatabase helper=new BatteryModeDatabase(context);
		 Cursor cursor=helper.queryModeByPatternIdOrdered(patternId);
		 Pattern pattern=null;
		 if(cursor.moveToFirst()){
			 pattern=new Pattern();
			 pattern.id=patternId;
			 pattern.name= cursor.getString(cursor.getColumnIndex("name"));
			 pattern.locName=cursor.getString(cursor.getColumnIndex("locName"));
			 pattern.extra=cursor.getString(cursor.getColumnIndex("extra"));
			 pattern.editable=cursor.getInt(cursor.getColumnIndex("editable"))==1;
			 pattern.isCurrentUsing=cursor.getInt(cursor.getColumnIndex("is_used"))==1;
			 pattern.bluetooth=cursor.getInt(cursor.getColumnIndex("bluetooth"));
			 pattern.brightness=cursor.getInt(cursor.getColumnIndex("brightness"));
			 pattern.gprs=cursor.getInt(cursor.getColumnIndex("gprs"));
			 pattern.haptic_feedback=cursor.getInt(cursor.getColumnIndex("haptic_feedback"));
			 pattern.phone=cursor.getInt(cursor.getColumnIndex("phone"));
			 pattern.ringer=cursor.getInt(cursor.getColumnIndex("ringer"));
			 pattern.sync=cursor.getInt(cursor.getColumnIndex("sync"));
			 pattern.timeout=cursor.getInt(cursor.getColumnIndex("timeout"));
			 pattern.vibrator=cursor.getInt(cursor.getColumnIndex("vibrator"));
			 pattern.wifi=cursor.getInt(cursor.getColumnIndex("wifi"));
			 if(pattern.name!=null && (pattern.name.trim().equalsIgnoreCase("super") || pattern.name.trim().equalsIgnoreCase("alarm")))
				 pattern.isPreMode=true;
		 }
		 cursor.close();
		 helper.close();
		 
		 return pattern;
	}
	/**
	 * When no row has this id, getPattern returns null and that null goes on to savePattern.
	 */
	public void applyPattern(int patternId){
		savePattern(getPattern(patternId));
	}
	/**
	 * Works as an upsert: an existing id is updated, anything else is inserted. Because the values
	 * include patternid, an insert keeps the caller's id.
	 */
	public void updatePattern(Pattern pattern){
		ContentValues values=toContentValues(pattern);
		BatteryModeDatabase helper=new BatteryModeDatabase(context);
		if(helper.modeExists(pattern.id))
			helper.updateModeByPatternId(pattern.id, values);
		else
			helper.insertMode(values);
		helper.close();
	}
	/**
	 * Removes only the mode row. Time switches that point at this mode are removed separately by
	 * deleteTimeSwitchesByMode.
	 */
	public void deletePatternById(int patternId){
		 BatteryModeDatabase helper=new BatteryModeDatabase(context);
		 helper.deleteModeByPatternId(patternId);
		 helper.close();
	}
	/**
	 * The random value, 0 to 99 after the int cast, is used only when the cursor is null or has no
	 * row. Otherwise the result is the stored id plus one, e.g. 7 gives 8.
	 */
	public int getNextPatternId(){
		 int id=(int)(Math.random()*100);
		 BatteryModeDatabase helper=new BatteryModeDatabase(context);
		 Cursor cursor=helper.queryMaxPatternId();
		 if(cursor!=null && cursor.moveToFirst()){
			 id=cursor.getInt(cursor.getColumnIndex("patternid"))+1;
		 }
		 cursor.close();
		 helper.close();
		 
		 return id;
	}
	/**
	 * Samples the current settings the same way as getCurrentDetails and returns every mode whose
	 * ten stored values all match. Several modes can match, and an empty list means none did.
	 */
	public List findMatchingPatterns(){
		List list=new ArrayList();
		
		 int brightness = BatteryModeValues.toBrightnessLevel(DeviceToggles.getBrightness(context));
		 int timeout = BatteryModeValues.toTimeoutLevel(DeviceToggles.getScreenOffTimeout(context));
		 int ringer = BatteryModeValues.ringerLevelToPercent(DeviceToggles.getMediaVolume(context));	
		 int gprs = DeviceToggles.isMobileDataEnabled(context)?1:0;
		 int wifi = DeviceToggles.getWifiState(context)==0?0:1;
		 int bluetooth = DeviceToggles.getBluetoothState(context)==0?0:1;
		 int vibrator = DeviceToggles.getVibrateSetting2(context)==0?0:1;
		 int haptic_feedback = DeviceToggles.getHapticFeedback(context)==0?0:1;
		 int phone = DeviceToggles.isAirplaneModeOn(context)?0:1;
		 int sync =  DeviceToggles.isMasterSyncEnabled()?1:0;
		 // All ten values are ints, so %s writes plain decimal numbers into the WHERE clause.
		 String sql = String.format("select * from mode_inf where brightness=%s and timeout=%s and ringer=%s and gprs=%s and wifi=%s and bluetooth=%s and vibrator=%s and haptic_feedback=%s and phone=%s and sync=%s",
					brightness,
					timeout,
					ringer,
					gprs,
					wifi,
					bluetooth,
					vibrator,
					haptic_feedback,
					phone,
					sync);
		BatteryModeDatabase helper=new BatteryModeDatabase(context);
	    Cursor cursor=helper.query(sql);
	    while(cursor.moveToNext()){
	    	 new Pattern();
			Pattern pattern = new Pattern();
	    	pattern.id=cursor.getInt(cursor.getColumnIndex("patternid"));
			pattern.name= cursor.getString(cursor.getColumnIndex("name"));
			pattern.locName=cursor.getString(cursor.getColumnIndex("locName"));
			pattern.extra=cursor.getString(cursor.getColumnIndex("extra"));
			pattern.editable=cursor.getInt(cursor.getColumnIndex("editable"))==1;
			pattern.isCurrentUsing=cursor.getInt(cursor.getColumnIndex("is_used"))==1;
			pattern.bluetooth=cursor.getInt(cursor.getColumnIndex("bluetooth"));
			pattern.brightness=cursor.getInt(cursor.getColumnIndex("brightness"));
			pattern.gprs=cursor.getInt(cursor.getColumnIndex("gprs"));
			pattern.haptic_feedback=cursor.getInt(cursor.getColumnIndex("haptic_feedback"));
			pattern.phone=cursor.getInt(cursor.getColumnIndex("phone"));
			pattern.ringer=cursor.getInt(cursor.getColumnIndex("ringer"));
			pattern.sync=cursor.getInt(cursor.getColumnIndex("sync"));
			pattern.timeout=cursor.getInt(cursor.getColumnIndex("timeout"));
			pattern.vibrator=cursor.getInt(cursor.getColumnIndex("vibrator"));
			pattern.wifi=cursor.getInt(cursor.getColumnIndex("wifi"));
			 if(pattern.name!=null && (pattern.name.trim().equalsIgnoreCase("super") || pattern.name.trim().equalsIgnoreCase("alarm")))
				 pattern.isPreMode=true;
			 list.add(pattern);
	    }
	    cursor.close();
	    helper.close();
		return list;
	}
	/**
	 * Loads every time switch, then closes expired one-time switches. A switch is expired when it
	 * is open, repeats on no day ("0000000"), and the second "~" part of open_extra is an epoch
	 * time earlier than now. Such a switch is closed in the database and moved to the end of the
	 * returned list.
	 */
	public List getTimeSwitches(){
		List list=new ArrayList();
		BatteryModeDatabase helper=new BatteryModeDatabase(context);
		String sql="select * from time_inf";
		Cursor cursor=helper.query(sql);
		while(cursor.moveToNext()){
			TimeSwitch timeSwitch=new TimeSwitch();
			timeSwitch.timeId=cursor.getInt(cursor.getColumnIndexOrThrow("id"));
			timeSwitch.name=cursor.getString(cursor.getColumnIndexOrThrow("name"));
			timeSwitch.startTime=cursor.getString(cursor.getColumnIndexOrThrow("start_time"));
			timeSwitch.endTime=cursor.getString(cursor.getColumnIndexOrThrow("end_time"));
			timeSwitch.startModeId=cursor.getInt(cursor.getColumnIndexOrThrow("start_id"));
			timeSwitch.endModeId=cursor.getInt(cursor.getColumnIndexOrThrow("end_id"));
			timeSwitch.repeat=cursor.getString(cursor.getColumnIndexOrThrow("repeat"));
			timeSwitch.isOpen=cursor.getInt(cursor.getColumnIndexOrThrow("is_open"))==1;
			timeSwitch.openTimeStr=cursor.getString(cursor.getColumnIndexOrThrow("open_extra"));
			list.add(timeSwitch);
		}
		
		Calendar cal=Calendar.getInstance();
		for(int i=0;i<list.size();i++){
			TimeSwitch timeSwitch=(TimeSwitch)list.get(i);
			
			// When a switch is open, its repeat must be non-null, because equals is called on it.
			if(timeSwitch.isOpen&&timeSwitch.repeat.equals("0000000")&&timeSwitch.openTimeStr!=null){
				String[] tempStrings=timeSwitch.openTimeStr.split("~");
				// The second part must parse as a long, or parseLong throws. For example,
				// "100~200" has end 200, which is earlier than the current time, so the switch
				// expires; an open_extra without exactly one "~" is skipped.
				if(tempStrings.length==2&&Long.parseLong(tempStrings[1])<cal.getTimeInMillis()){
					setTimeSwitchOpen(false, timeSwitch.timeId);
					// The expired entry is removed and appended, and i is decremented so the
					// element that moved into slot i is checked next. When the moved entry comes
					// round again its isOpen is already false, so the loop still ends.
					timeSwitch=(TimeSwitch)list.remove(i);
					timeSwitch.isOpen=false;
					list.add(timeSwitch);
					i--;
				}
			}
			
		}
		
		// The cursor stays open through the expiry pass, but every row has already been copied by
		// then.
		cursor.close();
		helper.close();
		return list;
	}

    /**
     * Returns the locName of two modes, using ids 1 and 2 when modeIds is null. A missing row
     * leaves "" in its slot, and only the first two ids are read, so the array needs at least two
     * elements.
     */
    public String[] getLocNames(int[] modeIds) {
        String[] locNames = {"", ""};
        BatteryModeDatabase batteryModeDatabase = new BatteryModeDatabase(this.context);
        if (modeIds == null) {
            modeIds = new int[]{1, 2};
        }
        Cursor cursor = batteryModeDatabase.queryModeByPatternId(modeIds[0]);
        if (cursor.moveToFirst()) {
            locNames[0] = cursor.getString(cursor.getColumnIndexOrThrow("locName"));
        }
        cursor.close();
        cursor = batteryModeDatabase.queryModeByPatternId(modeIds[1]);
        if (cursor.moveToFirst()) {
            locNames[1] = cursor.getString(cursor.getColumnIndexOrThrow("locName"));
        }
        cursor.close();
        batteryModeDatabase.close();
        return locNames;
    }

	/**
	 * Text fields go through escapeSql and numbers are written bare. A null text field becomes the
	 * literal text 'null', because String.format prints null as "null". open_extra is not part of
	 * the insert and is set later through updateTimeSwitchExtra.
	 */
	public void insertTimeSwitch(TimeSwitch timeSwitch){
		BatteryModeDatabase helper=new BatteryModeDatabase(context);
		String sql=String.format(
				 "insert into time_inf(id,name,start_time,end_time,is_open,start_id,end_id,repeat) values(%s,'%s','%s','%s',%s,%s,%s,'%s')",
				 timeSwitch.timeId,
				 escapeSql(timeSwitch.name),
				 escapeSql(timeSwitch.startTime),
				 escapeSql(timeSwitch.endTime),
				 timeSwitch.isOpen?1:0,
				 timeSwitch.startModeId,
				 timeSwitch.endModeId,
				 escapeSql(timeSwitch.repeat)
				 );
		 helper.execSQL(sql);
		 helper.close();
	}
	/**
	 * The row is chosen by the timeId argument, not by timeSwitch.timeId, and open_extra is left
	 * as it is.
	 */
	public void updateTimeSwitch(int timeId, TimeSwitch timeSwitch){
				BatteryModeDatabase helper=new BatteryModeDatabase(context);
				String sql=String.format(
						"update time_inf set name='%s',start_time='%s',end_time='%s',is_open=%s,start_id=%s,end_id=%s,repeat='%s' where id=%s",
						    escapeSql(timeSwitch.name),
						    escapeSql(timeSwitch.startTime),
						    escapeSql(timeSwitch.endTime),
						    timeSwitch.isOpen?1:0,
						    timeSwitch.startModeId,
						    timeSwitch.endModeId,
						    escapeSql(timeSwitch.repeat),
						    timeId
						 );
				 helper.execSQL(sql);
				 helper.close();
	}
	/**
	 * Deletes at most the one row with this id; an unknown id changes nothing.
	 */
	public void deleteTimeSwitch(int timeId){
		BatteryModeDatabase helper=new BatteryModeDatabase(context);
		String sql=String.format(
				 "delete from time_inf  where id=%s",
				 timeId
				 );
		 helper.execSQL(sql);
		 helper.close();
	}
	/**
	 * Changes only is_open. getTimeSwitches calls this to close expired one-time switches.
	 */
	public void setTimeSwitchOpen(boolean isOpen, int timeId){
		 BatteryModeDatabase helper=new BatteryModeDatabase(context);
		 String sql=String.format("update time_inf  set  is_open=%s  where id=%s",
				 isOpen?1:0,
				 timeId);
		 helper.execSQL(sql);
		 helper.close();
	}
	/**
	 * Returns null when no row has this id, and reads the same columns as getTimeSwitches.
	 */
	public TimeSwitch getTimeSwitch(int timeId){
		BatteryModeDatabase helper=new BatteryModeDatabase(context);
		String sql=String.format("select * from time_inf where id=%s",
				 timeId);
		TimeSwitch timeSwitch=null;
		Cursor cursor=helper.query(sql);
		if(cursor.moveToFirst()){
			timeSwitch=new TimeSwitch();
			timeSwitch.timeId=cursor.getInt(cursor.getColumnIndexOrThrow("id"));
			timeSwitch.name=cursor.getString(cursor.getColumnIndexOrThrow("name"));
			timeSwitch.startTime=cursor.getString(cursor.getColumnIndexOrThrow("start_time"));
			timeSwitch.endTime=cursor.getString(cursor.getColumnIndexOrThrow("end_time"));
			timeSwitch.startModeId=cursor.getInt(cursor.getColumnIndexOrThrow("start_id"));
			timeSwitch.endModeId=cursor.getInt(cursor.getColumnIndexOrThrow("end_id"));
			timeSwitch.repeat=cursor.getString(cursor.getColumnIndexOrThrow("repeat"));
			timeSwitch.isOpen=cursor.getInt(cursor.getColumnIndexOrThrow("is_open"))==1;
			timeSwitch.openTimeStr=cursor.getString(cursor.getColumnIndexOrThrow("open_extra"));
		}
		 cursor.close();
		 helper.close();
		return timeSwitch;
	}
	/**
	 * The max is aliased as id so the column lookup by name works. The result is that value plus
	 * one, e.g. 4 gives 5.
	 */
	public int getNextTimeSwitchId(){
		BatteryModeDatabase helper=new BatteryModeDatabase(context);
		String sql="select max(id) id  from time_inf";
		Cursor cursor=helper.query(sql);
		int id=0;
		 if(cursor.moveToFirst()){
			 id=cursor.getInt(cursor.getColumnIndexOrThrow("id"));
		 }
		 cursor.close();
		 helper.close();
		 return id+1;
	}
	/**
	 * Matches switches that start or end in this mode. A switch that uses the mode at both ends
	 * appears only once, since each row is read once.
	 */
	public List getTimeSwitchesByMode(int modeId){
		List list=new ArrayList();
		 BatteryModeDatabase helper=new BatteryModeDatabase(context);
		 String sql=String.format(
		 "select * from time_inf where start_id=%s  or end_id=%s",
		 modeId,
		 modeId
		 );
		 Cursor cursor=helper.query(sql);
		 while(cursor.moveToNext()){
			 TimeSwitch timeSwitch=new TimeSwitch();
				timeSwitch.timeId=cursor.getInt(cursor.getColumnIndexOrThrow("id"));
				timeSwitch.name=cursor.getString(cursor.getColumnIndexOrThrow("name"));
				timeSwitch.startTime=cursor.getString(cursor.getColumnIndexOrThrow("start_time"));
				timeSwitch.endTime=cursor.getString(cursor.getColumnIndexOrThrow("end_time"));
				timeSwitch.startModeId=cursor.getInt(cursor.getColumnIndexOrThrow("start_id"));
				timeSwitch.endModeId=cursor.getInt(cursor.getColumnIndexOrThrow("end_id"));
				timeSwitch.repeat=cursor.getString(cursor.getColumnIndexOrThrow("repeat"));
				timeSwitch.isOpen=cursor.getInt(cursor.getColumnIndexOrThrow("is_open"))==1;
				timeSwitch.openTimeStr=cursor.getString(cursor.getColumnIndexOrThrow("open_extra"));
			 
			 list.add(timeSwitch);
		 }
		 cursor.close();
		 helper.close();
		 return list;
	}
	
	/**
	 * Removes every switch that refers to the mode at either end, the same rows that
	 * getTimeSwitchesByMode returns.
	 */
	public void deleteTimeSwitchesByMode(int modeId){
		BatteryModeDatabase helper=new BatteryModeDatabase(context);
		String sql=String.format(
		 "delete from time_inf where start_id=%s  or end_id=%s",
		 modeId,
		 modeId
		 );
		 helper.execSQL(sql);
		 helper.close();
	}
	/**
	 * A conflict means exact string equality: the new start or end equals some stored start or
	 * end. For example, a stored row whose end_time equals the new start counts, while ranges that
	 * overlap without sharing a boundary string do not. An ignoreTimeId of -1 checks every row;
	 * any other value excludes that row, e.g. the switch being edited.
	 */
	public boolean hasConflictingTime(String start, String end, int ignoreTimeId){
		boolean isConflicting=false;
		BatteryModeDatabase helper=new BatteryModeDatabase(context);
		String sql=String.format("select * from time_inf where (start_time='%s' or end_time='%s' or start_time='%s' or end_time='%s')",
				escapeSql(start),
				escapeSql(start),
				escapeSql(end),
				escapeSql(end));
		// The OR conditions are wrapped in parentheses so that this id filter applies to the whole
		// group.
		if(ignoreTimeId!=-1)
			sql+=" and id!="+ignoreTimeId;
		Cursor cursor=helper.query(sql);
		isConflicting=cursor.moveToFirst();
		cursor.close();
		helper.close();
		return isConflicting;
	}
	/**
	 * Stores the "x~y" string that getTimeSwitches later splits. A null argument is stored as the
	 * text 'null', which splits into one part and is then skipped.
	 */
	public void updateTimeSwitchExtra(String openTimeStr,int timeId){
		BatteryModeDatabase helper=new BatteryModeDatabase(context);
		String sql=String.format("update time_inf set open_extra='%s' where id=%s",
				 escapeSql(openTimeStr),
				 timeId
				 );
		 helper.execSQL(sql);
		 helper.close();
	}
	/**
	 * Returns only rows with is_open=1. Unlike getTimeSwitches, it does no expiry pass.
	 */
	public List getOpenTimeSwitches(){
	     List list=new ArrayList();
			BatteryModeDatabase helper=new BatteryModeDatabase(context);
			String sql="select * from time_inf where is_open=1";
			Cursor cursor=helper.query(sql);
			while(cursor.moveToNext()){
				TimeSwitch timeSwitch=new TimeSwitch();
				timeSwitch.timeId=cursor.getInt(cursor.getColumnIndexOrThrow("id"));
				timeSwitch.name=cursor.getString(cursor.getColumnIndexOrThrow("name"));
				timeSwitch.startTime=cursor.getString(cursor.getColumnIndexOrThrow("start_time"));
				timeSwitch.endTime=cursor.getString(cursor.getColumnIndexOrThrow("end_time"));
				timeSwitch.startModeId=cursor.getInt(cursor.getColumnIndexOrThrow("start_id"));
				timeSwitch.endModeId=cursor.getInt(cursor.getColumnIndexOrThrow("end_id"));
				timeSwitch.repeat=cursor.getString(cursor.getColumnIndexOrThrow("repeat"));
				timeSwitch.isOpen=cursor.getInt(cursor.getColumnIndexOrThrow("is_open"))==1;
				timeSwitch.openTimeStr=cursor.getString(cursor.getColumnIndexOrThrow("open_extra"));
				list.add(timeSwitch);
			}
			cursor.close();
			helper.close();
			return list;
	}
	/**
	 * Sends a bare intent with this action and no extras.
	 */
	public void sendBroadcast(String broadcast){
		context.sendBroadcast(new Intent(broadcast));
	}
	/**
	 * Computes an estimate for the pattern through patternRecorder, then broadcasts the pattern id
	 * as "patternId" and the long estimate as "time".
	 */
	void broadcastPatternChange(Pattern pattern) {
        long estimatime = patternRecorder.estimateFromPattern(pattern);
        Intent intent = new Intent("com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast");
        intent.putExtra("patternId", pattern.id);
        intent.putExtra("time", estimatime);
        context.sendBroadcast(intent);
    }

    /**
     * JELLY_BEAN_MR2 is API level 18. The version is taken from DeviceUtils.getSdkVersion, and
     * this result decides both the phone entry in buildDetails and the extra trimming in
     * getPatterns.
     */
    public static boolean isAtLeastApi18() {
        return DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

	// Doubles single quotes so a value can sit inside an SQL string literal.
	private static String escapeSql(String value){
		// A null value passes through, so String.format then prints "null". As an example, "it's"
		// becomes "it''s".
		return value==null?null:value.replace("'", "''");
	}
}
