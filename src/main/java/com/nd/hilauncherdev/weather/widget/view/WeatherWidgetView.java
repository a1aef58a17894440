package com.nd.hilauncherdev.weather.widget.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.activity.SearchCityActivity;
import com.nd.hilauncherdev.weather.app.activity.WeatherMainActivity;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.widget.DefaultSkinHelper;
import com.nd.hilauncherdev.weather.widget.WeatherWidgetUpdater;
import com.nd.hilauncherdev.weather.widget.WidgetControl;
import com.nd.hilauncherdev.weather.widget.render.SkinLoader;
import com.nd.hilauncherdev.weather.widget.util.WidgetBroadcast;

/**
 * 桌面天气插件：按皮肤把天气绘制成一张图片显示，天气更新时重绘
 */
public abstract class WeatherWidgetView extends LinearLayout implements WidgetControl {

	/**
	 * 0 为 4x1，其他为 4x2，与 WidgetRenderer 的布局类型一致
	 */
	protected int widgetType;
	protected int citySearchViewId;
	protected int rootViewId;

	final Context context;
	final WidgetHandler handler;
	/**
	 * 皮肤路径，null 时使用当前主题的皮肤
	 */
	String skinUri;
	ImageView previewImage;
	TextView statusText;

	private int colorType = DefaultSkinHelper.STYLE_DEFAULT;
	private String skinName;

	private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			refresh();
		}
	};

	/**
	 * A tap opens the weather screen; with no city yet, the city search of the desktop entrance.
	 */
	private final OnClickListener openListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = WeatherManager.getInstance(context).getCityCount() > 0
					? new Intent(context, WeatherMainActivity.class)
					: new Intent(context, SearchCityActivity.class).putExtra("entrance", "destop");
			context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	};

	public WeatherWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		handler = new WidgetHandler(this);
		initViewParams();
	}

	public WeatherWidgetView(Context context) {
		super(context);
		this.context = context;
		handler = new WidgetHandler(this);
		initViewParams();
	}

	protected void initViewParams() {
		widgetType = 0;
		citySearchViewId = 0;
		rootViewId = 0;
	}

	public abstract void applyColorType(int colorType);

	public abstract SkinLoader getWidgetSkinInfo();

	public abstract void setWidgetSkinInfo(SkinLoader skinInfo);

	public abstract WeatherWidgetUpdater getWidgetBuilder();

	public abstract void setWidgetBuilder(WeatherWidgetUpdater widgetBuilder);

	public abstract int getLayoutId();

	/**
	 * colorType 为 STYLE_CUSTOM 时用主题皮肤，否则用默认皮肤；skinName 选出 skin.xml 中的 widget 节点
	 */
	protected void loadSkin(int colorType, String skinName, int layoutId) {
		this.colorType = colorType;
		this.skinName = skinName;
		skinUri = colorType == DefaultSkinHelper.STYLE_CUSTOM ? null : DefaultSkinHelper.getDefaultSkinPath(context);
		if (getChildCount() == 0) {
			inflate(context, layoutId, this);
		}
		previewImage = (ImageView) findViewById(citySearchViewId);
		statusText = (TextView) findViewById(rootViewId);
		refresh();
	}

	SkinLoader openUri(Context ctx, String uri, boolean isThumb) {
		SkinLoader loader = getWidgetSkinInfo();
		int result = loader.loadSkin(ctx, uri, skinName, null);
		Message.obtain(handler, 0, result, 0).sendToTarget();
		return loader;
	}

	public void refresh() {
		WeatherWidgetUpdater builder = getWidgetBuilder();
		if (builder != null && builder.isAlive()) {
			builder.requestRefresh();
			return;
		}
		builder = new WeatherWidgetUpdater();
		builder.setup(context, widgetType, new BitmapLoadCallback(this));
		builder.requestRefresh();
		setWidgetBuilder(builder);
		builder.start();
	}

	public void release() {
		try {
			context.unregisterReceiver(updateReceiver);
		} catch (Exception e) {
		}
		setWidgetBuilder(null);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		context.registerReceiver(updateReceiver, new IntentFilter(WidgetBroadcast.ACTION_UPDATE_UI));
		setOnClickListener(openListener);
		applyColorType(colorType);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		release();
	}

	void showBitmap(ImageView view, Bitmap bitmap) {
		if (view != null) {
			view.setImageBitmap(bitmap);
		}
	}

	void showText(TextView view, String text) {
		if (view != null) {
			view.setText(text);
		}
	}

	Bitmap getDefaultBitmap() {
		return BitmapFactory.decodeResource(getResources(),
				widgetType == 0 ? R.drawable.widget_weather_preview_4x1 : R.drawable.widget_weather_preview_4x2);
	}

	void showDialog(int titleId, int messageId) {
		new AlertDialog.Builder(context).setTitle(titleId).setMessage(messageId)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	@Override
	public void setStyle(int style) {
		applyColorType(style);
	}

	@Override
	public void show() {
		setVisibility(VISIBLE);
	}

	@Override
	public void hide() {
		setVisibility(GONE);
	}
}
