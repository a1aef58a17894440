/*
 * Vertical letter index beside the app grid. updateSections stores the letters and turns
 * per-letter item counts into the start positions of four-column rows. onDraw spreads the letters
 * evenly over the height, with "@" and "&" drawn as icons. A touch maps its y coordinate to a
 * letter, shows that letter in the chooser view and scrolls the list to the matching row.
 * Scrolling is blocked while loading is true.
 */
package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.extensions.applist.AppslistActivity;
import com.nd.hilauncherdev.launcher.extensions.applist.FlexiListView;

import java.util.ArrayList;

public class ScrollAlphalbetView extends ImageView {

	private Paint paint = null;
	/**
	 * Item position for each letter index, copied from updateSections.
	 */
	private int[] itemIndexes;
	/**
	 * Flat position of the first item of every four-column row, over all letters in order.
	 */
	private int[] sectionPositions;
	private String[] letters = null;
	private int letterCount = 0;
	/**
	 * highlightStart and highlightEnd form an inclusive range of letter indexes drawn at full
	 * opacity.
	 */
	private int highlightStart = 0;
	private int highlightEnd = 0;
	/**
	 * Static, so every instance shares it. It is cleared when a touch scrolls and is set through
	 * setBackground.
	 */
	private static boolean sIdle = true;

	/**
	 * -1 means no letter chosen; the chosen letter is always drawn opaque.
	 */
	private int chosenIndex = -1;
	private boolean loading = true;
	private ChoseCharTextView chooseText;
	private Drawable atIcon;
	private Drawable ampersandIcon;
	private ListView listView;

	public ScrollAlphalbetView(Context context, AttributeSet atr) {
		super(context, atr);
		paint = new Paint();
		paint.setTextSize(AppslistActivity.itemPaddingLarge);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.WHITE);

		paint.setTextAlign(Paint.Align.CENTER);
		atIcon = context.getResources().getDrawable(2130838927);
		ampersandIcon = context.getResources().getDrawable(2130838328);
	}

	public void setLoading() {
		loading = true;
	}

	public void setListView(ListView listView, TextView letterHint) {
		this.listView = listView;
	}

	/**
	 * A null, empty or missing input hides the view and returns early, leaving the previous
	 * indexes, sections and loading flag unchanged. Example: tableLengths {5, 3} gives ceil(5/4)=2
	 * rows starting at 0 and 4, then offset 5 and ceil(3/4)=1 row at 5, so sectionPositions is {0,
	 * 4, 5}.
	 */
	public void updateSections(String[] seitonLetters, int[] indexes, int[] tableLengths, boolean isNeed) {
		if (seitonLetters != null) {
			// A null array leaves the previous letters and their count in place.
			this.letters = seitonLetters;
			letterCount = seitonLetters.length;
		}

		if (indexes == null || indexes.length == 0 
				|| seitonLetters == null || seitonLetters.length == 0
				|| tableLengths == null || tableLengths.length == 0) {
			setVisibility(View.GONE);
			return;
		} else if (isNeed) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}

		itemIndexes = new int[indexes.length];
		System.arraycopy(indexes, 0, itemIndexes, 0, indexes.length);

		int max_cols = 4;
		ArrayList<Integer> sections = new ArrayList<Integer>();
		int totalSize = 0;
		int offset = 0;
		for (int idx = 0; idx < tableLengths.length; idx++) {
			int size;

			if (tableLengths[idx] % max_cols == 0)
				size = tableLengths[idx] / max_cols;
			else
				size = tableLengths[idx] / max_cols + 1;

			totalSize += size;

			for (int jdx = 0; jdx < size; jdx++) {
				sections.add(jdx * max_cols + offset);
			}

			offset += tableLengths[idx];
		}

		int[] sectionList = new int[totalSize];

		for (int idx = 0; idx < sectionList.length; idx++) {
			sectionList[idx] = sections.get(idx);
		}

		sectionPositions = sectionList;
		// Only a full rebuild clears the flag that scrollToIndex checks.
		loading = false;
	}

	/**
	 * Despite the parameter names, the two ints set the highlighted index range, not colours.
	 */
	public void setBackground(int colorId, int colorSelectedId, boolean idle) {
		highlightStart = colorId;
		highlightEnd = colorSelectedId;
		sIdle = idle;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (letters == null || letters.length == 0) {
			return;
		}

		// Example: height 520 with 26 letters gives rows 20 px tall, so letter 3 is centred at y =
		// 70.
		float sectionHeight = getHeight() / ((float) letters.length);

		for (int idx = 0; idx < letters.length; idx++) {

			// Letters in the highlight range get alpha 255 and the rest get 100.
			if (highlightStart <= idx && highlightEnd >= idx) {
				paint.setAlpha(255);
			} else {
				paint.setAlpha(100);
			}

			if (this.chosenIndex == idx) {
				paint.setAlpha(255);
			}

			int drawY = (int) ((((float) idx) * sectionHeight) + (sectionHeight / 2f));

			if ("@".equals(letters[idx])) {
				// The icon is a square of side itemPaddingLarge centred on the letter's row.
				atIcon.setBounds((getWidth() - AppslistActivity.itemPaddingLarge) / 2, drawY - AppslistActivity.itemPaddingLarge / 2, (getWidth() + AppslistActivity.itemPaddingLarge) / 2, drawY
						+ AppslistActivity.itemPaddingLarge / 2);
				atIcon.draw(canvas);
				atIcon.setAlpha(paint.getAlpha());

			} else if ("&".equals(letters[idx])) {
				ampersandIcon.setBounds((getWidth() - AppslistActivity.itemPaddingLarge) / 2, drawY - AppslistActivity.itemPaddingLarge / 2, (getWidth() + AppslistActivity.itemPaddingLarge) / 2,
						drawY + AppslistActivity.itemPaddingLarge / 2);
				ampersandIcon.draw(canvas);
				ampersandIcon.setAlpha(paint.getAlpha());

			} else {
				canvas.drawText(letters[idx], getWidth() / 2, (((float) idx) * sectionHeight) + (sectionHeight / 2f), paint);
			}
		}

	}

	public void setChosetext(ChoseCharTextView chooseText) {
		this.chooseText = chooseText;
	}

	/**
	 * Down and move events are handled the same way. The method always returns true, so this view
	 * keeps the whole gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int idx;

		float sectionHeight = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			idx = getIndexAtY(sectionHeight);
			if (idx >= 0 && idx <= letterCount) {
				chosenIndex = idx;
				// The letter is passed to the chooser only when the index falls inside the array.
				if (chooseText != null && letters != null && letters.length > idx) {
					chooseText.setLetter(letters[idx]);
				}
				sIdle = false;
				scrollToIndex(idx);
			}
		}

		return true;
	}

	public static boolean isIdle() {
		return sIdle;
	}

	/**
	 * Returns 0 when no letters are set. Example: y = 75 on a 520 px view with 26 letters gives
	 * (75/520)×26 = 3.75, which truncates to 3.
	 */
	public int getIndexAtY(float y) {
		if (letters == null)
			return 0;

		int idx = 0;
		idx = (int) ((y / getHeight()) * letters.length);
		return idx;
	}

	/**
	 * Does nothing while loading, without a list view, or when no row matches.
	 */
	private void scrollToIndex(int index) {
		int sectionPos = getSectionForItem(index);
		if (sectionPos != -1 && !loading && listView != null) {
			listView.setSelection(sectionPos);
			if (listView instanceof FlexiListView) {
				((FlexiListView) listView).relayoutChildren();
			}
		}
	}

	/**
	 * Converts a letter index to an item position through itemIndexes, then to a row index. It
	 * returns -1 when the index is out of range.
	 */
	public int getSectionForItem(int position) {
		if (itemIndexes != null && position >= 0 && position < itemIndexes.length) {
			int pos = position;
			return findSectionIndex(itemIndexes[pos]);
		}

		return -1;
	}

	/**
	 * Linear scan for the row whose start plus one equals the position. Example: with
	 * sectionPositions {0, 4, 5}, position 6 matches row 2, and a position matching no row gives
	 * -1.
	 */
	private int findSectionIndex(int position) {
		int upper = sectionPositions.length;

		for (int idx = 0; idx <= upper - 1; idx++) {
			if (position == ((sectionPositions[idx]) + 1))
				return idx;
		}

		return -1;
	}

	public void setChoose(int chosenIndex) {
		this.chosenIndex = chosenIndex;
	}

	public int getChosenIndex() {
		return this.chosenIndex;
	}

}
