/*
 * Takes the install-referrer broadcast and pulls a campaign value out of the URL-encoded referrer.
 * It saves that value through ChannelPreferences, then passes the same intent on to the Google
 * Analytics CampaignTrackingReceiver. The value is saved before the intent is passed on.
 */
package com.nd.hilauncherdev.bussiness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.analytics.tracking.android.CampaignTrackingReceiver;
import com.nd.hilauncherdev.kitset.config.ChannelPreferences;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class GAInstallReportReceiver extends BroadcastReceiver{

	String lastReferrer = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		/***
		 * 保存安装来源中的渠道值，再交给GA的receiver处理
		 */
		String referrer = intent.getStringExtra("referrer");
		// For any other action nothing is saved and nothing is passed on.
		if("com.android.vending.INSTALL_REFERRER".equals(intent.getAction())){
			handleReferrer(context, referrer);

			new CampaignTrackingReceiver().onReceive(context, intent);
		}
		
	}

	public void handleReferrer(Context context, String referrer) {
		try {
			String campaign = "";
			Map<String, String> map = new LinkedHashMap<String, String>();
			// The whole string is decoded before splitting, so encoded separators become real
			// ones: "utm_campaign%3Dabc%26c%3Dx" gives the tokens "utm_campaign=abc" and "c=x". A
			// null referrer makes decode throw, and the catch below leaves the preference
			// untouched.
			String decode = URLDecoder.decode(referrer, "utf-8");
			StringTokenizer stringTokenizer = new StringTokenizer(decode,
					"&", false);
			while (stringTokenizer.hasMoreElements()) {
				String next = stringTokenizer.nextToken();
				String[] split = next.split("=");
				// split drops trailing empty strings, so "a=" gives one element and is skipped,
				// and "a=b=c" gives three and is skipped. If a key appears twice, the later value
				// replaces the earlier one in the map.
				if (split != null && split.length == 2) {
						if(split[0] != null || split[1] == null){
							map.put(split[0], split[1]);
						}
				}
			}
			// utm_campaign wins over c. If neither key is present, the empty string is stored and
			// replaces any earlier channel value.
			if(map.containsKey("utm_campaign")){
				campaign = map.get("utm_campaign");
			}else if(map.containsKey("c")){
				campaign = map.get("c");
			}
			ChannelPreferences.getInstance().setGaChannelId(campaign);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
