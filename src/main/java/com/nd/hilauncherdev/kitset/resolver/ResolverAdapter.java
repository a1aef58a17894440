/*
 * Grid adapter that builds chooser rows the same way the system chooser does, so the copy's layout
 * matches the real one. rebuildList queries matching activities or takes a given list, keeps only
 * the leading entries of equal priority and default flag, sorts them by name, prepends any
 * explicit initial intents, and groups runs of equal labels, adding a second label to tell them
 * apart. getView inflates rows sized to the activity's icon size and records the row whose label
 * equals this app's name; the activity reads that through getSelectedPosition to measure its
 * target rectangle. Group and icon state are shared with ResolverActivityMi through its fields.
 */
package com.nd.hilauncherdev.kitset.resolver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

final class ResolverAdapter extends BaseAdapter {
	private final Intent queryIntent;
	private final LayoutInflater inflater;
	/**
	 * Rows to display, rebuilt from scratch on every rebuildList.
	 */
	private List displayItems;
	private List resolveList;
	/**
	 * Name of this app's entry; the row with this exact label becomes selectedPosition.
	 */
	private String labelText;
	private final Intent[] initialIntents;
	private final List initialList;
	final ResolverActivityMi owner;
	/**
	 * Stays 0 until a row with labelText as its label is bound.
	 */
	private int selectedPosition = 0;

	public ResolverAdapter(ResolverActivityMi activity, Context context, Intent intent,
			Intent[] initialIntents, List rList, int flags) {
		this.owner = activity;

		// The adapter queries with its own copy so later changes to the caller's intent do not
		// affect refreshes.
		this.queryIntent = new Intent(intent);
		this.queryIntent.setComponent(null);
		this.labelText = context.getText(R.string.resolver_theme_name).toString();
		this.initialIntents = initialIntents;
		this.initialList = rList;
		this.owner.resolveFlags = flags;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Built in the constructor so getCount is valid as soon as the activity creates the
		// adapter.
		rebuildList();
	}

	public int getSelectedPosition(){
		return selectedPosition;
	}

	public void refreshItems() {
		int oldItemCount = this.getCount();
		this.rebuildList();
		this.notifyDataSetChanged();
		// An empty list leaves nothing to show, so the activity is closed.
		if (this.displayItems.size() <= 0) {
			this.owner.finish();
		}

		// Columns only need recomputing when the number of rows changed.
		if (this.getCount() != oldItemCount)
			this.owner.updateColumns();
	}

	private void rebuildList() {
		if (this.initialList != null) {
			// The given list is used in place, so the trimming and sorting below change the
			// caller's list.
			this.resolveList = initialList;
		} else {
			// 64 is PackageManager.GET_RESOLVED_FILTER, asking for the matched intent filter with
			// each result when the "always" button is in use.
			int i = this.owner.useAlwaysButtons ? 64 : 0;
			this.resolveList = this.owner.packageManager.queryIntentActivities(this.queryIntent,
					PackageManager.MATCH_DEFAULT_ONLY | i);
		}

		this.displayItems = new ArrayList();
		if (this.resolveList != null) {
			int N = this.resolveList.size();

			if (N > 0) {
				ResolveInfo r0 = (ResolveInfo) this.resolveList.get(0);
				// Cuts the list at the first entry whose priority or default flag differs from the
				// first. Example: priorities 5,5,0,5 give N = 4; at i = 2 the inner loop removes
				// index 2 twice, leaving 2 entries.
				for (int i = 1; i < N; i++) {
					ResolveInfo ri = (ResolveInfo) this.resolveList.get(i);
					if ((r0.priority != ri.priority) || (r0.isDefault != ri.isDefault)) {
						while (i < N) {
							this.resolveList.remove(i);
							N--;
						}
					}
				}

				// Sorting by display name puts equal labels next to each other, which the grouping
				// pass below relies on.
				if (N > 1) {
					ResolveInfo.DisplayNameComparator rComparator = new ResolveInfo.DisplayNameComparator(
							this.owner.packageManager);
					Collections.sort(this.resolveList, rComparator);
				}

				this.displayItems = new ArrayList();
				// Explicit intents become the first rows; any that resolve to no activity are
				// skipped with a warning.
				if (this.initialIntents != null) {
					for (int i = 0; i < this.initialIntents.length; i++) {
						Intent ii = this.initialIntents[i];
						if (ii != null) {
							ActivityInfo ai = ii.resolveActivityInfo(this.owner.getPackageManager(), 0);
							if (ai == null) {
								Log.w("ResolverActivity", "No activity found for " + ii);
							} else {
								ResolveInfo r = new ResolveInfo();
								r.activityInfo = ai;
								if ((ii instanceof LabeledIntent)) {
									LabeledIntent li = (LabeledIntent) ii;
									r.resolvePackageName = li.getSourcePackage();
									r.labelRes = li.getLabelResource();
									r.nonLocalizedLabel = li.getNonLocalizedLabel();
									r.icon = li.getIconResource();
								}
								this.displayItems.add(new DisplayItem(this.owner, r, r.loadLabel(this.owner.getPackageManager()), null, ii));
							}
						}
					}
				}

				// The first entry is read again because sorting may have moved it.
				r0 = (ResolveInfo) this.resolveList.get(0);
				CharSequence r0Label = r0.loadLabel(this.owner.packageManager);

				this.owner.hasGroupedLabels = false;
				int start = 0;
				CharSequence start_label = r0Label;
				// Splits the sorted list into runs of equal labels, falling back to the package
				// name for a null label. Example: labels A, A, B give groupByLabel(0, 1) for A and
				// then, after the loop, groupByLabel(2, 2) for B.
				for (int i = 1; i < N; i++) {
					if (start_label == null) {
						start_label = r0.activityInfo.packageName;
					}

					ResolveInfo ri = (ResolveInfo) this.resolveList.get(i);
					CharSequence add_label = ri.loadLabel(this.owner.packageManager);
					if (add_label == null) {
						add_label = ri.activityInfo.packageName;
					}

					if (!add_label.equals(start_label)) {
						groupByLabel(this.resolveList, start, i - 1, r0, start_label);
						r0 = ri;
						start_label = add_label;
						start = i;
					}
				}

				groupByLabel(this.resolveList, start, N - 1, r0, start_label);
			}
		}
	}

	/**
	 * A run of one gets no second label. A longer run sets hasGroupedLabels and gives each row a
	 * second label: the application label when every app label in the run is non-null and
	 * distinct, or otherwise the package name for all rows in the run.
	 */
	private void groupByLabel(List pList, int start, int end, ResolveInfo r, CharSequence r0Label) {
		if (end - start + 1 == 1) {
			this.displayItems.add(new DisplayItem(this.owner, r, r0Label, null, null));
		} else {
			this.owner.hasGroupedLabels = true;
			CharSequence extraLabel = null;
			boolean addLabel = false;
			CharSequence appLabel = r.activityInfo.applicationInfo.loadLabel(this.owner.packageManager);
			HashSet labelSet;
			int i;
			if (appLabel == null) {
				addLabel = true;
			}
			if (!addLabel) {
				labelSet = new HashSet();
				labelSet.add(appLabel);
				for (i = start + 1; i <= end; i++) {
					ResolveInfo otherItem = (ResolveInfo) pList.get(i);
					extraLabel = otherItem.activityInfo.applicationInfo.loadLabel(this.owner.packageManager);
					// A null or repeated app label would not tell rows apart, so the whole run
					// switches to package names.
					if ((extraLabel == null) || (labelSet.contains(extraLabel))) {
						addLabel = true;
						break;
					}
					labelSet.add(extraLabel);
				}
				labelSet.clear();
			}

			for (i = start; i <= end; i++) {
				ResolveInfo item = (ResolveInfo) pList.get(i);

				if (addLabel) {
					this.displayItems.add(new DisplayItem(this.owner, item, r0Label,
							item.activityInfo.packageName, null));
				} else {
					extraLabel = item.activityInfo.applicationInfo.loadLabel(this.owner.packageManager);
					this.displayItems.add(new DisplayItem(this.owner, item, r0Label, extraLabel, null));
				}
			}
		}
	}

	@Override
	public int getCount() {
		return this.displayItems != null ? this.displayItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Items are identified by position alone; rows are read straight from displayItems.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		try {
			if (convertView == null) {
				v = this.inflater.inflate(R.layout.miui_resolver_list_item, null);
                   
				// The icon view is looked up by the system "icon" id and made a square of the
				// launcher icon size.
				ViewGroup.LayoutParams actualItemParams = ((ImageView) v
						.findViewById(this.owner.targetResources.getIdentifier("icon", "id", "android")))
						.getLayoutParams();
				actualItemParams.width = actualItemParams.height = this.owner.iconSize;
			} else {
				v = convertView;
			}

			// selectedPosition only changes when this app's row is created or rebound.
			if ((this.labelText != null) && (this.labelText.equals(((DisplayItem) this.displayItems.get(position)).label))) {
				selectedPosition = position;
			}

			bindItem(v, (DisplayItem) this.displayItems.get(position));
		} catch (Exception e) {
			e.printStackTrace();
			v = new Button(owner);
            owner.launchFailed = true;
	        owner.finish();
		    Log.e("zhou", "创建界面出错");
		}
       
		return v;
	}

	private final void bindItem(View view, DisplayItem item) {
		TextView text = (TextView) view.findViewById(this.owner.targetResources.getIdentifier("text1", "id", "android"));
		TextView text2 = (TextView) view.findViewById(this.owner.targetResources.getIdentifier("text2", "id", "android"));
		ImageView icon = (ImageView) view.findViewById(this.owner.targetResources.getIdentifier("icon", "id", "android"));

		text.setText(item.label);
		// hasGroupedLabels applies to the whole list, so once any run is grouped, every row shows
		// its second line, even if it is empty.
		if (this.owner.hasGroupedLabels) {
			text2.setVisibility(View.VISIBLE);
			text2.setText(item.extraLabel);
		} else {
			text2.setVisibility(View.GONE);
		}

		// Icons are loaded on first bind and cached on the item, so later rebinds reuse them.
		if (item.icon == null) {
			item.icon = this.owner.loadIconFor(item.info);
		}
		icon.setImageDrawable(item.icon);
	}
}
