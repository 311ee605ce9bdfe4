/*
 * Maps the reply of a trace share request through Gson, extending BaseResponse and answering
 * isSuccess from its own success field. It holds shipper details, a share notice, a share type, a
 * QR image string, a PositionShareInfo object and a list of ChainsBean share entries. Both this
 * class and ChainsBean expose objectFromData, which parses a string with a fresh Gson between
 * AppMethodBeat entry and exit marks.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.Gson;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class TraceShareData extends BaseResponse {

    private String tmp;
    private String var;
    private String overload;
    private String requestId;
    /**
     * shareType is an int that reads 0 when missing, and its values are not interpreted here.
     */
    private int shareType;
    private String shipperName;
    private String shipperAvatar;
    private String positionShareNotice;
    private boolean success;
    /**
     * Null rather than empty when the key is missing; otherwise Gson builds an ArrayList of
     * entries.
     */
    private List<ChainsBean> chains;
    /**
     * Filled from the positionShareInfo object in the same parse, and null if it is absent.
     */
    private PositionShareInfo positionShareInfo;
    private String wechatQRCodeImg;

    /**
     * Returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static TraceShareData objectFromData(String str) {
        AppMethodBeat.i(5378);
        TraceShareData data = new Gson().fromJson(str, TraceShareData.class);
        AppMethodBeat.o(5378);
        return data;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public String getOverload() {
        return overload;
    }

    public void setOverload(String overload) {
        this.overload = overload;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Success reflects only this class's success field and reads false when the key is missing.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ChainsBean> getChains() {
        return chains;
    }

    public void setChains(List<ChainsBean> chains) {
        this.chains = chains;
    }

    public PositionShareInfo getPositionShareInfo() {
        return positionShareInfo;
    }

    public void setPositionShareInfo(PositionShareInfo positionShareInfo) {
        this.positionShareInfo = positionShareInfo;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getShipperAvatar() {
        return shipperAvatar;
    }

    public void setShipperAvatar(String shipperAvatar) {
        this.shipperAvatar = shipperAvatar;
    }

    public String getPositionShareNotice() {
        return positionShareNotice;
    }

    public void setPositionShareNotice(String positionShareNotice) {
        this.positionShareNotice = positionShareNotice;
    }

    public String getWechatQRCodeImg() {
        return wechatQRCodeImg;
    }

    public void setWechatQRCodeImg(String wechatQRCodeImg) {
        this.wechatQRCodeImg = wechatQRCodeImg;
    }

    /**
     * One share entry whose fields map to JSON keys by exact field name, as in the outer class.
     */
    public static class ChainsBean implements IGsonBean {

        private int type;
        /**
         * The underscore names url_short and error_code are the JSON keys, and their accessors
         * keep that spelling, so renaming them breaks parsing.
         */
        private String url_short;
        /**
         * An int, so a missing key reads as 0 and cannot be told apart from an explicit zero.
         */
        private int error_code;
        // 小程序id
        private String miniProgramId;
        private String shareCoverUrl;

        /**
         * Parses a single share entry from a string under its own trace id.
         */
        public static ChainsBean objectFromData(String str) {
            AppMethodBeat.i(5377);
            ChainsBean bean = new Gson().fromJson(str, ChainsBean.class);
            AppMethodBeat.o(5377);
            return bean;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl_short() {
            return url_short;
        }

        public void setUrl_short(String url_short) {
            this.url_short = url_short;
        }

        public int getError_code() {
            return error_code;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public String getMiniProgramId() {
            return miniProgramId;
        }

        public void setMiniProgramId(String miniProgramId) {
            this.miniProgramId = miniProgramId;
        }

        public String getShareCoverUrl() {
            return shareCoverUrl;
        }

        public void setShareCoverUrl(String shareCoverUrl) {
            this.shareCoverUrl = shareCoverUrl;
        }
    }
}
