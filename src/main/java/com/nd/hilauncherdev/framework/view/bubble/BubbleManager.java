/*
 * Keeps one shared map from anchor views to BubbleItem objects, guarded by a static lock, and runs
 * each bubble from showing to release. attachBubble reads the anchor's cell position from its
 * CellLayout params and passes it to showBubble. showBubble creates the bubble view through
 * FolderFactory, styles it, links it to the item, binds it in the map and shows it. dismissBubble
 * and dismissAll release bubble views and drop their entries, isBubbleVisible asks the bound view
 * whether it is showing, and reattachBubbles runs attachBubble again for every bound entry.
 */
package com.nd.hilauncherdev.framework.view.bubble;

import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.FolderFactory;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 气泡管理
 */
public class BubbleManager {
	
	//单例
	private static BubbleManager instance = new BubbleManager();
	
	private BubbleManager(){
		
	}
	
	//返回单例
	public static BubbleManager getInstance() {
		return instance;
	}
	
	/**
	 * Raw map from anchor View to BubbleItem, created lazily by the first bindBubble; until then
	 * the dismiss, visibility and reattach methods return at once.
	 */
	private static HashMap bubbleMap = null;
	private static Object lock = new Object();
	
	/**
	 * 取消气泡显示
	 * @param view
	 */
	public void dismissBubble(View view) {
		
		if (bubbleMap == null) {
			return;
		}
		
		synchronized (lock) {
			// A LauncherBubbleView may be passed in place of an anchor. It is told to prepare for
			// dismissal, and when it is not a map key the else branch releases it directly.
			if (view instanceof LauncherBubbleView) {
				((LauncherBubbleView) view).prepareDismiss();
			}
			
			//移除数据
			if (bubbleMap.size() > 0 && bubbleMap.containsKey(view)) {
				// The bound view is released before the entry is removed; if release throws, the
				// exception is only printed and the entry stays in the map.
				try {
					releaseBubbleView(((BubbleItem) bubbleMap.get(view)).getBubbleView());
					bubbleMap.remove(view);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else {
				if (view instanceof LauncherBubbleView) {
					releaseBubbleView((LauncherBubbleView) view);
				}
			}
		}
	}
	
	/**
	 * 判断气泡是否显示
	 * @param pView
	 * @return
	 */
	public boolean isBubbleVisible(View pView) {
		
		if (bubbleMap == null) {
			return false;
		}
		
        synchronized (lock) {
        	if (bubbleMap.size() > 0 && bubbleMap.containsKey(pView)) {
        		LauncherBubbleView bubbleView = ((BubbleItem) bubbleMap.get(pView)).getBubbleView();
        		if (bubbleView != null) {
        			return bubbleView.isShowing();
        		}
        	}
        	return false;
        }
	}
	
	/**
	 * 绑定气泡
	 * @param pView
	 * @param bubbleItem
	 */
	public void bindBubble(View pView, BubbleItem bubbleItem) {
		synchronized (lock) {
			if (bubbleMap == null) {
				bubbleMap = new HashMap();
			}
			// A second bind for the same view replaces the earlier item and releases that
			// item's bubble.
			BubbleItem oldItem = (BubbleItem) bubbleMap.put(pView, bubbleItem);
			// Rebinding the same item object keeps its bubble view alive, which matters because
			// showBubble binds an item whose view it has just created.
			if (oldItem != null && oldItem != bubbleItem) {
				releaseBubbleView(oldItem.getBubbleView());
			}
		}
	}
	
	/**
	 * 取消全部气泡显示
	 */
	public void dismissAll() {
		if(bubbleMap == null){
			return ;
		}
		synchronized(lock){
			// Keys are copied first because dismissBubble removes entries, which would break
			// iteration over the live key set. The lock is reentrant, so the nested dismissBubble
			// calls do not block.
			List keyList = new ArrayList();
			
			for(Object key : bubbleMap.keySet()) {
			    keyList.add((View) key);
			}
			
			for(Object key : keyList) {
				dismissBubble((View) key);
			}
		}
	}
	
	/**
	 * 恢复气泡显示
	 */
	public void reattachBubbles() {
		if(bubbleMap == null){
			return ;
		}
		synchronized (lock) {
            for(Object key : bubbleMap.keySet()){
                View pView = (View) key;
                BubbleItem item = (BubbleItem) bubbleMap.get(pView);
                // showBubble skips items whose shown flag is already set, so this only shows
                // bubbles that have not been shown yet.
                attachBubble(item, pView);
            }
        }
	}

	/**
     * 根据view所在格子，设置气泡
     * 
     * @param item
     * @param pView
     */
    public void attachBubble(BubbleItem item, View pView) {

        // Only anchors placed in a CellLayout get a bubble; the cell position, span and the
        // layout's orientation are forwarded to showBubble.
        if (pView.getParent() != null && pView.getLayoutParams() instanceof CellLayout.LayoutParams) {
            CellLayout.LayoutParams params = (CellLayout.LayoutParams) pView.getLayoutParams();
            CellLayout cellLayout = (CellLayout) pView.getParent();
            int orientation = cellLayout.orientation;
            showBubble(item, pView, orientation, params.cellX, params.cellY, params.cellHSpan, params.cellVSpan);
        }

    }

	/**
	 * 展示气泡
	 * @param item 气泡数据
	 * @param pView view
	 * @param orientation 横竖
	 * @param cellX view所在格子横坐标
	 * @param cellY view所在格子纵坐标
	 * @param spanX view所占格子横向跨度
	 * @param spanY view所占格子纵向跨度
	 */
	private void showBubble(BubbleItem item, View pView, int orientation, int cellX, int cellY, int spanX, int spanY) {
        if (item == null || item.shown) {
            return;
        }
        // The flag is set before creation, so if FolderFactory returns null the item still counts
        // as shown and is not retried.
        item.shown = true;
        LauncherBubbleView bubbleView = FolderFactory.createBubbleView(item.getTitle(), orientation, pView);
        if (bubbleView != null) {
            applyBubbleStyle(bubbleView, orientation);
            bubbleView.setBubbleItem(item);
            item.setBubbleView(bubbleView);
            // Binding after the view is linked to the item lets a later replace or dismiss reach
            // this view through the item.
            bindBubble(pView, item);
            bubbleView.show();
        }
	}
	
	
	private void releaseBubbleView(LauncherBubbleView bubbleView) {
		if (bubbleView != null) {
			bubbleView.release();
		}
	}
	
	/**
     * 应用气泡Style
     * 
     * @param pBubbleView
     * @param orientation
     */
	private void applyBubbleStyle(LauncherBubbleView pBubbleView, int orientation) {
        // The style comes from the launcher's style config for the given orientation; with no
        // launcher available no style is applied.
        if (LauncherImageUtil.getLauncher() != null && pBubbleView != null) {
            pBubbleView.applyStyle(LauncherImageUtil.getLauncher().styleConfig.getBubbleStyle(orientation));
        }
    }
	
	
}
