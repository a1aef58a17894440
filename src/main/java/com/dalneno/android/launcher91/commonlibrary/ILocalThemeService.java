package com.dalneno.android.launcher91.commonlibrary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Applies and imports themes through LocalThemeService.
 * Written as aidl would generate it from ILocalThemeService.aidl: a local Stub and a Proxy over transact.
 */
public interface ILocalThemeService extends IInterface {

    abstract class Stub extends Binder implements ILocalThemeService {
        private static final String DESCRIPTOR = "com.dalneno.android.launcher91.commonlibrary.ILocalThemeService";

        static final int TRANSACTION_applyTheme = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_applyThemeEx = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_applyModule = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_importLocalExistTheme = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILocalThemeService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ILocalThemeService) {
                return (ILocalThemeService) iin;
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
                case TRANSACTION_applyTheme: {
                    data.enforceInterface(DESCRIPTOR);
                    applyTheme(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_applyThemeEx: {
                    data.enforceInterface(DESCRIPTOR);
                    applyThemeEx(data.readString(), (0 != data.readInt()), (0 != data.readInt()), (0 != data.readInt()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_applyModule: {
                    data.enforceInterface(DESCRIPTOR);
                    applyModule(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_importLocalExistTheme: {
                    data.enforceInterface(DESCRIPTOR);
                    importLocalExistTheme();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ILocalThemeService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void applyTheme(String file) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    mRemote.transact(Stub.TRANSACTION_applyTheme, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void applyThemeEx(String file, boolean applyScene, boolean applyFont, boolean launchLauncher) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeInt(applyScene ? 1 : 0);
                    data.writeInt(applyFont ? 1 : 0);
                    data.writeInt(launchLauncher ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_applyThemeEx, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void applyModule(String file, String moduleKey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(file);
                    data.writeString(moduleKey);
                    mRemote.transact(Stub.TRANSACTION_applyModule, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void importLocalExistTheme() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_importLocalExistTheme, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void applyTheme(String file) throws RemoteException;

    void applyThemeEx(String file, boolean applyScene, boolean applyFont, boolean launchLauncher) throws RemoteException;

    void applyModule(String file, String moduleKey) throws RemoteException;

    void importLocalExistTheme() throws RemoteException;
}
