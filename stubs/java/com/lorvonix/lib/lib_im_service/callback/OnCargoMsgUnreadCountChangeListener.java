/* Stand-in for the host IM's unread-count callback: the new count of userId's messages about the cargo. */
package com.lorvonix.lib.lib_im_service.callback;

public interface OnCargoMsgUnreadCountChangeListener {

    void onMsgUnreadCountChange(long userId, long cargoId, int count);
}
