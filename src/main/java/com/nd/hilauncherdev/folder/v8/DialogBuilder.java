/*
 * Builds a folder dialog from the dialog layout with optional confirm and cancel callbacks.
 * setButtons stores both callbacks and returns the builder for chaining. create() inflates the
 * layout and wraps it in a FolderDialog with the dialog style. It then gives each button whose
 * callback is set a listener, which reads the callback from this builder when clicked and passes
 * it the created dialog.
 */
package com.nd.hilauncherdev.folder.v8;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogBuilder {

    private Context context;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setButtons(DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        positiveListener = positive;
        negativeListener = negative;
        return this;
    }

    public FolderDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        FolderDialog dialog = new FolderDialog(context, R.style.dialog);
        View v = inflater.inflate(R.layout.dialog, null);
        dialog.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A button whose callback is null at create time gets no listener from here.
        if (positiveListener != null) {
            View b = v.findViewById(R.id.dialog_positive);
            b.setOnClickListener(new PositiveClickListener(this, dialog));
        }
        if (negativeListener != null) {
            View b = v.findViewById(R.id.dialog_negative);
            b.setOnClickListener(new NegativeClickListener(this, dialog));
        }

        dialog.setContentView(v);
        return dialog;
    }
}
