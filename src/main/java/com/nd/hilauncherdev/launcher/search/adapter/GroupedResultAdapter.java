/*
 * Feeds an expandable list of search results: each SearchResultGroup becomes a header row and its
 * items become child rows. Header and child views are recycled through a ResultViewHolder2 kept in
 * the view tag. Child rows wire their action areas by item.priority: GroupCallClickListener and
 * GroupSmsClickListener for 1 and 2, ResultClickListener for 3 and 10. A second priority check
 * then picks the icon. The group list can be replaced, appended or cleared, either with a redraw
 * or silently.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.search.model.SearchItem;
import com.nd.hilauncherdev.launcher.search.model.SearchResultGroup;
import com.nd.hilauncherdev.launcher.search.provider.SearchProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupedResultAdapter extends BaseExpandableListAdapter {
    /**
     * Static and held weakly, so every instance shares the one decoded default bitmap for priority
     * 4 rows. Under memory pressure the bitmap can be reclaimed, and getCachedDefaultIcon then
     * decodes it again.
     */
    private static WeakReference cachedIcon;
    /**
     * Package-private so the click listeners in this package can start activities through it.
     */
    Context context;
    Activity activity;

    /**
     * Raw list of SearchResultGroup, cast by every accessor.
     */
    private List groups;
    private LayoutInflater inflater;

    public GroupedResultAdapter(Context context) {
        super();

        this.context = context;
        groups = new ArrayList(0);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Also keeps the activity, which the one-argument constructor leaves null.
     */
    public GroupedResultAdapter(Context ctx, SearchProvider provider, Activity activity) {
        super();
        context = ctx;
        groups = new ArrayList(0);
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }

    /**
     * Stores the caller's list itself, so later addGroup and clearGroups calls change that list.
     * Passing null makes getGroupCount throw.
     */
    public void setGroups(List groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public List getGroups() {
        return groups;
    }

    /**
     * Unlike addGroups, this does not notify, so the new group appears only after a later refresh.
     */
    public void addGroup(SearchResultGroup group) {
        if (group != null) {
            groups.add(group);
        }
    }

    // Appends the groups and refreshes the list, if there are any.
    public void addGroups(List input) {
        if (input != null && input.size() > 0) {
            groups.addAll(input);
            notifyDataSetChanged();
        }
    }

    /**
     * The silent variants change the data without redrawing; the list shows the change only after
     * notifyDataSetChanged runs.
     */
    public void addGroupsSilently(List input) {
        if (input != null) {
            groups.addAll(input);
        }
    }

    public void clearGroups() {
        groups.clear();
        // Invalidated rather than changed, which tells the list its old data is gone as a whole.
        notifyDataSetInvalidated();
    }

    public void clearGroupsSilently() {
        groups.clear();
    }

    /**
     * Sums item counts over all groups and leaves headers out. For example, groups of 3 and 2
     * items give 5.
     */
    public int countChildren() {
        int count = 0;
        for (Iterator it = groups.iterator(); it.hasNext(); )
            count += ((SearchResultGroup) it.next()).items.size();
        return count;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((SearchResultGroup) groups.get(groupPosition)).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((SearchResultGroup) groups.get(groupPosition)).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Uses the group's type as its id, so groups of the same type share an id. With no groups
        // it returns 0 without calling get.
        return groups.size() == 0 ? 0 : ((SearchResultGroup) groups.get(groupPosition)).type;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child shares id 0, consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ResultViewHolder2 holder = null;

        // The header layout is inflated only for a new row, and its holder goes into the tag so
        // reused rows skip findViewById.
        if (convertView == null) {
            View view = View.inflate(context, R.layout.hilauncher_search_resultlist_header_row, null);
            holder = new ResultViewHolder2();
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.badgeView = (ImageView) view.findViewById(R.id.rightIcon);

            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ResultViewHolder2) convertView.getTag();
        }

        SearchResultGroup group = (SearchResultGroup) groups.get(groupPosition);
        // Type 9 groups show a centred plain label with no badge or count. Every other type shows
        // label(count) in grey with a more or less badge chosen by hasMore. For example, a group
        // labelled X holding 4 items reads X(4).
        if (group.type == 9) {
            holder.badgeView.setVisibility(View.GONE);
            holder.titleView.setGravity(Gravity.CENTER);
            holder.titleView.setText(group.getLabel(context));
        } else {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.titleView.setText(group.getLabel(context) + "(" + group.items.size() + ")");
            holder.titleView.setTextColor(Color.parseColor("#ff989898"));
            holder.badgeView.setImageResource(group.hasMore ? R.drawable.search_more : R.drawable.search_less);
        }

        return convertView;
    }

    /**
     * Returns a new centred TextView that fills its parent with 20 sp text. Nothing in this
     * adapter adds it to the list.
     */
    public TextView createPlaceholderView() {
        // The text size is in sp, and the padding is in pixels.
        android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView view = new TextView(context);
        view.setLayoutParams(params);
        view.setTextSize(20F);
        view.setGravity(Gravity.CENTER);
        view.setPadding(40, 8, 3, 3);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Bitmap defaultIcon = null;
        ResultViewHolder2 holder = null;

        if (convertView == null) {
            // Inflated against parent without attaching, so the row gets layout params from the
            // list.
            convertView = inflater.inflate(R.layout.hilauncher_search_resultlist_group_row, parent, false);
            holder = new ResultViewHolder2();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            // The holder's field names do not match their views: rowView holds the SMS area,
            // dividerView the call area, thumbView the SMS icon and badgeView the call icon.
            holder.rowView = convertView.findViewById(R.id.sms_area);
            holder.dividerView = convertView.findViewById(R.id.call_area);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.sms_icon);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.call_icon);

            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder2) convertView.getTag();
        }
        SearchItem item = (SearchItem) ((SearchResultGroup) groups.get(groupPosition)).items.get(childPosition);

        // Title and description are parsed as HTML, so highlight markup shows as styled text.
        holder.titleView.setText(Html.fromHtml(item.getHighlightedText()));
        if (!TextUtils.isEmpty(item.getDescription())) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(Html.fromHtml(item.getDescription()));
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }

        holder.item = item;

        // Both action areas are hidden and the icon is shown before the switch. A recycled row
        // therefore never keeps buttons from its previous item, and each case turns on only what
        // it needs.
        holder.dividerView.setVisibility(View.GONE);
        holder.rowView.setVisibility(View.GONE);
        holder.iconView.setVisibility(View.VISIBLE);

        // Each case sets defaultIcon. A null result falls through to the fallback chain below,
        // which picks an icon by priority again.
        switch (item.priority) {
            case 1:
            case 2: {
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.rowView.setVisibility(View.VISIBLE);
                holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.hilauncher_option_phone_icon));
                holder.thumbView.setImageDrawable(context.getResources().getDrawable(R.drawable.hilauncher_option_sms_icon));
                // New listeners are created on every bind and capture this item, so a tap acts on
                // the row's current item, not on one the view showed before.
                holder.dividerView.setOnClickListener(new GroupCallClickListener(this, item));
                holder.rowView.setOnClickListener(new GroupSmsClickListener(this, item));
                defaultIcon = null;
            }
            break;
            case 3:
            case 10: {
                // Priority 3 and 10 rows always show the fixed open text as subtitle, replacing
                // any description, and use only the call area, as a pick button.
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText(context.getString(R.string.intext_text_open));
                holder.badgeView.setImageDrawable(context.getResources().getDrawable(R.drawable.search_pick_icon));
                holder.dividerView.setOnClickListener(new ResultClickListener(this, item));
                // A priority 10 item with a bitmap uses it here. Priority 3 leaves null and is
                // given item.icon by the fallback, so both show the item's own bitmap.
                defaultIcon = item.priority == 10 && item.icon != null ? item.icon : null;
            }
            break;
            case 4: {
                // Reuses one shared decoded bitmap across rows through the weak cache.
                defaultIcon = getCachedDefaultIcon();
            }
            break;
            case 13: {
                // These cases replace the subtitle text but keep its visibility as decided above,
                // so with an empty description the label stays hidden.
                holder.subtitleView.setText(context.getString(R.string.rawcontacts_call_log));
                // Decoded from resources on every bind, unlike the cached priority 4 icon.
                defaultIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.search_identified_icon);
            }
            break;
            case 14: {
                holder.subtitleView.setText(context.getString(R.string.rawcontacts_sms_log));
                defaultIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.search_info_icon);
            }
            break;
            case 15: {
                holder.subtitleView.setText(context.getString(R.string.rawcontacts_bookmarks));
                defaultIcon = BitmapFactory.decodeResource(context.getResources(), 2130838679);
            }
            break;
            case 18: {
                // Hides the icon. The badge drawable is set, but the call area stays hidden from
                // the reset above.
                holder.badgeView.setImageResource(R.drawable.search_op_icon);
                holder.iconView.setVisibility(View.GONE);
            }
            break;
            default: {
                defaultIcon = null;
            }
            break;

        }

        // Fallback for rows whose case left no bitmap: 1 and 2 get the contact placeholder, 8 and
        // 9 share one drawable, 12 a fixed resource, and 3 the item's own bitmap. Every other
        // priority is cleared so a recycled row drops its previous image. For example, priority 13
        // always has a decoded bitmap and never reaches this check.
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
                holder.iconView.setImageBitmap(null);
            }
        } else {
            holder.iconView.setImageBitmap(defaultIcon);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable, including rows that also carry their own action
        // buttons.
        return true;
    }

    private Bitmap getCachedDefaultIcon() {
        // Decodes again when nothing is cached yet or the weak reference has been cleared.
        if (cachedIcon == null || cachedIcon.get() == null) {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.search_other_icon);
            cachedIcon = new WeakReference(icon);
        }
        return (Bitmap) cachedIcon.get();
    }

}
