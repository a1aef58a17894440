/*
 * Plays the low-battery alert and resolves which sound to use. The sound comes from a ringtone uri
 * string stored in SettingsPrefs under SETTING_LOWHIT_VIBRATE_RING_URI; when none is stored, the
 * system's default notification sound is used. getSavedRingtoneUri returns the uri for settings
 * screens. vibrateAndPlayRingtone vibrates, then plays the saved ringtone, falling back to the
 * default one. Every failure is caught and printed, so callers never see an exception.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.nd.hilauncherdev.myphone.battery.mybattery.SettingsPrefs;

public class RingtoneHelper {
	
	/**
	 * Get the saved ringtone uri.
	 */
	public static Uri getSavedRingtoneUri(Context context){
		Uri uri = null;
		if(context!=null){
			SettingsPrefs Prefs = SettingsPrefs.getInstance(context); 
			String uri_string = Prefs.getString(SettingKeys.SETTING_LOWHIT_VIBRATE_RING_URI, null); 
			if(uri_string!=null){
				try{
					uri = Uri.parse(uri_string); 					
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			else{
				//default ringtone
				try{
					// The notification type is the fallback here and in vibrateAndPlayRingtone, so
					// the uri shown matches the sound that plays.
					uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);						
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
		
		return uri;
	}	
	
	/**
	 * vibrate and play ringtone.
	 */
	public static void vibrateAndPlayRingtone(Context context){
		
		if(context!=null){
			Ringtone r = null;
			try{
				Vibrator v = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
				// The vibration comes first inside the try, so a failure to obtain or use the
				// vibrator also skips the ringtone.
				v.vibrate(300);
				
				r = getSavedRingtone(context);
				
				// The default ringtone is used both when nothing is saved and when the saved uri
				// gives no ringtone.
				if(r==null)
					r = getDefaultRingtone(context, RingtoneManager.TYPE_NOTIFICATION);
				if(r!=null)
					r.play();
			}
			catch(Exception e){
				// Stops any ringtone obtained before the failure, so a half-started alert doesn't
				// keep playing.
				if(r!=null)
					r.stop();
				
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Get default ringtone.
	 */
	private static Ringtone getDefaultRingtone(Context context, int type){
		// Ringtone lookup for the given RingtoneManager type; the caller handles a null result.
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, type);
		return RingtoneManager.getRingtone(context, uri);
	}
	
	/**
	 * Get the saved ringtone.
	 */
	private static Ringtone getSavedRingtone(Context context){
		// Returns null when no uri is stored or the lookup throws.
		Ringtone r = null;
		SettingsPrefs Prefs = SettingsPrefs.getInstance(context); 
		String uri_string = Prefs.getString(SettingKeys.SETTING_LOWHIT_VIBRATE_RING_URI, null); 
		if(uri_string!=null){
			try{
				Uri uri = Uri.parse(uri_string); 
				r = RingtoneManager.getRingtone(context, uri); 				
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		return r;
	}
	
	
}
