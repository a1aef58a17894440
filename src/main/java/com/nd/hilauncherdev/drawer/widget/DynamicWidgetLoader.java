/*
 * Turns plugin files into launcher widget entries and views. Plugins are parsed by
 * DynamicPluginParser through parseDynamicFile. The two load methods turn each plugin's size map
 * into WidgetInfo or CustomItem entries, and createWidgetView asks PluginWidgetLoader to inflate
 * one size as a View. Bundled plugins under assets "plugin/dynamic" carry their package before
 * "_V_" (with "_" for ".") and a version after "_M_", ending in a four-character extension. The
 * version is compared with fileSignature of the copy already on disk. The remaining helpers write
 * a downloaded stream into LauncherImageUtil.DOWNLOAD_DIR and unpack a downloaded plugin's lib
 * entries into the app's files directory.
 */
package com.nd.hilauncherdev.drawer.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginParser;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.dynamic.loader.PluginWidgetLoader;
import com.nd.hilauncherdev.dynamic.model.DynamicWidgetEntry;
import com.nd.hilauncherdev.dynamic.model.PluginClientInfo;
import com.nd.hilauncherdev.kitset.HashUtil;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.edit.items.model.CustomItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DynamicWidgetLoader {
    private static final String TAG = "DynamicWidgetManager";

    /**
     * Joins and splits widget sizes written as column, separator, row, e.g. "4x2"; size labels
     * read from plugins are split on it too.
     */
    private static String SIZE_SEPARATOR = "x";

    /**
     * Loads the plugin named by classPackagePrefix plus jarName through PluginWidgetLoader and
     * inflates the view for one size and type; any exception during loading or inflation gives
     * null.
     */
    public static View createWidgetView(Context context, String jarName, int col, int row, int type, String classPackagePrefix) {
        String packageName = classPackagePrefix + jarName;


        String size = col + SIZE_SEPARATOR + row;

        // On a scene, a column or row above 10 goes through CellLayoutConfig.convertToCellSize,
        // and the size string is replaced only when exactly two values come back. Otherwise the
        // raw numbers stay, e.g. col 4 and row 2 give "4x2".
        if(LauncherImageUtil.isOnScene() && (col > 10 || row > 10)){
            int[] wh = CellLayoutConfig.convertToCellSize(col, row);
            if(wh != null && wh.length == 2){
                size = wh[0] + SIZE_SEPARATOR + wh[1];
            }
        }

        View widget = null;
        try {
            widget = PluginWidgetLoader.getInstance(context,packageName).inflateView(size,type);

        } catch (Exception e) {
            e.printStackTrace();
            widget = null;
        }
        return widget;
    }

    /**
     * 解析动态插件
     * @param path  jar包路径
     * @return 解析结果，失败时为null
     */
    public static PluginClientInfo parseDynamicFile(final String path){
        PluginClientInfo client = DynamicPluginParser.parse(path);
        return client;
    }

    /**
     * Counts a plugin as downloaded only if DOWNLOAD_DIR plus getPackageName2() plus ".apk"
     * parses; a file that is present but unparseable gives false.
     */
    public static boolean isApkDownloaded(WidgetInfo widgetInfo) {
        String downFile = LauncherImageUtil.DOWNLOAD_DIR + widgetInfo.getPackageName2() + ".apk";
        PluginClientInfo client = parseDynamicFile(downFile);
        return (client !=null);
    }

    /**
     * Load the dynamic devwidgets from directory where jars are.
     * @param widgetDir directory holding the plugin files
     * @param context
     * @param suffix file name suffix of the plugin files
     * @return the widgets found
     */
    public static ArrayList loadWidgetsFromDir(String widgetDir, Context context, String suffix) {
        File source = new File(widgetDir);
        ArrayList widgetList = new ArrayList();
        // A missing path, a plain file or a failed listFiles all yield an empty list.
        if (source.isDirectory()) {
            File[] files = source.listFiles();
            if (files == null) {
                return widgetList;
            }
            String filePath = null;
            for (File file : files) {
                filePath = file.getPath();
                // Only names ending in suffix are parsed. Each parsed plugin adds one WidgetInfo
                // per entry in its size map, all with type 1004 and marked installed.
                if (file.getName().endsWith(suffix)) {
                    PluginClientInfo client = parseDynamicFile(filePath);
                    if(client!=null){
                        Map<String, DynamicWidgetEntry> sizeWidgetMap = client.getSizeWidgetMap();
                        if(sizeWidgetMap!=null && sizeWidgetMap.keySet()!=null) {
                            for(String type:sizeWidgetMap.keySet()){
                                WidgetInfo info = new WidgetInfo();
                                info.setPackageName(client.getPackageName());
                                info.setLabel(client.getLabel());
                                info.setMaxCount(client.getMaxCount());
                                info.setType(1004);
                                info.setInstalled(true);


                                DynamicWidgetEntry cwv = sizeWidgetMap.get(type);
                                info.setSizeLabel(cwv.getType());

                                Log.v("zdy","cwv.getType()="+cwv.getType());
                                // A size label "4x2" splits into {"4","2"}, which gives the label
                                // suffix "(4x2)" and spans 4 and 2. parseInt on a non-numeric part
                                // throws NumberFormatException, which this method does not catch.
                                String[] sizes = cwv.getType().split(SIZE_SEPARATOR);
                                if(sizes.length > 1){

                                    // The preview source path is rebuilt from widgetDir, the
                                    // client's package name, a dot and suffix instead of taken
                                    // from filePath. It names the scanned file only when widgetDir
                                    // ends with a separator and the file is called package.suffix.
                                    String widgetFilePath = widgetDir + client.getPackageName() + "." + suffix;
                                    Drawable drawable = null;
                                    try {
                                        Log.v("zdy","cwv.getPreviewName()="+cwv.getPreviewName());
                                        drawable = PluginWidgetLoader.getInstance(context, widgetFilePath)
                                                .getDrawable2(cwv.getType());
                                        Log.v("zdy","h="+drawable.getIntrinsicHeight()+ " w="+ drawable.getIntrinsicWidth());
                                        info.setIcon(drawable);
                                    } catch (Exception e) {
                                        // Any exception while fetching the preview, including a
                                        // null drawable reaching getIntrinsicHeight, falls back to
                                        // the fixed drawable resource that this class uses in
                                        // every fallback.
                                        info.setIcon(context.getResources().getDrawable(2130837680));
                                        e.printStackTrace();
                                    }

                                    info.setLabel(info.getLabel() + "(" + cwv.getType() + ")");
                                    info.setDisplayName(info.getLabel());
                                    info.setSpanX(Integer.parseInt(sizes[0]));
                                    info.setSpanY(Integer.parseInt(sizes[1]));

                                }else{
                                    // A size label without the separator keeps the plain label and
                                    // the default spans, and only gets the fallback icon.
                                    info.setIcon(context.getResources().getDrawable(2130837680));
                                }
                                widgetList.add(info);
                            }
                        }
                    }else{
                        Log.e(TAG, "client is null");
                    }
                }
            }
        }
        return widgetList;
    }

    /**
     * Copies the display fields of widget into destWidgetInfo, taking getPackageName2 as the
     * package and mirroring the label into the display name; the copy is marked installed with
     * type 1002.
     */
    private static void copyWidgetInfo(WidgetInfo destWidgetInfo,
                                       WidgetInfo widget) {
        destWidgetInfo.setPackageName(widget.getPackageName2());
        destWidgetInfo.setPreviewResId(widget.getPreviewResId());
        destWidgetInfo.setLabel(widget.getLabel());
        destWidgetInfo.setDisplayName(destWidgetInfo.getLabel());
        destWidgetInfo.setMaxCount(widget.getMaxCount());
        destWidgetInfo.setIcon(widget.getIcon());
        destWidgetInfo.setType(1002);
        destWidgetInfo.setInstalled(true);
    }

    /**
     * Scans every file in DOWNLOAD_DIR whatever its extension, keeping only those the parser
     * accepts.
     */
    public static ArrayList loadDownloadedWidgets(Context context) {
        File source = new File(LauncherImageUtil.DOWNLOAD_DIR);
        ArrayList widgetList = new ArrayList();
        if (source.isDirectory()) {
            File[] files = source.listFiles();
            if (files == null) {
                return widgetList;
            }
            String filePath = null;
            for (File file : files) {
                filePath = file.getPath();

                PluginClientInfo client = parseDynamicFile(filePath);
                if(client != null){
                    Map<String, DynamicWidgetEntry> sizeWidgetMap = client.getSizeWidgetMap();
                    if(sizeWidgetMap != null && sizeWidgetMap.keySet() != null){
                        Drawable d;
                        // One icon per plugin: the PNG at AppDrawerFilter.PREVIEW_DIR plus package
                        // plus ".png" if that file exists, otherwise the fallback resource.
                        String previewPath = AppDrawerFilter.PREVIEW_DIR + client.getPackageName() + ".png";
                        if (new File(previewPath).exists()) {
                            d = Drawable.createFromPath(previewPath);
                        } else {
                            d = context.getResources().getDrawable(2130837680);
                        }

                        // A plugin with several sizes becomes one CustomItem, so the returned raw
                        // list mixes CustomItem and WidgetInfo elements. A single size becomes one
                        // WidgetInfo, and an empty size map adds nothing.
                        if (sizeWidgetMap.size() > 1) {
                        	widgetList.add(CustomItem.createCustomItem(context, client.getLabel(), client.getPackageName(), d, true));	
                        } else {
                            for (String type : sizeWidgetMap.keySet()) {
                                WidgetInfo info = new WidgetInfo();
                                info.setPackageName(client.getPackageName());
                                info.setLabel(client.getLabel());
                                info.setMaxCount(client.getMaxCount());
                                info.setType(1004);
                                info.setInstalled(true);
                                info.setIcon(d);
                                DynamicWidgetEntry cwv = sizeWidgetMap.get(type);
                                info.setSizeLabel(cwv.getType());
                                String[] sizes = cwv.getType().split(SIZE_SEPARATOR);
                                // Unlike loadWidgetsFromDir, a label without the separator gets no
                                // fallback icon here, since the plugin icon is already set.
                                if (sizes.length > 1) {
                                    info.setLabel(info.getLabel() + "(" + cwv.getType() + ")");
                                    info.setDisplayName(info.getLabel());
                                    info.setSpanX(Integer.parseInt(sizes[0]));
                                    info.setSpanY(Integer.parseInt(sizes[1]));
                                }
                                widgetList.add(info);
                            }
                        }
                    }
                }

            }
        }
        return widgetList;
    }

    /**
     * 复制assets/plugin/dynamic目录下的动态插件jar到插件目录
     * @param context
     * @return 空列表
     */
    public static ArrayList installAssetPlugins(Context context){
        // Assets are handled one at a time. Because the try surrounds the whole loop, the first
        // exception ends processing of all remaining assets.
        ArrayList list = new ArrayList(0);
        AssetManager am = context.getAssets();
        try {
            String[] fileNames = am.list("plugin/dynamic");
            for(String fileName:fileNames){
                String version = getVersionFromFileName(fileName);
                if(version == null){
                    Log.e(TAG, "dynamic widget jar name is error");
                    continue;
                }
                String packageName = getPackageFromFileName(fileName);
                if(packageName == null){
                    Log.e(TAG, "error fileName");
                    continue;
                }

                String loadOldFile = LauncherImageUtil.DOWNLOAD_DIR + packageName + ".jar";
                String pluginPath = LauncherImageUtil.WIDGET_PLUGIN_DIR + packageName + ".jar";
                // Any jar for the same package in DOWNLOAD_DIR is deleted. The plugin-directory
                // copy is then refreshed from the asset unless it already exists with a
                // fileSignature equal to the version in the asset name.
                File pluginFile = new File(loadOldFile);
                File newpluginFile = new File(pluginPath);
                if(pluginFile.exists()){
                    pluginFile.delete();
                }
                //版本老旧
                if(!(newpluginFile.exists() && version.equals(fileSignature(newpluginFile)))){
                    FileUtils.copyAssetFile(context, "plugin/dynamic/"+fileName, AppContext.WIDGET_PLUGIN_DIR, packageName + ".jar");
                }
                // A failed parse of the installed copy is only logged; nothing is added to list on
                // any path.
                PluginClientInfo info = parseDynamicFile(pluginPath);
                if(info == null){
                    Log.e(TAG, "parse dynamic widget file error");
                    continue;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 检查动态插件是否已安装并为最新版本
     * @param context
     * @return 空列表
     */
    public static ArrayList checkInstalledWidgets(Context context){
        ArrayList list = new ArrayList(0);
        AssetManager am = context.getAssets();
        try {
            String[] fileNames = am.list("plugin/dynamic");
            for(String fileName:fileNames){
                String version = getVersionFromFileName(fileName);
                if (version == null) {
                    Log.e(TAG, "dynamic widget jar name is error");
                    continue;
                }
                String packageName = getPackageFromFileName(fileName);
                if (packageName == null) {
                    Log.e(TAG, "error fileName");
                    continue;
                }

                // Checks the DOWNLOAD_DIR copy, not the plugin directory that installAssetPlugins
                // writes to.
                String loadOldFile = LauncherImageUtil.DOWNLOAD_DIR + packageName + ".jar";
                File pluginFile = new File(loadOldFile);
                if (pluginFile.exists()) {
                    String curVersion = fileSignature(pluginFile);
                    // The scan stops at the first asset whose downloaded jar is missing, has a
                    // signature different from the name's version, or is not reported installed by
                    // DynamicPluginUtils; later assets are not examined.
                    if(!(curVersion != null && curVersion.equals(version) && DynamicPluginUtils.isPluginInstalled(context, packageName))){
                        break;
                    }
                }else{
                    break;
                }
                PluginClientInfo info = parseDynamicFile(loadOldFile);
                if (info == null) {
                    Log.e(TAG, "parse dynamic widget file error");
                    continue;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Copies inputStream to DOWNLOAD_DIR plus apkFileName in 1024-byte chunks and returns that
     * path, or null when opening, reading or writing fails.
     */
    public static String writeStreamToFile(String apkFileName, InputStream inputStream) {
        String tfile = LauncherImageUtil.DOWNLOAD_DIR + apkFileName;
        File writeFile = new File(tfile);
        // An existing file is returned as it is, without reading or closing inputStream; the
        // finally block below runs only once the copy is attempted.
        if (writeFile.exists()){
        	return tfile;
        }
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(writeFile));
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len=inputStream.read(buffer)) != -1){
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            writeFile.delete();
            return null;
        }finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tfile;
    }

    /**
     * For "a_b_V_2_M_9f.jar", "_M_" sits at index 7, so start is 10, and the end is 16 minus 4,
     * giving "9f". Without "_M_", indexOf gives -1 and start is 2. A name shorter than six
     * characters then makes substring throw, and null is returned.
     */
    public static String getVersionFromFileName(String fileName){
        String version = null;
        int start = fileName.indexOf("_M_") + 3;
        try{
            version = fileName.substring(start,fileName.length() - 4);
        }catch (Exception e){
            e.printStackTrace();
        }
        return version;
    }

    /**
     * "a_b_V_2_M_9f.jar" keeps "a_b" and gives "a.b". A name without "_V_" has every "_" in the
     * whole name turned into ".". Null comes back only when split yields no elements, e.g. a name
     * that is exactly "_V_".
     */
    public static String getPackageFromFileName(String fileName){
        String bitName[] = fileName.split("_V_");
        String packageName = null;
        if(bitName.length > 0){
            fileName = bitName[0];
            packageName = fileName.replaceAll("_",".");
        }
        return packageName;
    }


    /**
     * Hashes the decimal byte length followed by "91" with HashUtil.hash, so a 2048-byte file
     * hashes "204891" and its content does not enter the value. Returns null for a missing path or
     * a directory.
     */
    public static String fileSignature(File file){
        if (file.exists() && file.isFile()) {
            return HashUtil.hash(file.length() + "91");
        }
        return null;
    }

    /**
     * Unpacks every entry of DOWNLOAD_DIR plus apkName whose name starts with "lib" into a folder
     * named after the plugin package under filesDir. For example, "lib/armeabi/libx.so" is written
     * to filesDir/package/lib/armeabi/libx.so.
     */
    public static void extractNativeLibs(Context context, String apkName){
        InputStream certificate = null;
        ZipFile zfile;
        FileOutputStream fos = null;
        try {
            String packageName = DynamicPluginUtils.getPluginPackageName(apkName);
            zfile = new ZipFile(LauncherImageUtil.DOWNLOAD_DIR + apkName);
            //zip中是否有lib
            Enumeration<? extends ZipEntry> zList = zfile.entries();
            ZipEntry zipEntry = null;
            while (zList.hasMoreElements()) {
                zipEntry = zList.nextElement();
                if ( null == zipEntry ) {
                    continue;
                }
                String zipEntryName = zipEntry.getName();
                if (!zipEntryName.startsWith("lib")) {
                    continue;
                }
                ZipEntry zEntry = zfile.getEntry(zipEntryName);
                Log.d("@@", "so zipEntry: " + zipEntryName);
                // skip entries that would escape the plugin's directory
                File baseDir = new File(context.getFilesDir(), packageName);
                if (!new File(baseDir, zipEntryName).getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                certificate = zfile.getInputStream(zEntry);
                // The parent directory is the entry name up to its last "/". A name with no "/"
                // makes substring throw, and, like any other exception, that ends the whole
                // extraction through the outer catch.
                File tarDir = new File(context.getFilesDir(), packageName + "/" + zipEntryName.substring(0, zipEntryName.lastIndexOf("/")));
                if ( !tarDir.exists() ) {
                    tarDir.mkdirs();
                }
                Log.i("@@", "tarDir: " + tarDir.getAbsolutePath());

                File tarFile = new File(context.getFilesDir(), packageName + "/" + zipEntryName);
                // An existing target is deleted before the stream below creates it again with the
                // archive's bytes.
                if ( tarFile.exists() ) {
                    tarFile.delete();
                }
                Log.d("@@", "tarFile: " + tarFile.getAbsolutePath());
                fos = new FileOutputStream(tarFile);
                byte[] data = new byte[1024];
                int len = 0;
                while((len = certificate.read(data)) != -1){
                    fos.write(data, 0, len);
                }
                fos.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if ( certificate != null ) certificate.close();
                if ( fos != null ) fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
