/*
 * A fluent holder for extra request parameters: channel, model, platform type and cuid. The
 * setters return this so calls can be chained, and they ignore input that is not acceptable.
 */
package com.dalneno.android.news.analytics;

import android.text.TextUtils;

public class CustomParamBuilder implements Cloneable{

	public static final int PLATFORM_PHONE = 4;

	public static final int PLATFORM_PAD = 9;

	public static final int PLATFORM_TV = 0xA;

	public static final int PLATFORM_INVALID = -1;

	private String channel = null;

	private String model = null;

	private int platformType = PLATFORM_INVALID;

    private String cuid;

	/**
	 * The value is trimmed first, and a null or blank result leaves the previous channel
	 * unchanged; for example " a " stores "a" and "  " stores nothing.
	 */
	public CustomParamBuilder setChannel(String channel) {
		if(channel != null) {
			channel = channel.trim();
		}
		if(!TextUtils.isEmpty(channel)) {
			this.channel = channel;
		}
		return this;
	}

	public CustomParamBuilder setModel(String model) {
		if(model != null) {
			model = model.trim();
		}
		if(!TextUtils.isEmpty(model)) {
			this.model = model;
		}
		return this;
	}

	public CustomParamBuilder setPlatformType(int type) {
		// Only the phone, pad and TV codes are accepted; any other value, such as 5, keeps the
		// current type, which starts as PLATFORM_INVALID.
		switch(type) {
			case PLATFORM_PHONE:
			case PLATFORM_PAD:
			case PLATFORM_TV:
				this.platformType = type;
			default:
				break;
		}
		return this;
	}

	public int getPlatformType() {
		return this.platformType;
	}

	@Override
	protected Object clone() {
		// Builds a fresh instance and copies channel, model and platform type instead of calling
		// Object.clone, so no CloneNotSupportedException handling is needed.
		CustomParamBuilder builder = new CustomParamBuilder();
		builder.channel = channel;
		builder.model = model;
		builder.platformType = platformType;
		return builder;
	}

	public String getChannel() {
		return this.channel;
	}
	
	public String getModel() {
		return this.model;
	}

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }
}
