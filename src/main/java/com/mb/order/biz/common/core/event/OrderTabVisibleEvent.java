package com.mb.order.biz.common.core.event;

/**
 * The order tab became visible: the lists draw their rows again.
 */
public class OrderTabVisibleEvent {

}
