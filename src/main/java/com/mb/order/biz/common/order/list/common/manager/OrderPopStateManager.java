package com.mb.order.biz.common.order.list.common.manager;

import java.util.HashSet;
import java.util.Set;

/**
 * The button bubbles the user closed while the app runs (key: orderId_list_scene).
 */
public class OrderPopStateManager {

    private static final OrderPopStateManager INSTANCE = new OrderPopStateManager();

    private final Set<String> closed = new HashSet<>();

    public static OrderPopStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key) {
        closed.add(key);
    }
}
