/*
 * Backs a flat list of search results, one SearchItem per row, and recycles rows through a
 * ResultViewHolder kept in the view tag. getView first chooses between a row showing only the
 * clear button (priority 19), which goes through ClearClickListener to the SearchEventListener,
 * and a normal content row. It then wires the action areas by priority, to CallClickListener and
 * SmsClickListener for 1 and 2 or to PickResultClickListener for 3 and 10, and finally picks the
 * icon. Items are appended without notifying the list and removed with or without invalidation.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.commonview.MaterialLinearLayout;
import com.nd.hilauncherdev.launcher.search.model.SearchItem;
import com.nd.hilauncherdev.launcher.search.provider.SearchProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    public static final int TYPE_COUNT = 5;
    /**
     * Package-private, like clickListener and activity, so the click listeners in this package can
     * reach them.
     */
    Context context;
    private List items;
    /**
     * May stay null, in which case clear clicks do nothing.
     */
    SearchEventListener clickListener;
    Activity activity;

    /**
     * Starts with an empty list. The activity is where PickResultClickListener reads the launching
     * intent from.
     */
    public SearchResultAdapter(Context ctx, SearchProvider provider, Activity activity) {
        context = ctx;
        items = new ArrayList();
        this.activity = activity;
    }

    public void setClickListener(SearchEventListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Bitmap defaultIcon = null;
        ResultViewHolder holder = null;
        Log.i("ResultItem", "getView position:" + position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.hilauncher_search_resultlist_row, null);
            holder = new ResultViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.smsArea = convertView.findViewById(R.id.sms_area);
            holder.callArea = convertView.findViewById(R.id.call_area);
            holder.smsIcon = (ImageView) convertView.findViewById(R.id.sms_icon);
            holder.callIcon = (ImageView) convertView.findViewById(R.id.call_icon);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            holder.materialLayout = (MaterialLinearLayout) convertView.findViewById(R.id.clean_button_liner);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.search_result_root);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.clean_button);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        SearchItem item = (SearchItem) items.get(position);
        // Priority 19 swaps the content for the clear button, and all other rows do the reverse.
        // Both branches set the same four views, so a recycled row of either kind is fully reset.
        if (item.priority == 19) {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            holder.contentLayout.setVisibility(View.GONE);
            holder.actionIcon.setVisibility(View.GONE);
            holder.materialLayout.setVisibility(View.VISIBLE);
            holder.materialLayout.setMaterialEffectsOnClickListener(new ClearClickListener(this));
        } else {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.actionIcon.setVisibility(View.VISIBLE);
            holder.materialLayout.setVisibility(View.GONE);
        }

        holder.titleView.setText(Html.fromHtml(item.getHighlightedText()));
        if (!TextUtils.isEmpty(item.getDescription())) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(Html.fromHtml(item.getDescription()));
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        // Reset before the switch so every row starts with both areas and the icon visible and no
        // handlers. setOnClickListener inside a case makes that area clickable again.
        holder.callArea.setVisibility(View.VISIBLE);
        holder.smsArea.setVisibility(View.VISIBLE);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.callArea.setOnClickListener(null);
        holder.callArea.setClickable(false);
        holder.smsArea.setOnClickListener(null);
        holder.smsArea.setClickable(false);
        // Priorities without a case here, such as 4 or 9, keep both areas visible but with no
        // click handler.
        switch (item.priority) {
            case 1:
            case 2: {
                holder.callIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.hilauncher_option_phone_icon));
                holder.smsIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.hilauncher_option_sms_icon));
                holder.callArea.setOnClickListener(new CallClickListener(this, item));
                holder.smsArea.setOnClickListener(new SmsClickListener(this, item));
            }
            break;
            case 3:
            case 10: {
                // The subtitle always shows the open text, replacing any description. The SMS area
                // is hidden, and the call area becomes the pick button.
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.smsArea.setVisibility(View.GONE);
                holder.subtitleView.setText(context.getString(R.string.intext_text_open));
                holder.callIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.search_pick_icon));
                holder.callArea.setOnClickListener(new PickResultClickListener(this, item));
                // Priority 10 with a bitmap shows that bitmap. Priority 10 without one gives null,
                // and no branch of the fallback matches 10, so the icon is cleared.
                defaultIcon = item.priority == 10 && item.icon != null ? item.icon : null;
            }
            break;
            case 18: {
                holder.callIcon.setImageResource(R.drawable.search_op_icon);
                holder.iconView.setVisibility(View.VISIBLE);
                holder.smsArea.setVisibility(View.VISIBLE);
            }
            break;
            case 19: {
                // Also hides the icon and both areas, in addition to the content layout hidden
                // above.
                holder.callArea.setVisibility(View.GONE);
                holder.smsArea.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.GONE);
            }
            break;
        }

        // Only priorities 1, 2, 3, 8, 9 and 12 get an image from this chain. Any other priority,
        // such as 18 or 19, reaches the last branch with defaultIcon still null, which clears the
        // icon.
        if (defaultIcon == null) {
            if (item.priority == 2 || item.priority == 1) {
                holder.iconView.setImageResource(R.drawable.search_stranger_contact_icon);
            } else if (item.priority == 9) {
                holder.iconView.setImageResource(R.drawable.search_op_icon);
            } else if (item.priority == 8) {
                holder.iconView.setImageResource(R.drawable.search_op_icon);
            } else if (item.priority == 12) {
                holder.iconView.setImageResource(2130838678);
            } else if (item.priority == 3) {
                holder.iconView.setImageBitmap(item.icon);
            } else {
                holder.iconView.setImageBitmap(defaultIcon);
            }
        } else {
            holder.iconView.setImageBitmap(defaultIcon);
        }

        return convertView;
    }

    /**
     * Neither add method notifies the list, so the caller must call notifyDataSetChanged for new
     * rows to appear.
     */
    public void addItems(List moreItems) {
        System.out.println(moreItems.size() + "============================");
        if (moreItems != null) {
            items.addAll(moreItems);
        }
    }

    public void addItem(SearchItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    public void clearItems() {
        items.clear();
        // Invalidates so the list drops its rows at once. clearItemsSilently leaves that step to
        // the caller.
        notifyDataSetInvalidated();
    }

    public void clearItemsSilently() {
        items.clear();
    }

    /**
     * Returns the live list, so changes made through it reach the adapter without any
     * notification.
     */
    public List getItems() {
        return this.items;
    }
}
