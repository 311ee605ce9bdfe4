/*
 * A panel that lets the user pick up to three certificate images, uploads them, and then requests
 * a secondary audit with the uploaded file names. show binds the host activity and builds a fresh
 * grid adapter whose add action runs the permission check and then the image picker; picked files
 * are appended to that adapter. Submitting reads the adapter's selected items, starts the
 * activity's loading state and uploads the files. On success the returned names go to
 * applySecondaryAudit, and the panel hides when that call succeeds. show must run before any pick
 * or submit, because mActivity and mAdapter are only set there.
 */
package com.mb.order.biz.driver.freightcollect.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.order.biz.driver.R;
import com.mb.order.biz.driver.freightcollect.adapter.CertificateAdapter;
import com.mb.order.biz.driver.freightcollect.model.response.model.CertificateBean;
import com.mb.order.biz.driver.freightcollect.model.response.model.CollectorStatusDialog;
import com.mb.order.biz.driver.freightcollect.network.api.FreightCollectApi;
import com.mb.order.biz.driver.freightcollect.ui.activity.FreightCollectActivity;
import com.mb.order.common.util.GalleryPermissionChecker;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.uploadpic.OrderPictureUploadHelper;
import com.mb.order.common.util.uploadpic.model.bean.OrderLocalPictureItem;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择并上传凭证图片，上传成功后申请二次审核
 */
public class UploadCertificateDialog extends LinearLayout implements View.OnClickListener {
    /**
     * Host used for the permission check, the picker, the loading indicator and the network
     * callback; it stays null until show is called.
     */
    private FreightCollectActivity mActivity;

    private static final int MAX_COUNT = 3;
    private TextView tvTitle;
    private RecyclerView mRecyclerView;
    private CertificateAdapter mAdapter;
    private TextView tvTips;
    private TextView mSubmit;
    /**
     * Replaced with a new helper on every pick.
     */
    private OrderPictureUploadHelper mUploader;

    public UploadCertificateDialog(Context context) {
        this(context, null);
    }

    public UploadCertificateDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation happens the same way whether the panel is
     * built in code or from XML.
     */
    public UploadCertificateDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.upload_certificate_dialog, this);
        tvTitle = findViewById(R.id.dialog_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        tvTips = findViewById(R.id.tips);
        mSubmit = findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
    }

    /**
     * Null dialog data returns early, leaving the panel and its visibility unchanged. Each other
     * call creates a new adapter, so images picked during an earlier show are dropped.
     */
    public void show(FreightCollectActivity activity, CollectorStatusDialog collectorDialog) {
        if (collectorDialog == null) {
            return;
        }
        this.mActivity = activity;
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(collectorDialog.title)) {
            tvTitle.setText(collectorDialog.title);
        }
        int spanCount = getSpanCount();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new CertificateAdapter(getContext());
        List<CertificateBean> headData = new ArrayList<>();
        // The adapter starts with one entry that has no file and type 2; picked images are added
        // later as type 1.
        headData.add(new CertificateBean(null, 2));
        mAdapter.addHeadDatas(headData);
        mAdapter.setAddImageClickListener(new CertificateAdapter.IAddImageClickListener() {
            @Override
            public void onAddClick() {
                checkPermissionThenPickImage();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // notifyMessage is applied without a check, so a null or empty value clears the tips text.
        tvTips.setText(collectorDialog.notifyMessage);

        // Without a confirmButton, or with empty fields in it, the submit button keeps its layout
        // defaults.
        if (collectorDialog.confirmButton != null) {
            if (!TextUtils.isEmpty(collectorDialog.confirmButton.text)) {
                mSubmit.setText(collectorDialog.confirmButton.text);
            }
            if (!TextUtils.isEmpty(collectorDialog.confirmButton.textColor)) {
                mSubmit.setTextColor(Color.parseColor(collectorDialog.confirmButton.textColor));
            }
        }
    }

    @Override
    public void onClick(View v) {
        submit();
    }

    private void checkPermissionThenPickImage() {
        // On Android 11 (API 30) and later, the picker opens without a check. Earlier versions
        // need WRITE_EXTERNAL_STORAGE to be granted already; otherwise only a toast is shown and
        // no permission request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pickImage();
        } else {
            if (GalleryPermissionChecker.selfPermissionGranted(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                pickImage();
            } else {
                OrderPluginToastUtil.showToast(getContext(), getResources().getString(R.string.get_gallery_permission_failed), 1);
            }

        }
    }

    private void pickImage() {
        // The pick limit counts down from MAX_COUNT with one added back: an item count of 1 allows
        // 3 picks, and a count of 3 allows 1.
        int maxCount = MAX_COUNT - mAdapter.getItemCount() + 1;
        mUploader = new OrderPictureUploadHelper(mActivity);
        mUploader.setOnPickListener(new OrderPictureUploadHelper.OnPickListener() {
            @Override
            public void onPick(int countPicked, List<OrderLocalPictureItem> list) {
                // An empty or null pick result adds nothing, and the cancel and failure callbacks
                // do nothing.
                if (CollectionUtil.isNotEmpty(list)) {
                    List<File> result = new ArrayList<>();
                    for (OrderLocalPictureItem item : list) {
                        result.add(item.file);
                    }
                    addSelectImage(result);
                }
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onFail(String message) {

            }
        });
        mUploader.goPick(maxCount);
    }

    private void addSelectImage(List<File> files) {
        if (CollectionUtil.isEmpty(files)) {
            return;
        }
        List<CertificateBean> items = new ArrayList<>();
        for (File file : files) {
            // Each picked file becomes a type-1 bean, appended through the same adapter call used
            // for the initial entry.
            items.add(new CertificateBean(file, 1));
        }
        mAdapter.addHeadDatas(items);

    }

    /**
     * The column count is how many 64dp cells fit in the screen width minus 20dp on each side,
     * using integer division; for example, 1080px at density 3 gives (1080 - 120) / 192 = 5.
     */
    private int getSpanCount() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int margin = 2 * getResources().getDimensionPixelSize(R.dimen.dimen_dp_20);
        int gap = getResources().getDimensionPixelSize(R.dimen.dimen_dp_64);
        return (width - margin) / gap;
    }

    private void submit() {
        List<CertificateBean> selected = mAdapter.getSelected();
        // With nothing selected, a toast is shown and neither the upload nor the loading state
        // starts.
        if (selected == null || selected.size() == 0) {
            OrderPluginToastUtil.showToast(getContext(), getResources().getString(R.string.can_not_set_long_term), 0);
            return;
        }
        doUpload(selected);
    }

    private void doUpload(List<CertificateBean> beans) {
       // Loading starts here and is ended by uploadFail, or by the success or error handler of the
       // audit call.
       mActivity.showLoading();
        List<File> files = new ArrayList<>();
        for (CertificateBean bean : beans) {
            // Each bean's image URL is used as a local file path for the upload.
            files.add(new File(bean.getImageUrl()));
        }
        OrderPictureUploadHelper.upload(files, new OrderPictureUploadHelper.Callback() {
            @Override
            public void onResult(boolean success, List<FileBean> files) {
                // A failed upload or a null result list ends in uploadFail, which hides loading
                // and shows an error toast.
                if (!success || files == null) {
                    uploadFail();
                    return;
                }
                List<String> images = new ArrayList<>();
                for (FileBean file : files) {
                    images.add(file.file);
                }
                setCertificate(images);
            }
        }, "user-pub");
    }

    private void setCertificate(List<String> images) {
        // On success, the loading state is cleared and the panel is hidden. On error, loading is
        // cleared first and the base callback then handles the error.
        FreightCollectApi.applySecondaryAudit(images).enqueue(this, new YmmBizCallback<BaseResponse>(mActivity) {
            @Override
            public void onBizSuccess(BaseResponse response) {
                UploadCertificateDialog.this.hideLoading();
                UploadCertificateDialog.this.setVisibility(GONE);
            }

            @Override
            public void onError(Call<BaseResponse> call, ErrorInfo error) {
                UploadCertificateDialog.this.hideLoading();
                super.onError(call, error);
            }
        });
    }

    private void hideLoading() {
        // The activity is checked first, so a finished or destroyed host is not touched after the
        // asynchronous calls return.
        if (LifecycleUtils.isActive(mActivity)) {
            mActivity.hideLoading();
        }
    }

    private void uploadFail() {
        // View.post queues the work on the UI thread, so the hide and the toast run there whatever
        // thread reports the failure.
        post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                OrderPluginToastUtil.showToast(getContext(), getResources().getString(R.string.image_load_fail), 0);
            }
        });
    }
}
