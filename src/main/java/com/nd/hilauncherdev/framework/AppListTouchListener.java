/*
 * Touch handler that maps the touch point to a row of the activity's list view and shows that
 * row's item as a letter overlay in emptyView. On down or move it scrolls the list to the matching
 * section. On other actions, or off every row, it hides the overlay and clears the background.
 */
package com.nd.hilauncherdev.framework;

import android.view.MotionEvent;
import android.view.View;

import com.nd.android.pandahome2.R;

/**
     * 用于显示当前的首字符提示
     */
    class AppListTouchListener implements View.OnTouchListener {
        final AppChooserListActivity activity;

        AppListTouchListener(AppChooserListActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean needReturn = false;
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (activity.listView != null && activity.emptyView != null) {
                int pos = activity.listView.pointToPosition(x, y);
                // pointToPosition gives -1 when the point lies on no row, so the overlay is hidden
                // and the list background made transparent.
                if (pos == -1) {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.listView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                    needReturn = true;
                } else {
                    if (event.getAction() == MotionEvent.ACTION_DOWN
                            || event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Adapter items must be Strings or this cast throws; the value is both the
                        // overlay text and the section lookup key.
                        String firstchar = (String) activity.listView.getAdapter().getItem(pos);
                        activity.emptyView.setText(firstchar);
                        activity.emptyView.setVisibility(View.VISIBLE);

                        view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.frame_appchooser_linear));

                        int section = activity.findSectionPosition(firstchar);
                        if (section != -1) {
                            // Header rows shift positions, so their count is added; e.g. section 4
                            // with one header selects row 5.
                            activity.getListView().setSelection(section + activity.getListView().getHeaderViewsCount());
                        }
                        needReturn = true;
                    } else {
                        // Other actions, such as up or cancel, hide the overlay and drop the
                        // touched view's frame.
                        activity.emptyView.setVisibility(View.GONE);
                        view.setBackgroundDrawable(null);
                        needReturn = true;
                    }
                }
            }
            // True consumes the event whenever both views exist; false lets it pass on when either
            // is missing.
            return needReturn;
        }
    }
