/*
 * Adapts the app list into rows of up to four apps each, with a letter header on the first row of
 * every section. The row starts come from `sectionIndexer.positions`, which index into
 * `listView.allItems`. `getView` fills the four cached buttons of a row from those items and hides
 * the unused ones. `updateSections` replaces the indexer from a section helper's bundle, then
 * pushes offsets from `listView.dataProvider` to the scroll alphabet bar.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.nd.hilauncherdev.launcher.extensions.applist.item.PinyinAppInfo;

/**
 * 程序列表adapter
 */
public class AllAppsAdapter extends BaseAdapter implements SectionIndexer {

    final AllappsListview listView;
    private Context context;

    public AllAppsAdapter(AllappsListview listView, Context context) {
        super();
        this.listView = listView;
        this.context = context;
    }

    /**
     * Null until `updateSections` finds titles; while it is null the list shows no rows and the
     * section queries return -1.
     */
    public AlphabetSectionIndexer sectionIndexer;
    /**
     * Scratch state that each `getView` call overwrites, so it refers only to the row most
     * recently bound.
     */
    private BubbleTextView[] currentButtons;
    private View.OnClickListener itemClickListener = new NoOpClickListener(this);
	private AppListItemView currentItemView;

    @Override
    public int getCount() {
        return sectionIndexer != null && sectionIndexer.positions != null ? sectionIndexer.positions.length
                : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // `head` is the index in `listView.allItems` of this row's first app.
        int head = sectionIndexer.positions[position];
        // For section counts [6,3], positions are [0,4,6]; row 1 then gets head 4 and tail 6, so
        // two buttons show. The last row ends at the item count instead.
        int tail = position < sectionIndexer.positions.length - 1 ? sectionIndexer.positions[position + 1] : listView.allItems.size();

        if (convertView == null) {
        	// A new row gets its four buttons looked up once and stored in its tag, so a recycled
        	// row reuses them without searching again.
        	currentItemView = (AppListItemView) LayoutInflater.from(listView.getContext()).inflate(R.layout.app_item_list_item, null);
        	currentItemView.setOnClickListener(itemClickListener);
        	currentItemView.setLayoutParams(listView.itemLayoutParams);
            currentButtons = new BubbleTextView[4];
            for (int i = 0; i < currentButtons.length; i++) {
                currentButtons[i] = currentItemView.getItemView(i);
				currentButtons[i].setOnClickListener(listView.itemClickListener);
				currentButtons[i].setOnLongClickListener(listView.itemLongClickListener);
            }
            currentItemView.setTag(currentButtons);
        } else {
        	currentItemView = (AppListItemView) convertView;
            currentButtons = (BubbleTextView[]) currentItemView.getTag();
        }

        for (int i = 0; i < 4; i++) {
            if (head + i < tail) {
               	currentButtons[i].setVisibility(View.VISIBLE);
            	
                PinyinAppInfo app = (PinyinAppInfo) listView.allItems.get(head + i);
                currentButtons[i].setTextViewTitle(app.getTitle());
                listView.bindIcon(app, currentButtons[i], null);
                currentButtons[i].setTag(app);
                
                // The icon is cleared in the else branch because a recycled button may still carry
                // the previous app's icon.
                if(app.selected){
                	currentButtons[i].setNewinstalledIcon(context.getResources().getDrawable(R.drawable.newinstalled_icon));
                }else{
                	currentButtons[i].setNewinstalledIcon(null);
                }
            } else {
                // Slots past the row's end are blanked and their tag nulled, so a recycled row
                // shows no stale app and a click finds no app.
                currentButtons[i].setTag(null);
                currentButtons[i].setTextViewTitle("");
                currentButtons[i].setFolderInfoWrapper(null);
                currentButtons[i].setVisibility(View.INVISIBLE);
            }
        }

        updateAlphabetHeader(currentItemView, head, true);
        return currentItemView;
    }

    private void updateAlphabetHeader(View listItem, int head, boolean showHeader) {
        AppListItemView itemView = (AppListItemView) listItem;
        if (!showHeader) {
            itemView.getAlphabetLabel().setAlphalBet(null);
            itemView.setDividerVisible(true);
        } else {
            int section = getSectionForPosition(head);
            // The title shows only when the row starts exactly at its section's start. With a
            // six-app section at 0, row head 0 shows the title but row head 4 does not.
            if (getPositionForSection(section) == head) {
                String title = (String) sectionIndexer.getSections()[section];
                itemView.getAlphabetLabel().setAlphalBet(title);
            } else {
                itemView.getAlphabetLabel().setAlphalBet(null);
            }
        }
    }

    protected void updateSections(AppSectionHelper sectionHelper) {
        Bundle sectionBundle = sectionHelper.getSectionBundle();
        // Without a "titles" key, for example the helper's empty default bundle, the indexer
        // becomes null and `getCount` returns 0.
        if (sectionBundle.containsKey("titles")) {
            String[] sections = sectionBundle.getStringArray("titles");
            int[] counts = sectionBundle.getIntArray("counts");
            sectionIndexer = new AlphabetSectionIndexer(listView, sections, counts);
        } else {
            sectionIndexer = null;
        }
        rebuildSections();
    }
    
    private void rebuildSections() {
        // Nothing is pushed until the inner list, the data provider and the alphabet bar all
        // exist.
        if (listView.listView == null || listView.dataProvider == null || listView.scrollAlphabetView == null)
            return;

        // Regenerate sections using the current data
        Bundle bundle = listView.dataProvider.getSectionBundle();
        String[] sections = null;
        int[] counts = null;
        if (bundle.containsKey("titles")) {
            sections = bundle.getStringArray("titles");
            counts = bundle.getIntArray("counts");
        }
        // A missing "titles" key yields empty arrays, so the bar gets no sections and
        // `hasSections` stays false.
        if (sections == null) {
            // 没有section数据时使用空数组
            sections = new String[0];
            counts = new int[0];
        }

        boolean hasSections = false;
        if (sections.length > 0) hasSections = true;
        // `needTop` true starts the offsets at 1: counts [3,5] give [1,4].
        listView.scrollAlphabetView.updateSections(sections, AppSectionHelper.computeCumulativeOffsets(sections, counts, true), counts, hasSections);
    }
    
    /**
     * 获取section数组
     */
    @Override
    public Object[] getSections() {
        // Returns one blank section when there is no indexer, so the list never sees a null
        // section array.
        return sectionIndexer == null ? new String[]{" "} : sectionIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int section) {
        return sectionIndexer == null ? -1 : sectionIndexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer == null ? -1 : sectionIndexer.getSectionForPosition(position);
    }
}
