/*
 * Forwards every selection change, after EditText has handled it, to the single optional listener
 * set through setOnSelectionChangedListener. With no listener it behaves like a plain EditText.
 */
package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that reports selection changes to a listener.
 */
public class FolderRenameEditText extends EditText {
	private OnSelectionChangedListener listener;
	
	public FolderRenameEditText(Context context) {
		this(context, null);
	}

	public FolderRenameEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOnSelectionChangedListener(OnSelectionChangedListener l) {
		listener = l;
	}

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The null check covers selection changes that happen before any listener is set.
        if(listener!=null) {
        	listener.onSelectionChanged(selStart, selEnd);
        }
    }
}
