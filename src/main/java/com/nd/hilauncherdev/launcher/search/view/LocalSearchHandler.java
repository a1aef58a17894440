/*
 * Receives the result maps posted by the local and grouped search threads on the owner's looper
 * and applies them to the owner's lists. Message type 1 carries a quick local search: its first
 * five items fill the flat local list, or, when nothing was found, a grouped search is started.
 * Message type 2 carries grouped results that fill or update the expandable result list. Both
 * paths first compare the task serial with the shared counter and ignore stale answers. They also
 * skip all list work while the owner is GONE. The type 1 path stores cachedResults and
 * remoteResults, and the type 2 path adds them back as groups.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.nd.hilauncherdev.launcher.search.e.CallCounter;
import com.nd.hilauncherdev.launcher.search.model.SearchItem;
import com.nd.hilauncherdev.launcher.search.model.SearchResultGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class LocalSearchHandler extends Handler {

    final SearchLocalAndRemoteView owner;

    LocalSearchHandler(SearchLocalAndRemoteView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        // Both thread types always put all four keys, so the unboxing below cannot meet a missing
        // entry. A null result means the task was already stale when it ran.
        HashMap resultMap = (HashMap) msg.obj;
        List<SearchResultGroup> searchResultGroupList = (List<SearchResultGroup>) resultMap
                .get("result");
        String inputMessage = (String) resultMap.get("input");
        int targetGroup = (Integer) resultMap.get("target");
        long taskSerialNumber = (Long) resultMap.get("taskSN");

        switch (msg.what) {
            case 1: // 计算完成后的回调,对应的是LocalSearchThread

                // updateState is called for its return value here; state 8 is applied only when
                // setting state 1 returns true.
                if (owner.updateState(1)) {
                    owner.updateState(8);
                }

                // A serial lower than the counter's current value means a newer search started
                // after this one. Example: task 4 arriving after the counter reached 5 is ignored,
                // while task 5 is applied.
                if (taskSerialNumber >= CallCounter
                        .getCount("com.nd.hilauncherdev.search.view.SerachLocalViewo")) { // 验证回调是否过期
                    // While the owner is GONE the result is discarded and no list is touched.
                    if (owner.getVisibility() != View.GONE) {
                        // For local messages only target group 0 is handled; any other target is
                        // dropped.
                        if (targetGroup == 0) {

                            // Old items are cleared without a refresh of their own. The list is
                            // redrawn by the notifyDataSetChanged below when new items are found.
                            owner.localAdapter.clearItemsSilently();
                            if (searchResultGroupList == null
                                    || searchResultGroupList.size() == 0) { // 搜索结果为空的时候
                                // A null or empty result becomes an empty list, so the loop runs
                                // zero times and the grouped fallback is taken.
                                searchResultGroupList = new ArrayList(1);
                            }

                            List<SearchItem> searchResultList = new ArrayList();
                            int size = searchResultGroupList.size();
                            for (int i = 0; i < size; i++) {
                                SearchResultGroup group = searchResultGroupList
                                        .get(i);
                                // Groups of type 2 and type 1 are kept on the owner so the grouped
                                // path can show them again. Every group's items, whatever its
                                // type, go into the flat list.
                                if (group.type == 2) {
                                    owner.cachedResults = group;
                                } else if (group.type == 1) {
                                    owner.remoteResults = group;
                                }
                                searchResultList.addAll(group.items);
                            }

                            // 这里的算法是只显示前5个搜索结果
                            if (searchResultList.size() != 0) { // 只有当搜索结果为0的时候，不显示结果列表。
                                // Example: 8 found items are cut to the first 5, while 3 items
                                // stay 3. subList returns a view of the merged list, not a copy.
                                if (searchResultList.size() > 5) {
                                    searchResultList = searchResultList.subList(
                                            0, 5);
                                }
                                owner.localAdapter.addItems(searchResultList);
                                // Extra items from the search source are appended after the capped
                                // results, so they do not count toward the limit of five.
                                owner.localAdapter.addItems(owner.appSearchSource.getExtraItems(owner.context));

                                // The layout animation is set before the data refresh so the new
                                // rows animate in.
                                owner.localListView.setLayoutAnimation(owner.createResultAnimation(200, 0f));
                                owner.localAdapter.notifyDataSetChanged();
                                owner.setCurrentlyShowView(6);
                            } else {
                                // All three result fields are reset so the grouped search cannot
                                // re-add groups from an earlier query.
                                owner.cachedResults = null;
                                owner.localResults = null;
                                owner.remoteResults = null;
                                // 当搜索结果为0的时候，启动分组搜索
                                GroupSearchThread groupSearchThread = new GroupSearchThread(
                                        owner, inputMessage,
                                        2,
                                        CallCounter.incrementCount("com.nd.hilauncherdev.search.view.SerachLocalViewo"));
                                // The new thread's constructor has already cleared the result
                                // groups. Taking a new serial here makes every older task stale.
                                groupSearchThread.start();
                                owner.setCurrentlyShowView(5);
                            }

                        }
                    }
                }
                break;
            // Grouped results: target 1 merges a server group into the existing list, and target 2
            // builds the input-box list.
            case 2:
                if (owner.updateState(1)) {
                    owner.updateState(8);
                }
                if (taskSerialNumber >= CallCounter
                        .getCount("com.nd.hilauncherdev.search.view.SerachLocalViewo")) { // 验证回调是否过期
                    if (owner.getVisibility() != View.GONE) {
                        if (targetGroup == 1) {
                            SearchResultGroup serverSearchResultGroup;
                            // Only the first group of a server answer is used.
                            if (searchResultGroupList != null
                                    && searchResultGroupList.size() != 0) {
                                serverSearchResultGroup = searchResultGroupList.get(0);
                                boolean existResult = false;

                                // 替换已有分组中的结果
                                int eGroupCount = owner.resultAdapter.getGroupCount();
                                // Each existing server group (type 1) has its items replaced in
                                // place instead of a second group being added. If none exists, the
                                // new group is appended at the end.
                                for (int it = 0; it < eGroupCount; it++) {
                                    SearchResultGroup group = (SearchResultGroup) owner.resultAdapter.getGroup(it);
                                    if (group.type == 1) {
                                        group.items.clear();
                                        group.items.addAll(serverSearchResultGroup.items);
                                        existResult = true;
                                    }
                                }
                                if (!existResult) {
                                    owner.resultAdapter.getGroups().add(owner.resultAdapter.getGroups().size(),
                                            serverSearchResultGroup);
                                }

                                // Counted again because the append above may have added a group.
                                int groupCount = owner.resultAdapter.getGroupCount();

                                for (int i = 0; i < groupCount; i++) {
                                    SearchResultGroup group = (SearchResultGroup) owner.resultAdapter
                                            .getGroup(i);
                                    if (group.type == 1) {
                                        // hasMore is changed on the shared group object itself, so
                                        // the adapter keeps the false value afterwards.
                                        if (groupCount == 1
                                                && !SearchLocalAndRemoteView
                                                .isNetworkConnected(owner.context)) { // 仅有一个分组且不存在网络连接时强制展开
                                            group.hasMore = false;
                                        }
                                        // Groups with more results stay collapsed, and complete
                                        // ones are expanded.
                                        if (!group.hasMore) {
                                            owner.resultListView.getListView()
                                                    .expandGroup(i);
                                        } else {
                                            owner.resultListView.getListView()
                                                    .collapseGroup(i);
                                        }
                                    }
                                }
                                owner.resultAdapter.notifyDataSetChanged();
                            } else {
                                // A type 9 group with no items is added so the list shows a single
                                // marker group instead of nothing; existing groups are left as
                                // they are.
                                if (owner.resultAdapter.getGroups().size() == 0) { // 只有当结果列表也为空时才添加空结果分组
                                    SearchResultGroup netErrorResultGroup = new SearchResultGroup(
                                            9,
                                            new ArrayList(
                                                    1));
                                    owner.resultAdapter
                                            .addGroup(netErrorResultGroup);
                                    owner.resultAdapter
                                            .notifyDataSetChanged();
                                }
                            }
                        } else if (targetGroup == 2) { // 输入框搜索结果
                            if (searchResultGroupList == null
                                    || searchResultGroupList.size() == 0) {
                                searchResultGroupList = new ArrayList(1);
                            }

                            // Groups kept from the last local pass come first, cached before
                            // server, and only when they hold items. The new groups follow in the
                            // order returned.
                            if (owner.cachedResults != null && owner.cachedResults.items.size() != 0) {
                                owner.resultAdapter.addGroup(owner.cachedResults);
                            }
                            if (owner.remoteResults != null && owner.remoteResults.items.size() != 0) {
                                owner.resultAdapter.addGroup(owner.remoteResults);
                            }

                            owner.resultAdapter.addGroups(searchResultGroupList);

                            int inputGroupCount = owner.resultAdapter.getGroupCount();
                            // Same rule as the server path: hasMore keeps a group collapsed,
                            // otherwise it is expanded.
                            for (int it = 0; it < inputGroupCount; it++) {
                                SearchResultGroup group = (SearchResultGroup) owner.resultAdapter.getGroup(it);
                                if (group.hasMore) {
                                    owner.resultListView.getListView()
                                            .collapseGroup(it);
                                } else {
                                    owner.resultListView.getListView().expandGroup(it);
                                }
                            }
                            // Checked after all adds, so the type 9 group appears only when every
                            // source came back empty.
                            if (owner.resultAdapter.getGroups().size() == 0) {
                                SearchResultGroup noResultContainer = new SearchResultGroup(
                                        9,
                                        new ArrayList(
                                                1));
                                owner.resultAdapter.addGroup(noResultContainer);
                            }
                            // The animation is set before the refresh so the rebuilt groups
                            // animate in.
                            owner.resultListView.setLayoutAnimation(owner.createResultAnimation(100, 0f));
                            owner.resultAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }

    }


}
