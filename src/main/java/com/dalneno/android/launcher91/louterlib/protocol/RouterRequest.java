package com.dalneno.android.launcher91.louterlib.protocol;

import android.content.Context;

import java.util.HashMap;

/**
 * 向路由管理发出请求, 然后路由到某个实现进行处理。
 */
public class RouterRequest {
	/**
	 * 业务模块所在的工程
	 */
	private String domain;
	/**
	 * 模块, 例如 theme
	 */
	private String module;
	/**
	 * 模块对应的action, 例如download
	 */
	private String action;;
	/**
	 * 请求需要的上下文
	 */
	private Context ctx;
	/**
	 * 请求参数
	 */
	private HashMap parameters;

	public String getDomain() {
		return domain;
	}

	public String getModule() {
		return module;
	}

	public String getAction() {
		return action;
	}

	/**
	 * Null when the builder never received data().
	 */
	public HashMap getParameters() {
		return parameters;
	}

	/**
	 * Fields are taken by reference. Later data() calls on the same builder also change the
	 * parameters of requests already built from it.
	 */
	RouterRequest(Builder builder) {
		this.domain = builder.domain;
		this.module = builder.module;
		this.action = builder.action;
		this.ctx = builder.context;
		this.parameters = builder.parameters;
	}

	/**
	 * 创建请求构造器
	 * 
	 * @param context
	 *            上下文
	 * @return 请求构造器
	 */
	public static Builder obtain(Context context) {
		return new Builder(context);
	}

	public static class Builder {

		Context context;

		String domain;

		String module;

		String action;

		HashMap parameters;
		
		/**
		 * Package-private; create builders through obtain().
		 */
		Builder(Context context){
			this.context = context;
		}

		/**
		 * 域
		 * @param domain 域
		 * @return
		 */
		public Builder domain(String domain) {
			this.domain = domain;
			return this;
		}

		/**
		 * 模块参数
		 * @param key
		 * @param value
		 * @return
		 */
		public Builder data(String key, String value) {
			// The map is created lazily, so a request without data carries null parameters.
			// Repeating a key overwrites the earlier value.
			if (parameters == null) {
				parameters = new HashMap();
			}

			parameters.put(key, value);
			return this;
		}

		/**
		 * 模块
		 * @param module 模块
		 * @return
		 */
		public Builder module(String module) {
			this.module = module;
			return this;
		}

		/**
		 * 动作
		 * @param action 动作
		 * @return
		 */
		public Builder action(String action) {
			this.action = action;
			return this;
		}

		/**
		 * 构造请求
		 * @return 请求
		 */
		public RouterRequest build() {
			// No field is checked here. A missing module or action shows up later as a no-match
			// response code.
			return new RouterRequest(this);
		}
	}
}
