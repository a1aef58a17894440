/*
 * Declares an empty package-private class that has no members of its own.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.view;

class EmptyDownloadItemView {}
