package com.nd.hilauncherdev.launcher.search.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;

/**
 * 联系人搜索结果的拨号、短信、邮件操作
 */
public class ContactActionHelper {

	public static void call(Context context, String number) {
		ActivityUtils.startActivity(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
	}

	public static void sendSms(Context context, String number) {
		ActivityUtils.startActivity(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
	}

	public static void sendEmail(Context context, String address) {
		ActivityUtils.startActivity(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
	}
}
