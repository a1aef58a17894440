package com.nd.hilauncherdev.safecenter.firewall;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficComparatorTest {

    private static FireWallApp app(String label, float traffic) {
        FireWallApp app = new FireWallApp();
        app.label = label;
        app.traffic = traffic;
        return app;
    }

    @Test
    public void listsTheHeaviestTrafficFirstAndKeepsTiesInOrder() {
        List<FireWallApp> apps = new ArrayList<FireWallApp>();
        apps.add(app("quiet", 0));
        apps.add(app("busy", 5000));
        apps.add(app("first-of-tie", 200));
        apps.add(app("second-of-tie", 200));
        Collections.sort(apps, new TrafficComparator());
        assertEquals("busy", apps.get(0).label);
        assertEquals("first-of-tie", apps.get(1).label);
        assertEquals("second-of-tie", apps.get(2).label);
        assertEquals("quiet", apps.get(3).label);
    }
}
