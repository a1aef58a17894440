/*
 * Shows the drawer's tips: a long toast, a delayed check that may start the classify-tip
 * animation, and a frame animation on a text view's background.
 */
package com.nd.hilauncherdev.drawer.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hilauncherdev.drawer.view.DrawerMainView;

public class DrawerTipHelper {
    public static final String TAG = DrawerTipHelper.class.getSimpleName();

    public static void showToast(Context context) {
        Toast.makeText(context, 2131297597, Toast.LENGTH_LONG).show();
    }

    public static void showClassifyTip(DrawerMainView drawerMainView) {
        if (drawerMainView != null) {
            // After the 500 ms delay, ShowClassifyTipTask runs on the view's handler and re-checks
            // its conditions at that time.
            drawerMainView.getHandler().postDelayed(new ShowClassifyTipTask(drawerMainView), 500);
        }
    }

    public static void playTextAnimation(TextView textView) {
        if (textView == null) return;
        // The cast below requires this resource to load as an AnimationDrawable.
        textView.setBackgroundResource(2130837786);
        ((AnimationDrawable) textView.getBackground()).start();
    }
}
