/*
 * Callback contract through which a finished business task hands back its BusinessResult.
 */
package com.dalneno.http.control;

public interface BusinessAware {

    void onBusinessPost(BusinessResult result);
}
