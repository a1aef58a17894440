/*
 * Builds the list of up to eight apps that the search view shows as most used. A lazily created
 * singleton picks a default package source by channel type and keeps its package names.
 * loadInitialTopUseData starts from the user's ranked recent apps and fills the gap with default
 * packages whose lookup succeeds. It then removes duplicate package names and either cuts the list
 * to eight or pads it with more ranked apps from loadLocalNonUseData. Each entry is a
 * SearchConstants whose title holds a package name.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.search.model.AppSourceProvider;
import com.nd.hilauncherdev.launcher.search.model.ChineseAppSource;
import com.nd.hilauncherdev.launcher.search.model.SearchConstants;
import com.nd.hilauncherdev.launcher.search.model.SocialAppSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @info 加载搜索对应 最长使用的软件
 */
public class LoadTopUseDataHelper {

	private Context mContext;
	private PackageManager mPackageManager;
	/**
	 * Replaced by the source's package list in initialMap, which the constructor calls.
	 */
	private List mTopUseDefaultList = new ArrayList();
	private AppSourceProvider mPopularMode;
	private SharePreferencesHelper helper;
	/** 默认显示应用数量 **/
	private final static int MOST_INITIAL_RECOMMEND = 8 ;
	
	private LoadTopUseDataHelper(Context context) {
		this.mContext = context;
		this.mPackageManager = context.getPackageManager();
		initialMap();
		helper = SharePreferencesHelper.getSharePreferencesHelperInstance(context);
	}

	/**
	 * app数据源初始化
	 */
	public void initialMap() {
		// Channel type 3 selects ChineseAppSource; every other value selects SocialAppSource.
		mPopularMode = (ChannelUtil.channelType == 3) ? ChineseAppSource.getInstance() : SocialAppSource.getInstance();
		mTopUseDefaultList = mPopularMode.getPackageNames();
	}

	private static LoadTopUseDataHelper topUseHelper;

	public static LoadTopUseDataHelper getInstance(Context context) {
		if (topUseHelper == null) {
			// The application context is stored, so the singleton does not hold on to whichever
			// context called it first; later calls ignore their argument.
			topUseHelper = new LoadTopUseDataHelper(context.getApplicationContext());
		}
		return topUseHelper;
	}

	public List loadTopUseData( Context context ) {
			return loadInitialTopUseData(context);
	}

	/**
	 * 加载最常使用的软件数据
	 * @param context
	 * @return
	 */
	public List loadInitialTopUseData(Context context) {
		List resultList = new ArrayList();
		resultList.addAll( loadLocalTopUseData( context ) ); //个人最近使用的数据
		int mListSize = resultList.size();
		int hotSoft = 0;
		// Defaults fill only the slots left after the recent apps: with 3 recent apps, at most 5
		// defaults are added. With 8 or more recent apps the bound is zero or negative, and no
		// defaults are added.
		for ( int i = 0; i < mTopUseDefaultList.size() && hotSoft < MOST_INITIAL_RECOMMEND - mListSize; i++ ) {
			if ( PackageUtils.getPackageInfo( context,(String) mTopUseDefaultList.get( i ) ) != null ) {
				SearchConstants constants = new SearchConstants();
				constants.title = (String) mTopUseDefaultList.get( i );
				// Default entries get only a title and a count; keyword and icon stay unset.
				constants.count = 3; 
				resultList.add(constants );
				hotSoft++;
			}
		}
		
		/**** 去除重复数据 *****/
		if (  mListSize < MOST_INITIAL_RECOMMEND ) {
			// Keeps the first entry for each title, so a recent app wins over a default with the
			// same package. For example, 3 recent apps plus 5 defaults with one repeat leaves 7.
			// This step is skipped when recent apps alone fill the list, because no defaults were
			// added.
			List tempResultList = new ArrayList();
			for ( int i = 0; i < resultList.size(); i++ ) {
				SearchConstants constants  = (SearchConstants) resultList.get( i );
				boolean flag = false;
				for ( int j = 0; j < tempResultList.size(); j++ ) {
					if ( constants.title.equals( ( (SearchConstants) tempResultList.get( j ) ).title ) ) {
						flag = true;
						break;
					}
				}
				if ( !flag ) {
					tempResultList.add( constants );
				}
			}
			resultList.clear();
			resultList.addAll( tempResultList );
		}
		
		
		// Only recent apps can push the list past eight here, since up to 10 are queried, and they
		// are cut to the first eight. Otherwise the shortfall, 1 in the example above, is
		// requested from loadLocalNonUseData.
		if ( resultList.size() > MOST_INITIAL_RECOMMEND ) {
			resultList = resultList.subList(0, MOST_INITIAL_RECOMMEND);
		} else {
			resultList.addAll( loadLocalNonUseData( context, MOST_INITIAL_RECOMMEND - resultList.size() ) );
		}
		return resultList;
	}
	
	/**
	 * 查询个人最近使用数据
	 * @param context
	 * @return
	 */
	public List loadLocalTopUseData( Context context ) {
		List resultList = new ArrayList();
		int maxCount = 10;
		// Up to 10 ranked apps are requested; a null or empty result both give an empty list.
		List applist = AppDataFactory.getInstance().queryRankedApps(context, maxCount,false);
		if ( applist == null || applist.size() == 0 ) {
			return resultList;
		}
		// Called before the title and iconBitmap fields are read from the entries.
		AppDrawerDataManager.prepareAppList(context, applist);
		Iterator iterator = applist.iterator();
		while ( iterator.hasNext() ) {
			AppInfo app = (AppInfo) iterator.next();
			SearchConstants constants = new SearchConstants();
			constants.keyword = String.valueOf(app.title);
			constants.icon = app.iconBitmap;
			constants.count = 3; 
			constants.title = app.componentName.getPackageName();
			// Entries whose package lookup returns null are dropped, so the result can be shorter
			// than the query.
			if ( PackageUtils.getPackageInfo( context,constants.title ) != null ) {
				resultList.add( constants );
			}
		}
		return resultList;
	}
	
	/**
	 * 补充加载指定数量的应用数据
	 * @param context
	 * @param size
	 * @return
	 */
	public List loadLocalNonUseData( Context context, int size ) {
		List resultList = new ArrayList();

		// A size of zero or less returns an empty list without querying; this happens when the
		// list already holds eight entries.
		if ( size > 0 ) {
			List applist = AppDataFactory.getInstance().queryRankedApps(context, size,true);

			if ( applist == null || applist.size() == 0 ) {
				return resultList;
			}
			Iterator iterator = applist.iterator(); 
			while ( iterator.hasNext() ) {
				AppInfo app = (AppInfo) iterator.next();
				SearchConstants constants = new SearchConstants();
				constants.keyword = String.valueOf( app.title );
				constants.icon = app.iconBitmap;
				constants.count = 3; 
				constants.title = app.componentName.getPackageName();
				// Filtered the same way as loadLocalTopUseData, so fewer than size entries may
				// come back and the final list can stay under eight.
				if ( PackageUtils.getPackageInfo( context,constants.title ) != null ) {
					resultList.add( constants );
				}
			}
		}

		return resultList;
	}
}
