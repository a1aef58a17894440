// Stand-in for MIUI's internal AlertActivity: hands the dialog-styled activity on to the framework's own.
package com.miui.internal.app;

public abstract class AlertActivity extends com.android.internal.app.AlertActivity {
}
