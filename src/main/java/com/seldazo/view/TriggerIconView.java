package com.seldazo.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.duapps.trigger.R;
import com.seldazo.ad.DuTriggerADActivity;

/**
 * The gift icon of the trigger ad: a tap opens DuTriggerADActivity for the ad placement given by
 * the layout's Pid attribute.
 */
public class TriggerIconView extends ImageView implements View.OnClickListener {
    private final int pid;

    public TriggerIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Trigger);
        pid = a.getInt(R.styleable.Trigger_Pid, 0);
        a.recycle();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("pid", pid);
        Intent intent = new Intent(getContext(), DuTriggerADActivity.class);
        intent.putExtra("bundle", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
