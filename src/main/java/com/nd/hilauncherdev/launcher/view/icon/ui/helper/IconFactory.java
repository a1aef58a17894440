/*
 * Chooses an icon behavior for an AppInfo from its itemType and theme data. For itemType 0, a
 * non-empty theme icon path gives AppHintIconBehavior; otherwise AsyncIconBehavior is used. For
 * itemType 1, a theme URI match gives ThemeHintIconBehavior; otherwise PlainIconBehavior is used.
 * A null argument, a non-AppInfo argument or any other itemType returns null.
 * IconItemUtils.resolveIcon reaches this factory through DrawFactoryHolder.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.helper;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.behavior.impl.AppHintIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.behavior.impl.AsyncIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.behavior.impl.PlainIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.behavior.impl.ThemeHintIconBehavior;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

public class IconFactory {
    public BaseIconBehavior createIcon(Object object) {
        if (object != null && object instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) object;
            if(appInfo.itemType == 0) {
                String imagePath = ThemeComponentResolver.getInstance().getThemeIconPath(appInfo.intent);
                // StringUtils.isEmpty treats both null and empty paths as having no theme icon.
                if(!StringUtils.isEmpty(imagePath)) {
                    return new AppHintIconBehavior(imagePath);
                } else {
                    return new AsyncIconBehavior();
                }
            }else if(1 == appInfo.itemType){
                if (IconItemUtils.hasThemeUri(appInfo)) {
                    // The path is looked up from the intent even though the check above used the
                    // intent's URI form, so it may be null here.
                    String path = ThemeComponentResolver.getInstance().getThemeIconPath(appInfo.intent);
                    return new ThemeHintIconBehavior(path);
                }else{
                    return new PlainIconBehavior();
                }
            }
        }
        // Callers must handle null for unsupported items.
        return null;
    }
}
