/* Stand-in for the host's main-tab service: a plug-in shows or hides the pop bubble over a tab. */
package com.lorvonix.biz.maintab;

public interface MaintabService {

    /** Shows msg in the pop bubble of the tab that service's method (the tab's page) fills. */
    void showTabPop(String service, String method, String msg);

    void hideTabPop();
}
