/*
 * Stand-in for the host IM's chat helper: unread counts per user and cargo, kept in memory (none
 * until setUnreadCount, which tells the registered listeners).
 */
package com.lorvonix.lib.lib_im_service;

import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInChatHelpService implements IChatHelpService {

    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, List<OnCargoMsgUnreadCountChangeListener>> listeners = new HashMap<>();

    private static String key(long userId, long cargoId) {
        return userId + "&" + cargoId;
    }

    @Override
    public synchronized int getCargoUnreadCount(long userId, long cargoId) {
        Integer count = counts.get(key(userId, cargoId));
        return count == null ? 0 : count;
    }

    @Override
    public synchronized void registerCargoMsgUnreadCountListener(long userId, long cargoId,
                                                                 OnCargoMsgUnreadCountChangeListener listener) {
        List<OnCargoMsgUnreadCountChangeListener> list = listeners.get(key(userId, cargoId));
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key(userId, cargoId), list);
        }
        list.add(listener);
    }

    @Override
    public synchronized void unregisterCargoMsgUnreadCountListener(long userId, long cargoId,
                                                                   OnCargoMsgUnreadCountChangeListener listener) {
        List<OnCargoMsgUnreadCountChangeListener> list = listeners.get(key(userId, cargoId));
        if (list != null) {
            list.remove(listener);
        }
    }

    /** A new unread count arrives from userId about cargoId. */
    public void setUnreadCount(long userId, long cargoId, int count) {
        List<OnCargoMsgUnreadCountChangeListener> current;
        synchronized (this) {
            counts.put(key(userId, cargoId), count);
            List<OnCargoMsgUnreadCountChangeListener> list = listeners.get(key(userId, cargoId));
            current = list == null ? new ArrayList<OnCargoMsgUnreadCountChangeListener>() : new ArrayList<>(list);
        }
        for (OnCargoMsgUnreadCountChangeListener each : current) {
            each.onMsgUnreadCountChange(userId, cargoId, count);
        }
    }
}
