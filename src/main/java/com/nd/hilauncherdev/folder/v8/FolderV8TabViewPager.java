/*
 * A lazy view pager that loads a child page's items once, the first time ensurePageLoaded is asked
 * for its index, and remembers loaded indices until reset clears them and removes all pages.
 */
package com.nd.hilauncherdev.folder.v8;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hilauncherdev.folder.v8.viewpage.Folder8MyPhoneLazyViewPager;
import com.nd.hilauncherdev.framework.view.commonview.CommonAppView;

import java.util.ArrayList;
import java.util.List;

public class FolderV8TabViewPager extends Folder8MyPhoneLazyViewPager {

    public FolderV8TabViewPager(Context context) {
        super(context);
    }


    public FolderV8TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderV8TabViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds boxed page indices; contains and add box the int, so matching is by value.
     */
    private List loadedPages = new ArrayList(); // 已显示页列表

    @Override
    protected boolean ensurePageLoaded(int currentItem) {
        // An index at or past the child count is not recorded, so that page still loads once it
        // exists.
        if (!loadedPages.contains(currentItem) && currentItem < this.getChildCount()) { // 如果当前面没有被加载过，则开始加载
            CommonAppView currentPage = (CommonAppView) getChildAt(currentItem);
            if (currentPage != null) {
                currentPage.loadItems();
            }
            loadedPages.add(currentItem);
        }

        // Returns false whether or not a page was loaded.
        return false;
    }

    @Override
    public void onTitleChanged(int currentItem, String currentTitle) {

    }

    /**
     * 重置以便于重新显示所有页
     */
    public void reset() {
        // Sets the inherited firstLayout and pageReset flags and forgets loaded pages before
        // removing the views, so pages added later load again.
        this.firstLayout = true;
        this.pageReset = true;
        loadedPages.clear();

        this.removeAllViews();
    }
}
