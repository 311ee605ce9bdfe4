/*
 * Stand-in for the host's main-tab service: the pop bubble shows on the host's main tab page
 * (MainTabActivity) when one is open; getTabPop() is the bubble's text, null while hidden.
 */
package com.lorvonix.biz.maintab;

public class StandInMaintabService implements MaintabService {

    private String tabPop;

    @Override
    public void showTabPop(String service, String method, String msg) {
        tabPop = msg;
        MainTabActivity.updateTabPop(msg);
    }

    @Override
    public void hideTabPop() {
        tabPop = null;
        MainTabActivity.updateTabPop(null);
    }

    public String getTabPop() {
        return tabPop;
    }
}
