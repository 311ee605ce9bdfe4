package com.mb.order.biz.common.order.list.common.interfaces;

import com.mb.order.biz.common.order.list.common.model.response.ContactInfo;
import com.mb.order.biz.common.order.list.common.model.response.ImInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;

/**
 * Opens the chat with the other party of an order (or calls when chat is off).
 */
public interface IContactImListener {
    void contactIm(ContactInfo contactInfo, ImInfo imInfo, long cargoId, String registerId, OrderListItem item);
}
