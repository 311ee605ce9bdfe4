/*
 * Stand-in for the host's popup manager service: the plug-in's popups tell it of a tap
 * (tracker().tap) and of their close, by popup code with how they closed (1 by the close X,
 * 2 by an action) or, for a popup shown without a code, by the request path its data came from.
 * The host's stand-in is StandInDialogManagerService.
 */
package com.mb.lib.dialog.manager.service;

public interface DialogManagerService {

    DialogTracker tracker();

    void closeDialog(int popupCode, int closeType);

    void closeDialog(String requestPath);

    interface DialogTracker {

        void tap(int popupCode);
    }
}
