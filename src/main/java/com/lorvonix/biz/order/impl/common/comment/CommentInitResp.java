/*
 * Reply of the comment-init call, filled by Gson from the @SerializedName keys and passed by
 * CommentModel.initComment to the presenter callback. It carries the order's comment data, extra
 * info keyed by score, display texts and flags for the comment page. Any field missing from the
 * JSON keeps its Java default of false, 0 or null.
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.order.impl.common.comment.model.CommentBlockDriverInfo;
import com.lorvonix.biz.order.impl.common.comment.model.CommentOtherInfo;
import com.lorvonix.biz.order.impl.common.comment.model.CommentTips;
import com.lorvonix.biz.order.impl.common.comment.model.RetainPopDlgData;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class CommentInitResp extends BaseResponse {
    @SerializedName("canceledOrder")
    public boolean canceledOrder;//订单是否已取消
    @SerializedName("commentOrder")
    public CommentOrderBean commentOrderBean;//评价数据显示
    /**
     * Each entry carries a score. CommentHelper.getCommentOtherInfo picks the first entry for a
     * given score, so a later entry with the same score is never found there.
     */
    @SerializedName("commentOtherInfos")
    public List<CommentOtherInfo> commentOtherInfos;//评论附加信息
    @SerializedName("commentBizType")
    public int commentBizType;//评价业务类型

    @SerializedName("commentTips")
    public CommentTips commentTips;//头部告知文案
    @SerializedName("cmtEditTips")
    public String cmtEditTips;//好评提示文案
    @SerializedName("addPicTips")
    public String addPicTips;//上传图片或视频提示文案
    @SerializedName("popTitle")
    public String popTitle;//评论完成后弹窗主文案
    @SerializedName("popSubTitle")
    public String popSubTitle;//评论完成后弹窗副文案
    @SerializedName("confirmStatus")
    public String confirmStatus;//按钮文字
    @SerializedName("bannerIconUrl")
    public String bannerIconUrl;//横幅图片
    @SerializedName("bannerText")
    public String bannerText;//横幅文案
    @SerializedName("pointTips")
    public String pointTips;//积分提示
    @SerializedName("commentFinishSchema")
    public String commentFinishSchema;//跳转评论完成页链接
    @SerializedName("maxUploadPictureCount")
    public int maxUploadPictureCount;//最多评论图片数量
    @SerializedName("commentCenterTitle")
    public String commentCenterTitle;//小卡片文案
    @SerializedName("orderId")
    public String orderId;//订单id
    @SerializedName("showSubscribe")
    public boolean showSubscribe;//是否显示订阅
    @SerializedName("shieldDriverInfo")
    public CommentBlockDriverInfo shieldDriverInfo;
    /**
     * Same element type that CommentHelper.updateUnloadComplete compares against tag ids; an empty
     * or missing list there hides the unload row.
     */
    @SerializedName("unLoadCargoTagIds")
    public List<Integer> unLoadCargoTagIds;//展示卸货已送达标签Id
    @SerializedName("commentRetainPopup")
    public RetainPopDlgData commentRetainPopup; //评价挽留弹框
    @SerializedName("unLoadCargoTip")
    public String unLoadCargoTip;//卸货已送达提示文案
    @SerializedName("expectDateGainMoney")
    public String expectDateGainMoney; //期望入账日期
    @SerializedName("commentBtnTitle")
    public String commentBtnTitle;

}
