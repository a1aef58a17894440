/*
 * Lists the queued shortcut-install intents with checkboxes so the user can choose which ones to
 * install. onCreate moves every intent out of the shared PendingShortcuts.pendingIntents list and
 * finishes at once if there are none. It then sets the layout, finds views, builds the list and
 * binds buttons in that order, because each step uses fields set by the previous one. Item clicks
 * toggle a row's checkbox and store the new state in the adapter's map, which
 * InstallConfirmListener reads by position.
 */
package com.nd.hilauncherdev.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.Button;

import com.nd.hilauncherdev.app.AppViewHolder;
import com.nd.hilauncherdev.app.OnItemClickCallback;
import com.nd.hilauncherdev.app.ShortcutListAdapter;
import com.nd.hilauncherdev.launcher.PendingShortcuts;

import java.util.ArrayList;
import java.util.List;

public class InstallShortcutInterceptActivity extends Activity implements OnItemClickCallback {

    /**
     * Raw list copied from the shared queue; index i matches adapter row i and is read directly by
     * InstallConfirmListener.
     */
    List shortcutIntents;
    ShortcutListAdapter adapter;
    private RecyclerView recyclerView;
    private Button confirmButton;
    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            finish();
            return;
        }
        shortcutIntents = new ArrayList();
        shortcutIntents.addAll(PendingShortcuts.pendingIntents);
        // The shared queue is cleared right after copying, so a later launch starts from an empty
        // queue.
        PendingShortcuts.pendingIntents.clear();
        if (shortcutIntents.size() == 0) {
            finish();
            return;
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130903211);
        initViews();
        setupList();
        bindClickListeners();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(2131165956);
        confirmButton = (Button) findViewById(2131165957);
        cancelButton = (Button) findViewById(2131165958);
    }

    private void setupList() {

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets an array built from the copy, in the same order, which keeps positions
        // aligned with shortcutIntents.
        adapter = new ShortcutListAdapter((Intent[]) shortcutIntents.toArray(new Intent[0]), this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        confirmButton.setText(getString(2131296706));
        cancelButton.setText(getString(2131297185));
    }


    private void bindClickListeners() {
        confirmButton.setOnClickListener(new FinishClickListener(this));
        cancelButton.setOnClickListener(new InstallConfirmListener(this));
    }

    @Override
    public void onItemClick(AppViewHolder holder, int position) {
        // The checkbox is toggled first, and its resulting state is then stored under the row
        // position.
        holder.checkBox.toggle();
        assert adapter != null;
        adapter.getCheckedStates().put(position, holder.checkBox.isChecked());
    }

}
