/*
 * Keeps the detail activity's page index and page indicator in step with the gallery's current
 * selection.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.AdapterView;

class ModuleItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final LocalModuleDetailActivity owner;

    ModuleItemSelectedListener(LocalModuleDetailActivity localmoduledetailactivity) {
        owner = localmoduledetailactivity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i,
                               long l) {
        // Only an in-range position that differs from the current page is applied, so reselecting
        // the same page leaves the indicator alone.
        if (i >= 0 && i <= owner.adapter.getCount() - 1
                && owner.pageIndex != i) {
            owner.pageIndex = i;
            owner.pageControl.setCurrentPage(i);
        }
    }

    public void onNothingSelected(AdapterView adapterview) {
    }
}
