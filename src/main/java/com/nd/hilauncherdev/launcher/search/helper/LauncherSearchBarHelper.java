/*
 * Supplies text for the launcher search bar and keeps shared static state for its animation. A
 * greeting string is chosen by the current hour of day, and a guide word is drawn at random from a
 * string-array resource. showWidgetSearchAnimation stores the context and two image views in
 * static fields, then posts a delayed REFRESH_KEY_WORD message to the shared handler. A static
 * counter records how many times the text has been shown; it is set, incremented and read through
 * three accessors.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LauncherSearchBarHelper {

	public static final int MAX_SHOW_KEY_WORD_COUNT = 1;
	public static final int PER_SHOW_KEY_WORD_COUNT = 3;
	public static final int SECONE_BETWEEN = 4000;

	public static final int SHOW_SEARCH_GUIDE = 0;
	public static final int REFRESH_KEY_WORD = 1;
	public static final int RE_START_SHOW_WORD = 2;

	// 记录已经显示的次数
	private static int mRecordShowCount = 0;
	static Context mContext;
	static ImageView mImageGif;
	static ImageView mSearchImage;
	static AnimationDrawable mAnimationDrawable;
	/**
	 * Created once when the class loads and shared by every caller; showWidgetSearchAnimation
	 * posts its messages here.
	 */
	public static Handler mHandler = new GifStartHandler();
	
	/**
	 * 根据当前时间显示 问候语语句
	 * @param context
	 */
	public static String showWelcomeContentByTime( Context context ) {
		String keyWord = null;
		int location = getLocationTime();
		if (location ==-1) {
			return keyWord;
		}
		
		// The ranges cover hours 0 to 23 with no gaps, so any valid hour picks one string. For
		// example, hour 14 falls in 11 to 14 and takes the second branch. The overnight range, 0
		// to 4, is tested last.
		if (location>=5 && location<11) 
			keyWord = context.getString(2131297265) ;
		else if (location>=11 && location<15) 
			keyWord = context.getString(2131297263) ;
		else if (location>=15 && location<20) 
			keyWord = context.getString(2131297264) ;
		else if (location>=20 && location<24) 
			keyWord = context.getString(2131297266) ;
		else if (location>=0 && location<5) 
			keyWord = context.getString(2131297267) ;
		
		return  keyWord;
	}

	private static int getLocationTime() {
		long time=System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");  
		String td=format.format(new Date(time));	
		Logger2.info("=====dev"+td);
		String[] array = td.split(":");
		if (array!=null && array.length>6) {
			return -1;
		}
		// The pattern splits into six fields, so index 3 is the 24-hour HH field, with a value
		// from 0 to 23.
		return  Integer.valueOf(array[3]);
	}
	
	/**
	 * 返回系统提供的搜索框 默认热词
	 * @param context
	 * @return
	 */
	public static String getRandomSearchGuide( Context context ) {
		String[] beginWords = context.getResources().getStringArray(
				2131361803);
		if (beginWords == null || beginWords.length == 0) {
			return null;
		}
		// Math.random() returns a value in [0,1), so after truncation the index runs from 0 to
		// length-1; with 5 entries, 0.99 gives index 4.
		return beginWords[(int) (Math.random() * beginWords.length)];
	}
	
    /***
     * 保存视图并延迟通知 Handler 刷新
     */
	public static void showWidgetSearchAnimation( Context mContext,ImageView imageGif, ImageView searchImage ) {
		LauncherSearchBarHelper.mContext =  mContext;
		LauncherSearchBarHelper.mImageGif = imageGif;
		LauncherSearchBarHelper.mSearchImage = searchImage;
		Message message = new Message();
		message.what = REFRESH_KEY_WORD;
		// The message is sent after 1000 ms, and the views stored above remain in the static
		// fields after this method returns.
		mHandler.sendMessageDelayed( message,1000 );
	}
	
	/** 记录显示次数设置 ***/
	public static void setRecordShowConut( int count ) {
		mRecordShowCount = count; 
	}
	public static void addRecordShowCount( ) {
		mRecordShowCount++; 
	}
	
	public static int getRecordShowCount( ) {
		return mRecordShowCount; 
	}
	
}
