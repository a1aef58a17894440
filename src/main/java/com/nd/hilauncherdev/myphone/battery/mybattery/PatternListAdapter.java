/*
 * Lists battery patterns in two groups, preset patterns first and user patterns after, from one
 * list that setPatterns splits. A position maps into the first group while it is below that
 * group's size, and into the second after subtracting that size; a header text appears at the
 * start of each group. Each row shows the name with an estimated remaining time and marks the
 * pattern in use. Its handlers work this way: the row opens the pattern's details, while the
 * delete zone and the radio button both ask for confirmation through confirmDelete.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.estimate.CurveEstimator;
import com.nd.hilauncherdev.myphone.battery.estimate.EstimatorDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式列表适配器.
 */
public class PatternListAdapter extends BaseAdapter {

    Context context;

    private List<Pattern> preModePatterns = new ArrayList<Pattern>();

    private List<Pattern> normalPatterns = new ArrayList<Pattern>();

    private LayoutInflater inflater;

    /**
     * Built once per adapter; estimates how long the battery lasts under a given pattern.
     */
    private EstimatorDelegate timeProvider;

    public PatternListAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        timeProvider = new EstimatorDelegate(new CurveEstimator(context));
    }

    @Override
    public int getCount() {
        return preModePatterns.size() + normalPatterns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, and getItemId returns 0, for every position; rows reach their pattern
        // through getPattern instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatternViewHolder holder;

        if (convertView == null) {
            holder = new PatternViewHolder(this);
            convertView = inflater.inflate(R.layout.mybattery_pattern_item, null);
            holder.header = (TextView) convertView.findViewById(R.id.header);
            holder.radio = (RadioButton) convertView.findViewById(R.id.radio);
            holder.name = (TextView) convertView.findViewById(R.id.name);// 名称
            holder.extra = (TextView) convertView.findViewById(R.id.extra);// 描述
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.badge = (ImageView) convertView.findViewById(R.id.badge);
            holder.rowView = convertView.findViewById(R.id.row_zone);
            holder.deleteView = convertView.findViewById(R.id.delete_zone);
            convertView.setTag(holder);
        } else {
            holder = (PatternViewHolder) convertView.getTag();
        }

        final Pattern pattern = getPattern(position);

        // 显示header
        if (position == 0 && preModePatterns.size() > 0) {
            holder.header.setVisibility(View.VISIBLE);
            holder.header.setText(R.string.settings_pattern_pre_mode_header);
        } else if (position == preModePatterns.size())// 标题
        {
            // Reached for the first user pattern, and also for position 0 when there are no
            // presets, since preModePatterns.size() is then 0; with 2 presets, positions 0 and 2
            // show headers.
            holder.header.setVisibility(View.VISIBLE);
            holder.header.setText(R.string.settings_pattern_user_mode_header);
        } else {
            holder.header.setVisibility(View.GONE);
        }

        if (pattern.isCurrentUsing) {
            holder.radio.setButtonDrawable(R.drawable.btn_main_setting_selected);
        } else {
            holder.radio.setButtonDrawable(R.drawable.btn_main_setting_noselected);
        }
        int time[] = DeviceToggles.splitHoursMinutes(timeProvider.estimateFromPattern(pattern));
        DeviceToggles.clampDigits(time);
        // The four entries are concatenated as written, hours from time[0] and time[1] and minutes
        // from time[2] and time[3], so {0,5,3,0} gives 05, the hour label, 30, the minute label.
        String left = "" + time[0] + time[1] + context.getString(R.string.Activity_hour) + time[2]
                + time[3] + context.getString(R.string.minute);
        holder.name.setText(pattern.locName + "(" + left + ")");
        holder.extra.setText(pattern.extra);
        // Listeners are created on every bind, so a recycled row acts on the pattern it now shows.
        holder.rowView.setOnClickListener(new PatternClickListener2(this, pattern));
        holder.deleteView.setOnClickListener(new RowDeleteClickListener(this, holder, pattern));
        holder.radio.setOnClickListener(new RadioClickListener(this, holder, pattern));

        return convertView;
    }

    private Pattern getPattern(int position) {
        // With 2 presets and 3 user patterns, getCount is 5 and position 3 returns
        // normalPatterns.get(1).
        if (position < preModePatterns.size()) {
            return preModePatterns.get(position);
        }

        return normalPatterns.get(position - preModePatterns.size());
    }

    /**
     * Shows a tips dialog naming the pattern; the deletion itself is left to DeletePatternListener
     * when the user confirms.
     */
    final void confirmDelete(PatternViewHolder holder, Pattern pattern) {
        ViewFactory.createSimpleDialog(
                context,
                context.getString(R.string.pubic_dialog_tips),
                String.format(
                        context
                                .getString(R.string.settings_pattern_delete_info_tips),
                        pattern.locName),
                new DeletePatternListener( this, pattern)).show();
    }

    /**
     * Keeps the input order within each group and does not notify observers, so callers refresh
     * the list themselves.
     */
    public void setPatterns(List<Pattern> patterns) {
        preModePatterns.clear();
        normalPatterns.clear();
        for (Pattern temp : patterns) {
            if (temp.isPreMode) {
                preModePatterns.add(temp);
            } else {
                normalPatterns.add(temp);
            }
        }
    }

}
