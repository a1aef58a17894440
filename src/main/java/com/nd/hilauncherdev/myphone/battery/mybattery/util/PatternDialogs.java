/*
 * Static entry points that build and show the battery module's pick dialogs and hand the user's
 * choice back through a SelectCallback. The pattern pickers wrap rows as PatternItem objects and
 * open a PatternPickDialog in single or multi-select mode. The simple list opens a
 * SimpleListDialog that reports a row as soon as it is tapped. The brightness dialog works
 * differently: it wraps a seek bar in a ViewFactory dialog, shows a floating percentage popup
 * while dragging, and reports the value when OK is pressed.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;

import java.util.ArrayList;
import java.util.List;

public class PatternDialogs {

	public static void showPatternDialog(Context context, int title, List patterns,
			boolean multiSelect, SelectCallback callback) {
		// The same context serves as the Dialog's context and as the context the adapter inflates
		// rows from; 2131493209 is passed as the Dialog theme.
		new PatternPickDialog(context, 2131493209, title, context, patterns, callback, multiSelect)
				.show();
	}

	public static void showPatternSelectDialog(Context context, int selectPatternID,
			SelectCallback callback) {
		// Each Pattern becomes a PatternItem whose id is the numeric id as a string; only a
		// pattern whose id equals selectPatternID is flagged, so an unknown id opens the list with
		// no row selected.
		List<Pattern> patterns = PatternManager.getInstance(context).getPatterns();
		List<PatternItem> patternItems = new ArrayList<PatternItem>();
		PatternItem item;
		for (Pattern p : patterns) {
			item = new PatternItem();
			item.name = p.locName;
			item.id = String.valueOf(p.id);
			if (selectPatternID == p.id)
				item.selected = true;
			patternItems.add(item);
		}
		// Single-select, so the callback gets the chosen item as its first argument.
		PatternDialogs.showPatternDialog(context, 2131296970, patternItems, false, callback);
	}

	public static void showBrightnessDialog(Context context,
			final int progress, SelectCallback callback) {
		Resources res = context.getResources();
		// Vertical offset that SeekBarTouchListener subtracts from the bar's window position to
		// place the popup above it.
		int fromY = res.getDimensionPixelSize(2131427692);
		
		int w = res.getDimensionPixelSize(
				2131427690);
		int h = res.getDimensionPixelSize(
				2131427689);
		
		LayoutInflater viewInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popLayout = viewInflater.inflate(
				2130903376, null);
		TextView textview = (TextView)popLayout.findViewById(2131166636);
		// The popup holds the percentage label and is given a fixed size, since it is shown on its
		// own, outside the dialog layout.
		PopupWindow popwin = new PopupWindow(popLayout);
		popwin.setWidth(w);
		popwin.setHeight(h);
		
		String dialogTitle = context.getString(2131296969);
		String okStr = context.getString(2131296445);
		String cancelStr = context.getString(2131296439);

		View dialogLayout = viewInflater.inflate(2130903315, null);

		SeekBar seekBar = (SeekBar) dialogLayout.findViewById(2131165651);
		// The bar covers 0..40 and stands for values 10..50, so the stored value is shifted down
		// by 10; for example, progress 35 puts the thumb at 25. ProgressBar clamps values outside
		// 0..40.
		seekBar.setMax(40);
		seekBar.setProgress(progress - 10);

		OnClickListener nocallback = new NoOpClickListener();
		// Adds the 10 back when OK is pressed; Cancel uses the no-op listener, so the callback
		// fires only on OK.
		OnClickListener callback2 = new ProgressConfirmListener(seekBar, callback);
		seekBar.setOnTouchListener(new SeekBarTouchListener(fromY, textview, popwin));

		Dialog dialog = ViewFactory.createDialogWithView(context, -1, dialogTitle, null, dialogLayout, okStr,
				cancelStr, callback2, nocallback);
		dialog.show();
	}

	/**
	 * Passing -1 as titleRes hides the title row in SimpleListDialog.
	 */
	public static void showSimpleListDialog(Context context, int titleRes,
			List items, SelectCallback callback) {
		new SimpleListDialog(context, 2131493209, titleRes, context, items, callback)
				.show();
	}
}
