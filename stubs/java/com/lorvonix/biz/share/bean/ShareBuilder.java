/*
 * Stand-in for the host's share request: the entries to offer (one a channel), who hears the
 * result, the business id, the preview image and the subtitle. The share service reads it.
 */
package com.lorvonix.biz.share.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvonix.biz.share.callback.ShareResultCallback;

import java.util.List;

public class ShareBuilder {

    private final Context context;
    private final List<ShareInfoBean> shareInfos;
    private ShareResultCallback shareResultCallback;
    private String businessid;
    private Bitmap previewImageSourceBitmap;
    private String subTitle;

    public ShareBuilder(Context context, List<ShareInfoBean> shareInfos) {
        this.context = context;
        this.shareInfos = shareInfos;
    }

    public void setShareResultCallback(ShareResultCallback shareResultCallback) {
        this.shareResultCallback = shareResultCallback;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public void setPreviewImageSourceBitmap(Bitmap previewImageSourceBitmap) {
        this.previewImageSourceBitmap = previewImageSourceBitmap;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Context getContext() {
        return context;
    }

    public List<ShareInfoBean> getShareInfos() {
        return shareInfos;
    }

    public ShareResultCallback getShareResultCallback() {
        return shareResultCallback;
    }

    public String getBusinessid() {
        return businessid;
    }

    public Bitmap getPreviewImageSourceBitmap() {
        return previewImageSourceBitmap;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
