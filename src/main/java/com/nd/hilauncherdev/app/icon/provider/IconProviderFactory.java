/*
 * Picks the icon behavior object for a launcher item, so each icon view gets the component that
 * loads its bitmap and reacts to broadcasts. createIcon first checks the runtime type of the item.
 * For an AppInfo it then branches on itemType and on predicates from IconUtils, MyPhoneDataFactory
 * and DynamicIconManager, in a fixed order. Most branches return a shared singleton from
 * getInstance, while a few build a fresh object on each call. Anything not matched, including
 * null, falls through to the parent IconFactory.
 */
package com.nd.hilauncherdev.app.icon.provider;

import com.nd.hilauncherdev.app.DynamicIconManager;
import com.nd.hilauncherdev.app.icon.provider.impl.ActionIconProvider;
import com.nd.hilauncherdev.app.icon.provider.impl.AppStoreHintIconProvider;
import com.nd.hilauncherdev.app.icon.provider.impl.DailyHotNewsIconProvider;
import com.nd.hilauncherdev.app.icon.provider.impl.DefaultIconProvider;
import com.nd.hilauncherdev.app.icon.provider.impl.ItemEnabledIconState;
import com.nd.hilauncherdev.app.icon.provider.impl.LiveFolderIconProvider;
import com.nd.hilauncherdev.app.icon.provider.impl.MyPhoneIconProvider;
import com.nd.hilauncherdev.app.icon.provider.impl.NetworkStateIcon;
import com.nd.hilauncherdev.app.icon.provider.impl.NoopIconState;
import com.nd.hilauncherdev.app.icon.provider.impl.PackageAddedIconState;
import com.nd.hilauncherdev.app.icon.provider.impl.PackageIconProvider;
import com.nd.hilauncherdev.app.icon.provider.impl.RingerModeIconState;
import com.nd.hilauncherdev.app.icon.provider.impl.TrayExpandIconProvider;
import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.behavior.impl.DynamicIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.behavior.impl.ThemeHintIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.helper.IconFactory;
import com.nd.hilauncherdev.launcher.view.icon.ui.helper.IconItemUtils;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

/**
 * 应用图标行为回执类工厂
 * 
 */
public class IconProviderFactory extends IconFactory {

	/**
	 * The order of the checks decides the result. An AppInfo of item type 2015, 2012, 2026 or 2034
	 * never reaches the dynamic-icon test. A dynamic item of type 1 gets a DynamicIconBehavior
	 * instead of the theme-hint or default behavior. Because the ItemInfo test is an else-if, an
	 * AppInfo never reaches the live-folder branch.
	 */
	@Override
	public BaseIconBehavior createIcon(Object item) {
        LauncherConstants.getApplicationContext();
		if (item != null) {
            if (item instanceof AppInfo) {
                AppInfo appInfo = (AppInfo)item;
				/** 功能图标 */
    			if (2015 == appInfo.itemType) {
    				if (IconUtils.isRingModeItem(appInfo)) {
    					return RingerModeIconState.getInstance();
    				} else if (IconUtils.isConnDataItem(appInfo)) {
    					return NetworkStateIcon.getInstance();
    				} else if (IconUtils.isDailyFreshNews(appInfo)) {
    					return DailyHotNewsIconProvider.getInstance();
    				} else if (IconUtils.isAdItem(appInfo)) {
    					return ItemEnabledIconState.getInstance();
    				} else if (IconUtils.isAppStore(appInfo)) {
                        // Built anew on every call, because AppStoreHintIconProvider has no shared
                        // instance accessor.
                        return new AppStoreHintIconProvider();
                    } else {
    					return ActionIconProvider.getInstance();
    				}
    			} else if (2012 == appInfo.itemType) {
                    // For type 2012, the battery entry gets a dynamic provider and excluded
                    // entries get a NoopIconState. Every other entry loads its icon by component
                    // name.
                    if (MyPhoneDataFactory.isMyBatteryEntry(appInfo)) {
                        return MyPhoneIconProvider.getInstance();
                    } else if (MyPhoneDataFactory.isExcludedEntry(appInfo)) {
                        return new NoopIconState();
                    } else {
                        return PackageIconProvider.getInstance();
                    }
                } else if (2026 == appInfo.itemType){
    				return TrayExpandIconProvider.getInstance();
    			} else if (2034 == appInfo.itemType) {
    				return PackageAddedIconState.getInstance();
    			} else if (DynamicIconManager.getInstance()
                        .isDynamicItem(appInfo)) {
                    /** 动态图标 */
                    return new DynamicIconBehavior();
                }else {
    				// An AppInfo that reaches this point with an itemType other than 1 matches
    				// nothing here and drops to the super call below.
    				if (1 == appInfo.itemType) {
                        // Type 1 items with a theme URI get a ThemeHintIconBehavior built from the
                        // string the resolver returns for the item's intent. All other type 1
                        // items get a new DefaultIconProvider.
                        if(IconItemUtils.hasThemeUri(appInfo)){
                            String hintView = ThemeComponentResolver.getInstance()
                                    .resolve(appInfo.intent);
                            return new ThemeHintIconBehavior(hintView);
                        }
    					return new DefaultIconProvider();
    				}
    			}
    		} else if (item instanceof ItemInfo) {
                // Every non-AppInfo ItemInfo shares the live-folder provider.
                return LiveFolderIconProvider.getInstance();
    		}
    	}
        // 其余情况由父类工厂处理
    	return super.createIcon(item);
	}

}
