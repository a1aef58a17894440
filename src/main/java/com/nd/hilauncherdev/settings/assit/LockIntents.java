package com.nd.hilauncherdev.settings.assit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LockIntents {
	/** 从锁屏应用配置信息 */
    public static String getLockConfig(Context context) {
        // Returns null until saveLockConfig has stored a value. The "config" file also holds the
        // per-package lock flags.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE)
        	.getString("lock_config", null);
    }
    
    /** 保存锁屏应用配置信息 */
    public static void saveLockConfig(Context context, String config) {
        // commit() writes synchronously, so the caller blocks until the preferences file is
        // written.
        context.getSharedPreferences("config", Context.MODE_PRIVATE)
        	.edit().putString("lock_config", config).commit();
    }
    
    /**
     * Create Intent to trigger lock screenlet to disable the lock.
     */
    public static Intent createUnlockIntent(String packageName) {
        Intent intent = new Intent(LockIntentKeys.LOCK_ACTION);
        intent.putExtra(LockIntentKeys.EXTRA_PACK, packageName);
    	// Both codes go in one array, reset first and unlock second: [2, 1].
    	intent.putExtra(LockIntentKeys.EXTRA_ACTIONS,
                new int[] { LockIntentKeys.ACTION_RESET, LockIntentKeys.ACTION_UNLOCK });
    	
    	return intent;
    }
    
    /**
     * Resets lockscreen to default
     */
    public static Intent createResetIntent() {
        Intent intent = new Intent(LockIntentKeys.LOCK_ACTION);
        // This is the only builder here that sends no EXTRA_PACK.
        intent.putExtra(LockIntentKeys.EXTRA_ACTIONS,
                new int[] { LockIntentKeys.ACTION_RESET });
        return intent;
    }
    
    
    /**
     * Create Intent to set default lock screen image.
     */
    public static Intent createDefaultImageIntent(String packageName) {
        Intent intent = new Intent(LockIntentKeys.LOCK_ACTION);
        intent.putExtra(LockIntentKeys.EXTRA_PACK, packageName);
        intent.putExtra(LockIntentKeys.EXTRA_ACTIONS,
                new int[] { LockIntentKeys.ACTION_SET_IMAGE_URI });

        return intent;
    }
    
    /**
     * Create Intent to a selected image (given the image data) as the lock
     * screen image.
     */
    public static Intent createImageDataIntent(String packageName, byte[] data) {
        Intent intent = new Intent(LockIntentKeys.LOCK_ACTION);
        intent.putExtra(LockIntentKeys.EXTRA_PACK, packageName);
        intent.putExtra(LockIntentKeys.EXTRA_ACTIONS,
                new int[] { LockIntentKeys.ACTION_SET_IMAGE });
        intent.putExtra(LockIntentKeys.EXTRA_IMAGE_DATA, data);
        return intent;
    }
    
    /**
     * Create Intent to using a selected image (given by URI) as the lock
     * screen image.
     */
    public static Intent createImageUriIntent(String packageName, Uri uri) {
        Intent intent = new Intent(LockIntentKeys.LOCK_ACTION);
        intent.putExtra(LockIntentKeys.EXTRA_PACK, packageName);
        intent.putExtra(LockIntentKeys.EXTRA_ACTIONS,
                new int[] { LockIntentKeys.ACTION_SET_IMAGE_URI });
        // uri must not be null because toString() is called on it. It is sent as a plain string,
        // not as a Uri.
        intent.putExtra(LockIntentKeys.EXTRA_IMAGE_URI, uri.toString());
        return intent;
    }
    
    /**
     * Create Intent to remove lock-screen image.
     */
    public static Intent createClearImageIntent(String packageName) {
        // Clearing reuses the image-data request with a null EXTRA_IMAGE_DATA, so it carries the
        // same action code as setting an image.
        return createImageDataIntent(packageName, null);
    }
    
    /**
     * Create Intent to enable/disable the lock (without removing the lock
     * screen settings)
     */
    public static Intent createLockToggleIntent(Context context, String packageName, boolean enable) {
        Intent intent = new Intent(LockIntentKeys.LOCK_ACTION);
        intent.putExtra(LockIntentKeys.EXTRA_PACK, packageName);
        int action = enable ? LockIntentKeys.ACTION_ENABLE : LockIntentKeys.ACTION_DISABLE;
        // The flag is stored as soon as the intent is built, so isLockEnabled reports the new
        // state even if the intent is never sent.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
        	.putBoolean("lock#" + packageName, enable).commit();
    	
        intent.putExtra(LockIntentKeys.EXTRA_ACTIONS, new int[] { action });
        return intent;

    }
    
    /**
     * Whether the lock is enabled for the given package (defaults to true).
     */
    public static boolean isLockEnabled(Context context, String packageName) {
    	// The key is "lock#" plus the package name, e.g. "lock#com.nd.android.pandalock". A
    	// package with no stored flag counts as enabled.
    	return context.getSharedPreferences("config", Context.MODE_PRIVATE)
    		.getBoolean("lock#" + packageName, true);
    }
}
