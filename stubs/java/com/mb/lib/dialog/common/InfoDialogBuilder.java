/* Stand-in for the host dialog library's info dialog builder: title, content and buttons. */
package com.mb.lib.dialog.common;

public class InfoDialogBuilder extends BaseDialogBuilder<InfoDialogBuilder> {
}
