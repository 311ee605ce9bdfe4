/* Stand-in for the host's chain of home-page dialogs: nextCheck hands over to the next dialog in the chain. */
package com.lorvonix.lib.biz.popup;

public interface Checker {

    void nextCheck();
}
