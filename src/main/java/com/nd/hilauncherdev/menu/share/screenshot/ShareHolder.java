/*
 * Declares ShareHolder, a package-private class with no members.
 */
package com.nd.hilauncherdev.menu.share.screenshot;

class ShareHolder {
}
