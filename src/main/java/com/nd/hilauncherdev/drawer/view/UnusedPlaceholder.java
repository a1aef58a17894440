/*
 * Empty package-private class with no members or behavior.
 */
package com.nd.hilauncherdev.drawer.view;

class UnusedPlaceholder {}
