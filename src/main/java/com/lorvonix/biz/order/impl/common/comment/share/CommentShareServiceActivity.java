/*
 * An activity with no layout of its own that builds a share image, either for one comment or for
 * the good-rate summary, and hands it to a share service. onCreate picks the scene from the
 * intent, checks storage write permission, then fetches data from CommentService. The response is
 * bound to an off-screen view, laid out at screen size, its images loaded through
 * CommentShareImageLoadHelper, and the view drawn into a bitmap. share saves that bitmap as a PNG
 * and passes it to the service named MbShareService. Every failure path and both share result
 * callbacks finish the activity.
 */
package com.lorvonix.biz.order.impl.common.comment.share;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.wlqq.phantom.communication.CommunicationServiceManager;
import com.wlqq.phantom.communication.IService;
import com.wlqq.phantom.communication.MethodNotFoundException;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.CommentService;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShare;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShareGoodRate;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShareRequest;
import com.lorvonix.biz.order.impl.common.comment.ui.view.CommentShareGoodRateView;
import com.lorvonix.biz.order.impl.common.comment.ui.view.CommentShareView;
import com.mb.order.common.util.DisplayUtils;
import com.mb.order.common.util.StyleUtil;
import com.mb.order.common.base.CommonOrderActivity;
import com.mb.order.common.util.GalleryPermissionChecker;
import com.lorvonix.biz.share.bean.ShareBuilder;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CommentShareServiceActivity extends CommonOrderActivity implements ShareResultCallback {

    private final static String TAG = CommentShareServiceActivity.class.getSimpleName();
    private final static int SCENE_COMMENT_MANAGER = 1;
    private final static int SCENE_COMMENT_DETAIL = 2;
    /**
     * Base directory for saved share images; saveBitmap appends the package name and
     * "/ymm_share/", giving for example <external
     * storage>/Android/data/<package>/ymm_share/<uuid>.png.
     */
    private static String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/";
    /**
     * One progress dialog is created lazily and reused by both show and hide calls.
     */
    private YmmProgressDialog ymmpd;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static final String EXTRA_SCENE = "extra_scene";
    public static final String EXTRA_COMMENT_ID = "extra_comment_id";

    /**
     * The scene must be SCENE_COMMENT_MANAGER (1) or SCENE_COMMENT_DETAIL (2); any other value
     * makes onCreate finish at once. The comment id matters only for scene 2.
     */
    public static Intent buildIntent(Context context, int scene, String commentId) {
        Intent intent = new Intent(context, CommentShareServiceActivity.class);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_COMMENT_ID, commentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it takes effect for this activity.
        StyleUtil.setPayLoadingDialogTheme(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing scene extra reads as 0, which falls through to the final else and finishes.
        int scene = intent.getIntExtra(EXTRA_SCENE, 0);
        String commentId = intent.getStringExtra(EXTRA_COMMENT_ID);
        Ymmlog.i(TAG, "scene = " + scene + "; commentId = " + commentId);

        if (scene == SCENE_COMMENT_MANAGER) {
            // Without write permission no request is started; the dialog's buttons are what finish
            // the activity.
            if (!GalleryPermissionChecker.selfPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissionDialog();
                return;
            }
            shareCommentGoodRate();
        } else if (scene == SCENE_COMMENT_DETAIL) {
            if (!GalleryPermissionChecker.selfPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissionDialog();
                return;
            }
            // Scene 2 needs a comment id to build CommentShareRequest, so an empty one ends the
            // activity.
            if (TextUtils.isEmpty(commentId)) {
                finish();
                return;
            }
            shareComment(commentId);
        } else {
            finish();
        }
    }

    private void shareCommentGoodRate() {
        // Non-cancelable, so the user cannot dismiss the dialog while the request and image loads
        // run.
        showLoading(false);
        ServiceManager.getService(CommentService.class).shareCommentGoodRate(new EmptyRequest()).enqueue(this, new YmmBizCallback<CommentShareGoodRate>(this) {

            @Override
            public void onBizSuccess(CommentShareGoodRate commentShareGoodRate) {
                try {
                    // A null body or a response that is not successful ends the flow, since there
                    // is nothing to render.
                    if (commentShareGoodRate == null || !commentShareGoodRate.isSuccess()) {
                        hideLoading();
                        finish();
                        return;
                    }
                    final CommentShareGoodRateView view = new CommentShareGoodRateView(CommentShareServiceActivity.this);
                    view.bindData(commentShareGoodRate);
                    // The view is never attached to a window, so it must be measured and laid out
                    // by hand before its size is known and it can be drawn.
                    layoutView(view, ScreenUtils.widthPixels(CommentShareServiceActivity.this), ScreenUtils.heightPixels(CommentShareServiceActivity.this));
                    CommentShareImageLoadHelper commentShareImageLoadHelper = new CommentShareImageLoadHelper();
                    // Passing the view here requires CommentShareGoodRateView to implement
                    // ImageLoadView; it supplies the ImageViews and URLs to fill.
                    commentShareImageLoadHelper.loadImage(CommentShareServiceActivity.this, view, new CommentShareImageLoadHelper.LoadImageCallBack() {

                        @Override
                        public void onFinish(CommentShareImageLoadHelper.ImageLoadView imageLoadView) {
                            hideLoading();
                            // Image loads are asynchronous, so the activity may be gone by the
                            // time they finish; rendering and sharing happen only while it is
                            // still active.
                            if (LifecycleUtils.isActive(CommentShareServiceActivity.this)) {
                                Bitmap bitmap = convertBitmap(view, false, true);
                                // The activity stays open after this; it finishes later through
                                // onShareFinish, onShareFail, or the failure paths in
                                // realShareForDirection.
                                share(bitmap, commentShareGoodRate.shareTip, "haopinglvxuanyao");
                            }
                        }

                    });
                } catch (Exception e) {
                    hideLoading();
                    finish();
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                hideLoading();
                finish();
            }

        });
    }

    /**
     * Same flow as shareCommentGoodRate, but for one comment, rendered with CommentShareView and
     * shared under a different business id.
     */
    private void shareComment(String commentId) {
        showLoading(false);
        ServiceManager.getService(CommentService.class).shareComment(new CommentShareRequest(commentId)).enqueue(this, new YmmBizCallback<CommentShare>(this) {

            @Override
            public void onBizSuccess(CommentShare commentShare) {
                try {
                    if (commentShare == null || !commentShare.isSuccess()) {
                        hideLoading();
                        finish();
                        return;
                    }
                    final CommentShareView view = new CommentShareView(CommentShareServiceActivity.this);
                    view.bindData(commentShare);
                    layoutView(view, ScreenUtils.widthPixels(CommentShareServiceActivity.this), ScreenUtils.heightPixels(CommentShareServiceActivity.this));
                    CommentShareImageLoadHelper commentShareImageLoadHelper = new CommentShareImageLoadHelper();
                    commentShareImageLoadHelper.loadImage(CommentShareServiceActivity.this, view, new CommentShareImageLoadHelper.LoadImageCallBack() {
                        @Override
                        public void onFinish(CommentShareImageLoadHelper.ImageLoadView imageLoadView) {
                            hideLoading();
                            if (LifecycleUtils.isActive(CommentShareServiceActivity.this)) {
                                Bitmap bitmap = convertBitmap(view, false, true);
                                share(bitmap, commentShare.shareTip, "haopingxuanyao");
                            }
                        }
                    });
                } catch (Exception e) {
                    hideLoading();
                    finish();
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                hideLoading();
                finish();
            }

        });
    }

    public void showLoading() {
        showLoading(true);
    }

    public void hideLoading() {
        // Skips dismissal once the activity is finishing, and swallows any exception dismiss
        // throws.
        if (ymmpd != null && !isFinishing()) {
            try {
                ymmpd.dismiss();
            } catch (Exception e) {

            }
        }
    }

    public void showLoading(boolean cancelable) {
        // A finishing activity must not show a new dialog, so the call does nothing then.
        if (isFinishing()) {
            return;
        }
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        ymmpd.setCancelable(cancelable);
        // Repeated calls update cancelability but never show the same dialog twice.
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
    }

    @Override
    public void onShareFinish() {
        finish();
    }

    @Override
    public void onShareFail() {
        finish();
    }

    /**
     * First laid out at full screen, then measured with AT_MOST so content can wrap up to screen
     * size, then laid out again at the measured size so getWidth and getHeight in convertBitmap
     * return those values.
     */
    private void layoutView(View view, int screenWidth, int screenHeight) {
        view.layout(0, 0, screenWidth, screenHeight);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth,
                        View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight,
                        View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
    }

    /**
     * Both callers pass isAspectRatio false and isRound true, so the bitmap matches the view's
     * laid-out size.
     */
    private Bitmap convertBitmap(View view, boolean isAspectRatio, boolean isRound) {
        int w = view.getWidth();
        int h = view.getHeight();
        // Expand the bitmap to a 5:4 width-to-height ratio
        if (isAspectRatio) {
            // For example, h = 400 gives ratioWidth = 500; a width of 360 is widened to 500, while
            // a width of 800 keeps w and sets h to 640.
            int ratioWidth = (int) (h * 5 * 1.0f / 4f);
            if (w < ratioWidth) {
                w = ratioWidth;
            } else {
                h = (int) (w * 4 * 1.0f / 5f);
            }
        }

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        if (isRound) {
            Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            RectF rectF = new RectF(rect);
            // Fills an 11dp-radius rounded rectangle with a default anti-aliased Paint before the
            // view draws over it.
            float roundPx = DisplayUtils.dip2px(this, 11);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            c.drawRoundRect(rectF, roundPx, roundPx, paint);
        }
        // The view is laid out again at the final bitmap size so it draws across the whole canvas.
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    private void share(Bitmap bitmap, String subTite, String businessId) {
        // A random UUID file name keeps each share image from overwriting an earlier one.
        String filePath = saveBitmap(UUID.randomUUID().toString() + ".png", bitmap);
        List<ShareInfoBean> shareInfoList = new ArrayList<>();
        // All three entries point to the same saved file and differ only in channel code (1, 2 and
        // 7).
        ShareInfoBean WeChatShare = new ShareInfoBean(null, null, filePath, null);
        WeChatShare.setChannelCode(1);
        shareInfoList.add(WeChatShare);
        ShareInfoBean MomentsShare = new ShareInfoBean(null, null, filePath, null);
        MomentsShare.setChannelCode(2);
        shareInfoList.add(MomentsShare);
        ShareInfoBean savePhoteShare = new ShareInfoBean(null, null, filePath, null);
        savePhoteShare.setChannelCode(7);
        shareInfoList.add(savePhoteShare);
        // This activity is passed as the result callback, so share success or failure lands in
        // onShareFinish or onShareFail.
        realShareForDirection(CommentShareServiceActivity.this, shareInfoList, CommentShareServiceActivity.this,
                businessId, bitmap, subTite);
    }

    private void realShareForDirection(Context context, List<ShareInfoBean> shareInfos, ShareResultCallback callback,
                                       String businessid, Bitmap bitmap, String subTitle) {
        ShareBuilder shareBuilder = new ShareBuilder(context, shareInfos);
        shareBuilder.setShareResultCallback(callback);
        shareBuilder.setBusinessid(businessid);
        shareBuilder.setPreviewImageSourceBitmap(bitmap);
        shareBuilder.setSubTitle(subTitle);

        // The share service is looked up by name at run time; if it is absent or has no "share"
        // method, the activity finishes because no result callback will come.
        IService mMbShareService = CommunicationServiceManager.getService("MbShareService");
        if (mMbShareService != null) {
            try {
                mMbShareService.call("share", shareBuilder);
            } catch (MethodNotFoundException e) {
                e.printStackTrace();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Creates the target directory if needed and writes the bitmap as PNG. It returns the absolute
     * path on success and an empty string if any exception occurs; the stream is closed either
     * way.
     */
    public static String saveBitmap(String name, Bitmap bitmap) {
        File file = null;
        FileOutputStream fos = null;
        try {
            file = new File(FILE_PATH + ContextUtil.get().getPackageName() + "/ymm_share/", name);
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    private void requestPermissionDialog() {
        // The dialog needs a live window, so nothing is shown once LifecycleUtils reports the
        // activity inactive.
        if (!LifecycleUtils.isActive(this)) {
            return;
        }


        XWAlertDialog.Builder builder = new XWAlertDialog.Builder(this);
        builder.setTitle("开启存储权限");
        // The app name chosen by AppClientUtil.isYMMApp fills the placeholder in the permission
        // tip string resource.
        String appName = AppClientUtil.isYMMApp(this) ? "示例应用" : "演示应用";
        builder.setMessage(getString(R.string.sdcard_permission_check_tips, appName));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        // This opens the app's system details page so the user can grant the permission there,
        // then finishes; the share is not retried from this instance.
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = toAppSettingsIntent(CommentShareServiceActivity.this);
                if (intent != null) {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
        });
        // Non-cancelable, so the user must pick a button, and both buttons finish the activity.
        builder.setCancelable(false);
        builder.show();
    }

    private static Intent toAppSettingsIntent(Context context) {
        // The "package:" URI scheme points ACTION_APPLICATION_DETAILS_SETTINGS at this app's own
        // settings page.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        return new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

}
