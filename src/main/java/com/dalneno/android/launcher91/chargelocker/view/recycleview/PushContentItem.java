/*
 * Binds a stored push notification as a removable, wrap-height row. Title and content are each
 * hidden when empty. The icon is resolved by drawable name with a logo fallback, and an optional
 * preview image shortens the message to one line. A tap parses the stored intent URI, dispatches
 * it by its action_type extra, deletes the notification from NotifStore and finishes the hosting
 * Activity.
 */
package com.dalneno.android.launcher91.chargelocker.view.recycleview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.chargelocker.R;
import com.nd.hilauncherdev.notification.NotifStore;
import com.nd.hilauncherdev.notification.PushNotification;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

import java.net.URISyntaxException;

public class PushContentItem extends ContentItem{

    /**
     * Read both at bind and at click, so its fields must still hold when the user taps.
     */
    PushNotification bean;

    public int getType(){
        return 5;
    }

    @Override
    public boolean removeable() {
        return true;
    }

    public PushContentItem(PushNotification bean) {
        this.bean = bean;
    }

    @Override
    public AbsListView.LayoutParams getLayoutParams(Context context) {
        // The height wraps content because the title, message and preview can each be shown or
        // hidden.
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void bindViewHolder(final Context context, View convertView, RecyclerView recyclerView) {
        convertView.setLayoutParams(getLayoutParams(context));
        TextView view = (TextView) convertView.findViewById(R.id.view_push_msg);
        // Visibility is set both ways because recycled views may keep an earlier row's state.
        if (TextUtils.isEmpty(bean.content)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(bean.content);
        }
        view = (TextView) convertView.findViewById(R.id.view_push_title);
        if (TextUtils.isEmpty(bean.title)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(bean.title);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.view_push_icon);
        // getIdentifier returns 0 for an unknown name. For example, an icon name with no matching
        // drawable gives 0, and the row shows R.drawable.logo.
        int resId = TextUtils.isEmpty(bean.icon) ? 0 : context.getResources().getIdentifier(bean.icon, "drawable", context.getPackageName());
        img.setImageResource(resId == 0 ? R.drawable.logo : resId);
        ImageView preview = ((ImageView) convertView.findViewById(R.id.view_push_preview));
        // With a preview the message is limited to 1 line, and without one to 2.
        if (!TextUtils.isEmpty(bean.imgUrl)) {
            preview.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithFlag(context, preview, bean.imgUrl, false);
            ((TextView) convertView.findViewById(R.id.view_push_msg)).setMaxLines(1);
        } else {
            preview.setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.view_push_msg)).setMaxLines(2);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String intentStr = bean.intentStr;
                // With no intent the Activity closes without analytics and without deleting the
                // notification.
                if (TextUtils.isEmpty(intentStr)) {
                    ((Activity) context).finish();
                    return;
                }
                // notifId 1 is logged as "theme", and every other id as "push".
                if (bean.notifId == 1) {
                    HiAnalytics.submitEvent(v.getContext(), 68900602, "theme");
                } else {
                    HiAnalytics.submitEvent(v.getContext(), 68900602, "push");
                }
                try {
                    Intent intent = Intent.parseUri(intentStr, 0);
                    // action_type: 1 = activity, 2 = service, 3 = broadcast
                    switch (intent.getIntExtra("action_type", 1)) {
                        // A missing extra defaults to 1. Any value other than 1 to 3 dispatches
                        // nothing, yet the notification is still deleted.
                        case 1:
                            context.startActivity(intent);
                            break;
                        case 2:
                            context.startService(intent);
                            break;
                        case 3:
                            context.sendBroadcast(intent);
                            break;
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Also reached after a logged parse or launch failure, so the notification is
                // removed whether or not dispatch succeeded.
                NotifStore.getInstance().deleteNotif(bean.notifId);
                ((Activity) context).finish();
            }
        });
    }
}
