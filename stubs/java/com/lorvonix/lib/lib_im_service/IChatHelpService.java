/* Stand-in for the host IM's chat helper; the host's stand-in is StandInChatHelpService. */
package com.lorvonix.lib.lib_im_service;

import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;

public interface IChatHelpService {

    /** Unread messages from userId about the cargo cargoId. */
    int getCargoUnreadCount(long userId, long cargoId);

    void registerCargoMsgUnreadCountListener(long userId, long cargoId, OnCargoMsgUnreadCountChangeListener listener);

    void unregisterCargoMsgUnreadCountListener(long userId, long cargoId, OnCargoMsgUnreadCountChangeListener listener);
}
