/*
 * Decides whether the badge for one key is shown, and clears it. The constructor loads the key's
 * record at once; a null key loads nothing and never shows. drawPrompt forwards to the view only
 * while the record is enabled and its version code is at most the one DeviceUtils reports.
 * dismissPrompt turns the record off, saves it and redraws the view.
 */
package com.nd.hilauncherdev.framework.view.prompt;

import android.content.Context;
import android.graphics.Canvas;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;

public class PromptController {

    private String key;

    private boolean shouldShow = false;

    private PromptRecord record;

    private PromptDatabase database;

    private PromptView view;

    public Context context;

    public PromptController(final String key, final PromptView view, Context context) {
        this.key = key;
        this.view = view;
        this.context = context;
        database = new PromptDatabase(context);
        loadPrompt();
    }

    public void drawPrompt(Canvas canvas) {
        if (!shouldShow || view == null) {
            return;
        }
        // 绘制提示
        view.drawPrompt(canvas);
    }

    private void loadPrompt() {
        if (key == null) {
            return;
        }
        record = database.loadRecord(key);
        // Example: a record with version code 5300 stays hidden while DeviceUtils reports 5299,
        // and shows from 5300 on.
        if (record != null
                && (record.getIsPrompt() == PromptDefaults.PROMPT_ENABLED)
                && record.getVersionCode() <= DeviceUtils.getVersionCode(context)) {
            shouldShow = true;
        }
    }

    /**
     * 根据标志位消除该类型的提示记录
     * @param type 提示类型(pinorup)
     */
    public void dismissPrompt(int type) {
        // A type that differs from the record's pinorup leaves the record enabled and unsaved.
        if (record != null && record.getIsPrompt() == PromptDefaults.PROMPT_ENABLED
                && record.getPinOrUp() == type
                && record.getVersionCode() <= DeviceUtils.getVersionCode(context)) {
            record.setIsPrompt(PromptDefaults.PROMPT_NONE);
            shouldShow = false;
            database.saveRecord(record);
            view.invalidate();
        }
    }
}
