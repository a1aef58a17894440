/*
 * Holds one integer point value, read back through getValue.
 */
package com.nd.hilauncherdev.weather.app.newview;

public class PointValue{
	int value;
	public PointValue(int val){
		this.value = val;
	}
	
	public int getValue(){
		return value;
	}
}
