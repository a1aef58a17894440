/*
 * Save button handler. When submitTemplate returns true, a success toast is shown and the dialog
 * is dismissed; on false the dialog stays open and nothing is shown from here.
 */
package com.nd.hilauncherdev.widget.variety;

import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

class SaveClickListener implements View.OnClickListener {
    final TemplatesDialog dialog;

    SaveClickListener(TemplatesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.submitTemplate()) {
            ToastUtil.showToast(LauncherImageUtil.getApplicationContext(), R.string.folder_customize_templates_save_success);
            this.dialog.dismiss();
        }
    }
}
