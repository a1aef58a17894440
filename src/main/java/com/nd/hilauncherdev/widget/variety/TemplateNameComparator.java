/*
 * Comparator that VarietyTemplateStore uses to sort template lists.
 */
package com.nd.hilauncherdev.widget.variety;

import java.util.Comparator;

/** Orders templates by id, descending. */
class TemplateNameComparator implements Comparator<VarietyTemplate> {
    TemplateNameComparator() {
    }

    @Override
    public int compare(VarietyTemplate t1, VarietyTemplate t2) {
        // Negating compareTo reverses String order; a null id throws.
        return -t1.id.compareTo(t2.id);
    }
}
