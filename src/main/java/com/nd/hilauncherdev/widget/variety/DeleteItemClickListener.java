/*
 * Handles the option chosen in a dialog for the template at one fixed list position. The first
 * option deletes that template from storage and from the list. If the widget can currently apply
 * the template, a toast is shown and nothing is deleted.
 */
package com.nd.hilauncherdev.widget.variety;

import android.content.DialogInterface;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtil;

class DeleteItemClickListener implements DialogInterface.OnClickListener {
	final VarietyTemplatesActivity activity;
	final int position;

	DeleteItemClickListener(final VarietyTemplatesActivity activity, final int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Only option index 0 acts; every other index is ignored.
		switch (which) {
			case 0:
				final VarietyTemplate template = (VarietyTemplate) activity.templateList.get(position);
				if (VarietyWidget.canApplyTemplate(template)) {
					ToastUtil.showToast(LauncherImageUtil.getApplicationContext(), 2131297781);
				} else {
					VarietyTemplateStore.deleteTemplate(template);
                    // Removal by index assumes the list has not shifted since this listener was
                    // created with its position.
                    activity.templateList.remove(position);
                    activity.adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
		}
	}
}
