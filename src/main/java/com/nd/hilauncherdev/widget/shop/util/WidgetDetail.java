package com.nd.hilauncherdev.widget.shop.util;

import java.io.Serializable;

/**
 * The detail part of a widget entry; the entry only carries it.
 */
public class WidgetDetail implements Serializable {

    private static final long serialVersionUID = 1L;
}
