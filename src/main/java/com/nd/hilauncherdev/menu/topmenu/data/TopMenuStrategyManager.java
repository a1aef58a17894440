/*
 * Supplies the top menu's grid layout strategy from a JSON file in app-private storage.
 * fetchRemoteStrategy sends the stored file version to the service. StrategyRequestCallback writes
 * the returned JSON with writeStrategyFile and calls refresh, which parses the file again and
 * swaps in the result only when it is non-null. getStrategy parses lazily on first use and falls
 * back to GridLayoutConfig.createForContext, so callers always get a config. parseStrategy is
 * synchronized, so parses run one at a time.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.location.util.LocSP;
import com.nd.hilauncherdev.json.JSONException;
import com.nd.hilauncherdev.json.JsonArrayWrapper;
import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.menu.topmenu.item.GridLayoutConfig;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

/**
 * 顶部菜单布局策略管理器
 */
public class TopMenuStrategyManager {

    private static final String STRATEGY_URL = "http://content-service.example/action.ashx/commonaction/4";
    private static final String STRATEGY_FILE_NAME = "topmenustrategy.json";

    private static TopMenuStrategyManager instance;

    private GridLayoutConfig strategy;

    private TopMenuStrategyManager() {
    }

    public static TopMenuStrategyManager getInstance() {
        synchronized (TopMenuStrategyManager.class) {
            if (instance == null)
                instance = new TopMenuStrategyManager();
            return instance;
        }
    }

    public void refresh(Context context) {
        GridLayoutConfig temp = parseStrategy(context);
        // A missing file, or one with no usable section, keeps the strategy already in use.
        if (temp != null) {
            strategy = temp;
        }
    }

    public GridLayoutConfig getStrategy(Context context) {
        if (strategy == null) {
            strategy = parseStrategy(context);
        }
        // The fallback is cached too, so later calls return it without parsing until a refresh
        // succeeds.
        if (strategy == null) {
            // 如果仍然为空，使用默认规则
            strategy = GridLayoutConfig.createForContext(context);
        }
        return strategy;
    }

    public void fetchRemoteStrategy(Context context){
        try {
            LauncherBuilder builder = (LauncherBuilder) Corgi.hw(context).url(STRATEGY_URL);
            builder.addBodyParameter("paramname", "LauncherTopmenuStrategyFile")
                    .addBodyParameter("ver", String.valueOf(LauncherPreferences.getInstance().getTopMenuStrategyFileVersion()))
                    .addBodyParameter("defaultvalue", "");
            builder.build().enqueue(new StrategyRequestCallback(this, context));
        }catch (Exception e){
            // A builder failure is only printed; no callback runs and nothing changes.
            e.printStackTrace();
        }
    }

    private synchronized GridLayoutConfig parseStrategy(Context context) {
        String jsonContent = readStrategyFile(context);
        if (!StringUtils.isEmpty((CharSequence) jsonContent)) {
            try {
                JsonObject json = new JsonObject(jsonContent);
                // The file is keyed first by this app's package name, with default_packagename
                // used when that lookup yields null.
                JsonObject pkgObj = json.getJsonObject(context.getPackageName());
                // 如果找不到包名，取默认策略
                if(pkgObj == null){
                    pkgObj = json.getJsonObject("default_packagename");
                }

                if (pkgObj != null) {
                    // The region comes from the stored location country code, or from the device
                    // locale's country when none is stored.
                    String location = LocSP.getInstance(context).getCountryCode();
                    if (StringUtils.isEmpty((CharSequence) location)){
                        location = Locale.getDefault().getCountry();
                    }
                    String lang = Locale.getDefault().getLanguage();
                    // Lookup goes from most to least specific: with language en and country US it
                    // tries en_US, then US, then en, then default_order.
                    JsonObject layoutObject = pkgObj.getJsonObject(lang + "_" + location);
                    if(layoutObject == null){
                        layoutObject = pkgObj.getJsonObject(location);
                    }
                    if(layoutObject == null){
                        layoutObject = pkgObj.getJsonObject(lang);
                    }
                    if(layoutObject == null){
                        layoutObject = pkgObj.getJsonObject("default_order");
                    }
                    if (layoutObject != null) {
                        JsonArrayWrapper types = layoutObject.getJsonArray("page_order");
                        JsonArrayWrapper specialPos = layoutObject.getJsonArray("special_position");
                        JsonArrayWrapper spans = layoutObject.getJsonArray("insert_order");
                        JsonArrayWrapper sweights = layoutObject.getJsonArray("special_insert_order");

                        // One of the four arrays is enough; absent ones are passed to the config
                        // as null through toIntArray.
                        if (types != null || specialPos != null || spans != null || sweights != null) {
                            HashMap<Integer, Integer> specialMap = null;
                            if (specialPos != null) {
                                specialMap = new HashMap<Integer, Integer>();
                                for(int i=0 ; i< specialPos.length() ; i++){
                                    JsonObject obj = specialPos.getJsonObject(i);
                                    int pos = obj.getInt("pos");
                                    int type = obj.getInt("type");
                                    // Each entry maps a cell position to a type; a repeated pos
                                    // keeps the last type.
                                    specialMap.put(pos,type);
                                }
                            }
                            GridLayoutConfig temp = new GridLayoutConfig();
                            temp.setCellTypes(toIntArray(types));
                            temp.setCellSpans(toIntArray(spans));
                            temp.setCellWeights(toIntArray(sweights));
                            temp.setTypeMap(specialMap);
                            return temp;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Copies the values in order; a null array gives null instead of an empty array.
     */
    private int[] toIntArray(JsonArrayWrapper array){
        if(array != null){
            int[] result = new int[array.length()];
            for(int i=0; i<array.length();i++){
                result[i] = array.getInt(i);
            }
            return result;
        }
        return null;
    }

    /**
     * 从文件系统读布局策略配置文件内容
     *
     * @param context
     * @return
     */
    private String readStrategyFile(Context context) {
        String jsonContent = "";
        try {
            FileInputStream fis = context.openFileInput(STRATEGY_FILE_NAME);
            // The buffer is sized from available() and passed to one read; a missing file throws,
            // and the empty string returned makes parseStrategy return null.
            byte[] buf = new byte[fis.available()];
            fis.read(buf);
            jsonContent = new String(buf, "UTF-8");
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonContent;
    }

    /**
     * 将元素策略写入缓存文件
     *
     * @param context
     * @param content
     */
    final void writeStrategyFile(Context context, String content) {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any previous file, so each response overwrites the whole
            // strategy.
            fos = context.openFileOutput(STRATEGY_FILE_NAME, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when the write throws; a null content
            // fails inside the try and is only printed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
