/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.nd.hilauncherdev.scene.item;

class ItemPlaceholder {
}
