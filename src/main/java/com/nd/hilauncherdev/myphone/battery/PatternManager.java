/*
 * Reads, stores and applies battery-mode patterns. Each pattern is one database row keyed by
 * patternid, with one integer column per device setting. applyPattern records the pattern as
 * current and then pushes each setting to the device through DeviceToggles, skipping any value of
 * -1. Each method opens its own BatteryModeDatabase and closes it before returning, except
 * resetCustomPattern. The detail-type numbers 1–10 map to the same columns in savePattern and
 * getPatternDetails.
 */
package com.nd.hilauncherdev.myphone.battery;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;

import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.data.PatternDetail;
import com.nd.hilauncherdev.myphone.battery.database.BatteryModeDatabase;
import com.nd.hilauncherdev.myphone.battery.database.BatteryModeValues;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

import java.util.ArrayList;

public class PatternManager {

	public static final String ACTION_PATTERN_CHANGED = "com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast";

	public static final String KEY_CURRENT_PATTERN = "CurrentUsingPattern";
	/**
	 * Handler() with no argument binds to the Looper of the thread that constructs this manager,
	 * so the togglers posted below run on that thread.
	 */
	private Handler handler = new Handler();
	Context context;

	@SuppressWarnings("unused")
	private PatternManager() {

	}

	public PatternManager(Context context) {
		this.context = context;
	}

	/**
	 * Copies only the details present in pattern.details into column values, together with the id
	 * and locName, and updates the row with this id. A detail type outside 1–10 is silently
	 * ignored. The cast requires details to be an ArrayList.
	 */
	public void savePattern(Pattern pattern) {
		ContentValues values = new ContentValues();
		values.put("patternid", pattern.id);
		values.put("locName", pattern.locName);

		for (PatternDetail detail : (ArrayList<PatternDetail>) pattern.details) {
			switch (detail.type) {
			case 10:
				values.put("bluetooth", detail.value);
				break;
			case 1:
				values.put("brightness", detail.value);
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

		BatteryModeDatabase db = new BatteryModeDatabase(context);
		db.updateModeByPatternId(pattern.id, values);
		db.close();
	}

	/**
	 * Returns ten details in type order 1 to 10 for the stored pattern. Their title strings are
	 * the same column names that savePattern writes for each type, so the list can be edited and
	 * passed back. patternId must name an existing row, because readPattern returns null otherwise
	 * and the fields are read below without a check.
	 */
	public ArrayList<PatternDetail> getPatternDetails(int patternId) {
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		Cursor cursor = db.queryModeByPatternId(patternId);
		Pattern pattern = readPattern(cursor);
		ArrayList<PatternDetail> details = new ArrayList<PatternDetail>();
		PatternDetail detail = new PatternDetail();
		detail.type = 1;
		detail.title = "brightness";
		detail.subtitle = context.getString(2131296413);
		detail.value = pattern.brightness;
		detail.level = 2130838389;
		details.add(detail);

		detail = new PatternDetail();
		detail.type = 2;
		detail.title = "timeout";
		detail.subtitle = context.getString(2131297262);
		detail.value = pattern.timeout;
		detail.level = 2130838416;
		details.add(detail);

		detail = new PatternDetail();
		detail.type = 3;
		detail.title = "ringer";
		detail.subtitle = context.getString(2131297187);
		detail.value = pattern.ringer;
		detail.level = 2130838408;
		details.add(detail);

		detail = new PatternDetail();
		detail.type = 4;
		detail.title = "wifi";
		detail.subtitle = context.getString(2131297795);
		detail.value = pattern.wifi;
		detail.level = 2130838423;
		details.add(detail);

		detail = new PatternDetail();
		detail.type = 5;
		detail.title = "gprs";
		detail.subtitle = context.getString(2131296669);
		detail.value = pattern.gprs;
		detail.level = 2130838402;
		details.add(detail);

		detail = new PatternDetail();
		detail.type = 6;
		detail.title = "sync";
		detail.subtitle = context.getString(2131297449);
		detail.value = pattern.sync;
		detail.level = 2130838417;
		details.add(detail);

		detail = new PatternDetail();
		detail.type = 7;
		detail.title = "haptic_feedback";
		detail.subtitle = context.getString(2131296671);
		detail.value = pattern.haptic_feedback;
		detail.level = 2130838419;
		details.add(detail);

		detail = new PatternDetail();
		detail.type = 8;
		detail.title = "phone";
		detail.subtitle = context.getString(2131297121);
		detail.value = pattern.phone;
		detail.level = 2130838405;
		details.add(detail);

		detail = new PatternDetail();
		detail.type = 9;
		detail.title = "vibrator";
		detail.subtitle = context.getString(2131297696);
		detail.value = pattern.vibrator;
		detail.level = 2130837729;
		details.add(detail);

		detail = new PatternDetail();
		detail.type = 10;
		detail.title = "bluetooth";
		detail.subtitle = context.getString(2131296412);
		detail.value = pattern.bluetooth;
		detail.level = 2130838388;
		details.add(detail);
		cursor.close();
		db.close();
		return details;
	}

	/**
	 * Steps must run in this order. The previous pattern is read before setCurrentPattern
	 * overwrites the used flag, and pattern 3 is reset only when it was the one in use. Each
	 * setting stored as -1 leaves that device setting unchanged. The pattern must not be null.
	 */
	public void applyPattern(Context context, Pattern pattern) {
		Pattern oldPattern = getCurrentPattern();
		// pattern 3 is reset before switching away from it
		if (oldPattern != null && oldPattern.id == 3) {
			resetCustomPattern();
		}
		setCurrentPattern(pattern);
		if (pattern.brightness != -1)
			DeviceToggles.setBrightness(this.context, pattern.brightness * 10);
		if (pattern.timeout != -1) {
			DeviceToggles.setScreenOffTimeout(this.context, BatteryModeValues.toTimeoutSeconds(pattern.timeout));
			// Queued after the timeout change; the runnable flips the stored "screenOvertime"
			// preference.
			handler.post(new ScreenOvertimeToggler(this));
		}
		if (pattern.ringer != -1)
			DeviceToggles.setMediaVolume(this.context, BatteryModeValues.ringerPercentToLevel(pattern.ringer));
		if (pattern.wifi != -1)
			DeviceToggles.switchWifi(this.context, BatteryModeValues.isOn(pattern.wifi));
		if (pattern.gprs != -1)
			DeviceToggles.switchMobileData(this.context, BatteryModeValues.isOn(pattern.gprs));
		if (pattern.sync != -1)
			DeviceToggles.setMasterSync(this.context, BatteryModeValues.isOn(pattern.sync));
		if (pattern.haptic_feedback != -1) {
			DeviceToggles.setHapticFeedback(this.context, BatteryModeValues.isOn(pattern.haptic_feedback));
			// Queued after the haptic change; the runnable flips the stored "tactilityReaction"
			// preference.
			handler.post(new TactilityToggler(this));
		}
		if (pattern.phone != -1)
			DeviceToggles.setAirplaneMode(this.context, !BatteryModeValues.isOn(pattern.phone));
		if (pattern.vibrator != -1)
			DeviceToggles.switchSoundMode(this.context, BatteryModeValues.isOn(pattern.vibrator));
		if (pattern.bluetooth != -1)
			DeviceToggles.setBluetoothEnabled(this.context, BatteryModeValues.isOn(pattern.bluetooth));
	}

	/**
	 * Deletes row 3 and puts a row back through insertMineMode, so a custom pattern starts again
	 * from that row once it is left.
	 */
	private void resetCustomPattern() {
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		db.deleteModeByPatternId(3);
		db.insertMineMode();
	}

	/**
	 * queryPattern returns null for an unknown id, and applyPattern needs a real pattern, so the
	 * id must exist.
	 */
	public void applyPatternById(Context context, int patternId) {
		applyPattern(context, queryPattern(patternId, false));
	}

	/**
	 * Receivers get the new id in the "patternId" extra of an ACTION_PATTERN_CHANGED intent.
	 */
	public void sendPatternChangedBroadcast(int patternId) {
		Intent intent = new Intent(ACTION_PATTERN_CHANGED);
		intent.putExtra("patternId", patternId);
		context.sendBroadcast(intent);
	}

	/**
	 * Reads every row with the same column mapping as readPattern; an empty table gives an empty
	 * list.
	 */
	public ArrayList<Pattern> getAllPatterns() {
		ArrayList<Pattern> patterns = new ArrayList<Pattern>();
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		Cursor cursor = db.queryAllModes();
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
			patterns.add(pattern);
		}
		cursor.close();
		db.close();

		return patterns;
	}

	/**
	 * Constructs a database helper and closes it at once without a query, so its only effect is
	 * whatever construction does.
	 */
	public void initDatabase() {
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		db.close();
	}

	public Pattern getCurrentPattern() {
		return queryCurrentPattern(false);
	}

	/**
	 * Returns the first row of queryUsedModes, or null when no row is marked used or any exception
	 * is thrown. Errors are printed rather than propagated.
	 */
	public Pattern queryCurrentPattern(boolean releaseDb) {
		Pattern pattern = null;
		BatteryModeDatabase db = null;
		Cursor cursor = null;
		try {
			db = new BatteryModeDatabase(context);
			cursor = db.queryUsedModes();
			pattern = readPattern(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Close failures are caught separately so they cannot replace the pattern already
			// read.
			try {
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return pattern;
	}

	/**
	 * Advances the cursor by one row and maps only that row. The flag columns count as true only
	 * when they equal 1. The caller still owns the cursor and must close it.
	 */
	private Pattern readPattern(Cursor cursor) {
		Pattern pattern;
		if (cursor.moveToNext()) {
			pattern = new Pattern();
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
		} else {
			pattern = null;
		}
		return pattern;
	}

	/**
	 * Marks the pattern as used in the database without touching any device setting, unlike
	 * applyPattern. An unknown id returns null and changes nothing.
	 */
	public Pattern selectPattern(int patternId) {
		Pattern pattern = queryPattern(patternId, false);
		setCurrentPattern(pattern);
		return pattern;
	}

	/**
	 * A null pattern is ignored, so an unknown id never clears the current pattern.
	 */
	public void setCurrentPattern(Pattern pattern) {
		if (pattern != null) {
			BatteryModeDatabase db = new BatteryModeDatabase(context);
			db.setUsedMode(pattern.id);
			db.close();
		}
	}

	/**
	 * Returns null when no row has this id.
	 */
	public Pattern queryPattern(int patternId, boolean releaseDb) {
		BatteryModeDatabase db = new BatteryModeDatabase(context);
		Cursor cursor = db.queryModeByPatternId(patternId);
		Pattern pattern = readPattern(cursor);
		cursor.close();
		db.close();
		return pattern;
	}
}
