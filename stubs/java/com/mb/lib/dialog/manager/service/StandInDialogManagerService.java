/*
 * Stand-in for the host's popup manager service: it keeps the reports it gets, in order, as
 * "tap <code>", "close <code> <closeType>" and "close <requestPath>" (events()), and logs each.
 */
package com.mb.lib.dialog.manager.service;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StandInDialogManagerService implements DialogManagerService {

    private final List<String> events = new ArrayList<>();

    @Override
    public DialogTracker tracker() {
        return popupCode -> record("tap " + popupCode);
    }

    @Override
    public void closeDialog(int popupCode, int closeType) {
        record("close " + popupCode + " " + closeType);
    }

    @Override
    public void closeDialog(String requestPath) {
        record("close " + requestPath);
    }

    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    private synchronized void record(String event) {
        events.add(event);
        Log.i("DialogManager", event);
    }
}
