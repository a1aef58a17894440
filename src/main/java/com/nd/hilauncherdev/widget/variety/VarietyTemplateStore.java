/*
 * Locates, reads and writes variety widget templates. Each template is found by an id plus a
 * storage tag. Each asset tag has one JSON file inside the app's assets holding all its templates.
 * The custom and online tags map to directories under the launcher base dir, with one folder per
 * template. getTemplatePath, getPreviewPath and getStorageDir turn id and tag into paths, and
 * readJsonObject and loadPreviewBitmap open them from assets or the file system. fillTemplate and
 * parseHoles copy JSON into a VarietyTemplate, and applyTemplate takes the name-and-storage header
 * made by encodeTemplateHeader.
 */
package com.nd.hilauncherdev.widget.variety;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VarietyTemplateStore {
    /**
     * Storage tags are compared with equals and never used as paths: ASSETS_STORAGE and
     * THIRD_PARTY_STORAGE are read from assets, CUSTOM_STORAGE and ONLINE_STORAGE from
     * directories.
     */
    public static final String ASSETS_STORAGE = "assets";
    private static final String CUSTOM_DIR = "custom";
    public static final String CUSTOM_STORAGE = "sdcard_c";
    /**
     * This is the same 96 that parseHoles gives a hole with no w or h.
     */
    public static final float DEFAULT_HOLE_HEIGHT = 96.0f;
    public static final float DEFAULT_HOLE_WIDTH = 96.0f;
    private static final String HOLE_STYLE_FILE = "hole_style_for_variety.json";
    private static final String KEY_H = "h";
    private static final String KEY_HEADER_NAME = "name";
    private static final String KEY_HOLE = "hole";
    private static final String KEY_NAME = "name";
    private static final String KEY_RESOLUTION_HEIGHT = "resolution_height";
    private static final String KEY_RESOLUTION_WIDTH = "resolution_width";
    private static final String KEY_STORAGE = "storage";
    private static final String KEY_W = "w";
    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";
    private static final String ONLINE_DIR = "online";
    public static final String ONLINE_STORAGE = "sdcard_o";
    private static final String PREVIEW_FILE = "preview.a";
    public static final float REFERENCE_HEIGHT = 800.0f;
    public static final float REFERENCE_WIDTH = 480.0f;
    private static final String TEMPLATE_FILE = "template.json";
    private static final String THIRD_PARTY_DIR = "third_party_holes";
    public static final String THIRD_PARTY_STORAGE = "assets_s";
    private static final String WIDGET_DIR = "variety_widget";

    /**
     * param must be a header from encodeTemplateHeader. Parsing it sets id and storage on the
     * template; then that template's object is loaded and title, resolution and, when applyHoles
     * is true, a new hole list are filled in. A header that fails to parse returns at once, though
     * id may already be overwritten if only storage was missing.
     */
    public static void applyTemplate(String param, VarietyTemplate template, boolean applyHoles) {
        if (!parseTemplateHeader(param, template)) {
            return;
        }
        fillTemplate(loadTemplateObject(template.id, template.storage), template.storage, template, applyHoles);
    }

    /**
     * Sorting by id descending puts the newest saves first, since custom ids are millisecond
     * times. When scanDirectory returns null, Collections.sort throws and the catch returns that
     * null.
     */
    public static List listCustomTemplates() {
        List templateList = scanDirectory(CUSTOM_STORAGE);
        try {
            Collections.sort(templateList, new TemplateNameComparator());
            return templateList;
        } catch (Exception e) {
            return templateList;
        }
    }

    /**
     * Only custom and online storage resolve to a folder, so asset templates and a null template
     * delete nothing. Example: custom id X removes the folder X under the custom directory.
     */
    public static void deleteTemplate(VarietyTemplate template) {
        String folderPath;
        if (template != null && (folderPath = getStorageDir(template.storage)) != null) {
            folderPath = folderPath + File.separator + template.id;
            FileUtils.deleteDirectory(folderPath);
        }
    }

    private static List scanDirectory(String storage) {
        String rootPath = getStorageDir(CUSTOM_STORAGE);
        // A missing root or an unlistable folder gives null rather than an empty list.
        if (rootPath == null || rootPath.equals("")) {
            return null;
        }
        File[] subFolders = new File(rootPath).listFiles();
        if (subFolders == null) {
            return null;
        }
        List templateList = new ArrayList();
        for (File subFolder : subFolders) {
            if (subFolder.isDirectory()) {
                // Each subfolder with a readable template.json becomes one template; folders
                // without it are skipped.
                JSONObject templateObj = readJsonObject(storage, subFolder.getAbsolutePath() + "/" + TEMPLATE_FILE);
                if (templateObj != null) {
                    VarietyTemplate template = new VarietyTemplate();
                    // The file's object is keyed by the folder name, the same key
                    // writeTemplateFile uses. Holes are not parsed here, and id and storage are
                    // set after fillTemplate.
                    fillTemplate(templateObj.optJSONObject(subFolder.getName()), storage, template, false);
                    template.id = subFolder.getName();
                    template.storage = CUSTOM_STORAGE;
                    templateList.add(template);
                }
            }
        }
        return templateList;
    }

    /**
     * Creates a custom template folder named by the current time in milliseconds and writes the
     * optional preview and template.json into it. It returns a template with only id and storage
     * set. Empty holes, an unusable folder or any exception give null.
     */
    public static VarietyTemplate saveTemplate(Bitmap previewThumbnail, List savedHoles, int reslutionWidth, int reslutionHeight) {
        if (savedHoles == null || savedHoles.size() <= 0) {
            return null;
        }
        try {
            // The same string serves as id, folder name and JSON key.
            String templateName = String.format("%s", Long.valueOf(System.currentTimeMillis()));
            String savingPath = String.format("%s/%s/", getStorageDir(CUSTOM_STORAGE), templateName);
            File savingDir = new File(savingPath);
            if (!savingDir.exists()) {
                savingDir.mkdirs();
            }
            // mkdirs may fail, or a plain file may hold the name; either way nothing is written.
            if (!savingDir.isDirectory()) {
                return null;
            }
            if (previewThumbnail != null) {
                // The preview is stored as PNG under preview.a, the name getPreviewPath builds for
                // custom storage.
                FileUtils.saveBitmap(savingPath, PREVIEW_FILE, previewThumbnail, Bitmap.CompressFormat.PNG);
            }
            // A write failure lands in the catch and gives null, though the folder and preview may
            // already exist.
            writeTemplateFile(templateName, savingPath, savedHoles, reslutionWidth, reslutionHeight);
            VarietyTemplate template = new VarietyTemplate();
            template.id = templateName;
            template.storage = CUSTOM_STORAGE;
            return template;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes {title: {name, resolution_width, resolution_height, hole: [{x, y, w, h}, ...]}}, the
     * nesting loadTemplateObject and scanDirectory unwrap by id. Only hole geometry is stored, not
     * the apps in the holes.
     */
    private static void writeTemplateFile(String title, String templateDir, List savedHoles, int reslutionWidth, int reslutionHeight) throws IOException, JSONException {
        JSONObject templateObj = new JSONObject();
        templateObj.put("name", title);
        templateObj.put(KEY_RESOLUTION_WIDTH, reslutionWidth);
        templateObj.put(KEY_RESOLUTION_HEIGHT, reslutionHeight);
        JSONArray holesObj = new JSONArray();
        for (Hole hole : (List<Hole>) savedHoles) {
            JSONObject holeObj = new JSONObject();
            holeObj.put(KEY_X, hole.x);
            holeObj.put(KEY_Y, hole.y);
            holeObj.put(KEY_W, hole.width);
            holeObj.put(KEY_H, hole.height);
            holesObj.put(holeObj);
        }
        templateObj.put(KEY_HOLE, holesObj);
        JSONObject sumJson = new JSONObject();
        sumJson.put(title, templateObj);
        // getBytes uses the platform default charset, the same one readJsonObject's
        // InputStreamReader reads back with.
        byte[] bufferedData = sumJson.toString().getBytes();
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(new File(templateDir + File.separator + TEMPLATE_FILE)));
            bos.write(bufferedData);
        } finally {
            if (bos != null) {
                bos.close();
            }
        }
    }

    /**
     * Only asset storage is listed; any other tag returns null. One template is made per top-level
     * key of that storage's single JSON file, without holes, then sorted by id descending. If the
     * file cannot be read, keys() on null throws and the empty list is returned.
     */
    public static List listTemplates(String storage) {
        if (!isAssetsStorage(storage)) {
            return null;
        }
        List templateList = new ArrayList();
        try {
            // For asset tags the title argument is ignored, so null is enough.
            JSONObject jsonObject = readJsonObject(storage, getTemplatePath(null, storage));
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                VarietyTemplate template = new VarietyTemplate();
                fillTemplate(jsonObject.optJSONObject(next), storage, template, false);
                template.id = next;
                template.storage = storage;
                templateList.add(template);
            }
            Collections.sort(templateList, new TemplateNameComparator());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return templateList;
    }

    /**
     * file is a storage tag, not a path: asset tags open path from assets, custom and online open
     * it from disk, and any other tag opens nothing and returns null. Any read or parse error is
     * printed and also gives null.
     */
    private static JSONObject readJsonObject(String file, String path) {
        if (file == null || path == null || path.equals("")) {
            return null;
        }
        JSONObject jsonObj = null;
        InputStream inputStream = null;
        try {
            if (isAssetsStorage(file)) {
                inputStream = LauncherImageUtil.getApplicationContext().getAssets().open(path);
            } else if (CUSTOM_STORAGE.equals(file) || ONLINE_STORAGE.equals(file)) {
                inputStream = new FileInputStream(path);
            }
            if (inputStream != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                // Lines are joined without separators, which drops only whitespace as far as JSON
                // is concerned.
                StringBuffer sb = new StringBuffer();
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                br.close();
                jsonObj = new JSONObject(sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception el) {
                }
            }
        }
        return jsonObj;
    }

    /**
     * The header must hold both name and storage as strings; getString throws when either is
     * missing, and the result is false.
     */
    private static boolean parseTemplateHeader(String param, VarietyTemplate template) {
        if (param == null || param.equals("") || template == null) {
            return false;
        }
        try {
            JSONObject paramJson = new JSONObject(param);
            template.id = paramJson.getString("name");
            template.storage = paramJson.getString(KEY_STORAGE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the object stored under id, or null when the file or key is missing. An asset file
     * holds many templates, so id picks one; a custom file holds one key equal to its folder name.
     */
    private static JSONObject loadTemplateObject(String id, String storage) {
        try {
            JSONObject jsonObject = readJsonObject(storage, getTemplatePath(id, storage));
            if (jsonObject != null) {
                return jsonObject.optJSONObject(id);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does nothing for a null object or template, and title falls back to an empty string without
     * name. A missing resolution key makes getInt throw; the exception is swallowed, so later
     * fields stay unchanged. Example: an object with name but no resolution_width sets only title,
     * and holes are not parsed. With applyHoles false, holes keeps its current value.
     */
    private static void fillTemplate(JSONObject templateObj, String storage, VarietyTemplate template, boolean applyHoles) {
        if (templateObj != null && template != null) {
            try {
                if (templateObj.has("name")) {
                    template.title = templateObj.getString("name");
                } else {
                    template.title = "";
                }
                template.resolutionWidth = templateObj.getInt(KEY_RESOLUTION_WIDTH);
                template.resolutionHeight = templateObj.getInt(KEY_RESOLUTION_HEIGHT);
                if (applyHoles) {
                    template.holes = parseHoles(templateObj);
                }
            } catch (JSONException e) {
            }
        }
    }

    private static List parseHoles(JSONObject templateObj) {
        if (templateObj == null) {
            return null;
        }
        List holes = new ArrayList();
        try {
            JSONArray jsonArray = templateObj.optJSONArray(KEY_HOLE);
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject holeObj = jsonArray.getJSONObject(index);
                // x and y are required, while w and h default to 96. Example:
                // [{x:0,y:0},{x:100,y:0,w:72,h:72}] gives a 96x96 hole at 0,0 and a 72x72 hole at
                // 100,0. A bad entry ends parsing and keeps the holes read before it.
                holes.add(new Hole(holeObj.getInt(KEY_X), holeObj.getInt(KEY_Y), holeObj.has(KEY_W) ? holeObj.getInt(KEY_W) : 96, holeObj.has(KEY_H) ? holeObj.getInt(KEY_H) : 96, null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return holes;
    }

    /**
     * Produces {"name": title, "storage": storage}, the form parseTemplateHeader reads back. On
     * failure it returns an empty string, which applyTemplate treats as no template.
     */
    public static String encodeTemplateHeader(String title, String storage) {
        String headerEncode = "";
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("name", title);
            hashMap.put(KEY_STORAGE, storage);
            headerEncode = new JSONObject(hashMap).toString();
            return headerEncode;
        } catch (Exception e) {
            e.printStackTrace();
            return headerEncode;
        }
    }

    /**
     * Example: title t1 in assets gives variety_widget/t1/preview.a; in third-party storage it
     * gives third_party_holes/t1.a. Custom and online use preview.a inside the template's folder,
     * and any other tag gives null.
     */
    public static String getPreviewPath(String title, String storage) {
        String pathRoot;
        if (storage == null || title == null) {
            return null;
        }
        if (ASSETS_STORAGE.equals(storage)) {
            return String.format("%s/%s/%s", WIDGET_DIR, title, PREVIEW_FILE);
        }
        if (THIRD_PARTY_STORAGE.equals(storage)) {
            try {
                return String.format("%s/%s.a", THIRD_PARTY_DIR, title);
            } catch (Exception e) {
                return null;
            }
        } else {
            pathRoot = getStorageDir(storage);
            if (pathRoot != null) {
                return String.format("%s/%s/%s", pathRoot, title, PREVIEW_FILE);
            }
            return null;
        }
    }

    /**
     * Each asset tag has one file for all its templates, so title is ignored there. Custom and
     * online need a title and a directory. An empty result makes readJsonObject return null.
     */
    public static String getTemplatePath(String title, String storage) {
        String pathRoot;
        if (storage == null) {
            return "";
        }
        if (ASSETS_STORAGE.equals(storage)) {
            return String.format("%s/%s", WIDGET_DIR, TEMPLATE_FILE);
        }
        if (THIRD_PARTY_STORAGE.equals(storage)) {
            return String.format("%s/%s", THIRD_PARTY_DIR, HOLE_STYLE_FILE);
        }
        if (title == null || (pathRoot = getStorageDir(storage)) == null) {
            return "";
        }
        return String.format("%s/%s/%s", pathRoot, title, TEMPLATE_FILE);
    }

    private static boolean isAssetsStorage(String storage) {
        return storage != null && (storage.equals(ASSETS_STORAGE) || storage.equals(THIRD_PARTY_STORAGE));
    }

    /**
     * Only online and custom map to a directory, as base dir/Widgets/variety_widget/online or
     * custom. Other tags, including the asset ones, give null.
     */
    public static String getStorageDir(String storage) {
        if (storage == null) {
            return null;
        }
        String subDir = null;
        if (ONLINE_STORAGE.equals(storage)) {
            subDir = ONLINE_DIR;
        } else if (CUSTOM_STORAGE.equals(storage)) {
            subDir = CUSTOM_DIR;
        }
        if (subDir == null) {
            return null;
        }
        return String.format("%s/Widgets/%s/%s", LauncherImageUtil.getBaseDir(), WIDGET_DIR, subDir);
    }

    /**
     * Decodes in two passes: one reads the size, the other decodes the pixels using a sample size
     * computed from that size. A missing path, unreadable file or decode error leaves null.
     */
    public static Bitmap loadPreviewBitmap(String title, String storage) {
        if (storage == null) {
            return null;
        }
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            String path = getPreviewPath(title, storage);
            if (path == null || path.equals("")) {
                inputStream = null;
            } else if (isAssetsStorage(storage)) {
                inputStream = LauncherImageUtil.getApplicationContext().getAssets().open(path);
            } else {
                inputStream = new FileInputStream(path);
            }
            if (inputStream != null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // File previews read their size by path, leaving the stream unread for the second
                // pass. Asset previews on SDK 21 and later skip the size pass, so outWidth and
                // outHeight stay 0 and the sample size is 1.
                if (!isAssetsStorage(storage)) {
                    BitmapFactory.decodeFile(path, opts);
                } else if (DeviceUtils.getSdkInt() < 21) {
                    BitmapFactory.decodeStream(inputStream, null, opts);
                }
                int srcWidth = opts.outWidth;
                int srcHeight = opts.outHeight;
                Context appContext = LauncherImageUtil.getApplicationContext();
                // The target is half the screen's short side wide and as tall as the
                // thumbnail_panel_height dimension.
                int sampleSize = calculateSampleSize(srcWidth, srcHeight, ScreenUtil.getShortSide(appContext) / 2, ScreenUtil.dpToPx(appContext, appContext.getResources().getDimension(R.dimen.thumbnail_panel_height)));
                opts.inJustDecodeBounds = false;
                // RGB_565 uses two bytes per pixel and has no alpha channel.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                opts.inSampleSize = sampleSize;
                bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            }
        } catch (Exception e) {
            // a missing or unreadable preview leaves the bitmap null
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e1) {
                }
            }
        }
        return bitmap;
    }

    private static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0 || (srcWidth <= dstWidth && srcHeight <= dstHeight)) {
            return 1;
        }
        // Each ratio is rounded, and the smaller one wins. Example: a 1080x1920 image into a
        // 360x400 target gives widthScale 3 and heightScale round(4.8) = 5, so the result is 3.
        // Unknown sizes, or an image that already fits, give 1.
        int widthScale = Math.round(((float) srcWidth) / ((float) dstWidth));
        int heightScale = Math.round(((float) srcHeight) / ((float) dstHeight));
        return heightScale >= widthScale ? widthScale : heightScale;
    }
}
