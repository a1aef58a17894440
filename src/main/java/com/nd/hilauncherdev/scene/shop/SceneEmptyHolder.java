/*
 * Empty class with no members; it holds no state or behaviour.
 */
package com.nd.hilauncherdev.scene.shop;

class SceneEmptyHolder {
}
