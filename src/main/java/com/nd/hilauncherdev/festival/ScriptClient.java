/*
 * Exposes methods to script in an H5 festival page through @JavascriptInterface: the page can ask
 * whether themes, wallpapers or apps are present, start theme or APK downloads, open launcher
 * URIs, share, open a browser, set the header title and finish the activity. Title changes and
 * theme downloads are posted through mHandler as SetTitleTask or ThemeDownloadTask, while APK
 * downloads run in the background through ThreadUtil2. setHandler, and setHeaderView for titles,
 * must be called before the page uses these, or the affected calls return false or do nothing.
 */
package com.nd.hilauncherdev.festival;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.dalneno.android.launcher91.themeshop.uri.UriParser;
import com.dalneno.android.launcher91.themeshop.util.Constants;
import com.nd.android.launcherbussinesssdk.recommend.click.AdClickManager;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.db.DowningTaskDao;
import com.nd.hilauncherdev.theme.db.DowningTaskItem;

import java.io.File;

/**
 * 
 * H5节日专题与客户端的交互
 *
 */
public final class ScriptClient {

    /**
     * Each resource type is accepted in two spellings, a numeric code or a word, and isThemeType
     * and isWallpaperType treat both alike.
     */
    public static final String RES_TYPE_THEME = "1";
    public static final String RES_TYPE_WALLPAPER = "2";
    public static final String RES_TYPE_THEME_EX = "theme";
    public static final String RES_TYPE_WALLPAPER_EX = "wallpaper";
	
    /**
     * Application context taken from the activity; ThemeDownloadTask and ApkDownloadTask read it
     * directly.
     */
    Context mContext;
    private Activity mActivity;
    HeaderView mHeaderView;
    /**
     * While this is null, isResourceExist returns false and startDownload and setTitle do nothing.
     */
    private Handler mHandler;
    
    @SuppressWarnings("unused")
	private ScriptClient(){}
    
    public ScriptClient(Activity activity){
        mActivity = activity;
        mContext = activity.getApplicationContext();
    }

    /**
     * Returns this so setHeaderView and setHandler can be chained after construction.
     */
    public ScriptClient setHeaderView(HeaderView headerView){
        mHeaderView = headerView;
        return this;
    }
    
    public ScriptClient setHandler(Handler handler){
        mHandler = handler;
        return this;
    }
    
    private boolean isThemeType(String type){
    	if(RES_TYPE_THEME.equals(type) || RES_TYPE_THEME_EX.equals(type)){
    		return true;
    	}
    	return false;
    }
    
    private boolean isWallpaperType(String type){
    	if(RES_TYPE_WALLPAPER.equals(type) || RES_TYPE_WALLPAPER_EX.equals(type)){
    		return true;
    	}
    	return false;
    }
    
    /**
     * 查询资源是否存在
     * 
     * @param resType 资源类型
     * @param title 资源名称
     * @param packName 主题包名
     * @return
     */
    @JavascriptInterface
    public boolean isResourceExist(String resType, String title, String packName) {
        // Without a context or handler the answer is always false.
        if (mContext == null || mHandler == null) {
            return false;
        }
        boolean result = false;
        if (isThemeType(resType)) {//主题,判断是否已经安装
            try {
                if (ThemeManager2.getInstance().isThemeInstalled(mContext, packName)){
                    result = true;
                } else {
                    // -100 is kept when no download record is found, so only a record in state 1,
                    // 2 or 3 makes a theme that is not installed count as present.
                    int state = -100;
                    // The download record is looked up by title, not by package name.
                    DowningTaskItem item = DowningTaskDao.getInstance(mContext).queryByThemeId(title);
                    if (item != null) {
                        state = item.state;
                    }
                    if (state == 1 
                            || state == 2
                            || state == 3) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                // Any exception in the theme lookup is printed and the answer stays false.
                e.printStackTrace();
            }
        } else if(isWallpaperType(resType)){
        	// The wallpaper counts as present if the built path exists as is or with ".jpg"
        	// appended.
        	String fileUrl = LauncherUtils.concatEncoded(title, Constants.PICTURE);
            File file = new File(fileUrl);
            if(file.exists()){
            	result = true;
            } else {
            	File jpgFile = new File(fileUrl + ".jpg");
            	if(jpgFile.exists()){
            		result = true;
            	}
            }
        }
        return result;
    }
    
    /**
     * 
     * @param resType 资源类型
     * @param title 资源名称
     * @param pds 资源id
     * @param resUrl 资源下载地址
     */
    @JavascriptInterface
    public void startDownload(String resType, String pds, String resUrl, String previewImage, String title, String iconUrl){
        if (mContext == null || mHandler == null) {
            return;
        }
        if (isThemeType(resType)) {
            // pds becomes the resource id and resUrl the download url; posting to mHandler starts
            // the download on the handler's thread rather than the JavaScript bridge thread.
            mHandler.post(new ThemeDownloadTask(this, pds, resUrl, iconUrl, previewImage));
        } else if(isWallpaperType(resType)){
        }
    }
    
    /**
     * 跳转到本地资源列表页
     */
    @JavascriptInterface
    public void jumpToLocalResDetail(String resType, String resPds){
        // Only the type is used, so this opens the same local list as jumpToLocalResCenter.
        jumpToLocalResCenter(resType);
    }
    
    /**
     * 跳转到本地资源列表页
     */
    @JavascriptInterface
    public void jumpToLocalResCenter(String resType){
        // Unknown types do nothing; known ones build a launcher URI carrying resType exactly as
        // given.
        if(isThemeType(resType) || (isWallpaperType(resType))){
            UriParser.handleUriEx("launcher91pro2016://{'act':'intent_themeshop_local','type':'" + resType + "'}");
        }
    }    
    
    /**
     * 跳转到资源详情页
     * 
     * @param category
     * @param title
     */
    @JavascriptInterface
    public void jumpToResDetail(String category, String title){
    	String url = null;
    	// title is sent as the resource id inside the detail URI; any other category leaves url
    	// null and nothing opens.
    	if(isThemeType(category)){
    		url = "launcher91pro2016://{'act':'intent.themeshop.theme.detail','resId':'" + title + "'}";
    	} else if(isWallpaperType(category)){
    		url = "launcher91pro2016://{'act':'intent.themeshop.wallpaper.detail','resId':'" + title + "'}";
    	}
    	if(url != null){
            UriParser.handleUriEx(url);
    	}
    }
    
    /**
     * 退出节日专题
     */
    @JavascriptInterface
    public void exit(){
        if(mActivity != null){
            mActivity.finish();
        }
    }
    
    /**
     * 设置标题
     * 
     * @param title
     */
    @JavascriptInterface
    public void setTitle(String title){
        if(mHeaderView != null && mHandler != null){
            // JavaScript interface methods run off the UI thread, so the header is updated through
            // mHandler instead of directly.
            mHandler.post(new SetTitleTask(this, title));
        }
    }
    
    /**
     * 查询apk是否已经安装
     * 
     * @param packageName
     * @return
     */
    @JavascriptInterface
    public boolean isAppInstalled(String packageName){
        // A null or empty package name, or a missing activity, gives false without asking
        // PackageUtils.
        if(mActivity != null && !TextUtils.isEmpty(packageName)){
            return PackageUtils.isAppInstalled(mActivity, packageName);
        }
        return false;
    }
    
    /**
     * 使用Launcher跳转协议
     * 
     * @param uri
     */
    @JavascriptInterface
    public void useLauncherProtocol(String uri){
        UriParser.handleUriEx(uri);
    }
    
    /**
     * 分享
     * 
     * @param text 分享内容
     * @param img 图片url
     */
    @JavascriptInterface
    public void share(String text, String img){
        if(mActivity != null){
            AdListFetcher.shareText(mActivity, text, img);
        }
    }
    
    /**
     * 启动浏览器打开链接
     * 
     * @param adUrl 链接
     */
    @JavascriptInterface
    public void startBrowser(String adUrl){
        if(mActivity != null){
            AdListFetcher.openUrl(mActivity, adUrl);
        }
    }

    /**
     * 应用已安装则直接打开，否则按渠道用深链打开或后台下载APK
     * @param sourceUrl：深链地址
     * @param urlJTunes：APK下载地址
     * @param imgurl：应用包名
     * @param title：标题　用于提示
     */
    @JavascriptInterface
    public void downloadApp(String sourceUrl, String urlJTunes, String imgurl, String title){
        // imgurl carries the package name: launch checks it first, and if the app is missing it
        // becomes both the download id and the APK file name.
        if (!launch(imgurl)) {
        	// On channel type 1 only a deep link is tried, and nothing happens when sourceUrl is
        	// empty; on other channels a toast with the title is shown and the APK downloads in
        	// the background.
        	if(ChannelUtil.channelType == 1){
	            if(!TextUtils.isEmpty(sourceUrl)){// 尝试深链打开
	                AdClickManager.getInstance().handleClick(mContext, imgurl, sourceUrl);
	            }
        	} else {//后台下载
	            if(mActivity != null){
	                Toast.makeText(mActivity, mActivity.getString(2131296552, title), Toast.LENGTH_SHORT).show();
	            }
	            ThreadUtil2.runInBackground(new ApkDownloadTask(this, imgurl, urlJTunes, title));
        	}
        }
    }
    
    /**
     * 打开应用
     * 
     * @param imgurl
     * @return
     */
    @JavascriptInterface
    public boolean launch(String imgurl){
        // 已安装则直接启动
        if (PackageUtils.isAppInstalled(mContext, imgurl)) {
            // Installation is checked with the application context, but the launch uses the
            // activity.
            LauncherUtils.launchApp(mActivity, imgurl);
            return true;
        }
        return false;
    }

    
}
