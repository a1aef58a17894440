/*
 * Builds a multi-line text report of device, build, screen and network details. getDeviceInfo
 * writes one entry per line. Each entry is a localized title, read through the resources cached by
 * the constructor, followed by a value from one of the static getters. There is no newline after
 * the last entry. The static getters read android.os.Build fields directly or delegate to
 * ScreenUtil and DeviceUtils, so they can be called without an instance. Only getNetworkName adds
 * its own mapping, which turns a network type code into a label.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

/**
 * 将手机的各项信息，按照文本的格式汇报出来
 */
public class DeviceInfoReporter {

    /**
     * Kept for the getters that need a Context: MAC, IP, network type, SIM operator, screen sides
     * and network name.
     */
    private Context context;
    /**
     * Cached once so that each title lookup in getDeviceInfo reuses the same Resources.
     */
    private Resources resources;

    public DeviceInfoReporter(Context context) {
        this.context = context;
        // The context must be non-null, because its resources are read here at construction.
        resources = context.getResources();
    }

    // 获取到所有有用信息并组合成一个字符串后返回
    public String getDeviceInfo() {
        // Entries are appended in a fixed order, and that order is the order of the report lines.
        StringBuffer sb = new StringBuffer();
        // Any exception from a title lookup or a getter stops the remaining entries. The catch
        // only prints the stack trace, so the caller gets the text built so far, which may be
        // empty but is never null.
        try {
            // No separator is inserted between title and value, so any separator must come from
            // the title string itself.
            sb.append(getResourceString(R.string.hardware_rom_title))
                    .append(getRomInfo()).append("\n");
            sb.append(getResourceString(R.string.hardware_screen_size_title))
                    .append(getScreenSize()).append("\n");
            sb.append(getResourceString(R.string.hardware_density_dpi_title))
                    .append(getDensityDpi()).append("\n");
            // The width entry uses getLongSide and the height entry uses getShortSide, as the
            // getters below show.
            sb.append(getResourceString(R.string.hardware_screen_width_title))
                    .append(getScreenWidth(context))
                    .append("\n");
            sb.append(getResourceString(R.string.hardware_screen_height_title))
                    .append(getScreenHeight(context))
                    .append("\n");
            sb.append(getResourceString(R.string.hardware_scaleddensity_title))
                    .append(getScaledDensity())
                    .append("\n");
            sb.append(getResourceString(R.string.hardware_xdpi_title))
                    .append(getXdpi()).append("\n");
            sb.append(getResourceString(R.string.hardware_ydpi_title))
                    .append(getYdpi()).append("\n");
            sb.append(getResourceString(R.string.hardware_build_display_title))
                    .append(getBuildDisplay()).append("\n");
            sb.append(getResourceString(R.string.hardware_board_title))
                    .append(getBoard()).append("\n");
            sb.append(getResourceString(R.string.hardware_bootloader_title))
                    .append(getBootloader()).append("\n");
            sb.append(getResourceString(R.string.hardware_brand_title))
                    .append(getBrand()).append("\n");
            sb.append(getResourceString(R.string.hardware_cpu_arch_title))
                    .append(getCpuArch()).append("\n");
            sb.append(getResourceString(R.string.hardware_device_title))
                    .append(getDevice()).append("\n");
            sb.append(getResourceString(R.string.hardware_build_fingerprint_title))
                    .append(getFingerprint()).append("\n");
            sb.append(getResourceString(R.string.hardware_hardware))
                    .append(getHardware()).append("\n");
            sb.append(getResourceString(R.string.hardware_host))
                    .append(getHost()).append("\n");
            sb.append(getResourceString(R.string.hardware_build_id))
                    .append(getBuildId()).append("\n");
            sb.append(getResourceString(R.string.hardware_manufacturer))
                    .append(getManufacturer()).append("\n");
            sb.append(getResourceString(R.string.hardware_product))
                    .append(getProduct()).append("\n");
            sb.append(getResourceString(R.string.hardware_radio))
                    .append(getRadio()).append("\n");
            sb.append(getResourceString(R.string.hardware_tags))
                    .append(getTags()).append("\n");
            // Build.TIME is appended as raw milliseconds since the epoch, not as a formatted date.
            sb.append(getResourceString(R.string.hardware_time))
                    .append(getBuildTime()).append("\n");
            sb.append(getResourceString(R.string.hardware_type))
                    .append(getBuildType()).append("\n");
            // Appends the Build.UNKNOWN constant itself, the value Build fields hold when a
            // property is unavailable.
            sb.append(getResourceString(R.string.hardware_unknown_attr))
                    .append(getUnknownValue()).append("\n");
            sb.append(getResourceString(R.string.hardware_user))
                    .append(getUser()).append("\n");
            sb.append(getResourceString(R.string.hardware_sdk_version_title))
                    .append(getSdkVersion()).append("\n");
            sb.append(getResourceString(R.string.hardware_sdk_incremental_title))
                    .append(getIncrementalVersion()).append("\n");
            sb.append(getResourceString(R.string.hardware_sdk_release_title))
                    .append(getReleaseVersion()).append("\n");
            sb.append(getResourceString(R.string.hardware_codename_title))
                    .append(getCodename()).append("\n");
            // A null returned by a DeviceUtils getter is appended by StringBuffer as the text
            // "null".
            sb.append(getResourceString(R.string.hardware_wifi_mac_title))
                    .append(getMacAddress(context)).append("\n");
            sb.append(getResourceString(R.string.hardware_wifi_telecom_title))
                    .append(getIpAddress(context)).append("\n");
            sb.append(getResourceString(R.string.hardware_network_type_title))
                    .append(getNetworkType(context)).append("\n");
            sb.append(getResourceString(R.string.hardware_sim_operator_title))
                    .append(getSimOperator(context)).append("\n");
            sb.append(getResourceString(R.string.hardware_ram_title))
                    .append(getTotalMemory()).append("\n");
            // The last entry has no trailing newline.
            sb.append(getResourceString(R.string.hardware_connect_network))
                    .append(getNetworkName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // ROM信息
    public static String getRomInfo() {
        return DeviceUtils.getRomInfo();
    }

    // 屏幕尺寸
    public static float getScreenSize() {
        // Returns ScreenUtil.getDensity(), which is the value the report shows under the screen
        // size title.
        return ScreenUtil.getDensity();
    }

    // 每英寸像素密度
    public static int getDensityDpi() {
        // This getter and the scaledDensity, xdpi and ydpi getters each call getMetrics separately
        // and read one DisplayMetrics field.
        return ScreenUtil.getMetrics().densityDpi;
    }

    // 屏幕宽度
    public static int getScreenWidth(Context context) {
        return ScreenUtil.getLongSide(context);
    }

    // 屏幕高度
    public static int getScreenHeight(Context context) {
        return ScreenUtil.getShortSide(context);
    }

    public static float getScaledDensity() {
        return ScreenUtil.getMetrics().scaledDensity;
    }

    public static float getXdpi() {
        return ScreenUtil.getMetrics().xdpi;
    }

    public static float getYdpi() {
        return ScreenUtil.getMetrics().ydpi;
    }

    public static String getBuildDisplay() {
        return android.os.Build.DISPLAY;
    }

    public static String getBoard() {
        return android.os.Build.BOARD;
    }

    public static String getBootloader() {
        return android.os.Build.BOOTLOADER;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取CPU架构信息
     */
    public static String getCpuArch() {
        return DeviceUtils.getCpuArch();
    }

    public static String getDevice() {
        return android.os.Build.DEVICE;
    }

    public static String getFingerprint() {
        return android.os.Build.FINGERPRINT;
    }

    public static String getHardware() {
        return android.os.Build.HARDWARE;
    }

    public static String getHost() {
        return android.os.Build.HOST;
    }

    public static String getBuildId() {
        return android.os.Build.ID;
    }

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getProduct() {
        return android.os.Build.PRODUCT;
    }

    public static String getRadio() {
        return android.os.Build.RADIO;
    }

    public static String getTags() {
        return android.os.Build.TAGS;
    }

    public static long getBuildTime() {
        return android.os.Build.TIME;
    }

    public static String getBuildType() {
        return android.os.Build.TYPE;
    }

    public static String getUnknownValue() {
        return Build.UNKNOWN;
    }

    public static String getUser() {
        return android.os.Build.USER;
    }

    /**
     * SDK版本号
     */
    public static String getSdkVersion() {
        // Build.VERSION.SDK is the API level in string form.
        return android.os.Build.VERSION.SDK;
    }

    public static String getIncrementalVersion() {
        return android.os.Build.VERSION.INCREMENTAL;
    }

    public static String getReleaseVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getCodename() {
        return android.os.Build.VERSION.CODENAME;
    }

    public static String getMacAddress(Context context) {
        // This getter and the IP, network type and SIM operator getters pass the given context
        // straight through and return the DeviceUtils value unchanged.
        return DeviceUtils.getMacAddress(context);
    }

    public static String getIpAddress(Context context) {
        return DeviceUtils.getIpAddress(context);
    }

    public static String getNetworkType(Context context) {
        return DeviceUtils.getNetworkType(context);
    }

    public static String getSimOperator(Context context) {
        return DeviceUtils.getSimOperator(context);
    }

    /**
     * 总共内存
     */
    public static String getTotalMemory() {
        return DeviceUtils.getTotalMemory();
    }

    /**
     * network name
     */
    public static String getNetworkName(Context context) {
        Resources resources = context.getResources();
        // The constants are compared on the left of equals, so a null code falls through to the
        // unknown label without throwing.
        String net_type = DeviceUtils.getNetworkTypeCode(context);
        if ("10".equals(net_type)) {
            // Only code "10" yields a fixed, untranslated label; each other listed code maps to a
            // localized string resource.
            return "WIFI";
        } else if ("20".equals(net_type)) {
            return resources.getString(R.string.menu_hardware_tv);
        } else if ("31".equals(net_type)) {
            return resources.getString(R.string.menu_hardware_3g);
        } else if ("32".equals(net_type)) {
            return resources.getString(R.string.menu_hardware_2g);
        } else if ("53".equals(net_type)) {
            return resources.getString(R.string.menu_hardware_scdma);
        } else {
            // Any code not listed, including null, gets the unknown label.
            return resources.getString(R.string.menu_hardware_unknow);
        }
    }

    /**
     * 根据id获取string
     */
    private String getResourceString(int id) {
        // Resources.getString throws NotFoundException for an id that does not exist;
        // getDeviceInfo catches it and stops the report there.
        return resources.getString(id);
    }
}
