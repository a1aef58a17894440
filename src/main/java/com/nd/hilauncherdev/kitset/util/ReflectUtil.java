package com.nd.hilauncherdev.kitset.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射读取字段与调用方法，失败为 null
 */
public class ReflectUtil {

	public static Object getFieldValue(Object target, String name) {
		try {
			Field f = target.getClass().getField(name);
			return f.get(target);
		} catch (Exception e) {
			return null;
		}
	}

	public static Object invoke(Method method, Object target, Object... args) {
		try {
			return method.invoke(target, args);
		} catch (Exception e) {
			return null;
		}
	}

	public static Object invokeMethod(Method method, Object target, Object... args) {
		return invoke(method, target, args);
	}
}
