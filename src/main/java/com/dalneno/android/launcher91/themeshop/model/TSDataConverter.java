/*
 * Passes HTTP response JSON to a TSon parser for three accepted request types and reports whether
 * it did so.
 */
package com.dalneno.android.launcher91.themeshop.model;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.android.launcher91.themeshop.http.TSon;
import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.IDataConverter;

public class TSDataConverter implements IDataConverter {

    private TSon	mTson;

    public TSDataConverter(Context context) {
        mTson = new TSon(context);
    }

    /**
     * Returns true only for non-empty JSON with type 2025, 4011 or 4012; for example, type 4011
     * with empty JSON returns false without parsing. Once parse returns, the result is true
     * whatever it parsed.
     */
    @Override
    public boolean convert(HttpResult result, String json, int type, String common) {
        boolean res = false;
        if(!TextUtils.isEmpty(json)) {
            switch (type) {
                case 2025:
                case 4011:
                case 4012:
                    mTson.parse(result, json, type);
                    res = true;
                    break;
                default:
                    break;
            }
        }
        return res;
    }
}
