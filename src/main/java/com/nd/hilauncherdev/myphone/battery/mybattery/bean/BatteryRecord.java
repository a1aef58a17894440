/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

class BatteryRecord {

}
