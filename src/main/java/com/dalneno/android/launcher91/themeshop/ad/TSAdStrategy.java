package com.dalneno.android.launcher91.themeshop.ad;

/**
 * 广告参与者 列表中穿插广告
 */
public class TSAdStrategy {

    /***
     * 判断是否是壁纸列表的广告位 0：首位 > 0：广告序号 -1：无广告
     */
    public int isWpAdTarget(int offset) {
        // Offset 6 gives 0, then every tenth one: 16 gives 1, 26 gives 2. All other offsets give
        // -1.
        if (offset < 10) {
            /* 首个广告 目标位置 */
            if (offset == 6) {
                return 0;
            }
            return -1;
        } else {
            /* 后续广告位 间隔10个位置 */
            if ((offset - 6) % 10 == 0) {
                return (offset - 6) / 10;
            }
            return -1;
        }
    }
}
