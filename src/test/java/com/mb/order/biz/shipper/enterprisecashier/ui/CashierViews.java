/*
 * Holds stateless static helpers that the cashier tests import: a view-tree text search and a
 * loader for fixture files on the test classpath.
 */
package com.mb.order.biz.shipper.enterprisecashier.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Finds a shown text in a view tree (dialog buttons have no ids) and reads test data. */
public class CashierViews {

    public static TextView findText(View root, String text) {
        // Searches depth first in child order and compares the whole shown text exactly, so a
        // partial match fails; the first hit wins and null means no match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String resource(String name) throws IOException {
        // Reads the named classpath resource whole as UTF-8. An unknown name gives a null stream,
        // so readAllBytes throws a NullPointerException rather than returning empty text.
        try (InputStream in = CashierViews.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
