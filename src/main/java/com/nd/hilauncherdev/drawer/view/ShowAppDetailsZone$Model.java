package com.nd.hilauncherdev.drawer.view;

/**
 * DETAIL opens app details on drop. FOLDER makes a folder from dragged apps.
 */
public enum ShowAppDetailsZone$Model {
    DETAIL, FOLDER;
}
