/*
 * A row of four icons, whose images are looked up by drawable name in the app's own package. Child
 * order sets the slot: phone, messaging, contacts, browser. onLayout splits the width into equal
 * columns at full height. The click listener is attached but does nothing.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

public class WpPreviewDockbar extends ViewGroup implements View.OnClickListener {

    private int mCount = 4;

    private String mPhone = "com_android_contacts_com_android_contacts_dialtactsactivity";
    private String mMMS = "com_android_mms_com_android_mms_ui_conversationlist";
    private String mContact = "com_android_contacts_com_android_contacts_dialtactscontactsentryactivity";
    private String mBroswer = "com_android_browser_com_android_browser_browseractivity";

    private String mReflectClass;

    public WpPreviewDockbar(Context context) {
        super(context);
        init();
    }

    public WpPreviewDockbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WpPreviewDockbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mReflectClass = getContext().getPackageName() + ".R$drawable";

        // The loop index decides which drawable name each child gets, so child order matches the
        // switch.
        for (int i = 0; i < mCount; i++) {
            IconMaskTextView icon = new IconMaskTextView(getContext());
            icon.setText("");
            // New-mask and hint decorations are turned off for these icons.
            icon.getConfig().setNewMask(false);
            icon.getConfig().setHint(false);
            addView(icon);
            switch (i) {
                case 0:
                    getDrawable(icon, mPhone);
                    break;
                case 1:
                    getDrawable(icon, mMMS);
                    break;
                case 2:
                    getDrawable(icon, mContact);
                    break;
                case 3:
                    getDrawable(icon, mBroswer);
                    break;
            }
            icon.setOnClickListener(this);
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has that name. The icon then keeps no bitmap.
     */
    public static void getDrawable(IconMaskTextView view, String name) {
        Context context = view.getContext();
        int res = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (res > 0) {
            view.setIconBitmap(BitmapFactory.decodeResource(view.getContext().getResources(), res));
            // Requests a redraw so the new bitmap shows.
            view.postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses integer division, so 1080/4 gives 270. Any remainder pixels stay empty at the right
        // edge.
        int w = getWidth() / mCount;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = i * w;
            int right = left + w;
            // Each child fills the full height of its column.
            child.layout(left, 0, right, getHeight());
        }
    }

    @Override
    public void onClick(View v) {
    }
}
