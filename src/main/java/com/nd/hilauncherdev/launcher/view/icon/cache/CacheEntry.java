package com.nd.hilauncherdev.launcher.view.icon.cache;

/**
 * 图标缓存索引的一条记录，由缓存文件名 "type;key;version;label" 解析而来
 */
class CacheEntry {
    /** 缓存文件名 */
    String fileName;
    /** TYPE_DRAWABLE 或 TYPE_COMPONENT */
    String type;
    /** 生成图标时的标签，不同时缓存失效 */
    String label;
    /** 应用的更新时间 */
    long version;
}
