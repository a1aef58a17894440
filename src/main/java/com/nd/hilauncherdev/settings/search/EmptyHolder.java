/*
 * Declares a package-private class that has no fields or methods.
 */
package com.nd.hilauncherdev.settings.search;

class EmptyHolder {

}
