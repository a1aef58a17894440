/*
 * Holds the type and place codes for statistics events and the public entry points that report
 * them. Every report method funnels into enqueue, which wraps the arguments in a ResourceStatTask
 * and hands it to ThreadUtil2, so callers do not wait on the network. A separate static level
 * value can be set and read by callers.
 */
package com.nd.hilauncherdev.stat;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

public class StatConfig {

    /***** 调用参数初始化 ****/
    // 资源类型
    public static final int TYPE_RESOURCE = 1;
    public static final int TYPE_ACTION = 2;// 点击事件
    public static final int TYPE_EXPOSURE = 4; // 曝光

    // 统计类型 自定义
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_SHOW = 4;
    public static final int TYPE_CLOSE = 5;

    // 位置Id，用于区分在哪里调用
    public static int LEVEL_DEFAULT = 99;
    /**
     * The hex form of each place value matches its name, e.g. 0x65 is 101.
     */
    public static int LEVEL_101 = 0x65;
    public static int LEVEL_102 = 0x66;
    public static int LEVEL_103 = 0x67;
    public static int LEVEL_104 = 0x68;
    public static int LEVEL_105 = 0x69;
    public static int LEVEL_106 = 0x6A;
    public static int LEVEL_107 = 0x6B;
    public static int LEVEL_108 = 0x6C;
    public static int LEVEL_109 = 0x6D;
    public static int LEVEL_110 = 0x6E;

    public static int LEVEL_999 = 999;

    public static final int CODE_SEARCH_STAT = 50003;
    public static final int CODE_PLACE_STAT = 80014;

    /**
     * Shared mutable state; starts at LEVEL_DEFAULT and changes only through setLevel.
     */
    private static int level = LEVEL_DEFAULT;

    /**
     * 发送统计的链接地址
     */
    static String serverUrl = "http://stats.example/action.ashx/commonaction/";

    /**
     * 强制设置level
     * 
     * @param level
     */
    public static void setLevel(int level) {
        StatConfig.level = level;
    }

    /**
     * 获取level
     * 
     * @return
     */
    public static int getLevel() {
        return StatConfig.level;
    }

    /**
     * @param statId 统计类型id
     * @param stattype 统计细分id
     * @param: placeid 位置id，用于区分在哪个位置点击
     * */ 
    public static void reportSource(String statId, int stattype, String placeid) {
        enqueue(statId, StatConfig.TYPE_EXPOSURE, stattype, placeid);
    }

    /**
     * @param : statId 统计类型id
     * @param placeid : 位置id，用于区分在哪个位置点击
     * 
     * */
    public static void reportAction(String statId, String placeid) {
        // Passes 0 as the detail type, so the sent JSON has no stattype key.
        reportWithType(statId, StatConfig.TYPE_ACTION, placeid);
    }
    
    /**
     * @param statId 统计类型id
     * @param type 统计细分类型   
     * @param placeid 位置id
     */
    public static void reportPlace(int statId, int type, int placeid) {
        // Integers are turned into strings here and parsed back by the task; restype becomes
        // CODE_PLACE_STAT.
        enqueue(String.valueOf(statId), StatConfig.CODE_PLACE_STAT, type, String.valueOf(placeid));
    }

    /**
     * @param : statId 统计类型id
     * @param : type 资源发布类型
     * @param placeid 位置id
     */
    public static void reportWithType(String statId, int type, String placeid) {
        enqueue(statId, type, 0, placeid);
    }



    /**
     * @param : statId 统计类型id
     * @param : statType 统计细分类型
     */
    public static void reportResource(int statId, int statType, int placeid) {
        enqueue(String.valueOf(statId), StatConfig.TYPE_RESOURCE, statType, String.valueOf(placeid));
    }

    /**
     * @param cpStatId
     * @param statType
     * @param placeid
     */
    public static void reportResourceAlt(int cpStatId, int statType, int placeid) {
        enqueue(String.valueOf(cpStatId), StatConfig.CODE_SEARCH_STAT, statType, String.valueOf(placeid));
    }
    
    /**
     * Argument order differs from the task constructor: statType becomes the task's restype and
     * action its stattype. Example: reportAction("123", "7") arrives as enqueue("123", 2, 0, "7"),
     * sending resid 123, restype 2 and placeid 7.
     */
    public static void enqueue(String statId, int statType, int action, String placeid) {
        ThreadUtil2.execute(new com.nd.hilauncherdev.stat.ResourceStatTask(statId, statType, placeid, action));
    }
}
