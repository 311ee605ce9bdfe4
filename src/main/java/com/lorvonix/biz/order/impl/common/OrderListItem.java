/*
 * Holds one order-list entry, filled from server JSON through the @SerializedName keys and read by
 * list screens through its fields and small derived checks. Integer codes such as orderType,
 * orderTypeMYB, isVenture and clientTradeType are turned into booleans or a transport category by
 * one-line methods. The same object serves as brief cargo data and as chat data by handing back
 * its own fields. It can be passed through an Android Parcel, but only the fields that
 * writeToParcel writes survive, and they must be read back in the same order. The
 * buildContactsInfo methods pair each ContactInfo with an OrderChatData built from this item's
 * route, weight and deposit values.
 */
package com.lorvonix.biz.order.impl.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.order.impl.common.bean.HalfFrozenDialogData;
import com.lorvonix.biz.order.impl.common.bean.MapCorrelationInfoObj;
import com.lorvonix.biz.order.impl.common.commonModel.DialogData;
import com.lorvonix.biz.order.impl.common.orderlist.AbnormalPromptInfo;
import com.lorvonix.biz.order.impl.common.orderlist.OrderListButton;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.biz.order.impl.common.tab.model.LoadInfo;
import com.lorvonix.biz.order.impl.common.tab.model.PrivacyPhoneListAction;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.MiniProgram;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.OrderListTip;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.data.IChatInstantMsg;
import com.lorvonix.lib.lib_im_service.data.OrderChatData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货运单模型
 */
public class OrderListItem implements IBriefCargoInfo, IGsonBean, Loggable, IChatInstantMsg {

    public static final int TYPE_ORDER_PROCESSING = 0;  //未完成运单

    /**
     * Also goes into the JSON that getComposed returns, under "order_id", and is passed as the
     * order id to every ContactInfo this item fills.
     */
    @SerializedName("orderId")
    public long orderId;                //运单Id
    /**
     * getCargoId returns this value, and getComposed writes it as "message_id".
     */
    @SerializedName("messageId")
    public long messageId;              //货源Id
    /**
     * start and end are written into the getComposed JSON and copied into every OrderChatData this
     * item builds.
     */
    @SerializedName("start")
    public int start;                  //起点
    @SerializedName("end")
    public int end;                    //终点
    public String placeOrderLogo;
    @SerializedName("truckLength")
    public double truckLength;           //车长
    @SerializedName("truckLengthSet")
    public String truckLengthSet;

    @SerializedName("weight")
    public double weight;                //重量（单位：吨）
    @SerializedName("capacity")
    public double capacity;               //体积（单位：方）
    /**
     * The Java name differs from its JSON key "weightRange"; mCapacityRange below works the same
     * way, and both go into the chat data.
     */
    @SerializedName("weightRange")
    public String mWeightRange;
    @SerializedName("capacityRange")
    public String mCapacityRange;
    @SerializedName("createTime")
    public long createTime;
    /**
     * Drives every status check below: 1 or 5 counts as transporting, 3, 4 or 6 as complete, 2 or
     * -1 as canceled. getNeedShowDeposit also tests it for 5 and 10.
     */
    @SerializedName("orderType")
    public int orderType;
    @SerializedName("tagText")
    public String tagText;
    @SerializedName("cargoPicture")
    public String cargoPicture;         //货主的头像
    /**
     * getShipperName, getShipperTel and getShipperAvatar return cargoName, cargoTelephone and
     * cargoPicture as they are, with no fallback for null.
     */
    @SerializedName("cargoName")
    public String cargoName;            //货主姓名
    @SerializedName("cargoTelephone")
    public String cargoTelephone;            //货主电话
    @SerializedName("text")
    public List<String> text;        //产品链运单List<String>
    @SerializedName("depositText")
    public String depositText;        //定金信息
    @SerializedName("driverPicture")
    public String driverPicture;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("driverTelephone")
    public String driverTelephone;
    @SerializedName("userPicture")
    public String userPicture;
    @SerializedName("userName")
    public String userName;
    @SerializedName("userTelephone")
    public String userTelephone ;
    @SerializedName("scoreCargo")
    public int scoreCargo;             //认证的几星
    @SerializedName("showPay")
    public int showPay;                //是否显示付款
    @SerializedName("showCmt")
    public int showCmt;                //是否显示评价
    @SerializedName("newShowCmt")
    public int newShowCmt;
    @SerializedName("orderStatusText")
    public String orderStatusText;        //运单状态文案
    @SerializedName("iconLogoUrl")
    public String iconLogoUrl;            //特殊运单角标logo地址
    @SerializedName("anotherIconLogoUrl") // 同时展示两个Logo的时候, 第二个Logo的地址
    public String anotherIconLogoUrl;

    /**
     * These three start as empty strings, not null, on a new object, and they are not written to
     * the parcel.
     */
    public String operatePostedReceiptTime = ""; // operatePostedReceiptTime 运营我要回单按钮显示的时间
    public String operateLoadTime = ""; //运营我要装货按钮显示的时间
    public String operateUnloadTime = ""; //运营我要卸货按钮显示的时间

    @SerializedName("waybillId")
    public long waybillId;
    @SerializedName("curStatusCode")
    public int curStatusCode;
    @SerializedName("curStatusDes")
    public String curStatusDes;
    @SerializedName("nextStatusCode")
    public int nextStatusCode;
    @SerializedName("nextStatusDes")
    public String nextStatusDes;

    @SerializedName("commonStatus")
    public String commonStatus;   //运单状态

    @SerializedName("nodeOrder")
    public boolean nodeOrder;

    @SerializedName("showUpload")  //true的时候是回单模式
    public boolean showUpload;

    @SerializedName("showReceipt")
    public boolean showReceipt;   //是否显示我要回单按钮

    @SerializedName("showUploadReceipt")
    public boolean isShowUploadReceipt;

    @SerializedName("isVirtualNumber")
    public boolean isVirtualNumber;

    //显示完成运单按钮
    @SerializedName("showFinishBtn")
    public boolean isShowFinishBtn;
    // 底部按钮的数据集合
    public List<ButtonInfo> orderButtonList;

    @SerializedName("imEnable")
    public boolean imEnable;
    @SerializedName("imDisableReason")
    public String imDisableReason;
    @SerializedName("imUsername")
    public String imUsername;
    /**
     * Both getConsignorUserId and getOtherUserId wrap this id. getComposed does not use it, but
     * buildConsignorContactsInfo puts it into the chat data.
     */
    @SerializedName("userId")
    public long userId;
    @SerializedName("imPwd")
    public String imPwd;
    @SerializedName("isPayFreight")
    private int isPayFreight;
    @SerializedName("freightText")
    public String freightText;

    /**
     * 支付方式
     */
    @SerializedName("payType")
    public int payType;
    /**
     * isShowArrive, isShowComent and isFreightOrder are private and are read only through their
     * boolean methods. The first two count any positive value as true, while isFreightOrder needs
     * exactly 1, so a stored 2 gives true for isShowArrive but false for isFreightOrder.
     */
    @SerializedName("isShowArrive")
    private int isShowArrive;
    @SerializedName("isShowComent")
    private int isShowComent;
    @SerializedName("arriveAmount")
    public int arriveAmount;
    @SerializedName("prePayAmount")
    public int prePayAmount;
    @SerializedName("isFreightOrder")
    private int isFreightOrder;
    @SerializedName("assureUrl")
    public String assureUrl;
    @SerializedName("payFreightUrl")
    public String payFreightUrl;
    @SerializedName("witnessInfo")
    public WitnessInfo witnessInfo;
    /**
     * getDeposit returns this value, and it goes into the chat data as the deposit amount.
     */
    @SerializedName("orderCargoFee")
    public int orderCargoFee;

    @SerializedName("listProtocolInfo")
    public MergeProtocolBtnInfo mergeProtocolBtnInfo;

    /**
     * loadingButton, arriveButton and receiptButton go through the parcel as Serializable objects,
     * and getButtonCount counts each one that is non-null.
     */
    @SerializedName("loadingButton")
    public OrderListButton loadingButton;
    @SerializedName("arriveButton")
    public OrderListButton arriveButton;
    @SerializedName("halfFrozenDialog")
    public HalfFrozenDialogData halfFrozenDialog;

    @SerializedName("receiptAmount")
    public int receiptAmount;

    @SerializedName("receiptButton")
    public OrderListButton receiptButton;

    public boolean temperatureEnable;                // 是否需要填写测温  bool
    public String callPhone;                         // 联系电话  string
    @SerializedName("contactDialogSchema")
    public String contactDialogSchema;               // 联系电话点击跳转链接

    /**
     * 是否是满易宝货单
     * 0：非满易宝货单
     * 1：满意宝产品链货单
     * 2：满意宝企业用户发布货单
     */
    @SerializedName("orderTypeMYB")
    public int orderTypeMYB;

    /**
     * 满易宝企业用户发布货单的跳转URL
     */
    @SerializedName("orderTypeMYBCompUrl")
    public String orderTypeMYBCompUrl;

    @SerializedName("commentDriverSchema")
    public String commentDriverScheme;
    @SerializedName("commentConsignorSchema")
    public String commentConsignorSchema;
    @SerializedName("commentSchema")
    public String commentSchema;

    // 司机信息
    @SerializedName("driverInfo")
    public ContactInfo driverInfo;
    // 企业信息
    @SerializedName("enterpriseInfo")
    public ContactInfo enterpriseInfo;
    @SerializedName("shipperInfo")  //货主信息
    public ContactInfo shipperInfo;
    /**
     * ifVentured is true only for exactly 1, so any other value, including an absent field left at
     * 0, reads as not able to depart.
     */
    @SerializedName("isVenture")
    public int isVenture; // 1为可发车,0为不可发车
    @SerializedName("abnormalPrompts")
    public List<AbnormalPromptInfo> abnormalPrompts;       // 异常提示
    /**
     * getTotalLoadInfoList joins these two lists. Neither list is parceled, so both are null on an
     * unparceled copy.
     */
    public List<LoadInfo> loadingInfos;
    public List<LoadInfo> unLoadingInfos;
    /**
     * Cache for getTotalLoadInfoList. It is never cleared and is not parceled.
     */
    private List<LoadInfo> allLoadInfosList;
    @SerializedName("oriDriverUserId") //如果有值，那么说明当前父货源为转摘单
    public String oriDriverUserId;
    public List<String> orderHandleImages;
    /**
     * The isFrozen() method reads this field and returns true for 0, matching the comment's
     * meaning of 0 as frozen.
     */
    public int isFrozen;  //0：司机被冻结,1:不被冻结
    public int frozenStatus;
    @SerializedName("orderListExtraTips")   //运单列表特殊标签，使用前需判断该list是否为空
    public List<OrderListTip> orderListExtraTips;
    /**
     * Boxed, so it can be null when the server omits it, and unboxing a null throws
     * NullPointerException.
     */
    public Integer isInPosition;    //0代表司机未进场，1代表司机已进场
    public String operatorTruckBookLogo;    //运营调车logo
    public String escortCarLogo; //搜派标识
    public String insuranceLogo; //运单险标识
    public String cargoDamageInsuranceLogo; //货物损失险
    public String assignOrderUnpaidFreightTip; // 指派单待付运费提示
    @SerializedName("businessCargoLogo")  //TMS运单中，该运单为企业运单
    public String businessCargoLogo;
    public String viaCountInfo;// 途经城市信息
    public BatchCargo batchCargo; //批次货源信息
    //TMS运单中货主企业支付运费使用
    @SerializedName("listPayFreightInfo")
    public MergeProtocolBtnInfo listPayFreightInfo;
    //TMS运单中点击签到获取当前位置
    @SerializedName("goNowToLoadAddress")
    public ButtonInfo goNowToLoadAddress;
    // TMS运单中点击上传回单按钮
    public ButtonInfo waybillSupplementButton;
    //TMS运单中点击保险理赔按钮
    @SerializedName("insuranceClaimButton")
    public ButtonInfo insuranceClaimButton;
    @SerializedName("showExtraCosts")
    public boolean showExtraCosts;
    // 我要付给司机按钮
    public ButtonInfo payBackBtn;
    // 确认签到按钮
    public OrderListButtonData sureArriveLoadAddress;
    // 确认签离按钮
    public OrderListButtonData sureArriveUnLoadAddress;
    // 我要回单按钮
    public OrderListButtonData sureReceiptButton;
    // 我要支付运费
    public OrderListButtonData newPayFreightButton;
    // 填写/调整运费
    public OrderListButtonData modifyFreightButton;
    /**
     * isColdChain tests this value for 9. No other shown code reads it.
     */
    public int clientTradeType;
    //出发按钮
    public OrderListButtonData startOffButton;
    //我要装货
    public OrderListButtonData confirmLoadingButton;
    //我要卸货
    public OrderListButtonData sureUnloadingButton;
    //接受派单
    public ButtonInfo confirmTakeOrderButton;
    //撤车
    public ButtonInfo cancelRequisition;
    public String blueBridgeLogo;
    // 装车次数
    public String loadCargoTimes;
    public int currentUnloadNum;
    // 货主app进入接口获取须知tip
    public String clupOrderNotice;
    // 接单运营app进入接口获取须知tip
    public String clupOrdersSchema;

    /**
     * getButtonCount counts only payBackBtn, commentBtn, refuseButton and distributionOrderBtn
     * among the ButtonInfo fields, so buttons such as this one do not change that count.
     */
    public ButtonInfo checkIDButton;
    public ButtonInfo waybillLoanOrderBtn;   //发起借款按钮
    public ButtonInfo receiptMailBtn;  //管理回单
    public ButtonInfo payTechServiceFeeButton;    //支付服务费
    public String techServiceFeeText;
    public ButtonInfo payCompensationButton;  //补偿费用
    public ButtonInfo shareIDBtn;  //请求和分享身份证
    public ButtonInfo payDepositToShipper;
    @SerializedName("driverCompleteOrderButton")
    public ButtonInfo driverCompleteOrderButton;

    @SerializedName("commentBtn")
    public ButtonInfo commentBtn;  //去评价
    public ButtonInfo applyInvoiceButton;  //申请发票
    public ButtonInfo etcInvoiceButton;   //ETC发票
    // 换取陕运凭
    @SerializedName("codeReceitButton")
    public OrderListButton codeReceitButton;

    //陕运凭换回单
    @SerializedName("reserveCityPassCodeButton")
    public ButtonInfo reserveCityPassCodeButton;
    // 删除运单按钮
    public ButtonInfo refuseButton;
    // 订单分配按钮
    public ButtonInfo distributionOrderBtn;
    public String distributionOrderLogo;
    // 查看物流轨迹URL
    public String trajectoryUrl;    //轨迹url
    /**
     * getTmsLogoUrl and getRiskLogoUrl return the two logo fields below, or a fixed default image
     * address when the field is null or empty.
     */
    public String tmsOrderLogo;     //TMS订单logo 品牌
    public String riskOrderLogo;    //风控锁车角标
    /**
     * OrderOperator is a non-static inner class, so each instance is bound to an enclosing
     * OrderListItem.
     */
    public OrderOperator operatorsInfo;
    public ButtonInfo openNavigation;
    // 打开订单声明
    public ButtonInfo orderTransactionButtonButton;
    public String mbSpecialCarLogo;
    public String privacyPhoneScheme; // 安心拨打协议
    public ButtonInfo overdueHandleButton; //逾期处理
    @SerializedName("overdueLogoUrl")
    public String overdueLogoUrl;
    public ButtonInfo awardClickBtn; //入选奖励金点击跳转链接
    public String remainTimeTip; //入选奖励金时间提醒文案

    //TMS 打开订单须知
    @SerializedName("otherCommentTip")
    public String otherCommentTip;
    public DepositExtraTrackParams depositExtraTrackParams;
    @SerializedName("payDepositScheme")
    public String payDepositScheme;
    public String depositVal;

    @SerializedName("riskManagementAppeal")
    public ButtonInfo riskManagementAppeal; //风控申诉按钮

    /**
     * driverUserId is parceled, and shipperUserId is not.
     */
    public String driverUserId;//司机userId,
    public String shipperUserId;

    public String feeCollectionTip;

    public String showStatus;

    public long tipsAmount;

    @SerializedName("agencyFeeText")
    public String agencyFeeText;//代收手续费线上化icon文案 代收服务费

    @SerializedName("shipperCommissionText")
    public String shipperCommissionText;//代收服务费信息 货主app文案

    public String promiseArriveTime;//承诺到达卸货点时间

    @SerializedName("pointsTips")
    public String pointsTips;//点评秒付文案提示

    @SerializedName("shipperCompensationText")
    public String shipperCompensationText;

    @SerializedName("shipperCompensationDialog")
    public DialogData shipperCompensationDialog;

    // 安心拨打请求参数
    public PrivacyPhoneListAction privacyPhoneListAction;
    // 拨打电话隐藏的文案提示
    @SerializedName("privacyPhoneUnboundTips")
    public String privacyPhoneUnboundTips;
    public String inviteTelephoneSchema;

    public ShortDistanceRichLogo shortDistanceRichLogo;
    public String promotionLogo;

    public String userCreditGradeLogo;

    public String freezeOrderLogo;//信用冻结订单

    public String currentHandleTimeDesc; //我要回单按钮的时间文案

    /**回单-是否上传电子回单：0-关闭；1-开启*/
    public int needInvoice;

    @SerializedName("applyRefundDepositButton")
    public ButtonInfo applyRefundDepositButton;

    public String shipperNameText;

    public String vehicleNum;

    /**
     * Boxed like isInPosition, so null means the server did not send it.
     */
    public Integer orderDetailJumpType;

    public MapCorrelationInfoObj mapCorrelationInfos;

    /**
     * True only for orderTypeMYB 2. The value 1 is reported by isManYunBaoOrder, and 0 by neither.
     */
    public boolean isEnterpriseMYB() {
        return orderTypeMYB == 2;
    }

    public boolean ifVentured() {
        return isVenture == 1;
    }

    /**
     * Reads the int field of the same name, so the method's true means that field holds 0.
     */
    public boolean isFrozen() {
        return isFrozen == 0;
    }

    public String freightStatusMsg;// 运费状态msg
    public String freightStatusColorMsg;//运费状态字段，#FFD92828：红色
    public String freightCountDownColorMsg;

    //1:运输中 2:已完成 3:其他
    public int getTransportType() {
        // isTransporting is checked first, then hasComplete. Canceled codes and unknown ones both
        // land in 3; for example orderType 2 gives 3, and orderType 5 gives 1.
        if (isTransporting()) {
            return 1;
        } else if (hasComplete()) {
            return 2;
        } else {
            return 3;
        }
    }

    public boolean isTransporting() {
        return orderType == 1 || orderType == 5;
    }

    public boolean hasComplete() {
        return orderType == 3 || orderType == 4 || orderType == 6;
    }

    /**
     * getTransportType does not call this method; codes 2 and -1 reach its "other" branch only
     * because neither earlier check matches them.
     */
    public boolean hasCanceled() {
        return orderType == 2 || orderType == -1;
    }

    public String goodsNameDesc;


    /**
     * Builds a new string on every call and leaves the field unchanged, so the parcel carries the
     * URL without the added parameter.
     */
    public String getOrderDetailUrl() {
        return orderDetailUrl + "&filter=1";
    }

    @SerializedName("orderDetailUrl")
    public String orderDetailUrl;
    public boolean isManYunBaoOrder() {
        return orderTypeMYB == 1;
    }

    @SerializedName("companyName")
    public String companyName;

    @SerializedName("requiredTruckInfo")
    public String requiredTruckInfo;

    public CharSequence freightTextSpannal;
    public CharSequence earnestSpannal;

    @SerializedName("logoUrl")
    public String logoUrl; //货源列表打包平台logo

    @SerializedName("auctionBargainLogo")
    public String auctionBargainLogo;

    @SerializedName("optimalSelectionLogo")
    public String optimalSelectionLogo;

    @SerializedName("penalSumOrderLogo")
    public String penalSumOrderLogo;

    @SerializedName("steelLogo")
    public String steelLogo;

    @SerializedName("waterMarkText")
    public String waterMarkText;

    @SerializedName("cashbackText")
    public String cashbackText;  //优质货源文案

    public String orderModifiedLogo;

    public String truckVanguardLogo;

    public String shortDistanceLogo;//短驳见面码logo

    public String highQualityOrderLogo; //优质货源图标

    public String newHighQualityOrderLogo;  //TMS优质logo

    public String ltlBusLogo;

    public String ltlLineExceptionLogo;       //支线异常图标列表

    public String ltlLineSpecialShapeLogo;       //支线异形件图标

    public String ltlbusLoadunloadModeIcon; //流式货/叉车装卸货标签

    public String ltlBusInsuranceIcon; //支线投保类型icon

    public MiniProgram miniProgram;

    @Override
    public long getCargoId() {
        // The brief cargo id is the messageId, not the orderId.
        return messageId;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getShipperName() {
        return cargoName;
    }

    public String getShipperTel() {
        return cargoTelephone;
    }

    public String getShipperAvatar() {
        return cargoPicture;
    }

    public int getDeposit() {
        return orderCargoFee;
    }

    /**
     * Wraps userId once and reuses the wrapper. If userId changes after the first call, this
     * method still returns the old id. The wrapper is parceled, so a copy keeps whatever was
     * cached.
     */
    public UserId getConsignorUserId() {
        if (userIdWrapper == null) {
            userIdWrapper = new UserId(userId);
        }
        return userIdWrapper;
    }
    private UserId userIdWrapper;

    //是否显示定金，1显示
    public int getNeedShowDeposit() {
        // Asks the app-info service for the client type on every call. The result is 1 or 0 and is
        // passed to setDepositStatus in the chat data.
        int appClientType = ApiManager.getImpl(AppInfoService.class).getAppClientType();

        // Client type 7 shows the deposit only when orderType is 5, and type 6 only when orderType
        // is 10. Any other client type gets 0. For example, type 7 with orderType 10 gives 0.
        if (appClientType == 7) {
            return orderType == 5 ? 1 : 0;
        }

        if (appClientType == 6) {
            return orderType == 10 ? 1 : 0;
        }

        return 0;
    }

    public boolean isColdChain() {
        return clientTradeType == 9;
    }

    public boolean isFreightOrder() {
        return isFreightOrder == 1;
    }

    public boolean isShowArrive() {
        return isShowArrive > 0;
    }

    public boolean isShowComent() {
        return isShowComent > 0;
    }

    /**
     * 用于区分聊天窗口
     */
    @Override
    public Object getComposed() {
        // The chat window is keyed by these four values. Two items with the same order, cargo and
        // route give equal strings.
        try {
            JSONObject composed = new JSONObject();
            composed.put("order_id", orderId);
            composed.put("message_id", messageId);
            composed.put("start", start);
            composed.put("end", end);

            // Returns the JSON text, not the JSONObject. It is null only if building the object
            // threw.
            return composed.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public UserId getOtherUserId() {
        // Same id as getConsignorUserId but a fresh wrapper each call, so callers should compare
        // by value rather than by reference.
        return new UserId(userId);
    }

    @Override
    public boolean getImEnable() {
        return imEnable;
    }

    @Override
    public String getImDisableReason() {
        return imDisableReason;
    }

    @Override
    public String getImUsername() {
        return imUsername;
    }

    @Override
    public String getImPwd() {
        return imPwd;
    }


    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the fields written here travel through a Parcel. Button data, logos, load lists,
        // spans and other fields are left at their defaults in the copy. The order here must match
        // the Parcel constructor exactly, because the two are read back by position.
        dest.writeLong(this.orderId);
        dest.writeLong(this.messageId);
        dest.writeInt(this.start);
        dest.writeInt(this.end);
        dest.writeDouble(this.truckLength);
        dest.writeString(this.truckLengthSet);
        dest.writeDouble(this.weight);
        dest.writeDouble(this.capacity);
        dest.writeString(this.mWeightRange);
        dest.writeString(this.mCapacityRange);
        dest.writeLong(this.createTime);
        dest.writeInt(this.orderType);
        dest.writeString(this.tagText);
        dest.writeString(this.cargoPicture);
        dest.writeString(this.cargoName);
        dest.writeString(this.cargoTelephone);
        dest.writeStringList(this.text);
        dest.writeString(this.depositText);
        dest.writeString(this.driverPicture);
        dest.writeString(this.driverName);
        dest.writeString(this.driverTelephone);
        dest.writeString(this.userPicture);
        dest.writeString(this.userName);
        dest.writeString(this.userTelephone);
        dest.writeInt(this.scoreCargo);
        dest.writeInt(this.showPay);
        dest.writeInt(this.showCmt);
        dest.writeInt(this.newShowCmt);
        dest.writeLong(this.waybillId);
        dest.writeInt(this.curStatusCode);
        dest.writeString(this.curStatusDes);
        dest.writeInt(this.nextStatusCode);
        dest.writeString(this.nextStatusDes);
        dest.writeString(this.commonStatus);
        // Booleans are written as a single byte, 1 or 0, and the constructor reads any non-zero
        // byte as true.
        dest.writeByte(this.nodeOrder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showUpload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showReceipt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowUploadReceipt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVirtualNumber ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowFinishBtn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.imEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.imDisableReason);
        dest.writeString(this.imUsername);
        dest.writeLong(this.userId);
        dest.writeString(this.imPwd);
        dest.writeInt(this.isPayFreight);
        dest.writeString(this.freightText);
        dest.writeInt(this.payType);
        dest.writeInt(this.isShowArrive);
        dest.writeInt(this.isShowComent);
        dest.writeInt(this.arriveAmount);
        dest.writeInt(this.prePayAmount);
        dest.writeInt(this.isFreightOrder);
        dest.writeString(this.assureUrl);
        dest.writeString(this.payFreightUrl);
        // witnessInfo, mergeProtocolBtnInfo and userIdWrapper go through as Parcelable, while the
        // OrderListButton fields and halfFrozenDialog go through as Serializable, so each read
        // call must use the matching form.
        dest.writeParcelable(this.witnessInfo, flags);
        dest.writeInt(this.orderCargoFee);
        dest.writeParcelable(this.mergeProtocolBtnInfo, flags);
        dest.writeSerializable(this.loadingButton);
        dest.writeSerializable(this.arriveButton);
        dest.writeSerializable(this.halfFrozenDialog);
        dest.writeInt(this.receiptAmount);
        dest.writeSerializable(this.receiptButton);
        dest.writeInt(this.orderTypeMYB);
        dest.writeString(this.orderTypeMYBCompUrl);
        dest.writeString(this.commentDriverScheme);
        dest.writeString(this.commentConsignorSchema);
        dest.writeString(this.commentSchema);
        dest.writeString(this.orderDetailUrl);
        dest.writeString(this.iconLogoUrl);
        dest.writeString(this.anotherIconLogoUrl);
        // Null unless getConsignorUserId ran before parceling. writeParcelable accepts null and
        // readParcelable gives it back as null.
        dest.writeParcelable(this.userIdWrapper, flags);
        dest.writeString(this.otherCommentTip);
        dest.writeString(this.payDepositScheme);
        dest.writeString(this.driverUserId);
        dest.writeString(this.feeCollectionTip);
    }

    /**
     * Needed for Gson, which creates the object and then sets fields by reflection.
     */
    public OrderListItem() {
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. Adding a field means inserting
     * the write and the read at the same position in both methods.
     */
    protected OrderListItem(Parcel in) {
        this.orderId = in.readLong();
        this.messageId = in.readLong();
        this.start = in.readInt();
        this.end = in.readInt();
        this.truckLength = in.readDouble();
        this.truckLengthSet = in.readString();
        this.weight = in.readDouble();
        this.capacity = in.readDouble();
        this.mWeightRange = in.readString();
        this.mCapacityRange = in.readString();
        this.createTime = in.readLong();
        this.orderType = in.readInt();
        this.tagText = in.readString();
        this.cargoPicture = in.readString();
        this.cargoName = in.readString();
        this.cargoTelephone = in.readString();
        // Pairs with writeStringList. A list written as null comes back as null.
        this.text = in.createStringArrayList();
        this.depositText = in.readString();
        this.driverPicture = in.readString();
        this.driverName = in.readString();
        this.driverTelephone = in.readString();
        this.userPicture = in.readString();
        this.userName = in.readString();
        this.userTelephone = in.readString();
        this.scoreCargo = in.readInt();
        this.showPay = in.readInt();
        this.showCmt = in.readInt();
        this.newShowCmt = in.readInt();
        this.waybillId = in.readLong();
        this.curStatusCode = in.readInt();
        this.curStatusDes = in.readString();
        this.nextStatusCode = in.readInt();
        this.nextStatusDes = in.readString();
        this.commonStatus = in.readString();
        this.nodeOrder = in.readByte() != 0;
        this.showUpload = in.readByte() != 0;
        this.showReceipt = in.readByte() != 0;
        this.isShowUploadReceipt = in.readByte() != 0;
        this.isVirtualNumber = in.readByte() != 0;
        this.isShowFinishBtn = in.readByte() != 0;
        this.imEnable = in.readByte() != 0;
        this.imDisableReason = in.readString();
        this.imUsername = in.readString();
        this.userId = in.readLong();
        this.imPwd = in.readString();
        this.isPayFreight = in.readInt();
        this.freightText = in.readString();
        this.payType = in.readInt();
        this.isShowArrive = in.readInt();
        this.isShowComent = in.readInt();
        this.arriveAmount = in.readInt();
        this.prePayAmount = in.readInt();
        this.isFreightOrder = in.readInt();
        this.assureUrl = in.readString();
        this.payFreightUrl = in.readString();
        // Each Parcelable is read with its own class's loader so the right Creator can be found.
        this.witnessInfo = in.readParcelable(WitnessInfo.class.getClassLoader());
        this.orderCargoFee = in.readInt();
        this.mergeProtocolBtnInfo = in.readParcelable(MergeProtocolBtnInfo.class.getClassLoader());
        // These casts fail if the Serializable order or types drift from writeToParcel.
        this.loadingButton = (OrderListButton) in.readSerializable();
        this.arriveButton = (OrderListButton) in.readSerializable();
        this.halfFrozenDialog = (HalfFrozenDialogData) in.readSerializable();
        this.receiptAmount = in.readInt();
        this.receiptButton = (OrderListButton) in.readSerializable();
        this.orderTypeMYB = in.readInt();
        this.orderTypeMYBCompUrl = in.readString();
        this.commentDriverScheme = in.readString();
        this.commentConsignorSchema = in.readString();
        this.commentSchema = in.readString();
        this.orderDetailUrl = in.readString();
        this.iconLogoUrl = in.readString();
        this.anotherIconLogoUrl = in.readString();
        this.userIdWrapper = in.readParcelable(UserId.class.getClassLoader());
        this.otherCommentTip = in.readString();
        this.payDepositScheme = in.readString();
        this.driverUserId = in.readString();
        this.feeCollectionTip = in.readString();
    }

    /**
     * Android uses this to rebuild items from a Parcel and to size typed arrays of them.
     */
    public static final Parcelable.Creator<OrderListItem> CREATOR = new Parcelable.Creator<OrderListItem>() {
        @Override
        public OrderListItem createFromParcel(Parcel source) {
            return new OrderListItem(source);
        }

        @Override
        public OrderListItem[] newArray(int size) {
            return new OrderListItem[size];
        }
    };

    /**
     * Only contacts that are present are filled. hasCallHandle is passed through unchanged to each
     * fillCallAndImInfo call.
     */
    public void buildContactsInfo(boolean hasCallHandle) {
        // 装载司机信息
        if (driverInfo != null) {
            // Type 2 is the only type for which getChatData builds chat data, so only the driver
            // gets IM data from this method.
            buildContactInfo(hasCallHandle, 2, driverInfo);
        }

        // 装载企业信息
        if (enterpriseInfo != null) {
            // Type 1 makes getChatData return null, so the enterprise contact is filled with null
            // chat data.
            buildContactInfo(hasCallHandle, 1, enterpriseInfo);
            // Runs after fillCallAndImInfo, setting companyName as the description with true; the
            // shipper path passes false.
            enterpriseInfo.setDesc(companyName, true);
        }
    }

    /**
     * The chat data uses the contact's own user id, not this item's userId field.
     */
    private void buildContactInfo(boolean hasCallHandle, int type, ContactInfo info) {
        OrderChatData chatData = getChatData(info.getUserId(), type);
        info.fillCallAndImInfo(hasCallHandle, type, chatData, orderId);
    }

    /**
     * Fills only the shipper contact, as type 4. Unlike the driver path, it builds the chat data
     * directly and never calls getChatData.
     */
    public void buildConsignorContactsInfo(boolean hasCallHandle) {
        if (shipperInfo != null) {
            // Same fields as getChatData, read through the getters. The user id comes from this
            // item's userId through getOtherUserId, not from shipperInfo.
            OrderChatData chatData = new OrderChatData.Builder()
                    .setUserId(getOtherUserId())
                    .setOrderId(orderId)
                    .setStart(getStart())
                    .setEnd(getEnd())
                    .setDeposit(getDeposit())
                    .setDepositStatus(getNeedShowDeposit()) //是否需要显示订金
                    .setWeight(weight)
                    .setCapacity(capacity)
                    .setWeightRange(mWeightRange)
                    .setCapacityRange(mCapacityRange)
                    .setTruckLength(truckLengthSet)
                    .setTruckTypeSet("")
                    .build();
            shipperInfo.fillCallAndImInfo(hasCallHandle, 4, chatData, orderId);
            shipperInfo.setDesc(companyName, false);
        }
    }

    // 只有司机联系人（type 为 2）才生成聊天数据
    private OrderChatData getChatData(long userId, int type) {
        // Order, route, deposit, weight, capacity and truck length all come from this item. Only
        // the user id varies with the contact.
        if (2 == type) {
            return new OrderChatData.Builder()
                    .setUserId(new UserId(userId))
                    .setOrderId(orderId)
                    .setStart(start)
                    .setEnd(end)
                    .setDeposit(orderCargoFee)
                    .setDepositStatus(getNeedShowDeposit())//是否需要显示订金
                    .setWeight(weight)
                    .setCapacity(capacity)
                    .setWeightRange(mWeightRange)
                    .setCapacityRange(mCapacityRange)
                    .setTruckLength(truckLengthSet)
                    .setTruckTypeSet("")
                    .build();
        }
        // Every type other than 2 gets null.
        return null;
    }

    public int getOrderTypeMYB() {
        return orderTypeMYB;
    }

    /**
     * 装货点与卸货点合并后的列表，结果会被缓存
     */
    public List<LoadInfo> getTotalLoadInfoList() {
        // Returns the loading points followed by the unloading points, in a list of its own, so
        // loadingInfos keeps only the loading points. The first non-empty result is cached; once
        // the cache is set, later changes to either field are not picked up.
        if (allLoadInfosList != null) {
            return allLoadInfosList;
        }
        if (loadingInfos != null && loadingInfos.size() != 0) {
            // Copies into a new list so loadingInfos is not changed by the addAll below. For
            // example, 2 loading points and 3 unloading points give a 5-element list, with the
            // loading points first.
            allLoadInfosList = new ArrayList<>(loadingInfos);
            if (unLoadingInfos != null && unLoadingInfos.size() > 0) {
                allLoadInfosList.addAll(unLoadingInfos);
            }
            return allLoadInfosList;
        }
        // With no loading points the result is null even when unloading points exist, and nothing
        // is cached, so a later call tries again.
        return null;
    }

    public String getTmsLogoUrl() {
        return TextUtils.isEmpty(tmsOrderLogo)
                ? "https://imagecdn.example/static-image/trade/boss/2019/0514/1557825596" : tmsOrderLogo;
    }

    public String getRiskLogoUrl() {
        return TextUtils.isEmpty(riskOrderLogo)
                ? "https://imagecdn.example/static-image/trade/boss/2019/0514/1557825498" : riskOrderLogo;
    }

    /**
     * Counts visible bottom buttons. The two temporary lists only serve to tally non-null fields,
     * and their contents are thrown away.
     */
    public int getButtonCount() {
        List<OrderListButton> buttons = new ArrayList<>();
        if (loadingButton != null) {
            buttons.add(loadingButton);
        }
        if (arriveButton != null) {
            buttons.add(arriveButton);
        }
        if (codeReceitButton != null) {
            buttons.add(codeReceitButton);
        }
        if (receiptButton != null) {
            buttons.add(receiptButton);
        }
        List<OrderListButtonData> buttonDataList = new ArrayList<>();
        if (confirmLoadingButton != null) {
            buttonDataList.add(confirmLoadingButton);
        }
        if (sureUnloadingButton != null) {
            buttonDataList.add(sureUnloadingButton);
        }
        if (sureReceiptButton != null) {
            buttonDataList.add(sureReceiptButton);
        }
        if (sureArriveLoadAddress != null) {
            buttonDataList.add(sureArriveLoadAddress);
        }
        if (sureArriveUnLoadAddress != null) {
            buttonDataList.add(sureArriveUnLoadAddress);
        }
        if (newPayFreightButton != null) {
            buttonDataList.add(newPayFreightButton);
        }
        if (modifyFreightButton != null) {
            buttonDataList.add(modifyFreightButton);
        }
        // Up to 4 OrderListButton fields and up to 7 OrderListButtonData fields counted so far.
        int count = buttons.size() + buttonDataList.size();
        // Five more single fields each add 1, so the count ranges from 0 to 16.
        if (mergeProtocolBtnInfo != null) {
            count++;
        }
        if (refuseButton != null) {
            count++;
        }
        if (payBackBtn != null) {
            count++;
        }
        if (commentBtn != null) {
            count++;
        }
        if (distributionOrderBtn != null) {
            count++;
        }
        // For example, with only loadingButton, modifyFreightButton and commentBtn set, the count
        // is 1 + 1 + 1 = 3.
        return count;
    }

    /**
     * Non-static inner class holding a label's text and its background value.
     */
    public class ShortDistanceRichLogo {
        public String text;
        public String background;
    }

    /**
     * Non-static inner class for the batch fields, read from the nested "batchCargo" object.
     */
    public class BatchCargo {

        @SerializedName("batchLogo")
        public String batchLogo;

        @SerializedName("isBatchEnd")
        public boolean isBatchEnd;

        @SerializedName("batchTime")
        public String batchTime;

        @SerializedName("batchSequenceText")   //短驳第几车
        public String batchSequenceText;

        @SerializedName("batchSequenceTextColor")   //短驳第几车框体字体颜色
        public String batchSequenceTextColor;

        @SerializedName("batchSequenceTextBackground")   //短驳第几车框体背景颜色
        public String batchSequenceTextBackground;

    }

    /**
     * Declared Serializable but non-static, so each instance also holds a reference to its
     * enclosing OrderListItem.
     */
    public class DepositExtraTrackParams implements Serializable {
        public int isUnAsignWaitPayDeposit;//0-非批次货源待付款，1-批次货源待付款
    }

    /**
     * Non-static inner class holding the operator's company, owner and phone as plain strings.
     */
    public class OrderOperator implements IGsonBean{
        public String operatorCompany;
        public String operatorOwner;
        public String operatorPhone;
    }
}
