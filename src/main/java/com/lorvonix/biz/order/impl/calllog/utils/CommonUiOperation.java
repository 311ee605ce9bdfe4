/*
 * Static helpers for a call-log list screen. They show toasts and dialogs, style an XwEmptyLayout
 * and switch it between error and no-data states, and use reflection to adjust a
 * PtrPagerFragment's list. They also send requests through the native invoke bridge (push
 * permission, clearing IM unread counts) and turn log messages into status-update request beans.
 * The methods share no state with each other. setNetWorkError and setNoDataError change views on
 * the UI thread and make the caller wait briefly for that. getUpdateBean removes the entries it
 * uses from the caller's list, so repeated calls move through it in batches.
 */
package com.lorvonix.biz.order.impl.calllog.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.common.model.DialogData;
import com.mb.order.common.model.SuperButton;
import com.mb.order.common.util.JumpPageUtils;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListView;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.request.LogMessageModel;
import com.lorvonix.biz.order.impl.calllog.request.UpdateCargo2OrderStatusBean;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.mb.order.common.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CommonUiOperation {

    private static final String TAG = "CommonUiOperation";


    /**
     * 设置toast显示在中间
     */
    public static void showCenterShortToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * Calls setPullLoadDisableMsg by reflection on the list's runtime class. getDeclaredMethod
     * finds only methods declared by that exact class, not inherited ones. Every failure is
     * printed and ignored, so the tip is just not set.
     */
    public static void setBottomFinishTip(String string, PtrPagerFragment fragment) {
        XListView xListView = fragment.getXListView();
        if (xListView == null) return;
        try {
            Method method_setPullLoadEnable = xListView.getClass().getDeclaredMethod("setPullLoadDisableMsg", String.class);
            method_setPullLoadEnable.invoke(xListView, string);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void enableLoadMore(PtrPagerFragment fragment){
        try {
            // The field is looked up on the direct superclass of the fragment's runtime class. So
            // this works only when the fragment class extends the class that declares
            // loadMoreEnable directly. Otherwise NoSuchFieldException is printed and load-more
            // stays as it was.
            Field loadMoreEnableField = fragment.getClass().getSuperclass().getDeclaredField("loadMoreEnable");
            loadMoreEnableField.setAccessible(true);
            loadMoreEnableField.setBoolean(fragment,true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dip to px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Builds the bridge request {module: app, business: base, method: checkPermission, params:
     * {permissionType: push}}. The bridge reports the answer to onInvokeListener.
     */
    public static void getPushAuth(final Context context, OnInvokeListener onInvokeListener) {
        Map<String, Object> data = new HashMap<>();
        data.put("module", "app");
        data.put("business", "base");
        data.put("method", "checkPermission");

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("permissionType", "push");
        data.put("params", param);

        ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(context, data,
                onInvokeListener);
    }

    /**
     * 更改备注跳转链接
     */
    public static void changeRemarkJumpSchema(List<ButtonListDTO> list, String remark) {
        // For each "remarks" button, everything after the first "comment=" is replaced by remark,
        // URL-encoded. For example, "x?id=1&comment=old&y=2" becomes "x?id=1&comment=new", so
        // parameters after comment are dropped. A null remark is written as "null".
        if (list == null) return;
        for (ButtonListDTO buttonListDTO : list) {
            if (buttonListDTO.getType() != null && buttonListDTO.getType().equals("remarks")) {
                String jumpSchema = buttonListDTO.getJumpSchema();
                if (jumpSchema != null && jumpSchema.contains("comment=")) {
                    jumpSchema = jumpSchema.split("comment=")[0] + "comment=" + Uri.encode(remark);
                    buttonListDTO.setJumpSchema(jumpSchema);
                }
            }
        }
    }


    /**
     * Asks the IM module to clear the unread count, including the hang-up count, for the
     * conversation with fromUid about cargoId. An empty or null fromUid stops the method after
     * logging. A null cargoId is still sent as a null param. The result is only logged.
     */
    public static void clearLocalUnReadMessage(Context context, Long cargoId, String fromUid) {
        Ymmlog.i(TAG, "clearLocalUnReadMessage :cargoId=  " + cargoId + "/fromUid=" + fromUid);
        if (TextUtils.isEmpty(fromUid)) return;
        Map<String, Object> data = new HashMap<>();
        data.put("module", "im");
        data.put("method","clearUnreadCount") ;
        Map<String, Object> paramsData = new HashMap<>();
        paramsData.put("isClearConversationHangUpCount",true);
        paramsData.put("cargoId",cargoId) ;
        paramsData.put("otherId",fromUid) ;
        data.put("params",paramsData) ;

        ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(context,data, new OnInvokeListener() {
            @Override
            public void onResult(boolean b, Map<String, String> map) {
                Ymmlog.i(TAG, "清除未读消息:" + b);
            }
        });

    }

    /**
     * 取出最多k条货源，生成更新货源状态的请求参数（按货源和双方uid去重）
     */
    public static ArrayList<UpdateCargo2OrderStatusBean> getUpdateBean(List<LogMessageModel> list, int k) {
        // Returns null rather than an empty list when there is nothing to take, so callers must
        // check for null.
        if (list == null || list.isEmpty()) return null;
        // k is capped at the list size, so subList stays within bounds when k is larger than the
        // list.
        k = Math.min(k, list.size());
        List<LogMessageModel> models = new ArrayList<>();
        try {
            // The first k entries are copied into a new list before the removals below. A subList
            // is a view of list, and changing list would invalidate it.
            models.addAll(list.subList(0, k));
        } catch (IndexOutOfBoundsException e) {
            Ymmlog.i(TAG, "IndexOutOfBoundsException");
            if (list != null) models = new ArrayList<>(list);
        }
        // Removes the taken entries from the caller's list so the next call starts from where this
        // one stopped. For example, with 25 entries and k = 10, beans come from entries 0 to 9 and
        // 15 entries remain. For a list that does not support remove, the exception is swallowed
        // and the list stays unchanged.
        try {
            // 移除已取出的前k条
            for (int i = 0; i < k; i++) {
                list.remove(0);
            }
        } catch (IndexOutOfBoundsException | UnsupportedOperationException e) {
        }
        ArrayList<UpdateCargo2OrderStatusBean> beans = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            LogMessageModel messageModel = models.get(i);
            if (messageModel != null) {
                // Entries are deduplicated on cargoId/fromUid/toUid. Only the first occurrence
                // becomes a bean, and order is kept. For example, entries A, A, B give two beans,
                // A then B.
                String key = messageModel.cargoId + "/" + messageModel.fromUid + "/" + messageModel.toUid;
                if (!strings.contains(key)) {
                    strings.add(key);
                    beans.add(new UpdateCargo2OrderStatusBean(Long.toString(messageModel.cargoId), messageModel.fromUid, messageModel.toUid));
                    Ymmlog.i(TAG, "request queryAggregateSummary: params = " + messageModel.cargoId + "/" + messageModel.fromUid+"/"+messageModel.toUid);
                }
            }
        }
        return beans;
    }


    /**
     * Does nothing when context or emptyLayout is null. The casts assume the first child uses
     * RelativeLayout params and the three text views use LinearLayout params. TextView3 becomes
     * the action button that calls onBackToMain, and the layout's own button is hidden.
     */
    public static void setEmptyLayoutStyle(XwEmptyLayout emptyLayout, Context context, View.OnClickListener onBackToMain) {
        if (context == null || emptyLayout == null) return;
        emptyLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        emptyLayout.getImageView().setImageResource(ClientUtil.isDriverClient() ? R.drawable.lib_placeholder_common_error_driver :
                R.drawable.lib_placeholder_common_error_shipper);
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) emptyLayout.getChildAt(0).getLayoutParams();
        // CENTER_IN_PARENT is removed so the 71dp top margin places the content near the top
        // instead of the middle.
        rp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        rp.topMargin = ScreenUtils.dp2px(context, 71);

        emptyLayout.getTextView1().getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) emptyLayout.getTextView1().getLayoutParams();
        emptyLayout.getTextView1().setTextColor(Color.parseColor("#666666"));
        emptyLayout.getTextView1().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        layoutParams1.topMargin = 0;

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) emptyLayout.getTextView2().getLayoutParams();
        emptyLayout.getTextView2().setVisibility(View.VISIBLE);
        emptyLayout.getTextView2().setTextColor(Color.parseColor("#A0AEC4"));
        emptyLayout.getTextView2().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        layoutParams2.topMargin = ScreenUtils.dp2px(context, 5);

        emptyLayout.getTextView3().setBackgroundResource(R.drawable.button_radius);
        emptyLayout.getTextView3().setVisibility(View.VISIBLE);
        emptyLayout.getTextView3().setGravity(Gravity.CENTER);
        emptyLayout.getTextView3().setTextColor(Color.parseColor("#FFFFFF"));
        emptyLayout.getTextView3().setMinWidth(ScreenUtils.dp2px(context, 92));
        emptyLayout.getTextView3().setMinHeight(ScreenUtils.dp2px(context, 32));
        emptyLayout.getTextView3().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        emptyLayout.getTextView3().setOnClickListener(onBackToMain);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) emptyLayout.getTextView3().getLayoutParams();
        layoutParams3.topMargin = ScreenUtils.dp2px(context, 18);
        layoutParams3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        emptyLayout.getTextView3().setVisibility(View.VISIBLE);
        emptyLayout.getButton().setVisibility(View.GONE);
    }



    /**
     * 设置联网错误
     */
    public static void setNetWorkError(final PtrPagerFragment fragment, final XwEmptyLayout emptyLayout) {
        final Activity activity = fragment.getActivity();
        if (emptyLayout == null) return;
        String text = emptyLayout.getTextView1().getText().toString();
        // The current title text is the marker: if it already shows the error title, or the
        // activity is gone, nothing is posted.
        if (activity != null && (TextUtils.isEmpty(text) || !text.equals("呃，出错了…"))) {
            // runOnUiThread runs the block at once on the UI thread, so the latch is already open.
            // On another thread, the caller waits until the UI thread runs the block or 200 ms
            // pass. After a timeout the method returns anyway, and the views change later. The
            // time spent waiting is logged.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.getImageView().setImageResource(ClientUtil.isDriverClient() ? R.drawable.lib_placeholder_common_error_driver :
                            R.drawable.lib_placeholder_common_error_shipper);
                    emptyLayout.getTextView1().setText("呃，出错了…");
                    emptyLayout.getTextView2().setText("刷新一下试试吧");
                    emptyLayout.getTextView3().setText("刷新试试");
                    emptyLayout.getTextView3().setVisibility(View.VISIBLE);
                    emptyLayout.getButton().setVisibility(View.GONE);
                    // Only this error path calls showEmpty. setNoDataError only changes what the
                    // layout shows.
                    fragment.showEmpty();
                    countDownLatch.countDown();
                }
            });
            long l = System.currentTimeMillis();
            try {
                countDownLatch.await(200, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Ymmlog.i(TAG, "cost = " + (System.currentTimeMillis() - l));
        } else {
            Ymmlog.i(TAG, "returned ");
            return;
        }
    }


    public static void setNoDataError(final Activity activity, final XwEmptyLayout emptyLayout) {
        if (emptyLayout == null) return;
        String text = emptyLayout.getTextView1().getText().toString();
        // Same pattern as setNetWorkError, with the "暂无消息" title as the marker, so repeated calls
        // do not post again.
        if (activity != null && (TextUtils.isEmpty(text) || !text.equals("暂无消息"))) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.getImageView().setImageResource(ClientUtil.isDriverClient() ? R.drawable.icon_no_message_driver : R.drawable.icon_no_message_consignor);
                    emptyLayout.getTextView1().setText("暂无消息");
                    emptyLayout.getTextView2().setText("我们将为您保留24小时内的通话记录");
                    // The refresh action is hidden here, unlike the network-error state where
                    // TextView3 offers a retry.
                    emptyLayout.getTextView3().setVisibility(View.GONE);
                    emptyLayout.getButton().setVisibility(View.GONE);
                    countDownLatch.countDown();
                }
            });
            long l = System.currentTimeMillis();
            try {
                countDownLatch.await(200, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Ymmlog.i(TAG, "cost = " + (System.currentTimeMillis() - l));
        } else {
            Ymmlog.i(TAG, "returned ");
            return;
        }
    }

    /**
     * null becomes "", so dialog texts never show "null".
     */
    public static String changeNullStringToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * The colour resource of a dialog's confirm button.
     */
    public static int getDialogPositiveTextColor() {
        return R.color.dialog_positive_text;
    }

    /**
     * A dialog with one button whose text has the colour resource buttonColorRes. dismissOnClick
     * closes it when the button is tapped.
     */
    public static void showDialog(String title, String content, boolean cancelable, boolean cancelableOnTouchOutside,
                                  final String buttonText, final boolean dismissOnClick, final int buttonColorRes,
                                  Context context) {
        if (context == null) {
            return;
        }
        // Each text part passes through changeNullStringToEmpty, and the content is limited to 10
        // lines.
        MBCommonDialogHelper.info()
                .setTitle(changeNullStringToEmpty(title))
                .setContent(changeNullStringToEmpty(content))
                .setMaxLines(10)
                .setCancelable(cancelable)
                .setCancelableOnTouchOutside(cancelableOnTouchOutside)
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return changeNullStringToEmpty(buttonText);
                    }

                    @Override
                    public int textColorRes() {
                        return buttonColorRes;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // With dismissOnClick false the tap does nothing and the dialog stays
                        // open.
                        if (dismissOnClick) {
                            dialog.dismiss();
                        }
                    }
                })
                .build(context)
                .show();
    }

    /**
     * Shows a server notice; each button closes it, and a button with a url opens that page.
     */
    public static void showNoticeDialog(DialogData dialogData, final Context context) {
        if (dialogData == null || context == null) {
            return;
        }
        InfoDialogBuilder builder = MBCommonDialogHelper.info()
                .setTitle(changeNullStringToEmpty(dialogData.title))
                .setContent(changeNullStringToEmpty(dialogData.notifyMessage))
                .setMaxLines(10);
        // A null button list gives a dialog with no buttons, and null entries are skipped.
        if (dialogData.buttons != null) {
            for (final SuperButton button : dialogData.buttons) {
                if (button == null) {
                    continue;
                }
                builder.addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return changeNullStringToEmpty(button.text);
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // The dialog closes before navigation starts, so the new page does not
                        // open under an open dialog.
                        dialog.dismiss();
                        JumpPageUtils.jumpUrl(context, button.url);
                    }
                });
            }
        }
        builder.build(context).show();
    }

    /**
     * Shows a server dialog; a tap on one of its buttons closes it and hands that button to
     * callback. cancelable 1 makes it not cancelable.
     */
    public static void showDialog(Context context, DlgData dlgData, final DialogCallback callback) {
        if (context == null || dlgData == null) {
            return;
        }
        InfoDialogBuilder builder = MBCommonDialogHelper.info()
                .setTitle(changeNullStringToEmpty(dlgData.getTitle()))
                .setContent(changeNullStringToEmpty(dlgData.getMessage()))
                .setMaxLines(10)
                .isNeedShowX(dlgData.isShowClose())
                .setCancelable(dlgData.getCancelable() != 1);
        if (dlgData.getButtons() != null) {
            // Buttons are added in list order. Each one captures its own ButtonData, so the
            // callback receives the button that was tapped.
            for (final ButtonData button : dlgData.getButtons()) {
                builder.addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return changeNullStringToEmpty(button.getText());
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onClick(button);
                        }
                    }
                });
            }
        }
        builder.build(context).show();
    }

    /**
     * Receives the tapped button's ButtonData after the dialog has been dismissed.
     */
    public interface DialogCallback {
        void onClick(ButtonData buttonData);
    }
}
