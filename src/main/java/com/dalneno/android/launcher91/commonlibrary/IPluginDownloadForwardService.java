package com.dalneno.android.launcher91.commonlibrary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Reads plugin data by id from the plugin download service.
 * Written as aidl would generate it from IPluginDownloadForwardService.aidl: a local Stub and a Proxy over transact.
 */
public interface IPluginDownloadForwardService extends IInterface {

    abstract class Stub extends Binder implements IPluginDownloadForwardService {
        private static final String DESCRIPTOR = "com.dalneno.android.launcher91.commonlibrary.IPluginDownloadForwardService";

        static final int TRANSACTION_getData = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginDownloadForwardService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPluginDownloadForwardService) {
                return (IPluginDownloadForwardService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getData: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getData(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPluginDownloadForwardService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getData(String dataId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(dataId);
                    mRemote.transact(Stub.TRANSACTION_getData, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getData(String dataId) throws RemoteException;
}
