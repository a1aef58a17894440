/*
 * Finds where a shortcut sits and shows it: queries its container, screen and cell with the given
 * selection, then switches to that workspace screen or the dockbar and outlines the cell. For a
 * shortcut inside a folder, a second query locates the folder itself, opens it and posts
 * FolderCellHighlighter after 700 ms. Any exception is caught and printed, and finally closes the
 * cursor.
 */
package com.nd.hilauncherdev.launcher;

import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;

import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

final class ShortcutLocateTask implements Runnable {

    final Launcher launcher;
    final String selection;
    final String[] selectionArgs;
    final AppInfo shortcutInfo;

    ShortcutLocateTask(Launcher launcher, String selection, String[] selectionArgs, AppInfo shortcutInfo) {
        super();
        this.launcher = launcher;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.shortcutInfo = shortcutInfo;
    }

    @Override
    public void run() {
        launcher.hideTopBar();
        Cursor c = null;
        try {
            ContentResolver cr = launcher.getContentResolver();

            c = cr.query(LiveFolderConstants.getContentUri(),
                    new String[] { "container", "screen", "cellX", "cellY" },
                    selection, selectionArgs, null);

            if (c == null) {
                return;
            }

            // Only the first matching row is used; with no match nothing changes apart from the
            // hidden top bar.
            if (!c.moveToNext()) {
                return;
            }

            int container = c.getInt(0);
            int screen = c.getInt(1);
            int cellX = c.getInt(2);
            int cellY = c.getInt(3);
            // Closed now so c can hold the folder query; finally closes whichever cursor c refers
            // to last.
            c.close();

            // -100: 桌面, -101: 底部栏, 其它: 所在文件夹的 id
            if (container == -100) {
                launcher.getWorkspaceLayer().showScreen(screen);

                View cell = launcher.mWorkspace.getScreen(screen).getViewAt(cellX, cellY);
                cell.setSelected(true);
                cell.setBackgroundResource(R.drawable.common_line_light);
            } else if (container == -101) {
                launcher.getWorkspaceLayer().show();
                View cell = launcher.getDockbar().getViewAt(cellX);
                cell.setSelected(true);
                cell.setBackgroundResource(R.drawable.common_line_light);
            } else {
                // The shortcut's container is the folder's item id, so the folder row is looked up
                // by _id to learn where the folder itself sits.
                int parentId = container;

                c = cr.query(LiveFolderConstants.getContentUri(),
                        new String[] { "container", "screen", "itemType", "cellX", "cellY" },
                        "_id = ?", new String[] { parentId + "" }, null);

                if (c != null && c.moveToNext()) {
                    container = c.getInt(0);
                    int folderScreen = c.getInt(1);
                    int itemType = c.getInt(2);
                    cellX = c.getInt(3);
                    cellY = c.getInt(4);

                    // 2: 文件夹
                    if (itemType == 2) {
                        // Only folders placed on the desktop or in the dockbar resolve to a cell;
                        // any other container leaves cell null and nothing opens.
                        View cell = null;
                        if (container == -100) {
                            launcher.getWorkspaceLayer().showScreen(folderScreen);
                            cell = launcher.mWorkspace.getScreen(folderScreen).getViewAt(cellX, cellY);
                        } else if (container == -101) {
                            launcher.getWorkspaceLayer().show();
                            cell = launcher.getDockbar().getViewAt(cellX);
                        }

                        if (cell != null) {
                            if (cell.getTag() instanceof FolderInfo) {
                                // The shortcut is set as pending only when the cell's tag is a
                                // FolderInfo, before the click opens the folder.
                                launcher.getFolderV8View().setPendingInfo(shortcutInfo);
                            }

                            // The folder opens through the same click handling as a tap; the
                            // shortcut's screen value is then passed as its flat position in the
                            // folder, so 10 selects page 1, slot 1.
                            launcher.setClickView(cell);
                            launcher.handleFolderClick(cell);

                            // 文件夹打开后高亮该图标在文件夹内的位置
                            launcher.mWorkspace.postDelayed(new FolderCellHighlighter(this, screen), 700);
                        }
                    }
                }

                if (c == null) {
                    return;
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
