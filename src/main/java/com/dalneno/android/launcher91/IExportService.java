package com.dalneno.android.launcher91;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Read-only access to the launcher's preferences and tables for ExportService.
 * Written as aidl would generate it from IExportService.aidl: a local Stub and a Proxy over transact.
 */
public interface IExportService extends IInterface {

    abstract class Stub extends Binder implements IExportService {
        private static final String DESCRIPTOR = "com.dalneno.android.launcher91.IExportService";

        static final int TRANSACTION_getIntPreference = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getFloatPreference = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getLongPreference = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getBooleanPreference = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getStringPreference = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getFavorites = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getApps = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getConfigs = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getCurTheme = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getKeyConfig = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getModule = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getTheme = IBinder.FIRST_CALL_TRANSACTION + 11;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IExportService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IExportService) {
                return (IExportService) iin;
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
                case TRANSACTION_getIntPreference: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getIntPreference(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getFloatPreference: {
                    data.enforceInterface(DESCRIPTOR);
                    float result = getFloatPreference(data.readString(), data.readFloat());
                    reply.writeNoException();
                    reply.writeFloat(result);
                    return true;
                }
                case TRANSACTION_getLongPreference: {
                    data.enforceInterface(DESCRIPTOR);
                    long result = getLongPreference(data.readString(), data.readLong());
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getBooleanPreference: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = getBooleanPreference(data.readString(), (0 != data.readInt()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getStringPreference: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getStringPreference(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getFavorites: {
                    data.enforceInterface(DESCRIPTOR);
                    List result = getFavorites(data.readString());
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                case TRANSACTION_getApps: {
                    data.enforceInterface(DESCRIPTOR);
                    List result = getApps(data.readString());
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                case TRANSACTION_getConfigs: {
                    data.enforceInterface(DESCRIPTOR);
                    List result = getConfigs(data.readString());
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                case TRANSACTION_getCurTheme: {
                    data.enforceInterface(DESCRIPTOR);
                    List result = getCurTheme(data.readString());
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                case TRANSACTION_getKeyConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    List result = getKeyConfig(data.readString());
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                case TRANSACTION_getModule: {
                    data.enforceInterface(DESCRIPTOR);
                    List result = getModule(data.readString());
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                case TRANSACTION_getTheme: {
                    data.enforceInterface(DESCRIPTOR);
                    List result = getTheme(data.readString());
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IExportService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int getIntPreference(String key, int defaultValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(defaultValue);
                    mRemote.transact(Stub.TRANSACTION_getIntPreference, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public float getFloatPreference(String key, float defaultValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeFloat(defaultValue);
                    mRemote.transact(Stub.TRANSACTION_getFloatPreference, data, reply, 0);
                    reply.readException();
                    return reply.readFloat();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getLongPreference(String key, long defaultValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeLong(defaultValue);
                    mRemote.transact(Stub.TRANSACTION_getLongPreference, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getBooleanPreference(String key, boolean defaultValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(defaultValue ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_getBooleanPreference, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getStringPreference(String key, String defaultValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(defaultValue);
                    mRemote.transact(Stub.TRANSACTION_getStringPreference, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getFavorites(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getFavorites, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getApps(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getApps, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getConfigs(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getConfigs, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getCurTheme(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getCurTheme, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getKeyConfig(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getKeyConfig, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getModule(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getModule, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getTheme(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getTheme, data, reply, 0);
                    reply.readException();
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    int getIntPreference(String key, int defaultValue) throws RemoteException;

    float getFloatPreference(String key, float defaultValue) throws RemoteException;

    long getLongPreference(String key, long defaultValue) throws RemoteException;

    boolean getBooleanPreference(String key, boolean defaultValue) throws RemoteException;

    String getStringPreference(String key, String defaultValue) throws RemoteException;

    List getFavorites(String key) throws RemoteException;

    List getApps(String key) throws RemoteException;

    List getConfigs(String key) throws RemoteException;

    List getCurTheme(String key) throws RemoteException;

    List getKeyConfig(String key) throws RemoteException;

    List getModule(String key) throws RemoteException;

    List getTheme(String key) throws RemoteException;
}
