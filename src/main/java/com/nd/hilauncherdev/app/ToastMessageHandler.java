/*
 * Turns Message.what codes into toasts on the owning handler's context: codes 1 and 2 show short
 * toasts, 3, 5, 6 and 7 show long ones, and 4 or any other code shows nothing.
 */
package com.nd.hilauncherdev.app;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.ToastUtil;

class ToastMessageHandler implements Handler.Callback {

    final ShortcutActionHandler target;

    ToastMessageHandler(ShortcutActionHandler parent) {
        target = parent;
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastUtil.showToast(target.context, R.string.unable_to_find_screen_capture_software);
                break;

            case 2:
                ToastUtil.showToast(target.context, R.string.unable_to_find_file_manager);
                break;

            case 3:
                ToastUtil.showLongToast(target.context, R.string.setting_move_icon_toast_msg);
                break;

            case 5:
                ToastUtil.showLongToast(target.context, R.string.setting_every_screen_toast_msg);
                break;

            case 6:
                ToastUtil.showLongToast(target.context, R.string.automatically_add);
                break;

            case 7:
                ToastUtil.showLongToast(target.context, R.string.no_tips_desktop_item);
                break;

            // Code 4 is listed but, like an unknown code, shows no toast.
            case 4:
            default:
                break;
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage still
        // runs after this callback.
        return false;
    }
}
