/*
 * Stand-in for the host IM's chat helper. There is no IM connection here, so there are no unread
 * messages and no count ever changes (registered listeners are never called).
 */
package com.lorvonix.lib.lib_im_service;

import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;

public class StandInChatHelpService implements IChatHelpService {

    @Override
    public int getCargoUnreadCount(long userId, long cargoId) {
        return 0;
    }

    @Override
    public void registerCargoMsgUnreadCountListener(long userId, long cargoId,
                                                    OnCargoMsgUnreadCountChangeListener listener) {
    }

    @Override
    public void unregisterCargoMsgUnreadCountListener(long userId, long cargoId,
                                                      OnCargoMsgUnreadCountChangeListener listener) {
    }
}
