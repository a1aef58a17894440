/*
 * Empty class with no fields or methods.
 */
package com.nd.hilauncherdev.drawer.view.search;

class EmptyHolder {

}
