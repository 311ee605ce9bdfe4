/*
 * Static helpers for the driver order detail page that open web pages for transport contracts and
 * payment and log page views and taps under one page name. Each opener returns early on an empty
 * URL, routes a web URI through Router, and does nothing if no Intent comes back. Each reporter
 * builds a YmmLogger event and enqueues it. getHttpService gives callers the order network
 * interface.
 */
package com.lorvonix.biz.order.impl.driver;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvonix.biz.host.api.cargo.witness.ProtocolInfo;
import com.mb.order.biz.common.order.list.common.model.response.MergeProtocolBtnInfo;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

public class DriverOrderBiz {
    public static final String ELEMENT_ID_EVALUATE_SHIPPER = "evaluate";
    /**
     * Page name shared by every report method here, so all their events group under one page.
     */
    public static final String ORDER_PAGE_NAME = "transport_order_detail";

    public static void transportProtocol(Activity activity, ProtocolInfo info) {
        if (info == null || TextUtils.isEmpty(info.transportUrl)) {
            return;
        }
        // Router.route may return null when no page handles the URI; the method then returns
        // without starting anything.
        Intent intent = Router.route(activity, UriFactory.web(info.transportUrl, ""));
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Starts the page for a result, so the calling activity receives requestCode in
     * onActivityResult when the page closes.
     */
    public static void clickPayItem(Activity activity, String url, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = Router.route(activity, UriFactory.web(url, ""));
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 统一的展示运输合同的方法
     *
     * @param activity
     * @param info
     * @param requestCode
     */
    public static void freightOrderProtocol(Activity activity, ProtocolInfo info, int requestCode) {
        // Routes the same way as transportProtocol, but starts the page for a result with
        // requestCode.
        if (info == null || TextUtils.isEmpty(info.transportUrl)) {
            return;
        }

        Intent intent = Router.route(activity, UriFactory.web(info.transportUrl, ""));
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Logs a page view rather than a tap, carrying the order id and status.
     */
    public static void reportViewOrder(long orderId, int orderStatus) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementPageView()
                .view()
                .param("order_id", orderId)
                .param("status", orderStatus)
                .enqueue();
    }

    public static void reportClickComplain(long orderId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("complain")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    public static void reportClickProtocol(long orderId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("e-contract")
                .tap()
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * Logs a tap with no order id; any element id can be passed, for example
     * ELEMENT_ID_EVALUATE_SHIPPER.
     */
    public static void reportClickInOrderDetail(String elementId) {
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .tap()
                .elementId(elementId)
                .enqueue();

    }

    public static void reportClickMergeProtocolBtn(MergeProtocolBtnInfo mergeProtocolInfo, long orderId) {
        // A null info logs nothing; otherwise the button text goes into the event next to the
        // order id.
        if (mergeProtocolInfo == null) {
            return;
        }
        YmmLogger.commonLog()
                .page(ORDER_PAGE_NAME)
                .elementId("mix_protocol")
                .tap()
                .param("buttonDesc", mergeProtocolInfo.getButtonDesc())
                .param("order_id", orderId)
                .enqueue();
    }

    /**
     * Looks up the OkOrderService instance from ServiceManager on each call; callers run the
     * returned Calls themselves.
     */
    public static OkOrderService getHttpService() {
        return ServiceManager.getService(OkOrderService.class);
    }
}
