// Stand-in for the hidden mount-service interface that this platform no longer has (android-all lacks it).
package android.os.storage;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMountService extends IInterface {

	boolean isUsbMassStorageConnected() throws RemoteException;

	boolean isUsbMassStorageEnabled() throws RemoteException;

	void setUsbMassStorageEnabled(boolean enable) throws RemoteException;

	abstract class Stub {

		private static final String DESCRIPTOR = "IMountService";

		/** The service this platform registers under "mount" speaks another interface, so only a local one is found. */
		public static IMountService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof IMountService ? (IMountService) local : null;
		}
	}
}
