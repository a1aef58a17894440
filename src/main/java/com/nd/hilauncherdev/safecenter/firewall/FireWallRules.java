package com.nd.hilauncherdev.safecenter.firewall;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.kitset.util.DeviceInfo;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 联网规则: the uids (as decimal strings) barred from the mobile network and from Wi-Fi, kept in
 * preferences and applied as iptables rules through the root shell.
 */
final class FireWallRules {

    private static final String PREFS = "safe_firewall_rules";
    private static final String KEY_MOBILE = "mobile_blocked_uids";
    private static final String KEY_WIFI = "wifi_blocked_uids";
    private static final String CHAIN = "firewall91";

    static HashSet getMobileBlockedUids(Context context) {
        return read(context, KEY_MOBILE);
    }

    static HashSet getWifiBlockedUids(Context context) {
        return read(context, KEY_WIFI);
    }

    private static HashSet read(Context context, String key) {
        return new HashSet(prefs(context).getStringSet(key, new HashSet<String>()));
    }

    static void save(Context context, Set<String> mobileUids, Set<String> wifiUids) {
        prefs(context).edit().putStringSet(KEY_MOBILE, mobileUids).putStringSet(KEY_WIFI, wifiUids).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Rewrites the firewall chain from the saved rules: mobile interfaces (rmnet+) and Wi-Fi
     * (wlan+) reject the barred uids. Returns the shell's exit code; without root it fails and
     * the output tells why.
     */
    static int apply(Context context, StringBuilder output) throws InterruptedException {
        StringBuilder script = new StringBuilder();
        script.append("iptables -N " + CHAIN + " 2>/dev/null\n");
        script.append("iptables -F " + CHAIN + "\n");
        script.append("iptables -D OUTPUT -j " + CHAIN + " 2>/dev/null\n");
        script.append("iptables -I OUTPUT -j " + CHAIN + "\n");
        appendRejects(script, getMobileBlockedUids(context), "rmnet+");
        appendRejects(script, getWifiBlockedUids(context), "wlan+");
        ShellScriptRunner runner = new ShellScriptRunner(new File(context.getCacheDir(), "firewall.sh"),
                script.toString(), output, DeviceInfo.hasRootAccess(context));
        runner.start();
        runner.join();
        return runner.exitCode;
    }

    private static void appendRejects(StringBuilder script, HashSet uids, String iface) {
        for (Iterator it = uids.iterator(); it.hasNext();) {
            script.append("iptables -A " + CHAIN + " -o " + iface + " -m owner --uid-owner " + it.next() + " -j REJECT\n");
        }
    }
}
