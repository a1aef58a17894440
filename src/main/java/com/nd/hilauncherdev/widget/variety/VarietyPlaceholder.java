/*
 * Declares an empty package-private class with no members.
 */
package com.nd.hilauncherdev.widget.variety;

class VarietyPlaceholder {
}
