/*
 * Lists five result states: SUCCESS plus four failure values.
 */
package com.nd.hilauncherdev.scene;

public enum SceneStateEnum {
    SUCCESS,
    ERROR_NO_SDCARD,
    ERROR_SCENE_NOT_EXITS,
    ERROR_SCENE_INVALID,
    FAILED
}
