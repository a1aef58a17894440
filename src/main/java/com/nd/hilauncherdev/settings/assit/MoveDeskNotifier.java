/*
 * Opens the app-move tutorial screen, either directly or from a system notification. Both paths
 * build an Intent for MoveDeskItemPreActivity carrying the "extra_is_fisrt_move_desk" boolean. The
 * notification path fixes that flag to false and hands the Intent to postNotification, which wraps
 * it in a PendingIntent and posts it.
 */
package com.nd.hilauncherdev.settings.assit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskItemPreActivity;

public class MoveDeskNotifier {


	/**
	 * 进入软件搬家教程界面
	 * @param context
	 * @param isFirstMoveDesk
	 */
	public static  void launchMoveDeskItemPre(Context context , boolean isFirstMoveDesk){
        Intent intent = new Intent(context , MoveDeskItemPreActivity.class);
        //是否是第一次应用搬家
        intent.putExtra("extra_is_fisrt_move_desk" ,isFirstMoveDesk);
		context.startActivity(intent);
	}

    /**
     * 跳转到软件搬家说明界面（值显示教程，不参加应用迁移流程）
     * @param context
     */
    public static  void showMoveDeskNotification(Context context) {

        final Intent notificationIntent = new Intent(context, MoveDeskItemPreActivity.class);
        // False marks this as not a first move, so the screen opened from the notification is not
        // the first-move case.
        notificationIntent.putExtra("extra_is_fisrt_move_desk" ,false);
        postNotification(
        		context,
        		R.drawable.icon,
        		R.string.last_mem_reboot_notification_title,
        		R.string.last_mem_reboot_notification_tip,
        		notificationIntent,
                false);
    }

    /**
     * Posts a notification that opens the given intent; the title id doubles as the notification id.
     */
    private static void postNotification(
    		Context context,
    		int iconId,
    		int titleId,
    		int tipId,
    		Intent notificationIntent,
    		boolean showOnce){
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this target and
        // replaces its extras on each post.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(context.getResources().getString(titleId));
        // The tip string is a format pattern whose placeholder is filled with the app name.
        builder.setContentText(String.format(context.getString(tipId),
                        context.getString(R.string.app_name)));
        builder.setSmallIcon(iconId);
        builder.setContentIntent(contentIntent);
        builder.setTicker(context.getResources().getString(titleId));
        Notification notification = builder.getNotification();
        if(showOnce){
            notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONGOING_EVENT;
        }
        // Because the title resource id is the notification id, posting again with the same title
        // replaces the earlier notification instead of adding a second one.
        manager.notify(titleId, notification);
    }
}
