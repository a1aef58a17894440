package com.nd.hilauncherdev.launcher.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.nd.hilauncherdev.launcher.support.IndexedPosition;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Vacant cells are pooled and handed out again; found positions sort by their index.
 */
public class CellPoolAndOrderTest {

	@Test
	public void recycledCellIsHandedOutAgain() {
		VacantCell cell = VacantCell.obtain();
		cell.cellX = 2;
		cell.recycle();
		VacantCell again = VacantCell.obtain();
		assertSame(cell, again);
		// The pooled cell keeps its old values until the caller sets them.
		assertEquals(2, again.cellX);
	}

	@Test
	public void positionsSortByIndexAndNullComesLast() {
		List<IndexedPosition> list = new ArrayList<IndexedPosition>();
		int[][] coords = { { 3, 0 }, { 0, 1 }, { 1, 1 } };
		int[] order = { 5, 1, 3 };
		for (int i = 0; i < coords.length; i++) {
			IndexedPosition p = new IndexedPosition(coords[i]);
			p.setPosition(order[i]);
			list.add(p);
		}
		Collections.sort(list);
		assertArrayEquals(new int[] { 0, 1 }, list.get(0).getCoords());
		assertArrayEquals(new int[] { 3, 0 }, list.get(2).getCoords());
		assertEquals(-1, list.get(0).comparePosition(null));
	}
}
