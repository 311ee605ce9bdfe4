package com.mb.order.biz.common.order.list.common.model.response;

import java.io.Serializable;

/**
 * A button of the order row, with its action.
 */
public class OrderListButtonData implements Serializable {
}
