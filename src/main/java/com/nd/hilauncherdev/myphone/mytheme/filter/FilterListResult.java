/*
 * Serializable holder for a list of filter items, starting empty rather than null.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterListResult implements Serializable {

    private static final long serialVersionUID = 1L;
    
    public List itemList = new ArrayList();

}
