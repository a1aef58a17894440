/*
 * Source of list entries that returns its current entries and accepts added ListEntry objects.
 */
package com.nd.hilauncherdev.drawer.view.appmarket;

import com.nd.hilauncherdev.drawer.view.appmarket.model.ListEntry;

import java.util.List;

public interface EntryProvider {

    List getEntries();

    void addEntry(ListEntry entry);
}
