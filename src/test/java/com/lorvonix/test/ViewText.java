/*
 * Finds a view whose text matches exactly, searching a view tree, so a test can click a dialog
 * button by its label.
 */
package com.lorvonix.test;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds a shown text (a dialog's button, say) in a view tree, to click it. */
public class ViewText {

    /**
     * Depth-first search in child index order, returning the first TextView whose text equals the
     * given string, or null when none matches.
     */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(Dialog dialog, String text) {
        // Searches from the window's decor view, so any view in the dialog's window can match; no
        // match fails the test.
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on the dialog");
        }
        view.performClick();
    }
}
