// Stand-in for the Batmobi ad SDK (not rebuilt): one served ad; none is ever served here.
package com.batmobi;

import java.util.List;

public abstract class Ad {

	public static final String AD_CREATIVE_SIZE_1200x627 = "1200x627";

	public abstract String getName();

	public abstract String getDescription();

	public abstract String getIcon();

	public abstract float getStoreRating();

	public abstract String getAdCallToAction();

	public abstract List<String> getCreatives(String creativeSize);
}
