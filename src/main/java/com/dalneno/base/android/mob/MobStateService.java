/*
 * Runs as a started Android service that passes each start request, and its own shutdown, to a set
 * of IServicePart plug-ins. The plug-ins are built once in onCreate from an XML resource whose id
 * AMApplication supplies. onStart then hands each request that has an action to every part in list
 * order, and onDestroy tells each part to exit. The list is filled only during creation, so
 * onStart and onDestroy see exactly the parts that loaded.
 */
package com.dalneno.base.android.mob;

import android.app.Service;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.IBinder;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * <p>APP后台服务, 增加启动、停止动作支持</p>
 */
public class MobStateService extends Service {
	private static final String TAG = "MobStateService";

	/**
	 * Holds parts in XML order; an exception while parsing or building stops loading and keeps
	 * only the parts added before it.
	 */
	private ArrayList servicePartList = new ArrayList();

	@Override
	public void onCreate() {
		try {
			initAppStatePart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initAppStatePart() throws IOException, ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException, InvocationTargetException, XmlPullParserException {
		// An id of 0 means there is no parts resource, so the service runs with an empty part
		// list.
		if(AMApplication.getInstance().getServiceParts() != 0) {
			XmlResourceParser xml = getResources().getXml(AMApplication.getInstance().getServiceParts());
			IServicePart part;
			int eventType = xml.getEventType();

			while (eventType != XmlResourceParser.END_DOCUMENT) {
				// Only <state> elements with both key and name attributes produce a part, and key
				// is checked only for presence. name must be a class implementing IServicePart
				// with a public constructor taking AMApplication.
				if (eventType == XmlResourceParser.START_TAG && xml.getName().equals("state")) {
					String key = xml.getAttributeValue(null, "key");
					String serviceName = xml.getAttributeValue(null, "name");
					if (key != null && serviceName != null) {
						part = (IServicePart) Class.forName(serviceName)
								.getConstructor(AMApplication.class).newInstance(AMApplication.getInstance());
						servicePartList.add(part);
					}
				}

				eventType = xml.next();
			}
		}

	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Requests without an action are ignored, and one part throwing does not stop the parts
		// after it.
		if (intent == null || intent.getAction() == null) {
			return;
		}

		for (IServicePart part : (ArrayList<IServicePart>) servicePartList) {
			try {
				part.handleServiceRequest(intent, startId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		for (IServicePart part : (ArrayList<IServicePart>) servicePartList) {
			try {
				part.handleServiceExit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
