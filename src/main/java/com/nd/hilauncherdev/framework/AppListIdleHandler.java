/*
 * When the message queue it is registered on goes idle, this handler replaces each chooser item's
 * name with the pinyin initials of its app title. It then sorts the activity's shared item list
 * with AppNameComparator, rebuilds the section index and refreshes the adapter.
 */
package com.nd.hilauncherdev.framework;

import android.os.MessageQueue;

import com.nd.hilauncherdev.framework.appchooser.AppChooseItem;
import com.nd.hilauncherdev.framework.appchooser.AppNameComparator;
import com.nd.hilauncherdev.kitset.PinyinConverter;

import java.util.Collections;

/**
     * 消息队列空闲时生成应用列表的拼音并排序
     *
     * @see android.os.MessageQueue.IdleHandler
     */
    class AppListIdleHandler implements MessageQueue.IdleHandler {
        final AppChooserListActivity activity;

        AppListIdleHandler(AppChooserListActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean queueIdle() {
            for (AppChooseItem item : activity.items) {
                item.setName(PinyinConverter.getInitials(item.appInfo.title.toString()));
            }
            Collections.sort(activity.items, new AppNameComparator());
            // Runs after the sort, so the index is built from the sorted order.
            activity.buildSectionIndex();
            activity.adapter.notifyDataSetChanged();
            // Returning false removes the handler from the queue, so one registration gives one
            // pass.
            return false;
        }

    }
