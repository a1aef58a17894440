/*
 * Keeps a list of checkpoint strings in a private file and its version number in the "settings"
 * preferences, and refreshes both from a server. requestCheckpoints runs fetchCheckpoints on a
 * background thread through CheckpointTask. The fetch sends the stored version and, on a
 * well-formed reply, writes the new list and then the new version, which readCheckpoints and
 * getCheckpointsVersion then return.
 */
package com.nd.hilauncherdev.menu.personal.checkpoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.download.HttpGetter;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.RequestSuffix;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.xmlparser.XmlNode;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * 埋点数据管理器
 */
public class CheckpointManager {

	/**
	 * Built once at class load from the application context's package name, so that context must
	 * exist before this class is first touched.
	 */
	private static final String CHECKPOINT_FILE_PATH = Environment.getDataDirectory() + "/data/" + LauncherImageUtil.getApplicationContext().getPackageName() + "/files/checkpoints.txt";

	public static int getCheckpointsVersion(Context context) {
		SharedPreferences sp = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Returns 1 when no version has been saved yet.
		return sp.getInt("checkpoints_tel_version", 1);
	}

	/**
	 * 保存埋点数据版本号
	 */
	public static void saveCheckpointsVersion(Context context, int checkpointsVersion) {
		SharedPreferences sp = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("checkpoints_tel_version", checkpointsVersion);
		editor.commit();
	}

	/**
	 * 写入埋点数据
	 */
	public static void writeCheckpoints(Context context, String checkpoints) {
		FileUtils.writeFile(CHECKPOINT_FILE_PATH, "" + checkpoints, false);
	}

	/**
	 * 读取本地埋点数据
	 */
	public static String readCheckpoints(Context context) {
		String checkpoints = FileUtils.readFile(CHECKPOINT_FILE_PATH);
		// A null result from readFile becomes an empty string, so callers never receive null.
		if (checkpoints == null) {
			return "";
		}
		return checkpoints;
	}

	/**
	 * 获取最新埋点数据
	 */
	public static void requestCheckpoints(Context context) {
		ThreadUtil2.runInBackground(new CheckpointTask(context));
	}

	static void fetchCheckpoints(Context context) {
		StringBuffer checkpoints = new StringBuffer("");
		try {
			String getUrl = "http://launcher.example/other.ashx/testquery?mt=4&fwv=" + DeviceUtils.getFirmwareVersion() + "&imei="
				+ DeviceUtils.getImei(context) + "&pc=" + getCheckpointsVersion(context);
			getUrl += RequestSuffix.getSuffix();

			HttpGetter hg = new HttpGetter();
			hg.setUrl(getUrl);
			String responseData = hg.doGet(new HashMap<String, String>());

			if (responseData != null && !responseData.equals("")) {
				XmlNode xe = XmlNode.parse(responseData, (Hashtable) null);
				XmlNode tempNode = xe.getChild("result");
				XmlNode dataNode = tempNode.getChild("data");
				if (dataNode != null) {
					XmlNode itemNode = dataNode.getChild("item");
					String item_pc = dataNode.getValue("latestPc");
					// Nothing is saved unless the data node has an item child and a numeric
					// latestPc. The item's child texts are joined with semicolons: children a, b
					// and c give a;b;c.
					if (itemNode != null && item_pc != null && StringUtils.isNumeric(item_pc)) {
						List<XmlNode> entrys = itemNode.getChildren();
						Iterator<XmlNode> iterator = entrys.iterator();
						while (iterator.hasNext()) {
							XmlNode e = iterator.next();
							checkpoints.append(e.getText());
							if (iterator.hasNext()) {
								checkpoints.append(";");
							}
						}
						// 保存最新的埋点数据
						writeCheckpoints(context, checkpoints.toString());
						// 保存埋点数据版本号
						saveCheckpointsVersion(context, Integer.valueOf(item_pc));
					}
				}
			}
		} catch (Exception e) {
			// Network, parsing and missing-node errors all end here and leave the stored data
			// untouched. One exception is a latestPc beyond int range: Integer.valueOf throws it
			// only after the list is written, so the new list stays paired with the old version.
			e.printStackTrace();
		}
	}
}
