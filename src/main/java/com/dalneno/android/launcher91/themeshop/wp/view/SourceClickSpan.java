/*
 * Makes the author text in BottomLayoutView clickable: a tap opens the stored URL in a browser
 * activity inside the app, and the text is drawn without the default underline. BottomLayoutView
 * creates one instance and calls setUrl before each use.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class SourceClickSpan extends ClickableSpan {

    final BottomLayoutView bottomLayoutView;
    String url;
    Context ctx;

    SourceClickSpan(BottomLayoutView bottomLayoutView, Context ctx) {
        this.bottomLayoutView = bottomLayoutView;
        this.ctx = ctx;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        // The component is the app's own package plus a fixed activity class name, and the URL
        // goes in the "url" extra.
        intent.setComponent(new ComponentName(bottomLayoutView.getContext().getPackageName(), "com.nd.hilauncherdev.compaign.UniversalActivitiesBrowserActivity"));
        intent.putExtra("url", url);
        // If the activity cannot be started, the error is caught and printed, so the tap does not
        // crash the screen.
        try {
            bottomLayoutView.getContext().startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super applies the link styling, and only the underline is then switched off.
        ds.setUnderlineText(false);
    }

    void setUrl(String url) {
        this.url = url;
    }
}
