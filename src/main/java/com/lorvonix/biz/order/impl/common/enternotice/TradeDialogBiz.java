/*
 * The host reaches these dialogs through the single INSTANCE. showCommentDialog builds a
 * one-comment popup model for an order and opens the comment page. showBizDialog handles one link
 * of the host's popup chain: for its tag it asks the backend for an assigned-order notice and
 * either opens the notice dialog or calls checker.nextCheck. Both open pages through start, which
 * moves the intent into the plug-in package and launches it through the plug-in controller.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import android.app.Activity;
import android.content.Intent;

import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentDialogActivity;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.lib.biz.popup.MBDialogBaseActivity;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.mb.order.biz.driver.core.enternotice.assignednotice.model.resp.AssignedNoticeModel;
import com.mb.order.biz.driver.core.enternotice.assignednotice.ui.AssignedNoticeDialogActivity;
import com.mb.order.common.model.DataBaseResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The plug-in's dialogs that the host opens: the comment page of an order, and the dialogs of the
 * host's home-page chain by tag. Of those tags only the assigned-order notice has a dialog here; it
 * shows when the backend has a notice. Any other tag, no notice or a failed request hands over to
 * the chain's next check.
 */
public class TradeDialogBiz {

    public static final TradeDialogBiz INSTANCE = new TradeDialogBiz();

    /**
     * The tag the host passes to showBizDialog for the assigned-order notice.
     */
    public static final String TAG_ASSIGNED_NOTICE = "biz_assigned_notice";

    public interface TradeDialogService {

        /**
         * Posted with an empty body; the answer's data is the notice, or null when there is none.
         */
        @POST("/trade-checkout-app/order/getVirtualConsignorDealPopWin")
        Call<DataBaseResponse<AssignedNoticeModel>> getAssignedNotice(@Body EmptyRequest request);
    }

    /** Opens the comment page of order cId, as the order list's comment popup opens it. */
    public void showCommentDialog(Activity activity, long cId, int stId, String chyId,
                                  List<CommentOrderBean> commentOrderBeans, List<CommentTypeModel> commentTypeModels) {
        // Nothing opens for an activity that is no longer active.
        if (!LifecycleUtils.isActive(activity)) {
            return;
        }
        CommentsPopupModel model = new CommentsPopupModel();
        // The order id becomes text, so cId 123 gives "123"; commentNum is fixed at 1.
        model.orderId = String.valueOf(cId);
        model.commentNum = 1;
        start(activity, CommentDialogActivity.buildIntent(activity, model, "order_evaluation_popup"));
    }

    public void showBizDialog(final Activity activity, final Checker checker, String tag) {
        // The tag is checked first, so another tag hands over at once without a request.
        if (!TAG_ASSIGNED_NOTICE.equals(tag) || !LifecycleUtils.isActive(activity)) {
            checker.nextCheck();
            return;
        }
        ServiceManager.getService(TradeDialogService.class).getAssignedNotice(new EmptyRequest())
                .enqueue(activity, new YmmSilentCallback<DataBaseResponse<AssignedNoticeModel>>() {
                    @Override
                    protected void onBizSuccess(DataBaseResponse<AssignedNoticeModel> response) {
                        // A successful answer without data means no notice, so the chain goes on.
                        if (response.data == null) {
                            checker.nextCheck();
                            return;
                        }
                        // The notice model travels in the intent for AssignedNoticeDialogActivity;
                        // nextCheck is not called on this path.
                        start(activity, MBDialogBaseActivity.buildIntent(activity, AssignedNoticeDialogActivity.class, response.data));
                    }

                    @Override
                    public void onError(Call<DataBaseResponse<AssignedNoticeModel>> call, ErrorInfo errorInfo) {
                        // A failed request hands over like an empty answer, so the chain is not
                        // stuck on it.
                        checker.nextCheck();
                    }
                });
    }

    private static void start(Activity activity, Intent intent) {
        // Without a plug-in controller the intent is dropped and nothing opens.
        IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
        if (pluginController != null) {
            pluginController.startActivity(activity, OrderIntentAdapter.replacePackage(intent));
        }
    }
}
