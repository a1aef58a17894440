/*
 * Empty class with no fields or methods.
 */
package com.nd.hilauncherdev.widget.variety;

class VarietyPlaceholder2 {
}
