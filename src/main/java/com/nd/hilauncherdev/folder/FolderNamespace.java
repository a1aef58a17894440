/*
 * Declares a class with no fields or methods; nothing is defined here.
 */
package com.nd.hilauncherdev.folder;

public class FolderNamespace {

}
