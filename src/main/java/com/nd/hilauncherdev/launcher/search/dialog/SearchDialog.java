/*
 * Shows a two-button dialog that touching outside cannot close; a click on either button closes
 * it, and a registered ConfirmListener is called from the click handler first.
 */
package com.nd.hilauncherdev.launcher.search.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class SearchDialog
        extends Dialog
        implements View.OnClickListener {
    private TextView confirmButton;
    private TextView cancelButton;
    private Context context;
    private ConfirmListener listener;


    public SearchDialog(Context context) {
        super(context, 2131493330);
        this.context = context;

        return;
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(2130903263);
        setCanceledOnTouchOutside(false);
        // Views must be found before setListeners runs, because it attaches this dialog as click
        // listener to both of them.
        bindViews();
        initExtras();
        setListeners();

        return;
    }

    private void bindViews() {
        this.confirmButton = ((TextView) findViewById(2131166223));
        this.cancelButton = ((TextView) findViewById(2131166224));

        return;
    }

    private void initExtras() {
    }

    private void setListeners() {
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        return;
    }

    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case 2131166223:
                break;
            case 2131166224:
                if (this.listener != null) {
                    this.listener.onConfirm();
                }
                break;

        }
        // dismiss runs after the switch for every clicked view, including ids the switch does not
        // list.
        dismiss();

        return;
    }

    /**
     * May be set before or after showing; null is allowed because the click handler checks for it.
     */
    public void setConfirmListener(ConfirmListener paramConfirmListener) {
        this.listener = paramConfirmListener;

        return;
    }
}
