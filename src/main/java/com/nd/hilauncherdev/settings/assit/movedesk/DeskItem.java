/*
 * Wraps one launcher favorites row, kept as a ContentValues map, with typed getters and setters
 * keyed by column name. When values is null, setters do nothing and getters fall back to -1, an
 * empty string, 0 or null. String getters also turn a missing column into an empty string. Integer
 * getters unbox directly, so values must hold the column they read. copy builds new ContentValues
 * for the row and for each extra entry, and equals matches items by _id.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DeskItem {
    /**
     * Column name to value for the row. Null turns setters into no-ops and getters into their
     * defaults.
     */
    public ContentValues values;
    /**
     * Further rows tied to this item; copy treats each element as a ContentValues.
     */
    public List extraValues;
    /**
     * When true, MoveDeskManager still moves an item of type 4 that it would otherwise skip.
     */
    public boolean locked = false;
    public int state = 0;

    public DeskItem() {
    }
    
	/**
	 * Gives -1 without values; with values present, a missing _id makes the unboxing throw.
	 */
	public long getId() {
		return values == null ? -1 : values.getAsLong("_id");
	}
	
   public String getTitle() {
        return values == null ? "" : (values.getAsString("title") == null ? "" : values.getAsString("title"));
    }

    public void setTitle(String title) {
        if (values != null) {
            values.put("title", title);
        }
    }

    public int getContainer() {
        return values == null ? -1 : values.getAsInteger("container").intValue();
    }

    public void setContainer(int container) {
        if (values != null) {
            values.put("container", container);
        }
    }

    public int getCellX() {
        return (values != null) ? values.getAsInteger("cellX").intValue() : -1;
    }

    public int getCellY() {
        return (values != null) ? values.getAsInteger("cellY").intValue() : -1;
    }

    public int getSpanX() {
        return (values != null) ? values.getAsInteger("spanX").intValue() : -1;
    }

    public int getSpanY() {
        return (values != null) ? values.getAsInteger("spanY").intValue() : -1;
    }

    public void setCellX(int cellX) {
        if (values != null) {
            values.put("cellX", cellX);
        }
    }

    public void setCellY(int cellY) {
        if (values != null) {
            values.put("cellY", cellY);
        }
    }
    
    public void setSpanX(int spanX) {
        if (values != null) {
            values.put("spanX", spanX);
        }
    }

    public void setSpanY(int spanY) {
        if (values != null) {
            values.put("spanY", spanY);
        }
    }
    
    public void setScreen(int screen) {
        if (values != null) {
            values.put("screen", screen);
        }
    }

    public int getItemType() {
        return (values != null) ? (values.getAsInteger("itemType")).intValue() : -1;
    }

    public void setItemType(int itemType) {
        if (values != null) {
            values.put("itemType", itemType);
        }
    }

    public String getIntent() {
        return values == null ? "" : (values.getAsString("intent") == null ? "" : values.getAsString("intent"));
    }

    /**
     * Unlike the other int getters, this one falls back to 0 rather than -1.
     */
    public int getIconType() {
        return values != null ? values.getAsInteger("iconType").intValue() : 0;
    }

    public byte[] getIcon() {
        return values != null ? values.getAsByteArray("icon") : null;
    }

    public String getIconPackage() {
        return values == null ? "" : (values.getAsString("iconPackage") == null ? "" : values.getAsString("iconPackage"));
    }

    public String getIconResource() {
        return values == null ? "" : (values.getAsString("iconResource") == null ? "" : values.getAsString("iconResource"));
    }

	public int getScreen() {
        return (values != null) ? (values.getAsInteger("screen")).intValue() : -1;
    }

    public int getAppWidgetId() {
        return (values != null) ? (values.getAsInteger("appWidgetId")).intValue() : -1;
    }

    public void setAppWidgetId(int appWidgetId) {
        if (values != null) {
            values.put("appWidgetId", appWidgetId);
        }
    }
    
    public String getUri() {
        return values == null ? "" : (values.getAsString("uri") == null ? "": values.getAsString("uri"));
    }    
    
    public int getDisplayMode() {
        return values == null ? -1 : values.getAsInteger("displayMode");
    }  
    
    /**
     * Uses getItemType, so an item without values has type -1 and is never folder-like.
     */
    public boolean isFolderLike(){
    	int itemType = getItemType();
    	return itemType == 2
	    	|| itemType == 2029
	    	|| itemType == 2030;
    }
    
    /**
     * Fields locked and state are not carried over, so the copy starts unlocked with state 0. A
     * null extraValues stays null on the copy.
     */
    public DeskItem copy(){
    	DeskItem newItem = new DeskItem();
    	newItem.values = new ContentValues(values);
    	if(extraValues != null){
    		List<ContentValues> list = new ArrayList<ContentValues>();
    		for(ContentValues cv : (List<ContentValues>)extraValues){
    			list.add(new ContentValues(cv));
    		}
    		newItem.extraValues = list;
    	}
    	return newItem;
    }
    
    @Override
    public boolean equals(Object o) {
    	if(o == null || (!(o instanceof DeskItem)))
    		return false;
    	else{
    		DeskItem other = (DeskItem)o;
    		// A null values on either side, or a missing _id, throws inside the try; the exception
    		// is printed and the check falls back to identity.
    		try{
    			if(other.values.getAsLong("_id").longValue() == values.getAsLong("_id").longValue())
    				return true;
        	}catch (Exception e){    			
        		e.printStackTrace();
        	}
    		return super.equals(o);
    	}
    }

    @Override
    public String toString() {
    	if(values != null){
    		String title = values.getAsString("title");
    		// Both spans are unboxed before the title check, so they must be present whenever
    		// values is set, even if the title is empty.
    		int spanX = values.getAsInteger("spanX");
    		int spanY = values.getAsInteger("spanY");
    		if(!TextUtils.isEmpty(title)){
    			return title + "--> spanX:" + spanX + " spanY:" + spanY;
    		}
    	}
    	return super.toString();
    }
}
