/*
 * Activity that only shows a two-button confirmation dialog for the style id passed in the
 * "styleId" extra. Only "-1" and "-2" are accepted; any other value, or none, finishes the
 * activity at once. The confirm button hands the id to StyleApplyListener, the cancel button
 * dismisses, and FinishOnDismissListener finishes the activity when the dialog goes away.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.framework.ViewFactory;

/**
 * 从Lucher内进入风格设置模块类
 */
public class ApplyNewStyleInLauncher extends Activity {

    /**
     * Set to this in onCreate; StyleApplyListener reads it to reach SceneManager.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        showStyleDialog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void showStyleDialog() {
        final String styleId = getIntent().getStringExtra("styleId");
        if (TextUtils.isEmpty(styleId)) {
            Log.e("ApplyNewStyleInLauncher", "styleId or themeId is empty...finish...");
            finish();
        } else if (!"-1".equals(styleId) && !"-2".equals(styleId)) {
            Log.e("ApplyNewStyleInLauncher", "styleId or themeId is empty...finish...");
            finish();
        } else {
            // "-1" picks one string resource and "-2" the other, and the chosen text is formatted
            // into the message template.
            String type = "-1".equals(styleId) ? getString(2131297379) : getString(2131297380);
            String message = getString(2131297315, type);

            Dialog dialog = ViewFactory.createTwoButtonDialog(
                    ApplyNewStyleInLauncher.this, getString(2131296495),
                    message, new StyleApplyListener(this, styleId), new CancelClickListener(this));

            // Every way the dialog closes ends in finish, so the activity does not stay open
            // behind it.
            dialog.setOnDismissListener(new FinishOnDismissListener(this));
            dialog.show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
