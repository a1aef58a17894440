// Stand-in for the Batmobi ad SDK (not rebuilt): the kinds of ad it serves.
package com.batmobi;

public enum BatAdType {
	NATIVE(1);

	private final int type;

	BatAdType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
