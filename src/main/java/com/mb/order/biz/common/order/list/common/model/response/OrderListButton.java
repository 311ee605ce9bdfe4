package com.mb.order.biz.common.order.list.common.model.response;

import java.io.Serializable;

/**
 * A scan or upload button of the order row.
 */
public class OrderListButton implements Serializable {
}
