/*
 * Builds the list of channel recommendations from assets/channel_recommend.xml: loadRecommendList
 * reads and parses the XML, fills one RecommendMeta per child of recommend_list from its apk and
 * launcher nodes, keeps only entries that pass validate, then copies their assets out to storage.
 * Positions may be plain numbers or alignment expressions, resolved against the grid size from
 * SettingsPreferences and clamped into the grid. loaded becomes true only after a list is
 * returned.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.xmlparser.XmlNode;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RecommendLoader {

    private RecommendLoader() {
    }

    /**
     * 加载事务
     */
    public static boolean loaded = false;
    /**
     * APK copies land here; the trailing slash lets file names be appended directly.
     */
    public static final String baseDir = AppContext.getBaseDir() + "/recommend/";
    /**
     * Matches a whole attribute such as ${align-right} or ${align-bottom - 2}: group 1 is the
     * edge, group 2 the optional offset, group 3 its sign and group 4 its digits; spaces are
     * allowed only before and after the sign.
     */
    public static String positionRegex = "^\\$\\{(align-right|align-left|align-top|align-bottom){1}(\\s*(\\+|\\-){1}\\s*(\\d+))?\\}$";
    public static String alignLeft = "align-left";
    public static String alignRight = "align-right";
    public static String alignTop = "align-top";
    public static String alignBottom = "align-bottom";

    /**
     * Compiled once when the class loads and shared by both axes, so later changes to
     * positionRegex do not affect it.
     */
    private static Pattern positionPattern = Pattern.compile(positionRegex);
    /**
     * 加载渠道广告列表
     */
    public static ArrayList loadRecommendList(final Context context) {

        StringBuilder xmlBuilder = new StringBuilder();

        BufferedReader in = null;
        // Lines are appended without their line breaks, so the XML is parsed as one joined string;
        // on IOException the builder keeps whatever was read, possibly nothing, and parsing still
        // proceeds.
        try {
            in = new BufferedReader(new InputStreamReader(context.getAssets()
                    .open("channel_recommend.xml")));
            String line;
            while ((line = in.readLine()) != null) {
                xmlBuilder.append(line);
            }
        } catch (IOException e) {
            Log.i("RecommendWrapper", "load assets/channel_recommend.xml ioException.");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }

        XmlNode topNode = XmlNode.parse(xmlBuilder.toString(), null);

        XmlNode recommendListNode = null;
        if (topNode != null) {
            recommendListNode = topNode.getChild("recommend_list");
        }

        // A missing file, unparsable XML or absent recommend_list gives null rather than an empty
        // list, and loaded stays unchanged.
        if (recommendListNode == null || recommendListNode.getChildren() == null) {
            return null;
        }

        ArrayList<RecommendMeta> recommendMetaList = new ArrayList<RecommendMeta>();
        Vector<XmlNode> nodeVector = recommendListNode.getChildren();
        for (int i = 0; i < nodeVector.size(); i++) {
            XmlNode node = nodeVector.get(i);
            if (node != null) {
                RecommendMeta meta = new RecommendMeta();
                // Layout is applied after basic info, and validate runs only after both because it
                // checks fields from each; an entry missing its apk or launcher child keeps
                // default values and fails validation.
                applyBasicInfo(meta, node.getChild("apk"));
                applyLayoutInfo(meta, node.getChild("launcher"));
                meta.validate();
                // A non-empty errors buffer marks a rejected entry; the logged index is 1-based.
                if (meta.errors.length() > 0) {
                    Log.i("RecommendWrapper", "load " + (i + 1) + " recommend error:" + meta.errors.toString());
                } else {
                    recommendMetaList.add(meta);
                }
            }
        }

        prepareRecommendAssets(context, recommendMetaList);

        loaded = true;
        return recommendMetaList;
    }

    private static void applyLayoutInfo(RecommendMeta meta, XmlNode launcherNode) {
        if (launcherNode != null) {
            try {
                // A missing screen attribute gives -1 and a non-numeric one leaves screen at 0;
                // validate rejects both.
                meta.screen = Integer.parseInt(launcherNode.getAttribute("screen", "-1"));
            } catch (Exception e) {
            }

            int screenCountX = SettingsPreferences.getInstance2().getScreenCountX();
            String xStr = launcherNode.getAttribute("x", "-1");

            Matcher matcher = positionPattern.matcher(xStr);
            // Example with 4 columns: ${align-right - 1} starts xValue at 4 - 1 = 3, the offset
            // subtracts 1, and xStr becomes 2. An edge of align-top or align-bottom leaves xValue
            // at -1 before the offset.
            if (matcher != null && matcher.matches()) {
                MatchResult mr = matcher.toMatchResult();
                String align = null, sign = null, opValue = null, opSign = null;
                if (mr != null) {
                    align = mr.group(1);
                    sign = mr.group(2);
                    opSign = mr.group(3);
                    opValue = mr.group(4);
                }

                int xValue = -1;
                if (align != null) {
                    if (align.equals(alignLeft)) {
                        xValue = 0;
                    }
                    if (align.equals(RecommendLoader.alignRight)) {
                        xValue = screenCountX - 1;
                    }
                }
                // Group 2 is present only when the whole offset matched, so opSign and opValue are
                // then both non-null.
                if (sign != null) {
                    if (opSign.equals("+")) {
                        xValue = xValue + Integer.parseInt(opValue);
                    }
                    if (opSign.equals("-")) {
                        xValue = xValue - Integer.parseInt(opValue);
                    }
                }
                xStr = String.valueOf(xValue);
            }
            // Clamps into 0..screenCountX-1: with 4 columns, x = 7 becomes 3 and -1 becomes 0. A
            // non-numeric x throws before assignment, leaving cellX at 0.
            try {
                meta.cellX = Integer.parseInt(xStr);
                if (meta.cellX + 1 > screenCountX) {
                    meta.cellX = screenCountX - 1;
                }
                if (meta.cellX < 0) {
                    meta.cellX = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int screenCountY = SettingsPreferences.getInstance2().getScreenCountY();
            String yStr = launcherNode.getAttribute("y", "-1");
            // The y axis repeats the x logic with align-top as 0 and align-bottom as screenCountY
            // - 1; align-left or align-right leave yValue at -1, which the clamp turns into 0.
            Matcher matcher2 = positionPattern.matcher(yStr);
            if (matcher2 != null && matcher2.matches()) {
                MatchResult mr = matcher2.toMatchResult();
                String align = null, sign = null, opValue = null, opSign = null;
                if (mr != null) {
                    align = mr.group(1);
                    sign = mr.group(2);
                    opSign = mr.group(3);
                    opValue = mr.group(4);
                }

                int yValue = -1;
                if (align != null) {
                    if (align.equals(alignTop)) {
                        yValue = 0;
                    }
                    if ((align.equals(alignBottom))) {
                        yValue = screenCountY - 1;
                    }
                }
                if (sign != null) {
                    if (opSign.equals("+")) {
                        yValue = yValue + Integer.parseInt(opValue);
                    }
                    if (opSign.equals("-")) {
                        yValue = yValue - Integer.parseInt(opValue);
                    }
                }
                yStr = String.valueOf(yValue);
            }
            try {
                meta.cellY = Integer.parseInt(yStr);
                if (meta.cellY + 1 > screenCountY) {
                    meta.cellY = screenCountY - 1;
                }
                if (meta.cellY < 0) {
                    meta.cellY = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Spans are checked neither against the grid here nor in validate; a missing attribute
            // gives -1 and a non-numeric one leaves 0.
            try {
                meta.spanX = Integer.parseInt(launcherNode.getAttribute("span_x", "-1"));
            } catch (Exception e) {
            }

            try {
                meta.spanY = Integer.parseInt(launcherNode.getAttribute("span_y", "-1"));
            } catch (Exception e) {
            }
        }
    }

    private static void applyBasicInfo(RecommendMeta meta, XmlNode apkNode) {
        if (apkNode != null) {
            meta.packageName = apkNode.getAttribute("package_name", null);
            meta.mainActivity = apkNode.getAttribute("main_activity", null);
            meta.appName = apkNode.getAttribute("app_name", null);
            meta.appEnName = apkNode.getAttribute("app_enname", null);
            meta.appIcon = apkNode.getAttribute("app_icon", null);
            // apk_path carries the path as its text and its source kind in the src attribute,
            // later compared against the RecommendMeta src constants.
            XmlNode apkPathNode = apkNode.getChild("apk_path");
            if (apkPathNode != null) {
                meta.apkPath = apkPathNode.getText();
                meta.apkPathSrc = apkPathNode.getAttribute("src");
            }
        }
    }


    private static void prepareRecommendAssets(final Context context, ArrayList recommendMetaList) {
        if (recommendMetaList == null || recommendMetaList.isEmpty()) {
            return;
        }
        for (int i = 0; i < recommendMetaList.size(); i++) {
            RecommendMeta meta = (RecommendMeta)recommendMetaList.get(i);
            if (meta != null) {
                // apkPathSrc is non-null here because validate rejects any src that matches none
                // of the constants; only local entries get their APK copied, while every entry's
                // icon is copied.
                if (meta.apkPathSrc.equals(RecommendMeta.srcLocal)) {
                    copyApkFromAssets(context, meta);
                }
                copyIconFromAssets(context, meta);
            }
        }
    }

    /**
     * Runs only when DeviceUtils reports the SD card available; the old file is deleted first,
     * then the asset named by apkPath is copied, and a failed open or copy is ignored, so the file
     * may be absent afterwards.
     */
    private static void copyApkFromAssets(Context context, RecommendMeta meta) {
        //copy recommend apk from assets dir to sd card
        //todo:可以采用手机存储。
        if(DeviceUtils.isSdcardAvailable()) {
            FileUtils.createDirectory(baseDir);
            FileUtils.deleteFile(baseDir + meta.apkPath);
            InputStream in = null;
            try {
                in = context.getAssets().open(meta.apkPath);
                FileUtils.copyStream(in, baseDir + meta.apkPath);
            } catch (IOException ignored) {
            } finally {
                if(in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Writes the icon into the app's files directory under the asset's own name, world-readable,
     * in 1024-byte chunks; IOExceptions are ignored and each stream is closed in its own try so
     * one failing close does not skip the other.
     */
    private static void copyIconFromAssets(Context context, RecommendMeta meta) {
        //copy icon from assets dir to the app's files dir
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(meta.appIcon);
            out = context.openFileOutput(meta.appIcon, Context.MODE_WORLD_READABLE);
            byte buffer[] = new byte[1024];
            int readi = 0;
            while ((readi = in.read(buffer)) != -1) {
                out.write(buffer, 0, readi);
            }
            out.flush();
        } catch (IOException ignored) {
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if(out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
