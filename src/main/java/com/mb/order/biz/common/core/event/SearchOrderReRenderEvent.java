package com.mb.order.biz.common.core.event;

/**
 * Asks the order search page to show its search again.
 */
public class SearchOrderReRenderEvent {

}
