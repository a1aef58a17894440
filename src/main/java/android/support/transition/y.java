/*
 * Wraps the framework Scene for API 19: the two a(ViewGroup...) methods build the Scene, and a()
 * enters it. A ViewGroup layout goes straight into the public Scene constructor, which takes a
 * ViewGroup layout. Any other view is kept in d and entered by hand. That manual path swaps the
 * root's children, runs the Scene's private enter action through a cached reflected field, then
 * marks the Scene as current through a cached reflected static method.
 */
package android.support.transition;

import android.annotation.TargetApi;
import android.transition.Scene;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@android.support.annotation.RequiresApi(19)
@TargetApi(19)
class y extends ae {
    /**
     * Non-ViewGroup layout view to attach on enter; null means the Scene is entered through its
     * own enter().
     */
    private View d;
    private static Field b;
    private static Method c;

    y() {
    }

    @Override
    public void a(ViewGroup group) {
        this.a = new Scene(group);
    }

    @Override
    public void a(ViewGroup group, View view) {
        if(view instanceof ViewGroup) {
            this.a = new Scene(group, (ViewGroup)view);
        } else {
            this.a = new Scene(group);
            this.d = view;
        }

    }

    @Override
    public void a() {
        // The new view is attached before the enter action runs, so the action sees it; the Scene
        // is marked current last.
        if(this.d != null) {
            ViewGroup group = this.c();
            group.removeAllViews();
            group.addView(this.d);
            this.d();
            this.a((View)group);
        } else {
            this.a.enter();
        }

    }

    // Scene keeps its enter action private, so it is read by reflection.
    private void d() {
        // The lookup runs once and is cached statically; if the field is absent, a
        // RuntimeException is thrown and entering fails.
        if(b == null) {
            try {
                b = Scene.class.getDeclaredField("mEnterAction");
                b.setAccessible(true);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            }
        }

        try {
            Runnable runnable = (Runnable)b.get(this.a);
            // A Scene with no enter action holds null here, so nothing runs.
            if(runnable != null) {
                runnable.run();
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // Scene.setCurrentScene is hidden, so it is invoked by reflection.
    private void a(View view) {
        if(c == null) {
            try {
                c = Scene.class.getDeclaredMethod("setCurrentScene", new Class[]{View.class, Scene.class});
                c.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
        }

        try {
            // setCurrentScene is static, so the receiver is null; an exception thrown inside it
            // arrives as InvocationTargetException and is rethrown unchecked.
            c.invoke((Object)null, new Object[]{view, this.a});
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
