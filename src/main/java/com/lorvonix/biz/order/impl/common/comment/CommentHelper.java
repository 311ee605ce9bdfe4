/*
 * Static helpers for the order comment flow. They read which parts of a comment are required from
 * a commentType bitmask and map a 1/3/5 score to an icon or label. They also fetch tag lists and
 * the order-list comment popup, upload photos and report back on the UI thread, and update small
 * views such as the edit hint, the submit button and the unload-complete row. The popup and upload
 * callbacks check again that the Activity or context is still active before touching UI.
 * getUnloadCompleteStatus reads the checkbox only while the row is visible, so
 * updateUnloadComplete should run first.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.comment.widget.CommentRetainDialog;
import com.lorvonix.biz.order.impl.common.comment.model.CommentOtherInfo;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.lorvonix.biz.order.impl.common.comment.model.RetainPopDlgData;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentDialogActivity;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.mb.order.common.util.uploadpic.OrderPictureUploadHelper;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureUploadModel;
import com.lorvonix.biz.order.impl.common.widget.EditTextWithScrollView;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentHelper {
    private static final String TAG = CommentHelper.class.getSimpleName();

    /**
     * Bit flags inside commentType. For example, commentType 5 (binary 101) sets MASK_COMMENT_PIC
     * and MASK_COMMENT_TAG, so picMust and tagMust return true while extraTextMust returns false.
     */
    private static final int MASK_COMMENT_PIC = 1 << 0;
    private static final int MASK_COMMENT_EXTRA = 1 << 1;
    private static final int MASK_COMMENT_TAG = 1 << 2;

    private static boolean firstRun = true;

    public static final int PAGE_PENDING_COMMENT = 0;
    public static final int PAGE_IMPROVE_COMMENT = 1;

    public static final int PAGE_TYPE_NONE = 0;
    public static final int PAGE_TYPE_RECEIPT_SUCCESS = 1;
    public static final int PAGE_TYPE_TAKE_SUCCESS = 2;
    public static final int PAGE_TYPE_NORMAL = 3;
    public static final int PAGE_TYPE_UNLOAD_SUCCESS = 4;
    public static final int PAGE_TYPE_RECEIPT_MIAL = 5;

    /**
     * The mask is applied first, so other bits do not matter: commentType 6 (binary 110) gives
     * true here because the 4 bit is set.
     */
    public static boolean tagMust(int commentType) {
        return MASK_COMMENT_TAG == (commentType & MASK_COMMENT_TAG);
    }

    public static boolean picMust(int commentType) {
        return MASK_COMMENT_PIC == (commentType & MASK_COMMENT_PIC);
    }

    public static boolean extraTextMust(int commentType) {
        return MASK_COMMENT_EXTRA == (commentType & MASK_COMMENT_EXTRA);
    }

    /**
     * Same mapping as getCommentImoji: 1 gives the angry icon, 3 the normal one, and every other
     * score, not only 5, the satisfied one.
     */
    @Deprecated
    public static int getCommentIcon(int score) {
        switch (score) {
            case 1:
                return R.drawable.icon_angry;
            case 3:
                return R.drawable.icon_normal;
            case 5:
            default:
                return R.drawable.icon_satisfy;
        }
    }

    public static int getCommentImoji(int score) {
        switch (score) {
            case 1:
                return R.drawable.icon_angry;
            case 3:
                return R.drawable.icon_normal;
            case 5:
            default:
                return R.drawable.icon_satisfy;
        }
    }

    /**
     * Only 1 and 3 have their own labels; 5 and any other value, such as 2 or 4, return the same
     * label.
     */
    public static String getCommentStr(int score) {
        switch (score) {
            case 1:
                return "差评";
            case 3:
                return "中评";
            case 5:
                return "好评";
            default:
                return "好评";
        }
    }

    /**
     * Reports through onFinish with a non-null list: the server list when it has entries,
     * otherwise an empty list, including on error. Nothing is reported when callBack is null.
     */
    public static void doRequestTags(Context context, final OnTagsGetListener callBack, int commentBizType, String scene) {
        CommentApi.getCommentTags(commentBizType, scene).enqueue(new YmmSilentCallback<ListBaseResponse<CommentTypeModel>>() {
            @Override
            public void onBizSuccess(ListBaseResponse<CommentTypeModel> response) {
                super.onBizSuccess(response);
                List<CommentTypeModel> list = new ArrayList<CommentTypeModel>();
                if(null != response.list && response.list.size() > 0) {
                    list = response.list;
                }
                if(null != callBack) callBack.onFinish(list);
            }

            @Override
            public void onError(Call call, ErrorInfo info) {
                if (null != callBack) callBack.onFinish(new ArrayList<>());
            }
        });
    }

    private static final long expiredTime = 24 * 3600;

    /**
     * An entry counts as expired when its saveTime lies after the current time (negative
     * difference) or when more than expiredTime has passed since it.
     */
    private static boolean isExpired(CacheEntry entry) {
        long diff = System.currentTimeMillis() - entry.saveTime;
        return diff < 0 || diff > expiredTime;
    }

    /**
     * Returns null both for an empty string and when JsonUtils yields no object, so callers must
     * handle null as well as an empty list.
     */
    public static List<CommentTypeModel> parse(String response) {
        List<CommentTypeModel> commentTypeModels = null;
        if (!TextUtils.isEmpty(response)) {
            ListBaseResponse<CommentTypeModel> baseResponse = JsonUtils.fromJson(response, new TypeToken<ListBaseResponse<CommentTypeModel>>() {
            }.getType());
            if (baseResponse != null) {
                commentTypeModels = baseResponse.list;
            }
        }
        return commentTypeModels;
    }

    /**
     * Opens CommentDialogActivity only when the server reply names an orderId and commentNum is
     * exactly 1; otherwise nothing is shown. A from value of "1" tags the launch as
     * order_evaluation_my, and any other value as order_evaluation_popup.
     */
    public static void showOrderListCommentDialog(Activity activity, String from) {
        Ymmlog.i(TAG, "showOrderListCommentDialog() openSource = " + from);
        // Skips the request when the Activity is no longer active or no plugin controller is
        // registered, because the plugin context below is built from both.
        if (LifecycleUtils.isActive(activity) && ApiManager.getImpl(IPluginController.class) != null) {
            Context pluginContext = ApiManager.getImpl(IPluginController.class).host2PluginContext(activity, PluginUtil.getPackageName());
            ServiceManager.getService(CommentService.class)
                    .getOrderListCommentsPopup(new EmptyRequest())
                    .enqueue(pluginContext, new YmmBizCallback<CommentsPopupModel>(pluginContext) {
                        @Override
                        public void onBizSuccess(CommentsPopupModel model) {
                            try {
                                // The reply arrives later, so both contexts are checked again
                                // before starting the activity. A reply with commentNum 0 or 2
                                // opens nothing.
                                if (LifecycleUtils.isActive(pluginContext) && null != model && !TextUtils.isEmpty(model.orderId) && model.commentNum == 1) {
                                    if (LifecycleUtils.isActive(pluginContext) && LifecycleUtils.isActive(activity)) {
                                        Intent intent = OrderIntentAdapter.replacePackage(CommentDialogActivity.buildIntent(pluginContext, model, TextUtils.equals("1", from) ? "order_evaluation_my" : "order_evaluation_popup"));
                                        // The plugin context is not known to be an Activity, and
                                        // Android needs FLAG_ACTIVITY_NEW_TASK to start an
                                        // activity from any other context.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        pluginContext.startActivity(intent);
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, ErrorInfo info) {
                            if (LifecycleUtils.isActive(activity)) {
                                // Shows the business error message when there is one, otherwise
                                // the ErrorInfo message; a null ErrorInfo shows nothing.
                                if (info != null) {
                                    if (info.bizResponse() != null && !TextUtils.isEmpty(info.bizResponse().getErrorMsg())) {
                                        ToastUtil.showToast(activity, info.bizResponse().getErrorMsg());
                                    } else {
                                        ToastUtil.showToast(activity, info.getMessage());
                                    }
                                }
                            }
                        }
                    });
        } else {
            Ymmlog.i(TAG, "showOrderListCommentDialog() return.");
        }
    }

    public interface OnTagsGetListener { void onFinish(List<CommentTypeModel> list); }

    /**
     * Linear scan that returns the first non-null entry with a matching score, so with duplicate
     * scores the earlier entry wins. An empty list or no match gives null.
     */
    public static CommentOtherInfo getCommentOtherInfo(List<CommentOtherInfo> list, int score) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }

        for (CommentOtherInfo item : list) {
            if (item != null && item.score == score) {
                return item;
            }
        }
        return null;
    }
    /**
     * 展示 评价挽留 弹框
     * @param pageType 挽留场景
     */
    public static void showRetainPop(Activity activity, RetainPopDlgData data, int pageType) {
        // The scene becomes the tracking page name, which is both logged as the open_window view
        // and passed to the dialog. Any pageType without a case, including PAGE_TYPE_NONE and
        // PAGE_TYPE_NORMAL, becomes evaluate_page.
        String page;
        switch (pageType) {
            case PAGE_TYPE_RECEIPT_SUCCESS:
                page = "receipt_window";
                break;
            case PAGE_TYPE_TAKE_SUCCESS:
                page = "retaining_window";
                break;
            case PAGE_TYPE_UNLOAD_SUCCESS:
                page = "unload_window";
                break;
            case PAGE_TYPE_RECEIPT_MIAL:
                page = "driver_receipt_window";
                break;
            default:
                page = "evaluate_page";
                break;
        }
        YmmLogger.commonLog().page(page).elementId("open_window").view().enqueue();
        CommentRetainDialog dialog = new CommentRetainDialog(ScaleDisplayUtils.createKeepScaledPluginContext(activity, PluginUtil.getPackageName()));
        dialog.setData(data, page);
        dialog.show();
    }

    /**
     * 发送点击日志
     */
    private static void reportTapClick(String pageType, String elementId) {
        // The spm value is built from the page, the fixed block abandonEvaluatePopup and the
        // element id, and is sent as a parameter of the tap event.
        String spm = SpmUtil.spm(pageType, "abandonEvaluatePopup", elementId);
        YmmLogger.commonLog().page(pageType).elementId(elementId).param("spm", spm).tap().enqueue();
    }

    public static void setHint(int score, List<CommentOtherInfo> commentOtherInfos, EditTextWithScrollView container) {
        // The score is remapped before the lookup: 1 looks up the entry for score 3, 2 looks up
        // score 1, and any other value, including 5, looks up score 5. For example, score 2 sets
        // the hint from the entry whose score is 1.
        int newScore = 5;
        switch (score) {
            case 1:
                newScore = 3;
                break;
            case 2:
                newScore = 1;
                break;
            default:
                newScore = 5;
                break;
        }
        CommentOtherInfo commentOtherInfo = getCommentOtherInfo(commentOtherInfos, newScore);

        // The hint is left as it was when no entry matches or the view is null.
        if (null != container && null != commentOtherInfo) {
            container.setHint(commentOtherInfo.hint);
        }
    }

    public static void enableSubmit(TextView v, boolean enable) {
        if (null!=v) {
            // Sets the selected state rather than calling setEnabled, so the view keeps receiving
            // clicks whatever the flag is.
            v.setSelected(enable);
        }
    }

    /**
     * All photos go up as one batch labelled comment-app. A failed upload reaches onUploadFail and
     * a toast only when picMust is true; when pictures are optional, a failure still reaches
     * onUploadSuccess with whatever result the upload returned.
     */
    public static void uploadPicture(final Activity activity, final boolean picMust, final List<File> photos, final OnUploadSuccessListener listener) {
        Ymmlog.i(TAG, "uploadPicture() :: start upload receipt");
        List<OrderPictureUploadModel> data = new ArrayList<>();
        data.add(new OrderPictureUploadModel("comment-app", photos));

        OrderPictureUploadHelper.upload(data, new OrderPictureUploadHelper.Callback() {
            @Override
            public void onResult(boolean success, List<FileBean> result) {
                // The result may arrive after the Activity is gone, and is then dropped; otherwise
                // both the toast and the listener run on the UI thread.
                if (!LifecycleUtils.isActive(activity)) {
                    return;
                }

                activity.runOnUiThread(() -> {
                    if (!success && picMust) {
                        if (null != listener) listener.onUploadFail();
                        UiTools.showToast(activity, "上传图片失败，请重新提交");
                    } else {
                        Ymmlog.i(TAG, "uploadPicture() :: upload oss success, start upload paths to our server.");
                        if (null != listener) listener.onUploadSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * 处理卸货完成状况显示
     *
     * @param llUnloadComplete 卸货完成布局
     * @param tagIds           后端接口返回有效id
     * @param tags             客户端获取到的标签列表
     */
    public static void updateUnloadComplete(LinearLayout llUnloadComplete,
                                            List<Integer> tagIds, List<CommentTag> tags) {
        if (llUnloadComplete == null) {
            return;
        }
        // The row is hidden when either list is empty.
        if (CollectionUtil.isEmpty(tagIds) || CollectionUtil.isEmpty(tags)) {
            llUnloadComplete.setVisibility(View.GONE);
            return;
        }

        // The row is shown as soon as any tag's id equals any server id, and null ids are skipped.
        // For example, tags with ids 3 and 7 and tagIds [7] make the row visible, while tagIds [5]
        // hide it.
        boolean visible = false;
        for (CommentTag item : tags) {
            for (Integer tagId : tagIds) {
                if (tagId != null && item.id == tagId) {
                    visible = true;
                    break;
                }
            }
            if (visible) {
                break;
            }
        }

        llUnloadComplete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only when the row exists and is visible and the checkbox exists and is checked,
     * so a checked box inside a hidden row counts as false.
     */
    public static boolean getUnloadCompleteStatus(LinearLayout llUnloadComplete, CheckBox cbUnloadComplete) {
        if (llUnloadComplete == null || llUnloadComplete.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (cbUnloadComplete == null) {
            return false;
        }
        return cbUnloadComplete.isChecked();
    }

    public interface OnUploadSuccessListener {
        void onUploadSuccess(List<FileBean> result);

        void onUploadFail();
    }

}
