/*
 * Handles the connection to a remote export service. When it connects, it fetches the favorites
 * using the key that ExportManager reads, reports success to the manager's bind listener, and
 * hands the results to an ExportRestoreTask run through ThreadUtil2.
 */
package com.nd.hilauncherdev.export;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalneno.android.launcher91.IExportService;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.util.List;

class ExportConnection implements ServiceConnection {

    final ExportManager manager;

    ExportConnection(ExportManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // asInterface wraps the binder in a proxy, or returns the local stub within the same
        // process, so the calls below may be IPC calls that throw.
        IExportService service = IExportService.Stub.asInterface(binder);
        List favorites = null;
        boolean succeed = true;
        // This asset-derived key is the token the remote getFavorites verifies; a null key is
        // still sent.
        String encryptionKey = this.manager.readEncryptedAsset(LauncherImageUtil.getApplicationContext());
        try {
            favorites = service.getFavorites(encryptionKey);
            // A null list (key rejected) and an empty list both count as failure.
            if (favorites == null || favorites.size() <= 0)
                succeed = false;
        } catch (Exception e) {
            e.printStackTrace();
            succeed = false;
        }
        // The listener is told the result before the restore task starts, so success here means
        // only that favorites were received.
        this.manager.notifyResult(this.manager.bindCallback, succeed);
        // The task runs even on failure and receives the flag, the possibly null list, the service
        // proxy and the key.
        ThreadUtil2.execute(new ExportRestoreTask(this, succeed, favorites, service, encryptionKey));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {}

}
