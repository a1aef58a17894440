/*
 * Process-wide singleton that maps module names to providers. router() finds the provider by the
 * request's module, then the action by the request's action, and fills in a response code.
 */
package com.dalneno.android.launcher91.louterlib.router;

import android.content.Context;

import com.dalneno.android.launcher91.louterlib.protocol.RouterRequest;
import com.dalneno.android.launcher91.louterlib.protocol.RouterResponse;
import com.dalneno.android.launcher91.louterlib.util.ProcessUtil;

import java.util.HashMap;

public class LocalRouter {

	private String mProccessName;

	private HashMap mProviders;

	private static LocalRouter mRouter;

	public static LocalRouter get(Context ctx) {
		// Created lazily under the class lock. Only the first caller's context is used, and only
		// to read the process name.
		synchronized (LocalRouter.class) {
			if (mRouter == null)
				mRouter = new LocalRouter(ctx);
			return mRouter;
		}
	}

	private LocalRouter(Context ctx) {
		mProviders = new HashMap();
		mProccessName = ProcessUtil.getCurrentProcessName(ctx);
	}

	public void registerProvider(String module, BaseProvider provider) {
		// Registering a module name again replaces the earlier provider.
		this.mProviders.put(module, provider);
	}

	@SuppressWarnings({ "unchecked" })
	public RouterResponse router(Context ctx, RouterRequest request) {
		RouterResponse response = new RouterResponse();
		BaseProvider provider = (BaseProvider) this.mProviders.get(request
				.getModule());

		// The codes are 401 for no provider, 400 for no action, and 200 with invoke's return
		// value. In the failure cases data stays null, and exceptions thrown by invoke reach the
		// caller.
		if (provider == null) {
			response.responseCode = RouterResponse.CODE_NO_MATCH_PROVIDER;
		}else{
			BaseAction action = provider.findAction(request.getAction());
			if (action == null) {
				response.responseCode = RouterResponse.CODE_NO_MATCH_ACTION;
			}else{
				response.responseCode = RouterResponse.CODE_SUCCESS;
				response.data = action.invoke(ctx, request.getParameters());
			}
			
		}
		return response;
	}
}
