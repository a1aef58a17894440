/*
 * Parcelable snapshot of an AppInfo's title, intent, item type and item id, so it can travel
 * inside an Intent or Bundle. writeToParcel and readFromParcel must keep the same field order:
 * title, launchType, timestamp, then the intent. equals matches snapshots by component when there
 * is one, by action for type-2015 items, and otherwise by id and type.
 */
package com.nd.hilauncherdev.app;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class SerializableAppInfo implements Parcelable {
	
	public CharSequence title;
	public Intent intent;
	public int launchType;
	
	public long timestamp;
	
	public SerializableAppInfo(AppInfo info){
		this.title = info.title;
		this.intent = info.intent;
		// timestamp holds the AppInfo's itemId, not a time.
		this.timestamp = info.itemId;
		this.launchType = info.itemType;
	}
	
	public SerializableAppInfo(Parcel parcel){
		readFromParcel(parcel);
	}
	
	
	@Override
	public String toString() {
		// Throws NullPointerException if title or intent is null.
		return "SerializableAppInfo(title=" + title.toString() 
			+ ", intent=" + intent.toString() 
			+ ")";
	}



	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator CREATOR = new SerializableAppInfoCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null title throws here before anything is written.
		dest.writeString(title.toString());
		dest.writeInt(launchType);
		dest.writeLong(timestamp);
        intent.writeToParcel(dest, flags);
	}
	
	public void readFromParcel(Parcel source){
		title = source.readString();
		launchType = source.readInt();
		timestamp = source.readLong();
		// Intent.CREATOR reads exactly what Intent.writeToParcel wrote, so the intent stays last
		// to match writeToParcel.
		intent = Intent.CREATOR.createFromParcel(source);
	}


    @Override
    public boolean equals(Object o) {
        if (o == this){
            return true;
        }
        if (!(o instanceof SerializableAppInfo)){
            return false;
        }
        SerializableAppInfo outher = (SerializableAppInfo)o;
        boolean result = true;
        // Only this object's intent decides which branch runs; with a component, just the
        // components are compared, so two snapshots of one component with different ids are equal.
        if (intent.getComponent() != null){
            result = intent.getComponent().equals(outher.intent.getComponent());
        } else if (intent.getAction() != null && launchType == 2015){
            // For type-2015 action shortcuts, equality means the same type and the same action.
            if (launchType != outher.launchType || !intent.getAction().equals(outher.intent.getAction())){
                result = false;
            }
        } else {
            // For the remaining items, equality means the same item id and type.
            result = timestamp == outher.timestamp && launchType == outher.launchType;
        }
        return result;
    }
}
