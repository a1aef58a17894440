package com.nd.hilauncherdev.launcher;

import java.util.Comparator;

/**
 * Compares cells {x, y} by their squared distance from a given cell.
 */
class CellDistanceComparator implements Comparator<int[]> {
	final int cellX;
	final int cellY;

	CellDistanceComparator(int cellX, int cellY) {
		this.cellX = cellX;
		this.cellY = cellY;
	}

	@Override
	public int compare(int[] a, int[] b) {
		return distance(a) - distance(b);
	}

	private int distance(int[] cell) {
		int dx = cell[0] - cellX;
		int dy = cell[1] - cellY;
		return dx * dx + dy * dy;
	}
}
