// Stand-in for the hidden BatteryStatsImpl that android-all lacks: this platform's statistics parcel cannot be read back.
package com.android.internal.os;

import android.os.BatteryStats;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BatteryStatsImpl extends BatteryStats {

	public static final Parcelable.Creator<BatteryStatsImpl> CREATOR = new Parcelable.Creator<BatteryStatsImpl>() {
		@Override
		public BatteryStatsImpl createFromParcel(Parcel in) {
			throw new UnsupportedOperationException("the battery statistics of this platform cannot be read back");
		}

		@Override
		public BatteryStatsImpl[] newArray(int size) {
			return new BatteryStatsImpl[size];
		}
	};

	public abstract long getRadioDataUptime();

	public abstract long getBluetoothOnTime(long batteryRealtime, int which);

	public abstract int getBluetoothPingCount();

	public abstract long getMobileTcpBytesReceived(int which);

	public abstract long getMobileTcpBytesSent(int which);

	public abstract long getTotalTcpBytesReceived(int which);

	public abstract long getTotalTcpBytesSent(int which);
}
