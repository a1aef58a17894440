/*
 * Lays a flat list of RowAware items out as grid rows by adding up each item's spanColumn
 * fraction. getCount gives the total number of rows, getItems collects the items of one row, and
 * getRowByPos gives the row of one item. All three read the same list passed in at construction
 * and cast its elements to RowAware.
 */
package com.dalneno.android.launcher91.themeshop.wp;

import com.dalneno.android.launcher91.themeshop.view.AbstractRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸列表统计，获取行数、某行的子项及某项所在的行号
 */
public class WpCounter {
    private List mRowAware;
    private AbstractRecyclerView mRecyclerView;

    public WpCounter(AbstractRecyclerView recyclerView, List data) {
        mRowAware = data;
        mRecyclerView = recyclerView;
    }

    public int getCount() {
        float count = 0;
        for (RowAware t : (List<RowAware>) mRowAware) {
            count += t.spanColumn();
        }
        // Partial rows round up: spans 0.5, 0.5, 1, 0.5 add up to 2.5, which gives 3 rows.
        return (int) Math.ceil(count);
    }

    public RowAware[] getItems(AbstractRecyclerView recyclerView, int position) {
        int row = position + 1;
        float dataCount = 0F;
        int c = 0;
        List<RowAware> rowAware = new ArrayList<>();
        for (int i = 0; i < mRowAware.size(); i++) {
            RowAware wp = (RowAware) mRowAware.get(i);
            dataCount += wp.spanColumn();
            // c counts column slots: a fractional item takes one slot and a full-width item takes
            // a whole row of slots. When c reaches a row boundary, the running sum is rounded to a
            // whole number.
            if (wp.spanColumn() != 1F) {
                c += 1;
            } else {
                c += mRecyclerView.getColumns();
            }

            if (c % mRecyclerView.getColumns() == 0) {
                dataCount = Math.round(dataCount);
            }
            // An item belongs to the requested row when the running sum after it lies in (row-1,
            // row], which is (0, 1] for position 0.
            if (dataCount > row - 1 && dataCount <= row) {
                rowAware.add(wp);
            }
            if (dataCount > row) {
                break;
            }
            if (rowAware.size() > recyclerView.getColumns()) {
                break;
            }
        }
        // The array always has getColumns() slots, and any slot the row does not fill stays null.
        RowAware[] items = new RowAware[recyclerView.getColumns()];
        rowAware.toArray(items);
        rowAware.clear();
        return items;
    }

    public int getRowByPos(int position) {
        if (position >= mRowAware.size() || position < 0) {
            return -1;
        }
        float dataCount = 0F;
        for (RowAware t : (List<RowAware>) mRowAware.subList(0, position + 1)) {
            dataCount += t.spanColumn();
        }
        // Adds up the spans through the item, rounds up and makes the result zero-based: spans
        // 0.5, 0.5, 0.5 at position 2 give 1.5, then 2, then row 1.
        return (int) Math.ceil(dataCount) - 1;
    }

}
