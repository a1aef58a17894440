/*
 * Dialog button listener whose click only dismisses the dialog, whichever button was pressed and
 * whatever operator it holds.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final SceneOperator operator;
    
    CancelClickListener(SceneOperator operator) {
        this.operator = operator;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
}
