/*
 * Keeps one KeyguardManager and one lazily created KeyguardLock, used to turn the system lock
 * screen off and back on and to ask whether it is showing. The isDisablekeyguard flag pairs the
 * calls: disableKeyGuard acts only when the lock screen is not already disabled, and
 * reenableKeyguard only when it is, so repeats of either call do nothing. Both calls are
 * synchronized on the instance. Exceptions from the system service are printed and swallowed.
 */
package com.dalneno.android.launcher91.chargelocker.keygrard;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyGuardLocker {

    private static KeyGuardLocker keyGuardLocker;
    private String KeyGuardName = "91zns_keyguardlocker";
    private KeyguardManager.KeyguardLock _KeyguardLock = null;
    private KeyguardManager mKeyguardManager;
    private boolean isDisablekeyguard = false;

    private KeyGuardLocker(Context context) {
        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public static KeyGuardLocker getInstance(Context context) {
        if (keyGuardLocker == null) {
            keyGuardLocker = new KeyGuardLocker(context);
        }
        return keyGuardLocker;
    }

    //系统锁屏是否还处于激活状态
    public boolean inKeyguardRestrictedInputMode() {
        boolean isInKeyguardMode = false;
        try {
            isInKeyguardMode = mKeyguardManager.inKeyguardRestrictedInputMode();
        } catch (Exception e) {
            e.printStackTrace();
            isInKeyguardMode = false;
        }
        return isInKeyguardMode;
    }

    public synchronized void reenableKeyguard() {
        try {
            if (isDisablekeyguard) {
                getKeyguardLock().reenableKeyguard();
                isDisablekeyguard = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void disableKeyGuard() {
        try {
            if (!isDisablekeyguard) {
                getKeyguardLock().disableKeyguard();
                // The flag is set only after disableKeyguard returns. If that call throws, the
                // flag stays false, so the next call tries again.
                isDisablekeyguard = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取系统锁屏的 KeyguardLock，首次调用时创建
     */
    private KeyguardManager.KeyguardLock getKeyguardLock() {

        if (_KeyguardLock == null) {
            // The lock is cached so that reenableKeyguard acts on the same lock that disabled the
            // lock screen. The millisecond suffix makes the tag differ between process runs.
            _KeyguardLock = mKeyguardManager.newKeyguardLock((KeyGuardName + System.currentTimeMillis()));
        }
        return _KeyguardLock;
    }
}
