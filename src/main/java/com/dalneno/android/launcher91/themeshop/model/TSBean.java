/*
 * Empty marker interface; implementing it adds no methods.
 */
package com.dalneno.android.launcher91.themeshop.model;

public interface TSBean {

}
