/*
 * Adds three "media_icon" entries, level1 to level3, that all use the same icon URL to the
 * wrapper. A null URL adds nothing.
 */
package com.dalneno.base.android.mob.handler;

import com.dalneno.base.android.mob.bean.MediaInfo;
import com.dalneno.base.android.mob.bean.MediaWrapperInfo;

public class JsonParserUtil {
    public static void parseIcon(MediaWrapperInfo wrapperInfo,String iconUrlHost){    
        if(iconUrlHost!=null){
            wrapperInfo.addMediaInfo(new MediaInfo("media_icon","level1",iconUrlHost,null,null));
            wrapperInfo.addMediaInfo(new MediaInfo("media_icon","level2",iconUrlHost,null,null));
            wrapperInfo.addMediaInfo(new MediaInfo("media_icon","level3",iconUrlHost,null,null));
        }
    }
}
