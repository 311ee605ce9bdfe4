/*
 * Sends analytics events for the call-log page's buttons and then routes the user to whatever
 * screen each button leads to. The public startBtnAction overload that takes a StartBtnActionBean
 * always logs first (addYmmLogger) and then navigates (jumpToPage). Navigation prefers a
 * server-supplied jump schema and otherwise switches on the button type, using XRouter links or
 * BaseRouteUtil bridge calls. Event names and SPM strings come from CallLogYmmLoggerUtil, which
 * also reads pageSource: a value of 3 makes several branches log a plain tap event instead of the
 * detailed SPM builder.
 */
package com.lorvonix.biz.order.impl.calllog.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mb.lib.bridge.service.OnInvokeListener;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.calllog.beans.StartBtnActionBean;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.mb.order.biz.common.order.list.common.network.CalllogDataModel;
import com.mb.order.common.util.BaseRouteUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.XRouter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CallLogBtnActionUtils {

    private static final String TAG = "CallLogBtnActionUtils";

    /**
     * Button type strings are matched by an exact, case-sensitive switch against
     * ButtonListDTO.getType(). A type that is not handled in a given switch falls to its default
     * branch and is neither logged nor routed by type.
     */
    private static final String TELEPHONE_CONTACT = "telephoneContact";
    private static final String VIEW_ORDER = "viewOrder";
    private static final String PAY_DEPOSIT = "payDeposit";
    private static final String SEND_CERTIFICATES = "sendCertificates";
    private static final String DESIGNATED_CARRIER = "designatedCarrier";
    private static final String HAIR_POSITION = "hairPosition";
    private static final String SEND_IM_MESSAGE = "sendImMessage";
    private static final String UPLOAD_RECEIPT = "uploadReceipt";
    private static final String DISPLAY_CONTROL = "displayControl";

    /**
     * Logs an exposure event for a button that has been shown. The element id depends on both the
     * button type and whether this is the driver client.
     */
    public static void addYmmLoggerForView(String buttonType, int pageSource) {
        if (TextUtils.isEmpty(buttonType)) {
            Ymmlog.i(TAG, "addYmmLoggerForView error type: " + buttonType);
            return;
        }
        // An empty id is a deliberate skip: CallLogYmmLoggerUtil.viewLog returns without logging
        // when the id is empty.
        String businessElementId = "";
        switch (buttonType) {
            case DESIGNATED_CARRIER:
                // For example, DESIGNATED_CARRIER on the driver client leaves the id at "", so no
                // view event is sent. PAY_DEPOSIT on the other client behaves the same way.
                businessElementId = ClientUtil.isDriverClient() ? businessElementId : "to_assign_view";
                CallLogYmmLoggerUtil.viewLog(businessElementId, pageSource);
                break;
            case SEND_IM_MESSAGE:
                businessElementId = ClientUtil.isDriverClient() ? businessElementId : "IM_view";
                CallLogYmmLoggerUtil.viewLog(businessElementId, pageSource);
                break;
            case PAY_DEPOSIT:
                businessElementId = ClientUtil.isDriverClient() ? "pay_handsel_view" : businessElementId;
                CallLogYmmLoggerUtil.viewLog(businessElementId, pageSource);
                break;
            case TELEPHONE_CONTACT:
                businessElementId = ClientUtil.isDriverClient() ? "tap_call_view" : "tap_call";
                CallLogYmmLoggerUtil.viewLog(businessElementId, pageSource);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the remark editor for a cargo and logs the tap. On page source 3 only the plain
     * "remarks_click" tap is sent, without the cargo_id param.
     */
    public static void startBtnAction(Fragment context, String cargoId, String remarkPath, int pageSource) {
        if (pageSource == 3) {
            CallLogYmmLoggerUtil.tapLog("remarks_click", pageSource);
        } else {
            CallLogYmmLoggerUtil.createSpmBuilder("remarks", pageSource)
                    .param("cargo_id", cargoId)
                    .tap()
                    .enqueue();
        }
        // With an empty remarkPath only the tap is logged and nothing opens.
        if (!TextUtils.isEmpty(remarkPath)) {
            // Launching for a result with REMARK_REQUEST_CODE lets the fragment recognise the
            // returning remark screen in its result callback.
            BaseRouteUtil.jumpWithActivityResult(context, remarkPath, REMARK_REQUEST_CODE, CallLogYmmLoggerUtil.getSPM(pageSource, "remarks"));
        }
    }

    /**
     * Request code that identifies the remark screen's result. Callers that check results should
     * compare against this value (1001).
     */
    public static final int REMARK_REQUEST_CODE = 1001;
    public static final String REMARKS = "remarks";

    /**
     * A null bean or context makes the call do nothing at all: no log and no navigation. Logging
     * runs before navigation, so an event is recorded even if routing then fails.
     */
    public static void startBtnAction(Context context, int pageSource, StartBtnActionBean actionBean) {
        if (actionBean == null || context == null) {
            return;
        }
        //ymmloger controller
        addYmmLogger(actionBean, pageSource);

        //jumpToPage
        jumpToPage(context, pageSource, actionBean);
    }

    /**
     * Chooses the tap event for the clicked button. Most branches send a short tapLog on page
     * source 3 and a parameterised SPM builder otherwise.
     */
    private static void addYmmLogger(StartBtnActionBean actionBean, int pageSource) {
        ButtonListDTO item = actionBean.getItem();
        // The switch on a String would throw on null, so a missing type returns here without
        // logging.
        if (item == null || item.getType() == null) {
            return;
        }
        switch (item.getType()) {
            case SEND_IM_MESSAGE:
                if (ClientUtil.isDriverClient()) {
                    // The driver client logs only an event name. The other client logs the driver
                    // and cargo ids through the builder.
                    CallLogYmmLoggerUtil.tapLog(pageSource == 3 ?
                            "massage_click" : "IM", pageSource);
                } else {
                    CallLogYmmLoggerUtil.createSpmBuilder("IM", pageSource)
                            .param("driver_id", actionBean.getFromUid())
                            .param("cargo_id", actionBean.getCargoId())
                            .tap()
                            .enqueue();
                }
                break;


            case TELEPHONE_CONTACT:
                // display status 20: cargo is off the shelf
                boolean isOffLine = actionBean.getDisplayCargoStatus() == 20;
                // An off-shelf cargo (status 20) is logged under a different element id, and the
                // dialable window check below is skipped for it.
                CommonLogBuilder builder = CallLogYmmLoggerUtil.createSpmBuilder(isOffLine ? "tap_call_undercarriage" : "tap_call", pageSource)
                        .param("cargo_id", actionBean.getCargoId())
                        .param("user_id", actionBean.getFromUid())
                        .param("is_private", actionBean.getVirtualCargoType());
                // Only on-shelf calls get traceFrom and is_from_dialable. is_from_dialable stays 0
                // unless the window end time is still in the future.
                if (!isOffLine) {
                    builder.param("traceFrom", "A");
                    int isFromDialable = 0;
                    ButtonListDTO buttonListDTO = actionBean.getItem();
                    try {
                        // A null item, null extras, a null end time or a non-numeric end time each
                        // throw here. The catch logs the exception and is_from_dialable stays 0.
                        long windowTime = Long.parseLong(buttonListDTO.getExtras().getEndTimeStamp());
                        // Worked example: with the current time at 5,000 ms and an end time of
                        // 6,000, the window is open and is_from_dialable becomes 1. An end time of
                        // 4,000 leaves it at 0.
                        if (windowTime >= System.currentTimeMillis()) {
                            isFromDialable = 1;
                        }
                        Ymmlog.i(TAG, "tap_call : time = " + windowTime + "/cargoid = " + actionBean.getCargoId());
                    } catch (Exception e) {
                        Ymmlog.w(TAG, "Exception error" + e.toString());
                    }
                    builder.param("is_from_dialable", isFromDialable) ;
                }
                // On page source 3 only the plain "call_shipper" tap is sent. The builder and its
                // params prepared above are not enqueued.
                if (pageSource == 3) {
                    CallLogYmmLoggerUtil.tapLog("call_shipper", pageSource);
                } else {
                    builder.tap()
                            .enqueue();
                }
                break;

            case VIEW_ORDER:
                // Only the driver client has the page-source-3 variant and the is_private param.
                // The other client always logs View_order with just the order id.
                if (ClientUtil.isDriverClient()) {
                    if (pageSource == 3) {
                        CallLogYmmLoggerUtil.tapLog("order_click", pageSource);
                    } else {
                        CallLogYmmLoggerUtil.createSpmBuilder("View_order", pageSource)
                                .param("order_id", actionBean.getOrderId())
                                .param("is_private", actionBean.getVirtualCargoType())
                                .tap()
                                .enqueue();
                    }
                } else {
                    CallLogYmmLoggerUtil.createSpmBuilder("View_order", pageSource)
                            .param("order_id", actionBean.getOrderId())
                            .tap()
                            .enqueue();
                }
                break;
            case DESIGNATED_CARRIER:
                CallLogYmmLoggerUtil.createSpmBuilder("to_assign", pageSource)
                        .param("cargo_id", actionBean.getCargoId())
                        .param("is_private", actionBean.getVirtualCargoType())
                        .tap()
                        .enqueue();
                break;

            case PAY_DEPOSIT:
                if (pageSource == 3) {
                    CallLogYmmLoggerUtil.tapLog("recently_pay_click", pageSource);
                } else {
                    CallLogYmmLoggerUtil.createSpmBuilder("pay_deposit", pageSource)
                            .param("cargo_id", actionBean.getCargoId())
                            .param("user_id", actionBean.getFromUid())
                            .param("is_private", actionBean.getVirtualCargoType())
                            .tap()
                            .enqueue();
                }
                break;

            // Both button types share one event: "send_card_click" on page source 3 and "to_talk"
            // otherwise.
            case HAIR_POSITION:
            case SEND_CERTIFICATES:
                if (pageSource == 3) {
                    CallLogYmmLoggerUtil.tapLog("send_card_click", pageSource);
                } else {
                    CallLogYmmLoggerUtil.createSpmBuilder("to_talk", pageSource)
                            .param("cargo_id", actionBean.getCargoId())
                            .param("is_private", actionBean.getVirtualCargoType())
                            .tap()
                            .enqueue();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes the clicked button. A non-empty jump schema wins over the type. Without one, only
     * TELEPHONE_CONTACT, PAY_DEPOSIT and DESIGNATED_CARRIER navigate; every other type was only
     * logged.
     */
    private static void jumpToPage(Context context, int pageSource, StartBtnActionBean actionBean) {
        if (actionBean == null || actionBean.getItem() == null || context == null) {
            Ymmlog.i(TAG, "jump fail for empty");
            return;
        }

        //调协议跳转了
        if (!TextUtils.isEmpty(actionBean.getItem().getJumpSchema())) {
            // Returning here skips the type switch, so a button with a schema never runs the call,
            // deposit or assign flows below, even if its type matches one of them.
            startJumpLink(context, actionBean.getItem().getJumpSchema());
            return;
        }
        if (TextUtils.isEmpty(actionBean.getItem().getType())) {
            return;
        }
        // VIEW_ORDER, SEND_IM_MESSAGE and the other types fall to the default branch here, so they
        // have an effect only when they carry a jump schema.
        switch (actionBean.getItem().getType()) {
            case TELEPHONE_CONTACT:
                jumpToIm(context, pageSource, actionBean);
                break;

            case PAY_DEPOSIT:
                onPayDeposit(context, pageSource, actionBean.getItem(), actionBean.getCargoId());
                break;

            case DESIGNATED_CARRIER:
                onDesignatedCarrier(context, pageSource, actionBean.getItem(), actionBean.getCargoId(), actionBean.getFromUid());
                break;

            default:
                break;
        }
    }

    /**
     * Resolves the link through XRouter with the same context used to start it.
     */
    private static void startJumpLink(Context context, String jump) {
        XRouter.resolve(context, jump)
                .start(context);
    }


    /**
     * Starts a call for the TELEPHONE_CONTACT button. Contact type 2 goes through an IM bridge
     * call, and any other value, including null, opens the telephone route.
     */
    private static void jumpToIm(Context context, int pageSource, StartBtnActionBean actionBean) {
        // The element id mirrors the one chosen in addYmmLogger, so the SPM attached to the
        // navigation matches the logged tap.
        String businessElementId = actionBean.getDisplayCargoStatus() == 20 ?
                "tap_call_undercarriage" : "tap_call";
        // The null check comes before the comparison because comparing a null Integer with == 2
        // would unbox it and throw.
        if (actionBean.getContactType() != null && actionBean.getContactType() == 2) {
            // contact type 2: call through a virtual number via the IM bridge
            Map<String, Object> request = new HashMap<>();
            request.put("module", "im");
            request.put("method", "callVirtualNumber");
            Map<String, Object> params = new HashMap<>();
            params.put("fromPage", "callRecord");
            params.put("calledUserId", actionBean.getFromUid());
            // The cargo id is sent to the bridge as a String here, while the deposit and assign
            // bridges put the raw long.
            params.put("cargoId", "" + actionBean.getCargoId());
            params.put("cargoType", actionBean.getVirtualCargoType());
            params.put("traceFrom", "call_log");
            request.put("params", params);
            // The bridge result is ignored, so nothing in this class reacts to a failed
            // virtual-number call.
            BaseRouteUtil.jumpWithBridge(context, request, CallLogYmmLoggerUtil.getSPM(pageSource, businessElementId), new OnInvokeListener() {
                @Override
                public void onResult(boolean success, Map<String, String> resultMap) {
                }
            });
        } else {
            // Requests call-log data for this cargo before opening the telephone route.
            CalllogDataModel.getDriverCalllogDataResp(context, String.valueOf(actionBean.getCargoId()));
            BaseRouteUtil.jumpWithXRoute(context,
                    String.format(Locale.getDefault(), "ymm://view/tel?num=%s&cargoid=%d&pagename=" + "new_im_calllog" +
                                    "&referpagename=", actionBean.getTelNum(),
                            actionBean.getCargoId()),
                    CallLogYmmLoggerUtil.getSPM(pageSource, businessElementId));
        }
    }


    /**
     * Deposit payment is a two-step flow. A cargo bridge check runs first, and the pay-order
     * screen opens only when that check reports success.
     */
    private static void onPayDeposit(Context context, int pageSource, ButtonListDTO item, long cargoId) {
        Map<String, Object> request = new HashMap<>();
        request.put("module", "cargo");
        request.put("method", "checkColdTruckPreOrder");

        Map<String, Object> params = new HashMap<>();
        params.put("cargoId", cargoId);
        params.put("preAction", 2);
        params.put("fromPage", "new_im_calllog");
        params.put("sourcePage", "callRecord");
        request.put("params", params);
        BaseRouteUtil.jumpWithBridge(context, request, CallLogYmmLoggerUtil.getSPM(pageSource, "pay_deposit"), new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> resultMap) {
                // On failure nothing opens and nothing is logged here, so any message to the user
                // has to come from the bridge side.
                if (success) {
                    String url = String.format(Locale.getDefault(), "ymm://view/payorder?cargo_id=%d&ReferPage=callRecordIM&load_type=1&traceFrom=call_log", cargoId);
                    BaseRouteUtil.jumpWithXRoute(context,
                            url,
                            CallLogYmmLoggerUtil.getSPM(pageSource, "pay_deposit"));
                }
            }
        });
    }

    /**
     * Assigns the caller (fromUid) as driver for the cargo through the IM bridge. The result
     * callback is empty, so the outcome is not handled in this class.
     */
    private static void onDesignatedCarrier(Context context, int pageSource, ButtonListDTO item, long cargoId, String fromUid) {
        Map<String, Object> request = new HashMap<>();
        request.put("module", "im");
        request.put("method", "assignDriver");

        Map<String, Object> params = new HashMap<>();
        params.put("cargoId", cargoId);
        params.put("fromPage", "new_im_calllog");
        params.put("driverUserId", fromUid);
        request.put("params", params);
        BaseRouteUtil.jumpWithBridge(context, request, CallLogYmmLoggerUtil.getSPM(pageSource, "to_assign"), new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> resultMap) {
            }
        });
    }
}
