/*
 * Three lookup tables that turn enum ordinals into small case numbers for switch statements: scene
 * operation errors, scene states and online request states. Each table has one slot per enum
 * constant. Listed constants get numbers counting up from 1, and all others stay 0. Each
 * assignment catches NoSuchFieldError on its own, so a constant missing at run time only leaves
 * its own slot at 0.
 */
package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.scene.SceneStateEnum;

/**
 * 枚举switch所用的序号映射
 */
class SceneEnumSwitchMap {
    /**
     * NO_SDCAR maps to 1 and OTHER maps to 2.
     */
    static final int[] operationExceptionMap = new int[SceneOperator.SceneOperationException.values().length];
    static final int[] sceneStateMap;
    static final int[] onlineRequestStateMap;

    static {
        try {
            operationExceptionMap[SceneOperator.SceneOperationException.NO_SDCAR.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {
        }
        try {
            operationExceptionMap[SceneOperator.SceneOperationException.OTHER.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        // ERROR_NO_SDCARD gives 1, ERROR_SCENE_INVALID 2, ERROR_SCENE_NOT_EXITS 3 and FAILED 4.
        sceneStateMap = new int[SceneStateEnum.values().length];
        try {
            sceneStateMap[SceneStateEnum.ERROR_NO_SDCARD.ordinal()] = 1;
        } catch (NoSuchFieldError e3) {
        }
        try {
            sceneStateMap[SceneStateEnum.ERROR_SCENE_INVALID.ordinal()] = 2;
        } catch (NoSuchFieldError e4) {
        }
        try {
            sceneStateMap[SceneStateEnum.ERROR_SCENE_NOT_EXITS.ordinal()] = 3;
        } catch (NoSuchFieldError e5) {
        }
        try {
            sceneStateMap[SceneStateEnum.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e6) {
        }
        // READY gives 1, REQUESTING 2, FAILURE 3 and EMPTY 4; these are the states
        // SceneShopMessageHandler sets for codes 8, 9, 16 and 17.
        onlineRequestStateMap = new int[SceneShopMainActivity.OnlineRequestState.values().length];
        try {
            onlineRequestStateMap[SceneShopMainActivity.OnlineRequestState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e7) {
        }
        try {
            onlineRequestStateMap[SceneShopMainActivity.OnlineRequestState.REQUESTING.ordinal()] = 2;
        } catch (NoSuchFieldError e8) {
        }
        try {
            onlineRequestStateMap[SceneShopMainActivity.OnlineRequestState.FAILURE.ordinal()] = 3;
        } catch (NoSuchFieldError e9) {
        }
        try {
            onlineRequestStateMap[SceneShopMainActivity.OnlineRequestState.EMPTY.ordinal()] = 4;
        } catch (NoSuchFieldError e10) {
        }
    }
}
