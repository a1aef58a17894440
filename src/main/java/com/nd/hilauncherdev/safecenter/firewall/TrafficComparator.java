/*
 * Orders FireWallApp entries by traffic, largest first: for 9.0 versus 2.5, compare returns -1, so
 * the 9.0 entry sorts ahead.
 */
package com.nd.hilauncherdev.safecenter.firewall;

import java.util.Comparator;

class TrafficComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTraffic((FireWallApp)lhs, (FireWallApp)rhs);
    }

    public int compareTraffic(FireWallApp lhs, FireWallApp rhs) {
        return lhs.traffic < rhs.traffic ? 1 : (lhs.traffic > rhs.traffic ? -1 : 0);
    }

}
