/*
 * Holds a scene for one root ViewGroup, defined by a layout resource, a ready view, or neither,
 * plus an enter action a and an exit action b. c() enters it: it replaces the root's children with
 * the inflated layout or the view, runs a, then tags the root with this scene. b() runs the exit
 * action only while the root's tag still points at this scene. The static a methods read and write
 * that tag.
 */
package android.support.transition;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@android.support.annotation.RequiresApi(14)
@TargetApi(14)
final class z {
    Runnable a;
    Runnable b;
    private Context c;
    private int d;
    private ViewGroup e;
    private View f;

    public z(ViewGroup root) {
        // -1 marks no layout resource; d() and c() treat any value of 0 or below as none.
        this.d = -1;
        this.e = root;
    }

    private z(ViewGroup root, int layoutId, Context context) {
        this.d = -1;
        this.c = context;
        this.e = root;
        this.d = layoutId;
    }

    public z(ViewGroup root, View view) {
        this.d = -1;
        this.e = root;
        this.f = view;
    }

    public static z a(ViewGroup root, int layoutId, Context context) {
        return new z(root, layoutId, context);
    }

    static void a(View view, z scene) {
        view.setTag(R.id.transition_current_scene, scene);
    }

    static z a(View view) {
        return (z)view.getTag(R.id.transition_current_scene);
    }

    public ViewGroup a() {
        return this.e;
    }

    public void b() {
        if(a(this.e) == this && this.b != null) {
            this.b.run();
        }

    }

    public void c() {
        // A bare root scene with no layout and no view leaves the children in place, but still
        // runs its enter action and becomes the tagged scene.
        if(this.d > 0 || this.f != null) {
            this.a().removeAllViews();
            if(this.d > 0) {
                LayoutInflater.from(this.c).inflate(this.d, this.e);
            } else {
                this.e.addView(this.f);
            }
        }

        if(this.a != null) {
            this.a.run();
        }

        a(this.e, this);
    }

    public void a(Runnable action) {
        this.a = action;
    }

    public void b(Runnable action) {
        this.b = action;
    }

    boolean d() {
        return this.d > 0;
    }
}
