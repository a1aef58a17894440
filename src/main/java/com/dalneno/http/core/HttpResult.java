/*
 * Accumulates parsed response items alongside the status code, message and raw JSON. add ignores
 * an object already present by equals.
 */
package com.dalneno.http.core;

import java.util.ArrayList;
import java.util.List;

public class HttpResult {

    public String resultMsg;
    public int statusCode;
    public String originJson;

    private List data;

    {
        data = new ArrayList();
    }

    public List getData() {
        return data;
    }

    public HttpResult add(Object object) {
        if (!data.contains(object)) {
            data.add(object);
        }
        return this;
    }

}
