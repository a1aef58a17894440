/*
 * Produces a device ID that survives reinstalls by storing it in several places and copying it
 * back into whichever are empty. Lookup order is a global system setting, then a setting under a
 * key hashed from the system ID, then an encoded file on external storage, then this app's
 * SharedPreferences, and finally a new ID from FuidCreator. Everything hangs off a system ID that
 * is itself cached in a system setting.
 */
package com.dalneno.base.android.mob.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.dalneno.base.android.mob.AMApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

/**
 * fuid工具类
 *
 */
public class FuidUtil {
	public static final String SYSTEM_SETTING_NAME = "dalneno_common";

	/**
	 * 得到当前设备的fuid
	 *
	 * @param defaultId 默认Id
	 * @return String 返回fuid的字符串
	 */
	public static String getFuid(AMApplication context, String defaultId, String privateKey) {
		//判断所需权限
		isHavePermission(context, "android.permission.WRITE_SETTINGS");
		// Each check throws SecurityException when its permission is not granted, so getFuid fails
		// before touching any storage.
		isHavePermission(context, "android.permission.READ_PHONE_STATE");
		isHavePermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");

		String sysId = null;
		boolean hasException = false;
		try {
			// The system ID is read from a shared setting first; the device config's IMEI is used
			// only when that setting is absent, and the value is written back so later calls find
			// it.
			sysId = Settings.System.getString(context.getContentResolver(), "fl_setting_i");

			if (sysId == null) {
				sysId = context.getDeviceConfig().getImei();
			}
			Settings.System.putString(context.getContentResolver(),
				"fl_setting_i", sysId);
		} catch (Exception ex) {
			Log.e("DeviceId", "Settings.System.getString or putString failed",
				ex);
			// Any failure to read or write system settings switches to the fallback below instead
			// of the storage chain.
			hasException = true;
		}

		//如果读写系统设置失败，则直接用默认值
		String fuid;
		if (hasException) {
			// Without settings access the ID depends only on privateKey, so it does not vary with
			// sysId.
			fuid = MD5Util.encode(("SALT_PLACEHOLDER" + privateKey).getBytes(), true);
		} else {
			// The settings writes in this chain sit outside the try above, so an exception from
			// them reaches the caller.
			fuid = Settings.System.getString(context.getContentResolver(),
				"fl_setting_fuid");

			if (TextUtils.isEmpty(fuid)) {

				// The secondary settings key is derived from sysId and privateKey, so each
				// privateKey reads a different entry.
				String key = MD5Util.encode(("SALT_PLACEHOLDER" + sysId + privateKey)
					.getBytes(), true);
				fuid = Settings.System.getString(context.getContentResolver(),
					key);
				// A value found under the hashed key is copied to the primary setting and to the
				// file, but not to SharedPreferences.
				if (!TextUtils.isEmpty(fuid)) {
					Settings.System.putString(context.getContentResolver(),
						"fl_setting_fuid", fuid);

					writeFile(sysId, fuid);
				} else {
					// readFile returns an empty string on any failure or sysId mismatch, so this
					// falls through to SharedPreferences.
					fuid = readFile(sysId);
					if (!TextUtils.isEmpty(fuid)) {
						Settings.System.putString(context.getContentResolver(), key, fuid);
						Settings.System.putString(context.getContentResolver(), "fl_setting_fuid", fuid);
					} else {
						fuid = getSharedPreferences(context).getString("sys_fuid", "");
						if (!TextUtils.isEmpty(fuid)) {
							Settings.System
								.putString(context.getContentResolver(), key, fuid);
							Settings.System.putString(context.getContentResolver(), "fl_setting_fuid", fuid);
							writeFile(sysId, fuid);
						} else {
							// The random UUID makes the new ID unique per call; it is then written
							// to both settings, SharedPreferences and the file, so later calls
							// stop at the first lookup.
							fuid = FuidCreator.buildFUID(sysId + privateKey + UUID.randomUUID().toString());
							Settings.System.putString(context.getContentResolver(), key, fuid);
							Settings.System.putString(context.getContentResolver(), "fl_setting_fuid", fuid);
							getSharedPreferences(context).edit().putString("sys_fuid", fuid).apply();
							writeFile(sysId, fuid);
						}
					}
				}
			}
		}
		return fuid;
	}

	/**
	 * Despite its name, this returns nothing and signals a missing permission only by throwing.
	 */
	private static void isHavePermission(Context context, String param) {
		boolean isHavePermission = (context.checkCallingOrSelfPermission(param) == PackageManager.PERMISSION_GRANTED);
		if (!isHavePermission) {
			throw new SecurityException("Permission Denial: requires permission " + param);
		}
	}

	private static String readFile(String sysId) {
		String fuid = "";
		// The file is only trusted when it was written for this same sysId, so an empty sysId
		// gives no result.
		if (TextUtils.isEmpty(sysId))
			return fuid;

		File f = new File(Environment.getExternalStorageDirectory(),
			"dalneno/.fuid");
		FileReader read;
		BufferedReader br;
		try {
			read = new FileReader(f);
			br = new BufferedReader(read);

			StringBuilder sb = new StringBuilder();
			String s = "";
			// Lines are joined with CRLF; the Base64 decoder skips that whitespace, so the
			// 76-character line wrapping added by writeFile does no harm.
			while ((s = br.readLine()) != null) {
				sb.append(s);
				sb.append("\r\n");
			}
			br.close();

			// Reverses writeFile: Base64-decode, then SecretKeyUtil.secretKey with the same two
			// arguments, expecting the text "sysId=fuid".
			String params = new String(SecretKeyUtil.secretKey(
				"YOUR_SECRET_KEY_", "YOUR_SECRET_KEY_",
				EncryptionUtil.encryption(sb.toString().getBytes())));

			// Only a split into exactly two parts whose first part equals sysId yields a value;
			// everything else, including any exception caught below, returns an empty string.
			String[] arr = params.split("=");
			if (arr != null && arr.length == 2) {
				if (sysId.equals(arr[0])) {
					fuid = arr[1];
				}
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		}
		return fuid;
	}

	private static void writeFile(String sysId, String fuid) {
		if (!TextUtils.isEmpty(sysId)) {
			StringBuilder sb = new StringBuilder();
			// Stored as "sysId=fuid" so readFile can reject a file written for another system ID.
			sb.append(sysId).append("=").append(fuid);
			File f = new File(Environment.getExternalStorageDirectory(),
				"dalneno/.fuid");
			FileWriter write;
			try {
				new File(f.getParent()).mkdirs();
				// Overwrites the file rather than appending; the content is transformed by
				// secretKey and then Base64-encoded as UTF-8 text, and any write error is silently
				// ignored.
				write = new FileWriter(f, false);
				write.write(EncryptionUtil.encryption(
					SecretKeyUtil.secretKey("YOUR_SECRET_KEY_",
						"YOUR_SECRET_KEY_", sb.toString().getBytes()),
					"utf-8"));
				write.flush();
				write.close();
			} catch (IOException e) {
			} catch (Exception e) {
			}

		}
	}


	/**
	 * Private preferences under SYSTEM_SETTING_NAME, holding the "sys_fuid" copy used as the last
	 * stored fallback.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(SYSTEM_SETTING_NAME, Context.MODE_PRIVATE);
	}

}
