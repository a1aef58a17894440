package com.nd.hilauncherdev.launcher.extensions.applist.view;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * section索引，同时把每个section按每行4个程序切分成行
 */
public class AlphabetSectionIndexer implements SectionIndexer {

    private final String[] sectionTitles;
    private final int[] sectionPositions; //排完序后的section开始的position,有多少section就有多长
    private final int itemCount; //排完序后的数据总count
    /**
     * Item position at which each display row starts, ascending; one entry per row of up to four
     * apps.
     */
    final int[] positions;
    final AllappsListview listView;
    
    public AlphabetSectionIndexer(AllappsListview listView, String[] sections, int[] counts) {
    	this.listView = listView;
        if (sections == null || counts == null) {
            throw new NullPointerException();
        }

        if (sections.length != counts.length) {
            throw new IllegalArgumentException(
                    "The sections and counts arrays must have the same length");
        }

        sectionTitles = sections;
        sectionPositions = new int[counts.length];

        int position = 0;
        int a4LineCount = 0;
        ArrayList<Integer> rows = new ArrayList<Integer>();
        for (int i = 0; i < counts.length; i++) {
            // Null titles become a space and others are trimmed, written back into the caller's
            // sections array.
            if (sectionTitles[i] == null) {
            	sectionTitles[i] = " ";
            } else {
            	sectionTitles[i] = sectionTitles[i].trim();
            }
            sectionPositions[i] = position;
            position += counts[i];
            // Ceiling of counts[i] / 4, so a section of 6 apps gives two rows starting at offsets
            // 0 and 4; a zero count adds no row, and a row never spans two sections.
            int lineCount = counts[i] % 4 == 0 ? counts[i] / 4 : (counts[i] / 4 + 1);
            a4LineCount += lineCount;
            for (int j = 0; j < lineCount; j++) {
            	rows.add(sectionPositions[i] + j * 4);
            }
        }

        itemCount = position;
        positions = new int[a4LineCount];
        for (int i = 0; i < positions.length; i++) {
        	positions[i] = rows.get(i);
        }
    }

    @Override
    public Object[] getSections() {
        return sectionTitles;
    }

    /**
     * Returns the row whose item range holds position, the last row for anything at or past its
     * start, and -1 before the first row.
     */
    public int findSectionIndex(int position) {
    	int N = positions.length;
    	for (int i = 0; i < N - 1; i++) {
    		if (position >= positions[i] && position < positions[i + 1]) {
    			return i;
    		}
    	}
    	if (position >= positions[N - 1]) { //最后一个
    		return N - 1;
    	}
    	return -1;
    }
    
    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sectionTitles.length) {
            return -1;
        }
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= itemCount) {
            return -1;
        }

        int index = Arrays.binarySearch(sectionPositions, position);

        /*
         * Consider this example: section positions are 0, 3, 5; the supplied
         * position is 4. The section corresponding to position 4 starts at
         * position 3, so the expected return value is 1. Binary search will not
         * find 4 in the sections array. The value returned by the binary search
         * will be the bitwise negation of the index where 4 would be inserted:
         * -3. Hence -index - 2 = 1 is the expected return value.
         */
        return (index >= 0) ? index : -index - 2;
    }
}
