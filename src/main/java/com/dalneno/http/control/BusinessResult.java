/*
 * Plain record passed to BusinessAware callbacks; mResult holds the worker's ServerResult, or
 * null.
 */
package com.dalneno.http.control;

public class BusinessResult {

    public int mBussnessCode;
    public int mServerResultCode;
    public String mServerResultMsg;
    public String mIdentity;
    public boolean mFromCache;
    public Object mResult;
}
