package com.nd.hilauncherdev.framework.view.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HeaderFooterAdapterTest {

	/** Below a header the inner rows show their own items, in order, typed by their item. */
	@Test
	public void innerRowsBelowAHeaderShowTheirOwnItems() {
		Context context = RuntimeEnvironment.getApplication();
		final List<String> items = Arrays.asList("a", "b");
		RecyclerView.Adapter inner = new RecyclerView.Adapter() {
			@Override
			public int getItemViewType(int position) {
				return items.get(position).charAt(0);
			}

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
				};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				((TextView) holder.itemView).setText(items.get(position));
			}

			@Override
			public int getItemCount() {
				return items.size();
			}
		};
		HeaderFooterAdapter adapter = new HeaderFooterAdapter(inner) {
			@Override
			protected void onBindHeader(RecyclerView.ViewHolder holder, int position) {
			}

			@Override
			protected void onBindFooter(RecyclerView.ViewHolder holder, int position) {
			}
		};
		adapter.addHeaderView(new TextView(context));

		FrameLayout parent = new FrameLayout(context);
		StringBuilder shown = new StringBuilder();
		for (int i = 1; i < adapter.getItemCount(); i++) {
			RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
			adapter.bindViewHolder(holder, i);
			shown.append(((TextView) holder.itemView).getText());
		}
		assertEquals("ab", shown.toString());
	}

	private static HeaderFooterAdapter adapterOf(final List<String> items) {
		return new HeaderFooterAdapter(new RecyclerView.Adapter() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
				};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				((TextView) holder.itemView).setText(items.get(position));
			}

			@Override
			public int getItemCount() {
				return items.size();
			}
		}) {
			@Override
			protected void onBindHeader(RecyclerView.ViewHolder holder, int position) {
			}

			@Override
			protected void onBindFooter(RecyclerView.ViewHolder holder, int position) {
			}
		};
	}

	private static RecyclerView listOf(HeaderFooterAdapter adapter) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RecyclerView list = new RecyclerView(activity);
		list.setLayoutManager(new LinearLayoutManager(activity));
		list.setAdapter(adapter);
		activity.setContentView(list);
		ShadowLooper.idleMainLooper();
		return list;
	}

	/** A second header replaces the first one: the list still shows one header above its two rows. */
	@Test
	public void aSecondHeaderReplacesTheFirst() {
		HeaderFooterAdapter adapter = adapterOf(Arrays.asList("a", "b"));
		RecyclerView list = listOf(adapter);
		adapter.addHeaderView(new TextView(list.getContext()));
		ShadowLooper.idleMainLooper();
		TextView second = new TextView(list.getContext());
		adapter.addHeaderView(second);
		ShadowLooper.idleMainLooper();

		assertEquals(3, list.getChildCount());
		assertSame(second, list.getChildAt(0));
	}

	/** A second footer replaces the first one: the list still shows its two rows above one footer. */
	@Test
	public void aSecondFooterReplacesTheFirst() {
		HeaderFooterAdapter adapter = adapterOf(Arrays.asList("a", "b"));
		RecyclerView list = listOf(adapter);
		adapter.addFooterView(new TextView(list.getContext()));
		ShadowLooper.idleMainLooper();
		TextView second = new TextView(list.getContext());
		adapter.addFooterView(second);
		ShadowLooper.idleMainLooper();

		assertEquals(3, list.getChildCount());
		assertSame(second, list.getChildAt(2));
	}
}
