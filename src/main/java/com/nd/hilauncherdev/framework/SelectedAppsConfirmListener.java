/*
 * On click, collects the serialized form of each checked chooser item, in list order, into a list
 * stored under the "result" extra. It then sets RESULT_OK and finishes the chooser activity.
 */
package com.nd.hilauncherdev.framework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.framework.appchooser.AppChooseItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
     * 选择完成监听器
     */
    class SelectedAppsConfirmListener implements View.OnClickListener {
        final AppChooserListActivity activity;

        SelectedAppsConfirmListener(AppChooserListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            Intent data = new Intent();
            List list = new ArrayList();
            for (AppChooseItem item : activity.items) {
                if (item.checked) {
                    list.add(item.appInfo.toSerializable());
                }
            }
            // The cast holds because ArrayList is Serializable; with nothing checked an empty list
            // is still returned with RESULT_OK.
            data.putExtra("result", (Serializable) list);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
