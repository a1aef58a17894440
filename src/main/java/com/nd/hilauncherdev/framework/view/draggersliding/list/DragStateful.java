package com.nd.hilauncherdev.framework.view.draggersliding.list;

public interface DragStateful {
	void setDragging(boolean dragging);
	boolean getDragging();
}
