/*
 * Orders PointValue objects by ascending integer value. compare casts both raw arguments to
 * PointValue and hands them to compareValues.
 */
package com.nd.hilauncherdev.weather.app.newview;

import java.util.Comparator;

class PointValueComparator implements Comparator {
        final WeatherLineView lineView;

        PointValueComparator(WeatherLineView view) {
            super();
            this.lineView = view;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareValues((PointValue)lhs, (PointValue)rhs);
        }

        /**
         * The sign follows pv1 minus pv2: 3 and 7 give -4, so pv1 sorts first, and equal values
         * give zero.
         */
        public int compareValues(PointValue pv1, PointValue pv2) {
            return pv1.getValue() - pv2.getValue();
        }
}
