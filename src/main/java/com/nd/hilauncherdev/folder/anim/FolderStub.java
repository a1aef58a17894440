/*
 * Declares FolderStub, an empty public class with no fields or methods.
 */
package com.nd.hilauncherdev.folder.anim;

public class FolderStub {
}
