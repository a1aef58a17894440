package com.dalneno.android.launcher91.themeshop.theme.download;

public class DownloadStatHelp {

    // 下载统计的 placeid,供 url 拼接
    public static final int PLACEID_DAILY_RECOMMENT = 50000110;// 每日推荐
    public static final int PLACEID_RANKING = 50000120;// 排行榜
    public static final int PLACEID_NEWS = 50000130;// 最新
    public static final int PLACEID_CATAGORY = 50000140;// 分类
    public static final int PLACEID_SEARCH = 50000150;// 搜索结果
    public static final int PLACEID_STORE = 50000160;// 个人仓库

    /**
     * 向下载 url 拼上相应的参数，用于服务器统计，判断下载来自哪儿
     *
     * @param downloadUrl 下载 url
     * @param placeid     该下载的placeid
     * @return 拼接后的 url
     */
    public static String getDownStatUrl(String downloadUrl, int placeid) {
        // A url that is null, whose placeid maps to -1, or that already has a placeid parameter is
        // returned unchanged.
        long serverPlaceId = coverToServerPlaceID(placeid);
        if (serverPlaceId == -1 || downloadUrl == null) {
            return downloadUrl;
        }
        if (downloadUrl.indexOf("&placeid=") != -1) {
            // 如果已经包含了 placeid 参数，直接返回
            return downloadUrl;
        }
        StringBuilder sb = new StringBuilder();
        // For example, "a?b=1" with a server place id of 7 becomes "a?b=1&placeid=7".
        sb.append(downloadUrl).append("&placeid=").append(serverPlaceId);
        return sb.toString();
    }

    /**
     * Every listed place id and every unlisted one returns -1.
     */
    private static long coverToServerPlaceID(int placeid) {
        switch (placeid) {
            case PLACEID_CATAGORY:// 分类
                return -1;
            case PLACEID_DAILY_RECOMMENT:// 每日推荐
                return -1;
            case PLACEID_NEWS:// 最新
                return -1;
            case PLACEID_RANKING:// 排行榜
                return -1;
            case PLACEID_SEARCH:// 搜索结果
                return -1;
            case PLACEID_STORE:// 个人仓库
                return -1;
            default:
                break;

        }
        return -1;

    }
}
