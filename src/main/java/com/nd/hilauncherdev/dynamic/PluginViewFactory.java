/*
 * Builds the views named in plugin layouts by loading each tag's class through the plugin class
 * loader and calling its public (Context, AttributeSet) constructor, or its (Context) constructor
 * when the first is missing. The plugin wrapper, not the context the inflater passes in, is handed
 * to the view so that it reads plugin resources. A null result, for example for a class the plugin
 * loader cannot find, leaves creation to LayoutInflater's own handling.
 */
package com.nd.hilauncherdev.dynamic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 提供插件资源的ViewFactory
 */
class PluginViewFactory implements LayoutInflater.Factory {
	
	final PluginContextWrapper host;
	
	PluginViewFactory(PluginContextWrapper contextWrapper) {
		host = contextWrapper;
	}
	
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		View view = null;
		try {
			view = createViewWithAttributes(name, host, attrs);
			/*
			 * 在插件中添加上了android:id属性无效，需要将id属性解析出来之后，手动添加。 无论在代码中动态添加还是在xml中添加，
			 * 在宿主中都无法获取到这个View。
			 */
			TypedArray a = host.obtainStyledAttributes(attrs, com.android.internal.R.styleable.View, 0, 0);
			// 8 为 View 样式属性中 android:id 的下标
			final int id = a.getResourceId(8, -1);
			a.recycle();
			// The id is read even when no view was made, and it is applied only when a view exists
			// and the tag declared an android:id.
			if (null != view && id != -1) {
				view.setId(id);
			}
		} catch(NoSuchMethodException nme) {
			//security和illegalArgument无法进行进一步处理.
			try {
				// Reached only when the (Context, AttributeSet) constructor is missing; views made
				// this way get no XML attributes and no copied id.
				view = createViewWithContext(name, host);				
			} catch (NoSuchMethodException e) {
				Log.w("asd", "Custom View must have one constructor at least");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} 
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return view;
	}

	private View createViewWithAttributes(String name, Context context, AttributeSet attrs) throws NoSuchMethodException {
		View view = null;
		try {
			// A class the plugin loader cannot find is swallowed and yields null; other reflection
			// failures are printed and also yield null, while NoSuchMethodException goes to the
			// caller.
			Class<?> clazz = host.classLoader.loadClass(name);
			Constructor<?> cons = clazz
					.getConstructor(new Class[] { Context.class,
							AttributeSet.class });
			view = (View) cons.newInstance(new Object[] { context, attrs });
		} catch (ClassNotFoundException e1) {
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return view;
	}

	private View createViewWithContext(String name, Context context)
			throws NoSuchMethodException {
		View view = null;
		try {
			Class<?> clazz = host.classLoader.loadClass(name);
			Constructor<?> cons;
			cons = clazz.getConstructor(new Class[] { Context.class });
			view = (View) cons.newInstance(new Object[] { context });
		} catch (ClassNotFoundException e1) {
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return view;
	}

}
