package com.solvelia.ad;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalneno.sdk.common.HttpCommon;
import com.dalneno.sdk.common.ThreadUtil;
import com.solvelia.ad.request.AdvertRequester;

import java.io.Serializable;
import java.util.List;

/**
 * 广告SDK入口：初始化，以及把广告的展示、点击、跟踪等事件交给后台线程上报
 */
public class AdvertSDKManager {

	/**
	 * 初始化请求公共参数：产品ID与渠道
	 */
	public static void init(Context context, int appId, String channel) {
		HttpCommon.init(context.getApplicationContext(), appId, channel);
	}

	/**
	 * Requests the adverts of one position for the given country and reports each one as shown.
	 */
	public static void showAdvertAt(final Context context, final int position, final String countryCode) {
		ThreadUtil.executeMore(new Runnable() {
			@Override
			public void run() {
				List adList = AdvertRequester.fetchAdList(context, String.valueOf(position), countryCode, "");
				for (Object info : adList) {
					new LoadAdTask(context, (AdvertInfo) info).run();
				}
			}
		});
	}

	public static void showAdvert(Context context, Handler handler, AdvertInfo info) {
		ThreadUtil.executeMore(new ShowAdTask(context, handler, info));
	}

	public static void dismissAdvert(Context context, Handler handler, AdvertInfo info) {
		ThreadUtil.executeMore(new HideAdTask(context, handler, info));
	}

	public static void trackAdvert(Context context, AdvertInfo info, String eventId) {
		ThreadUtil.executeMore(new TrackAdTask(context, info, eventId));
	}

	public static void clickAdvert(Context context, AdvertInfo info, String eventId) {
		ThreadUtil.executeMore(new ReportAdTask(context, info, eventId));
	}

	public static void closeAdvert(Context context, AdvertInfo info, String eventId) {
		ThreadUtil.executeMore(new CloseAdTask(context, info, eventId));
	}

	public static void expireAdvert(Context context, AdvertInfo info, String eventId) {
		ThreadUtil.executeMore(new ExpireAdTask(context, info, eventId));
	}

	/**
	 * 广告信息，字段由AdvertApi与AdvertRequester从服务端的AdList填充
	 */
	public static class AdvertInfo implements Parcelable, Serializable {
		public static final Parcelable.Creator CREATOR = new AdvertInfoCreator();

		public int id;
		public String showId;
		public String eventId;
		public int sourceId;
		public int pos;
		public String name;
		public String desc;
		public int width;
		public int height;
		public String albumIconUrl;
		public String taskId;
		public String userBenefit;
		public int adResType;
		public String picUrl;
		public String iconUrl;
		public String h5Url;
		public String h5Data;
		public String inmobiContextCode;
		public String inmobiShowAction;
		public String inmobiClickAction;
		public String actionIntent;
		public String linkUrl;
		public int splashTime;
		public String endTime;
		/**
		 * Rect is not Serializable, so the area travels only in a Parcel.
		 */
		public transient Rect actionArea;
		public int type;
		public String showUrl;
		public String clickUrl;
		public String trackUrl;
		public String passBack;
		public String adLogoText;
		public String adSourceIconUrl;
		public String opt;
		public String rate;

		public AdvertInfo() {
		}

		public AdvertInfo(Parcel in) {
			id = in.readInt();
			showId = in.readString();
			eventId = in.readString();
			sourceId = in.readInt();
			pos = in.readInt();
			name = in.readString();
			desc = in.readString();
			width = in.readInt();
			height = in.readInt();
			albumIconUrl = in.readString();
			taskId = in.readString();
			userBenefit = in.readString();
			adResType = in.readInt();
			picUrl = in.readString();
			iconUrl = in.readString();
			h5Url = in.readString();
			h5Data = in.readString();
			inmobiContextCode = in.readString();
			inmobiShowAction = in.readString();
			inmobiClickAction = in.readString();
			actionIntent = in.readString();
			linkUrl = in.readString();
			splashTime = in.readInt();
			endTime = in.readString();
			actionArea = in.readParcelable(Rect.class.getClassLoader());
			type = in.readInt();
			showUrl = in.readString();
			clickUrl = in.readString();
			trackUrl = in.readString();
			passBack = in.readString();
			adLogoText = in.readString();
			adSourceIconUrl = in.readString();
			opt = in.readString();
			rate = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeInt(id);
			out.writeString(showId);
			out.writeString(eventId);
			out.writeInt(sourceId);
			out.writeInt(pos);
			out.writeString(name);
			out.writeString(desc);
			out.writeInt(width);
			out.writeInt(height);
			out.writeString(albumIconUrl);
			out.writeString(taskId);
			out.writeString(userBenefit);
			out.writeInt(adResType);
			out.writeString(picUrl);
			out.writeString(iconUrl);
			out.writeString(h5Url);
			out.writeString(h5Data);
			out.writeString(inmobiContextCode);
			out.writeString(inmobiShowAction);
			out.writeString(inmobiClickAction);
			out.writeString(actionIntent);
			out.writeString(linkUrl);
			out.writeInt(splashTime);
			out.writeString(endTime);
			out.writeParcelable(actionArea, flags);
			out.writeInt(type);
			out.writeString(showUrl);
			out.writeString(clickUrl);
			out.writeString(trackUrl);
			out.writeString(passBack);
			out.writeString(adLogoText);
			out.writeString(adSourceIconUrl);
			out.writeString(opt);
			out.writeString(rate);
		}
	}
}
