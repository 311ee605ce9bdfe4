/*
 * Stand-in for the host's order service API, which the plug-in implements (HostOrderServiceImpl)
 * and registers with ApiManager; the host and the order list call it.
 */
package com.lorvonix.biz.host.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.host.api.order.ClientParams;
import com.lorvonix.biz.host.api.order.GetChooseImgeListener;
import com.lorvonix.biz.host.api.order.GetOrderCountListener;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.host.api.order.OrderInfo;
import com.lorvonix.lib.biz.popup.Checker;

import java.util.List;

public interface HostOrderService {

    Intent complainTrade(Context context, ComplainRequests.SubmitComplRequest submitComplRequest);

    void comment(Activity activity, String tid, long cId, int stId, List<CommentTag> normalTags);

    void checkPendingProtocols(Context activity);

    void showCommentDialog(Activity activity, long cId, int stId, String chyId,
                           List<CommentOrderBean> commentOrderBeans, List<CommentTypeModel> commentTypeModels);

    void showCommentDialog(Activity activity, long cId, String title, String subtitle, String submitText,
                           String qualityText, List<CommentTypeModel> commentTypeModels);

    void launchOrderPay(Activity activity, long orderId);

    Intent tradeWithMeOrderList(Context context, long cargoId);

    void startPayCargo(Activity activity, IBriefCargoInfo cargoInfo, String referPage, String referFloor, String referTab);

    void startPayCargo(Fragment fragment, IBriefCargoInfo cargoInfo, String referPage, String referFloor, String referTab);

    void startPayCargo(Activity activity, IBriefCargoInfo cargoInfo, String referPage, String referFloor, String referTab,
                       String uuid);

    void startPayOrder(Activity activity, IBriefCargoInfo cargoInfo, long orderId, String productId);

    void startPayOrder(Fragment fragment, IBriefCargoInfo cargoInfo, long orderId, String productId);

    void processOrderStatusQuery(Activity activity, int requestCode, int resultCode, Intent data, boolean isFreight);

    int getRuningOrderCount(Context context, GetOrderCountListener listener);

    void startPayment(Fragment fragment, OrderInfo orderInfo, ClientParams clientParams);

    void startPayment(Activity activity, OrderInfo orderInfo, ClientParams clientParams);

    void payResultStatistics(int requestCode, int resultCode, Intent data);

    void payFreightDialog(Activity activity, Checker checker);

    void checkProtocolsDialog(Activity activity, Checker checker);

    void assignedNoticeDialog(Activity activity, Checker checker);

    void specialCarAssignedNoticeDialog(Activity activity, Checker checker);

    void showBizDialog(Activity activity, Checker checker, String tag);

    void toCompanyReceiptPushDialog(Activity activity, Checker checker);

    void showSpecialLineDialog(Context context);

    void upLoadImag(Activity activity, int maxSelectedNumber, int sourceType, String title, int configType,
                    GetChooseImgeListener listener);

    void showNoticeWhenEnter(Activity activity);

    void startToPlaceOrder(Activity activity, IBriefCargoInfo iBriefCargoInfo, String referPage, String referFloor,
                           String referTab, String uuid, String traceFrom);
}
