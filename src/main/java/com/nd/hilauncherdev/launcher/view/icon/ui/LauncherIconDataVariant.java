/*
 * Variant of LauncherIconData whose medium slot is sized by LauncherDimens.getIconBigSize when
 * built without the cache. Large mode and unknown size preferences map to the medium slot.
 * getIconRect applies that mapping only while BaseLauncher.sDragAccepted is set and the dockbar is
 * missing or not ready, and otherwise defers to the base rules. getTextRect and getIconScale apply
 * it always, and the text draw padding is always 0.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherDimens;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

public class LauncherIconDataVariant extends LauncherIconData  {

	/**
	 * Only the context-only base constructor is used, so the mask paint has alpha 150 and the hint
	 * text takes the font color.
	 */
	public LauncherIconDataVariant(Context context) {
		super(context);
	}
	
    @Override
	public void loadLayout(int cellX, int cellY,boolean cachedLayout){
		// The cached path delegates to the base. On a cache miss, the base builds the medium slot
		// from style.mediumIconSize, not from getIconBigSize.
		if(cachedLayout){
			super.loadLayout(cellX, cellY);
		}else{
			layout = new IconLayoutInfo();
			fontHeight = 0 ;
			//小图配置文件
			int dX = style.smallIconSize ;
			int dY = style.smallIconSize+style.minPadding+style.minPadding+fontHeight ;
    		layout.smallIcon = IconLayoutCache
                    .computeScaledBounds(cellX,cellY, dX,dY,style.smallIconSize);
			if(layout.smallLabel == null){ layout.smallLabel = new IconCell(); }
        	layout.smallLabel.bounds = IconLayoutCache.inflateForLabel(layout.smallIcon.bounds);  
        	//中图配置文件
        	dX = LauncherDimens.getIconBigSize(context) ;
			dY = dX+style.minPadding+style.minPadding+fontHeight ;
    		layout.mediumIcon = IconLayoutCache
                    .computeScaledBounds(cellX,cellY, dX,dY,dX);
			if(layout.mediumLabel == null){ layout.mediumLabel = new IconCell(); }
        	layout.mediumLabel.bounds = IconLayoutCache.inflateForLabel(layout.mediumIcon.bounds);
        	//大图配置文件
        	dX = style.largeIconSize ;
			dY = style.largeIconSize+style.minPadding+style.minPadding+fontHeight ;
    		layout.largeIcon = IconLayoutCache
                    .computeScaledBounds(cellX,cellY, dX,dY,style.largeIconSize);
			if(layout.largeLabel == null){ layout.largeLabel = new IconCell(); }
        	layout.largeLabel.bounds  = IconLayoutCache.inflateForLabel(layout.largeIcon.bounds);
        	//场景下图标配置文件
        	layout.sceneIcon = IconLayoutCache.computeBounds(cellX, cellY,false) ;
        	layout.sceneHintIcon = IconLayoutCache.computeBounds(cellX, cellY,true) ;
        	this.cellX = cellX ;
        	laidOut = true ;
		}
	}
    
    @Override
    public Rect getIconRect( IconDrawState drawState){
    	Rect rect = null ;
    	// Either the launcher is unavailable, or it has no dockbar, or the dockbar is not ready.
    	// In each of these cases the medium-slot mapping is used while a drag is accepted.
    	if(BaseLauncher.sDragAccepted && (LauncherConstants.getBaseLauncher() == null || LauncherConstants.getBaseLauncher()
                .getDockbar() == null || !LauncherConstants.getBaseLauncher()
                .getDockbar().isReady()) ){
    		if(laidOut){
        		if(LauncherConstants.isOnScene() && drawState.getPending() ){
        			if(drawState.getSelectable()){
        				rect = layout.sceneHintIcon.bounds ;
        			}else{
        				rect = layout.sceneIcon.bounds ;
        			}
        		}else{
        			if(drawState.isLargeIconMode()){
        				// Large mode resolves to the medium slot, as does any size type other than
        				// 0 or 1.
        				rect = layout.mediumIcon.bounds ;
        			}else{
        				if(SettingsPreference.getInstance().getAppIconSizeType() ==1){
        					rect = layout.mediumIcon.bounds ;
                		}else if(SettingsPreference.getInstance().getAppIconSizeType() ==0){
                			rect = layout.smallIcon.bounds ;
                		}else{
                			rect = layout.mediumIcon.bounds ;
                		}
        			}
        		}
        	}else{
        		rect = new Rect() ;
        	}
    	}else{
    		rect = super.getIconRect(drawState) ;
    	}
    	return rect ;
    }
    
    /**
     * 获取文字矩形区域
     * @return 矩形区域
     */
    @Override
    public Rect getTextRect( IconDrawState drawState){
    	// No drag or dockbar check is made here, so text always follows the medium-slot mapping
    	// even when getIconRect defers to the base.
    	Rect rect = null ;
    	if(laidOut){
    		if(LauncherConstants.isOnScene() && drawState.getPending() ){
    			if(drawState.getSelectable()){
    				rect = layout.sceneHintIcon.bounds ;
    			}else{
    				rect = layout.sceneIcon.bounds ;
    			}
    		}else{
    			if(drawState.isLargeIconMode()){
    				rect = layout.mediumLabel.bounds ;
    			}else{
    				if(SettingsPreference.getInstance().getAppIconSizeType() ==1){
    					rect = layout.mediumLabel.bounds ;
            		}else if(SettingsPreference.getInstance().getAppIconSizeType() ==0){
            			rect = layout.smallLabel.bounds ;
            		}else{
            			rect = layout.mediumLabel.bounds ;
            		}
    			}
    		}
    	}else{
    		rect = new Rect() ;
    	}
    	return rect ;
    }
    
    @Override
    public float getIconScale( IconDrawState drawState){
		float iconScale = 1f;
		try {
			// A null draw state or missing layout gives scale 1.
			if(drawState == null || layout == null){
				iconScale = 1f;
			}else if(LauncherConstants.isOnScene() && drawState.getPending() ){
    			if(drawState.getSelectable()){
    				iconScale = layout.sceneHintIcon.scale ;
    			}else{
    				iconScale = layout.sceneIcon.scale ;
    			}
    		}else{
    			if(drawState.isLargeIconMode()){
    				iconScale = layout.mediumIcon.scale ;
    			}else{
    				if(SettingsPreference.getInstance().getAppIconSizeType() ==1){
    					iconScale = layout.mediumIcon.scale ;
                	}else if(SettingsPreference.getInstance().getAppIconSizeType() ==0){
                		iconScale = layout.smallIcon.scale ;
                	}else{
                		iconScale = layout.mediumIcon.scale ;
                	}
    			}
        	}
		} catch (Exception e) {
			// Any exception is printed, and the scale chosen so far, 1 by default, is returned.
			e.printStackTrace();
		}
    	return iconScale ;
    }
    
    @Override
    public int getIconTextColor(IconDrawState drawState){
    	// The text draw padding is always 0, whatever the draw state.
    	return 0;
    } 
    
}
