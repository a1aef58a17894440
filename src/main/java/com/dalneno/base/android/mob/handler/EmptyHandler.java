/*
 * Implements parserContent as a no-op, so no data is kept from the parsed JSON.
 */
package com.dalneno.base.android.mob.handler;

import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import org.json.JSONObject;

public class EmptyHandler extends ACheckableJsonParser {

	@Override
	protected void parserContent(JSONObject jsonObject) {

	}
}
