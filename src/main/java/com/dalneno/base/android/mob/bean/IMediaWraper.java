package com.dalneno.base.android.mob.bean;

/**
 * <p>
 * 媒体资源info接口
 * </p>
 * <p>
 * 1、媒体资源基类需要实现的方法
 * 2、imageUrl\videoUrl\audioUrl对其的引用得通过 getMediaWraper()获取
 * </p>
 */
public interface IMediaWraper {
    /**
     * ClientUpdateDownloadItem returns its own field, so edits through it persist in the item.
     */
    MediaWrapperInfo getMediaWraper();
}
