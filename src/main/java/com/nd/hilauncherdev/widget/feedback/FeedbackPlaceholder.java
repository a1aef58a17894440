/*
 * Declares an empty package-private class with no members at all.
 */
package com.nd.hilauncherdev.widget.feedback;

class FeedbackPlaceholder {

}
