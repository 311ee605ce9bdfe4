/* Stand-in for the host IM's chat entrances: where a chat was opened from, with its tracking key. */
package com.lorvonix.lib.lib_im_service.data;

public enum ChatEntrance {
    ENTRANCE_ORDER_LIST("order_list");

    private final String key;

    ChatEntrance(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
