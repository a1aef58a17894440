/*
 * Runnable that toggles USB mass storage through the platform mount service. When a host is
 * connected it flips the current state: enabled becomes disabled and the reverse. Every outcome is
 * reported by sending SystemToggler.handler a message with what 0, the context in obj and a string
 * resource id in arg1: connect, disconnect, not found, or operation failed.
 */
package com.nd.hilauncherdev.kitset.systemtoggler;

import android.content.Context;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.storage.IMountService;

final class UsbToggleTask implements Runnable {

    final Context context;

    UsbToggleTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        IBinder service = ServiceManager.getService("mount");
        IMountService ms = null;
        // Any exception or error while binding leaves ms null, so the failure is handled in one
        // place below.
        try {
            ms = IMountService.Stub.asInterface(service);
        } catch (Exception e) {
            // a missing mount service is reported below
        } catch (Error e) {
            // a missing mount service is reported below
        }

        // Covers both a missing service and a failed bind; both report opr_failed.
        if (ms == null) {
            Message m = new Message();
            m.what = 0;
            m.arg1 = R.string.opr_failed;
            m.obj = this.context;
            SystemToggler.handler.sendMessage(m);
        }
        else {
            try {
                // Toggling is attempted only while a host is attached; the enabled check then
                // picks the direction.
                if (ms.isUsbMassStorageConnected()) {
                    // Disabled now, so it is enabled and usb_connect is reported.
                    if (!ms.isUsbMassStorageEnabled()) {
                        ms.setUsbMassStorageEnabled(true);
                        Message m = new Message();
                        m.what = 0;
                        m.arg1 = R.string.usb_connect;
                        m.obj = this.context;
                        SystemToggler.handler.sendMessage(m);
                    }
                    else {
                        ms.setUsbMassStorageEnabled(false);
                        Message m = new Message();
                        m.what = 0;
                        m.arg1 = R.string.usb_disconnect;
                        m.obj = this.context;
                        SystemToggler.handler.sendMessage(m);
                    }
                }
                else {
                    // No host attached: nothing is changed and usb_not_find is reported.
                    Message m = new Message();
                    m.what = 0;
                    m.arg1 = R.string.usb_not_find;
                    m.obj = this.context;
                    SystemToggler.handler.sendMessage(m);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                // A binder failure in any check or toggle call is reported the same way as a
                // missing service.
                Message m = new Message();
                m.what = 0;
                m.arg1 = R.string.opr_failed;
                m.obj = this.context;
                SystemToggler.handler.sendMessage(m);
            }
        }
    }
}
