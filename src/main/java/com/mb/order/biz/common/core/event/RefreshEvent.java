package com.mb.order.biz.common.core.event;

/**
 * A refresh asked by another page; eventId says which (1002: show the in-transit orders again).
 */
public class RefreshEvent {
    public final int eventId;

    public RefreshEvent(int eventId) {
        this.eventId = eventId;
    }
}
