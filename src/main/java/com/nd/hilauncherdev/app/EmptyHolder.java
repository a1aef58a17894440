/*
 * Declares a class with no fields or methods of its own.
 */
package com.nd.hilauncherdev.app;

class EmptyHolder {
}
