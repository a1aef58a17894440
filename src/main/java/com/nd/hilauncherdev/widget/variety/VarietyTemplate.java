/*
 * Describes one template. id and storage let VarietyTemplateStore find its files, and title and
 * resolution come from its JSON. Holes are set only when the template is applied with holes.
 */
package com.nd.hilauncherdev.widget.variety;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.List;

public class VarietyTemplate {
    public static final String FIT_CENTER = "fitCenter";
    public static final String FIT_XY = "fitXY";
    public String id;
    public List<Hole> holes;
    public int resolutionHeight = -1;
    public int resolutionWidth = -1;
    public String storage;
    public String title;
    private WeakReference previewRef;

    public Bitmap getPreview() {
        Bitmap result;
        // The cached bitmap is reused only while still reachable and not recycled; otherwise it is
        // reloaded, and recached if the load succeeds.
        if (!(this.previewRef == null || (result = (Bitmap) this.previewRef.get()) == null || result.isRecycled())) {
            return result;
        }
        result = VarietyTemplateStore.loadPreviewBitmap(this.id, this.storage);
        if (result != null) {
            this.previewRef = new WeakReference(result);
        }
        return result;
    }
}
