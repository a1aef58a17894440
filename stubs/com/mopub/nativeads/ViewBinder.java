// Stand-in for the MoPub SDK (not rebuilt): which views of a layout show a native ad's parts.
package com.mopub.nativeads;

public final class ViewBinder {

	private ViewBinder() {
	}

	public static final class Builder {

		public Builder(int layoutId) {
		}

		public Builder mainImageId(int id) {
			return this;
		}

		public Builder iconImageId(int id) {
			return this;
		}

		public Builder titleId(int id) {
			return this;
		}

		public Builder textId(int id) {
			return this;
		}

		public Builder callToActionId(int id) {
			return this;
		}

		public ViewBinder build() {
			return new ViewBinder();
		}
	}
}
