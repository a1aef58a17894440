/*
 * Contract for filling an HttpResult from a response body, code and message, returning a boolean.
 */
package com.dalneno.http.core;

/**
 * Description:该接口由用户实现，专注与json解析
 */
public interface IDataConverter {

    boolean convert(HttpResult httpResult, String backJson, int code, String message);
}
