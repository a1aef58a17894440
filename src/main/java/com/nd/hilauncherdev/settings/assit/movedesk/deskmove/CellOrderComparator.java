/*
 * Orders desk items in reading order: compareCells ranks first by cellY and then by cellX, so an
 * item at (cellX 3, cellY 0) sorts before one at (cellX 0, cellY 1). The raw compare casts both
 * arguments to DeskItem, so only lists of DeskItem can be sorted with it.
 */
package com.nd.hilauncherdev.settings.assit.movedesk.deskmove;

import com.nd.hilauncherdev.settings.assit.movedesk.DeskItem;

import java.util.Comparator;

public class CellOrderComparator implements Comparator {
    final WorkspaceLayout owner;

    protected CellOrderComparator(WorkspaceLayout owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object l, Object r) {
        return compareCells((DeskItem) l, (DeskItem) r);
    }

    public int compareCells(DeskItem l, DeskItem r) {
        int lx = l.getCellX(), ly = l.getCellY();
        int rx = r.getCellX(), ry = r.getCellY();
        if (ly < ry) {
            return -1;
        } else if (ly > ry) {
            return 1;
        } else if (lx < rx) {
            return -1;
        } else if (lx > rx) {
            return 1;
        } else {
            return 0;
        }
    }
}
