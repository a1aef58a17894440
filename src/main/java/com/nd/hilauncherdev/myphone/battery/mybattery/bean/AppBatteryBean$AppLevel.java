package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Ratings run from 5 down to 1. Compare getLevel values, not ordinal(), which runs 0 to 4 in
 * declaration order: LIUMANG_APP is ordinal 0 but level 5.
 */
public enum AppBatteryBean$AppLevel {
		LIUMANG_APP() {
			@Override
			public int getLevel() {
				return 5; // 耗电流氓
			}

			@Override
			public String getLevelDesc(Context context) {
				return context.getString(2131296890);
			}

			@Override
			public Drawable getLevelIcon(Context context) {
				return context.getResources().getDrawable(2130838775);
			}
		},
		RUBBISH_APP() {
			@Override
			public int getLevel() {
				return 4; // 无用应用
			}

			@Override
			public String getLevelDesc(Context context) {
				return context.getString(2131296889);
			}

			@Override
			public Drawable getLevelIcon(Context context) {
				return context.getResources().getDrawable(2130838774);
			}
		},
		HUMAN_APP() {
			@Override
			public int getLevel() {
				return 3; // 不是流氓，不是无用应用，但是也不是好应用，只是一般应用
			}

			@Override
			public String getLevelDesc(Context context) {
				return context.getString(2131296888);
			}

			@Override
			public Drawable getLevelIcon(Context context) {
				return context.getResources().getDrawable(2130838773);
			}
		},
		THREE_GOOD_APP() {
			@Override
			public int getLevel() {
				return 2; // 没什么用的系统应用
			}

			@Override
			public String getLevelDesc(Context context) {
				return context.getString(2131296887);
			}

			@Override
			public Drawable getLevelIcon(Context context) {
				return context.getResources().getDrawable(2130838772);
			}
		},
		DO_NOTHING_APP() {
			@Override
			public int getLevel() {
				return 1; // 不做任何事情（已冰冻应用）
			}

			@Override
			public String getLevelDesc(Context context) {
				return context.getString(2131296886);
			}

			@Override
			public Drawable getLevelIcon(Context context) {
				return context.getResources().getDrawable(2130838771);
			}
		},
		/**
		 * The semicolon ends the constant list before the abstract methods, and every constant
		 * must implement all three.
		 */
		;

		/**
		 * A higher number means a worse rating. 5 is the worst rating and 1 marks frozen apps.
		 */
		public abstract int getLevel();

		public abstract String getLevelDesc(Context context);

		public abstract Drawable getLevelIcon(Context context);
	}
