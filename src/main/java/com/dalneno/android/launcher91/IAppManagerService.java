package com.dalneno.android.launcher91;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Opens, clears and reads the default browser, dialer, contacts and SMS apps for AppManagerService.
 * Written as aidl would generate it from IAppManagerService.aidl: a local Stub and a Proxy over transact.
 */
public interface IAppManagerService extends IInterface {

    abstract class Stub extends Binder implements IAppManagerService {
        private static final String DESCRIPTOR = "com.dalneno.android.launcher91.IAppManagerService";

        static final int TRANSACTION_openDefaultBrowser = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_clearDefaulBrowser = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getDefaultBrowser = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_openDefaultDial = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_clearDefaulDial = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getDefaultDial = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_openDefaultContacts = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_clearDefaulContacts = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getDefaultContacts = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_openDefaultSms = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_clearDefaulSms = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getDefaultSms = IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppManagerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAppManagerService) {
                return (IAppManagerService) iin;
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
                case TRANSACTION_openDefaultBrowser: {
                    data.enforceInterface(DESCRIPTOR);
                    openDefaultBrowser();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearDefaulBrowser: {
                    data.enforceInterface(DESCRIPTOR);
                    clearDefaulBrowser();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDefaultBrowser: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] result = getDefaultBrowser();
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
                case TRANSACTION_openDefaultDial: {
                    data.enforceInterface(DESCRIPTOR);
                    openDefaultDial();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearDefaulDial: {
                    data.enforceInterface(DESCRIPTOR);
                    clearDefaulDial();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDefaultDial: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] result = getDefaultDial();
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
                case TRANSACTION_openDefaultContacts: {
                    data.enforceInterface(DESCRIPTOR);
                    openDefaultContacts();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearDefaulContacts: {
                    data.enforceInterface(DESCRIPTOR);
                    clearDefaulContacts();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDefaultContacts: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] result = getDefaultContacts();
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
                case TRANSACTION_openDefaultSms: {
                    data.enforceInterface(DESCRIPTOR);
                    openDefaultSms();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearDefaulSms: {
                    data.enforceInterface(DESCRIPTOR);
                    clearDefaulSms();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDefaultSms: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] result = getDefaultSms();
                    reply.writeNoException();
                    reply.writeStringArray(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAppManagerService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void openDefaultBrowser() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_openDefaultBrowser, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearDefaulBrowser() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_clearDefaulBrowser, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String[] getDefaultBrowser() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDefaultBrowser, data, reply, 0);
                    reply.readException();
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void openDefaultDial() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_openDefaultDial, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearDefaulDial() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_clearDefaulDial, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String[] getDefaultDial() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDefaultDial, data, reply, 0);
                    reply.readException();
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void openDefaultContacts() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_openDefaultContacts, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearDefaulContacts() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_clearDefaulContacts, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String[] getDefaultContacts() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDefaultContacts, data, reply, 0);
                    reply.readException();
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void openDefaultSms() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_openDefaultSms, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearDefaulSms() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_clearDefaulSms, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String[] getDefaultSms() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDefaultSms, data, reply, 0);
                    reply.readException();
                    return reply.createStringArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void openDefaultBrowser() throws RemoteException;

    void clearDefaulBrowser() throws RemoteException;

    String[] getDefaultBrowser() throws RemoteException;

    void openDefaultDial() throws RemoteException;

    void clearDefaulDial() throws RemoteException;

    String[] getDefaultDial() throws RemoteException;

    void openDefaultContacts() throws RemoteException;

    void clearDefaulContacts() throws RemoteException;

    String[] getDefaultContacts() throws RemoteException;

    void openDefaultSms() throws RemoteException;

    void clearDefaulSms() throws RemoteException;

    String[] getDefaultSms() throws RemoteException;
}
