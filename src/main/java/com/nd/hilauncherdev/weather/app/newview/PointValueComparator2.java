/*
 * Gives the same ascending ordering of PointValue objects as PointValueComparator, casting the raw
 * Comparator arguments and comparing their integer values.
 */
package com.nd.hilauncherdev.weather.app.newview;

import java.util.Comparator;

class PointValueComparator2 implements Comparator {
	
	 final WeatherLineView lineView;
	 
	PointValueComparator2(WeatherLineView view) {
        super();
        this.lineView = view;
    }

	 @Override
	 public int compare(Object lhs, Object rhs) {
         return compareValues((PointValue)lhs, (PointValue)rhs);
     }

	 /**
	  * 9 and 2 give 7, so pv1 sorts after pv2; equal values give zero.
	  */
	 public int compareValues(PointValue pv1, PointValue pv2) {
         return pv1.getValue() - pv2.getValue();
     }


}
