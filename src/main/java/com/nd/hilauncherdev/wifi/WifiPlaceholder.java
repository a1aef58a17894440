/*
 * Declares an empty class with no fields or methods.
 */
package com.nd.hilauncherdev.wifi;

class WifiPlaceholder {

}
