// Stand-in for the plug-in host's activity manager of the original build (not in this source): the framework's own.
package android.a;

import android.app.Activity;
import android.app.LocalActivityManager;

public class g extends LocalActivityManager {

	public g(Activity parent, boolean singleMode, String dexPath, String packageName) {
		super(parent, singleMode);
	}
}
