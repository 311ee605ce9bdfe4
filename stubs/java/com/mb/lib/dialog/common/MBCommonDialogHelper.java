/*
 * Stand-in for the host dialog library's entry: info() and function() give an info dialog
 * builder, extension() one that also takes a custom view.
 */
package com.mb.lib.dialog.common;

public class MBCommonDialogHelper {

    public static InfoDialogBuilder info() {
        return new InfoDialogBuilder();
    }

    public static InfoDialogBuilder function() {
        return new InfoDialogBuilder();
    }

    public static ExtensionDialogBuilder extension() {
        return new ExtensionDialogBuilder();
    }
}
