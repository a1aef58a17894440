package com.dalneno.android.launcher91;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Trickle-charge flag and remaining time of BatteryService.
 * Written as aidl would generate it from IBatteryService.aidl: a local Stub and a Proxy over transact.
 */
public interface IBatteryService extends IInterface {

    abstract class Stub extends Binder implements IBatteryService {
        private static final String DESCRIPTOR = "com.dalneno.android.launcher91.IBatteryService";

        static final int TRANSACTION_getIsTrikle = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getShowTime = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBatteryService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IBatteryService) {
                return (IBatteryService) iin;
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
                case TRANSACTION_getIsTrikle: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = getIsTrikle();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getShowTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long result = getShowTime();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBatteryService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean getIsTrikle() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getIsTrikle, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getShowTime() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getShowTime, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean getIsTrikle() throws RemoteException;

    long getShowTime() throws RemoteException;
}
