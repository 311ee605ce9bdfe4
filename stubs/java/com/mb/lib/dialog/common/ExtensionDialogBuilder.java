/*
 * Stand-in for the host dialog library's extension dialog builder: an info dialog with a custom
 * view under the content, a divider above the buttons that can be hidden, and margins (dp) around
 * the button row.
 */
package com.mb.lib.dialog.common;

import android.view.View;

public class ExtensionDialogBuilder extends BaseDialogBuilder<ExtensionDialogBuilder> {

    public ExtensionDialogBuilder setCustomView(View view) {
        this.customView = view;
        return this;
    }

    public ExtensionDialogBuilder setViewAndButtonDividerVisibility(int visibility) {
        this.viewAndButtonDividerVisibility = visibility;
        return this;
    }

    public ExtensionDialogBuilder setButtonLayoutMargin(int left, int top, int right, int bottom) {
        this.buttonLayoutMarginDp = new int[]{left, top, right, bottom};
        return this;
    }
}
