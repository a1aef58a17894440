/*
 * Manages mascot images cached as files in a directory under the launcher base dir. loadMascots
 * picks two files the caller did not show last time, in shuffled order, decodes them as previews,
 * and falls back to two bundled drawables. When more than 12 hours have passed and the advanced
 * setting is on, it starts a background MascotLoadTask. That task's syncMascotList fetches the
 * current server list, queues a MascotDownloadTask for each new file and deletes local files the
 * server no longer lists, so files on disk are named by the hash of their download URL.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.HashUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.menu.topmenu.item.ItemIconInfo;
import com.nd.hilauncherdev.net.HttpClient2;
import com.nd.hilauncherdev.net.ServerResult;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MascotManager {
    private static MascotManager instance;
    /**
     * File names in this directory are the identifiers used by both loadMascots and
     * syncMascotList.
     */
    private static final String mascotDir = LauncherConstants.getBaseDir() + "/caches/topmenu/mascot";
    private static final String SERVER_URL = "http://api.menu-service.example/action.ashx/themeaction/2022";

    /**
     * 单例模式
     */
    public static MascotManager getInstance() {
        if (instance == null) {
            instance = new MascotManager();
        }
        return instance;
    }

    private MascotManager() {
    }

    /**
     * 需要筛选目录下的小伙伴文件，不能直接加载目录上的2个文件。
     * @param itemIconInfos 表示上次加载的小伙伴；如果为空也要加载一些默认的资源。
     */
    public List loadMascots(Context context, List itemIconInfos) {
        //表示上次加载的小伙伴。
        Set<String> identifiers = new HashSet<String>();
        // Identifiers from the previous call are excluded, so the two mascots shown change between
        // calls when enough files exist.
        if (itemIconInfos != null) {
            for (ItemIconInfo itemIconInfo : (List<ItemIconInfo>) itemIconInfos) {
                identifiers.add(itemIconInfo.identifier);
            }
        }

        //从目录上筛选出本次要加载的文件路径。
        File dir = new File(mascotDir);
        // Creating the directory here means listFiles normally returns an empty array rather than
        // null on a first run.
        if (!dir.exists()) dir.mkdirs();
        File[] files = dir.listFiles();
        List<File> filesTwo = new LinkedList<File>();
        //先筛选出没加载过的
        if (files != null) {
            for (File file : files) {
                if (!identifiers.contains(file.getName())) {
                    filesTwo.add(file);
                }
            }
            //对筛选出来的文件重排序，
            shuffleList(filesTwo);
        }

        List<ItemIconInfo> resIconInfos = new ArrayList<ItemIconInfo>();
        ItemIconInfo itemIconInfo1 = new ItemIconInfo();
        ItemIconInfo itemIconInfo2 = new ItemIconInfo();
        itemIconInfo1.identifier = "default_identifier1";
        itemIconInfo2.identifier = "default_identifier2";
        // Two fresh files are needed. For example, with files a, b and c where a was shown last
        // time, the shuffled b and c become the two identifiers.
        if (filesTwo.size() >= 2) {
            itemIconInfo1.identifier = filesTwo.get(0).getName();
            itemIconInfo2.identifier = filesTwo.get(1).getName();
            resIconInfos.add(itemIconInfo1);
            resIconInfos.add(itemIconInfo2);
        } else {
            //目录上只有0~1张图片，且没有传入上次的数据，所以需要加载默认的
            if(itemIconInfos == null) {
                // Reached only when there are fewer than two fresh files and no previous list, so
                // the two default identifiers are used. With a previous list the result stays
                // empty here.
                resIconInfos.add(itemIconInfo1);
                resIconInfos.add(itemIconInfo2);
            }
        }

        //加载预览图片
        for(ItemIconInfo info : resIconInfos) {
            // The two default identifiers map to bundled drawables. Any other identifier is
            // decoded from its cached file, and preview stays null when the file is missing or
            // cannot be decoded.
            if("default_identifier1".equals(info.identifier)) {
                info.preview = ((BitmapDrawable)context.getResources().getDrawable(2130838587)).getBitmap();
            } else if("default_identifier2".equals(info.identifier)) {
                info.preview = ((BitmapDrawable)context.getResources().getDrawable(2130838588)).getBitmap();
            } else {
                File file = new File(mascotDir +"/"+ info.identifier);
                if (file.exists()) {
                    info.preview = BitmapFactory.decodeFile(file.getPath());
                }
            }
        }

        //如果离上次有一定时间，同步数据
        long oldTime = TopMenuPreferences.getInstance(context).getMascotTime();
        long now = System.currentTimeMillis();
        // Sync runs at most every 12 hours (43,200,000 ms) and only when isAdvanced91Know is set.
        // The time is stored when the task starts, not when it finishes, so a failed sync waits
        // for the next window.
        if (now - oldTime > 12 * 60 * 60 * 1000 && SettingsPreferences.getInstance2().isAdvanced91Know()) {
            ThreadUtil2.executeInBackground(new MascotLoadTask(this, context));
            TopMenuPreferences.getInstance(context).setMascotTime(now);
        }

        //其中如果有一张没图，则清空用默认的
        for(ItemIconInfo info : resIconInfos) {
            // A single missing preview discards both entries, so this step never yields just one
            // mascot.
            if(info.preview == null) {
                resIconInfos.clear();
                break;
            }
        }

        // With no previous list, an empty result is replaced by the two bundled defaults. With a
        // previous list the result may be returned empty, for example when only one fresh file
        // exists.
        if (resIconInfos.size() < 2 && itemIconInfos == null) {
            resIconInfos.clear();
            itemIconInfo1.preview = ((BitmapDrawable)context.getResources().getDrawable(2130838587)).getBitmap();
            itemIconInfo2.preview = ((BitmapDrawable)context.getResources().getDrawable(2130838588)).getBitmap();
            resIconInfos.add(itemIconInfo1);
            resIconInfos.add(itemIconInfo2);
        }

        return resIconInfos;
    }

    /**
     * Runs on the MascotLoadTask thread. Every local file name starts as a deletion candidate.
     * Names found in the server list are removed from the set, and URLs whose hashed name is
     * absent are downloaded.
     */
    void syncMascotList(Context context) {
        //删除已经不存在的素材
        File dir = new File(mascotDir);
        if (!dir.exists()) dir.mkdirs();
        File[] files = dir.listFiles();
        Set<String> identifiers = new HashSet<String>();
        if (files != null) {
            for (File file : files) {
                identifiers.add(file.getName());
            }
        }

        //请求最新素材列表
        String requestJson = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The request body is a JSON object naming the resource type. If building it fails,
            // the body stays an empty string.
            jsonObject.put("restype", 60001);
            requestJson = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // Headers are computed from the same body that is posted below.
        com.nd.hilauncherdev.net.HttpClient2.addRequestHeaders(params, context.getApplicationContext(), requestJson);
        HttpClient2 client = new HttpClient2(SERVER_URL);
        ServerResultHeader resultHeader = client.post(params, requestJson);
        // A null header or a non-OK result ends the sync without touching local files.
        if (resultHeader != null) {
            ServerResult result = new ServerResult();
            result.setCsResult(resultHeader);
            if (result.getCsResult().isRequestOK()) {
                String controlLabel = result.getCsResult().getResponseJson();
                try {
                    JSONObject jsonObject = new JSONObject(controlLabel);
                    JSONArray jsonArray = jsonObject.getJSONArray("themelist");
                    if (jsonArray != null) {
                        //如果文件不存在下载，如果存在从Identifier中删除。
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            String downloadUrl = itemObject.optString("DownloadUrl");
                            if (!TextUtils.isEmpty(downloadUrl)) {
                                // The hash of the download URL is the local file name, so the same
                                // URL maps to the same file across syncs.
                                String filename = HashUtil.hash(downloadUrl);
                                if (identifiers.contains(filename)) {
                                    identifiers.remove(filename);
                                } else {
                                    String filePath = mascotDir + "/" + filename;
                                    // Each download runs as its own background task, and this
                                    // method does not wait for it.
                                    ThreadUtil2.executeInBackground(new MascotDownloadTask(this, downloadUrl, context, filePath));
                                }
                            }
                        }
                    }
                    //服务器列表中没有的素材删除。
                    for (File file : files) {
                        // Only names left in the set after matching the server list are deleted,
                        // and directories are kept. An exception earlier in the block leaves all
                        // files in place.
                        if (!file.isDirectory()) {
                            String filename = file.getName();
                            if (identifiers.contains(filename)) {
                                file.delete();
                            }
                        }
                    }
                } catch (Exception e) {
                    result.getCsResult().setResultCode(8800);
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Shuffles in place by swapping each position i with a randomly chosen, strictly later
     * position. For three items, index 0 swaps with 1 or 2, then index 1 swaps with 2, so no
     * element ends where it started. Lists of size 0 or 1 are left unchanged.
     */
    private void shuffleList(List data) {
        Random random = new Random(System.currentTimeMillis());
        for (int i = 0; i < data.size() - 1; i++) {
            // nextInt(size - i - 1) yields 0 to size-i-2, so index falls in i+1 to size-1. The
            // loop stops at i = size-2, so the bound is never zero.
            int index = random.nextInt(data.size() - i - 1) + i + 1;
            Object tmp = data.get(i);
            data.set(i, data.get(index));
            data.set(index, tmp);
        }
    }
}
