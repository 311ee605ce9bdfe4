/*
 * Holds one entry of an order list as Gson fills it from the server's JSON: display strings, logo
 * image addresses, numeric status codes, and many optional button objects whose presence
 * (non-null) decides what the row offers. Helper methods turn integer codes into booleans, for
 * example orderType into transporting, completed or canceled, and count the present action
 * buttons. A fixed subset of fields travels through an Android Parcel, written by writeToParcel
 * and read back by the Parcel constructor in the same order. The contact-building methods pack the
 * order's route and cargo figures into OrderChatData and hand it to the driver, enterprise and
 * shipper ContactInfo objects. Two values are cached on the instance after first use: the merged
 * load/unload list and the consignor UserId.
 */
package com.mb.order.biz.common.order.list.common.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.mb.order.biz.common.order.list.driver.model.response.AbnormalPromptInfo;
import com.mb.order.common.model.DialogData;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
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
 * 货单类
 */
public class OrderListItem implements IBriefCargoInfo, IGsonBean, Loggable, IChatInstantMsg {
    @SerializedName("abnormalPrompts")
    public List<AbnormalPromptInfo> abnormalPrompts;//异常提示说明
    @SerializedName("agencyFeeText")
    public String agencyFeeText;//代收货款文案

    public boolean bubbleRevisionSwitch;

    public DriverTraceViewModel driverTraceViewModel;//司机跟踪
    public String driverUserId;//当前订单的司机id

    public PrivacyPhoneListAction privacyPhoneListAction;
    public String privacyPhoneScheme;

    @SerializedName("auctionBargainLogo")
    public String auctionBargainLogo;

    /**
     * Appended after loadingInfos by getTotalLoadInfoList, so unloading stops always come after
     * the loading stops in the merged list.
     */
    public List<LoadInfo> unLoadingInfos;
    public OrderListButtonData startOffButton;
    /**
     * Counted by getButtonCount when non-null, as are sureArriveUnLoadAddress and
     * newPayFreightButton; startOffButton above is not part of that count.
     */
    public OrderListButtonData sureArriveLoadAddress;
    public OrderListButtonData sureArriveUnLoadAddress;
    public OrderListButtonData newPayFreightButton;
    @SerializedName("showExtraCosts")
    public boolean showExtraCosts;
    @SerializedName("orderListExtraTips")
    public List<OrderListTip> orderListExtraTips;//订单列表额外提示

    @SerializedName("pointsTips")
    public String pointsTips;


    public MapCorrelationInfoObj mapCorrelationInfos;
    public String trajectoryUrl;
    /**
     * Starts as false on each new instance and is not written to the Parcel, so it reads false
     * again after a Parcel round trip.
     */
    public boolean nativeTrajectoryUrlViewed = false;//轨迹链接是否已查看

    public String ybdLogo;

    @SerializedName("riskManagementAppeal")
    public ButtonInfo riskManagementAppeal;//风险管控申诉

    public String ltlBusLogo;
    public String ltlLineExceptionLogo;
    public String ltlLineDepositLogo;
    public String ltlLineGuaranteeLogo;
    public String ltlLineSpecialShapeLogo;
    public String ltlLineOffLinePayText;

    public String ltlBusInsuranceIcon;
    public String ltlbusLoadunloadModeIcon;

    public int currentUnloadNum;
    public String mbSpecialCarLogo;
    public MiniProgram miniProgram;
    public String arrivalText;
    @SerializedName("privacyPhoneUnboundTips")
    public String privacyPhoneUnboundTips;

    public String promotionLogo;
    public CharSequence earnestSpannal;
    public CharSequence freightTextSpannal;

    public List<String> orderHandleImages;

    public String cargoDamageInsuranceLogo;//货损投保logo

    public boolean temperatureEnable;
    public ButtonInfo compensateFeeButton;
    public ButtonInfo payCompensationButton;//支付赔付
    public ButtonInfo receiptMailBtn;//回单邮寄
    @SerializedName("waterMarkText")
    public String waterMarkText;//水印文案
    @SerializedName("iconLogoUrl")
    public String iconLogoUrl;
    @SerializedName("anotherIconLogoUrl")
    public String anotherIconLogoUrl;

    public String showStatus;
    public String freightItem;
    public String freightItemTip;

    public boolean foldFreightItemTip;
    public int logisticsStatusPoint;//物流状态节点
    public DialogData fleetDialog;


    public String shortDistanceLogo;//同城图标
    @SerializedName("steelLogo")
    public String steelLogo;
    public String tmsOrderLogo;
    public String riskOrderLogo;

    public String logo;

    public String highQualityOrderLogo;
    public String newHighQualityOrderLogo;
    public String placeOrderLogo;
    public String freezeOrderLogo;
    public String blueBridgeLogo;
    public String optimalTruckLogo;//优车标识
    public String optimalSecurityLogo;


    public OrderOperator operatorsInfo;//物流经营者信息

    public String userCreditGradeLogo;//用户信用等级图标

    /**
     * Boxed, so it stays null when the response has no value; unboxing it without a null check
     * throws NullPointerException.
     */
    public Integer isInPosition;//1表示司机已到位,0表示司机未到位

    public int isFrozen;//是否为冻结货源(0-否、1-是)

    public int frozenStatus;

    /**
     * Read by isColdChain, which treats only the value 9 as cold chain.
     */
    public int clientTradeType;

    public int subClientTradeType;

    public ShortDistanceRichLogo shortDistanceRichLogo;

    public String shipperNameText;//货主姓名

    public String clupOrdersSchema;
    public String clupOrderNotice;

    @SerializedName("shipperCompensationDialog")
    public DialogData shipperCompensationDialog;

    public String goodsNameDesc;//商品名称文本描述

    @SerializedName("requiredTruckInfo")
    public String requiredTruckInfo;

    public PopPositionParams popPositionParams;

    /**
     * Kept as a raw JsonObject; getCommonInfo parses its "commonInfo" member into CommonInfo on
     * demand rather than at load time.
     */
    public JsonObject daVinci;
    public String traceText;

    public String loadCargoTimes;

    public String startCity;
    public String endCity;
    public ButtonInfo shipperCompleteOrderButton;//货主确认收货
    public ButtonInfo driverEmptyRapidClaimButton;
    @SerializedName("driverCompleteOrderButton")
    public ButtonInfo driverCompleteOrderButton;
    public ButtonInfo waybillSupplementButton;//补录运单按钮
    @SerializedName("reserveCityPassCodeButton")
    public ButtonInfo reserveCityPassCodeButton;
    public ButtonInfo cancelRequisition;
    public ButtonInfo refuseButton;//拒单
    public ButtonInfo collectionVoucherButton;//上传收款凭证
    public ButtonInfo awardClickBtn;
    public ButtonInfo payBackBtn;
    public ButtonInfo repayTechServiceFeeBtn;//重新支付技术服务费
    public ButtonInfo confirmTakeOrderButton;//确认接单
    public ButtonInfo distributionOrderBtn;//一键分单
    @SerializedName("commentBtn")
    public ButtonInfo commentBtn;//货单评价
    @SerializedName("insuranceClaimButton")
    public ButtonInfo insuranceClaimButton;//货损理赔
    public ButtonInfo repayDepositButton;//重新支付保证金
    public ButtonInfo driverNeedRePayDepositButton;//司机重新支付保证金
    public ButtonInfo driverReturnPlatformFreightButton;
    public ButtonInfo driverRemoveFinishButton;
    @SerializedName("applyRefundDepositButton")
    public ButtonInfo applyRefundDepositButton;//申请退还保证金
    public ButtonInfo publishCargoButton;
    public ButtonInfo driverNewRefundDeposit;
    public ButtonInfo driverCancelOrderNewButton;
    public ButtonInfo obtainYmmPointButton;
    public ButtonInfo etcInvoiceButton;//ETC发票按钮
    @SerializedName("goNowToLoadAddress")
    public ButtonInfo goNowToLoadAddress;
    public ButtonInfo overdueHandleButton;//超时运单处理
    public ButtonInfo driverFlyOrderAppealBtn;//飞单申诉
    public ButtonInfo closeOrderButton;
    public ButtonInfo driverUrgeFeeButton;
    public ButtonInfo applyInvoiceButton;
    public ButtonInfo orderTransactionButtonButton;
    public ButtonInfo payDepositToShipper;
    public ButtonInfo remindPayFreightButton;
    public ButtonInfo removeFromListButton;
    public ButtonInfo shipperStockCheckingButton;

    /**
     * Counted in the OrderListButton group of getButtonCount together with loadingButton,
     * arriveButton and receiptButton.
     */
    @SerializedName("codeReceitButton")
    public OrderListButton codeReceitButton;//收货核验按钮
    /**
     * These three are counted in the OrderListButtonData group of getButtonCount whenever they are
     * non-null.
     */
    public OrderListButtonData confirmLoadingButton;//确认装货按钮
    public OrderListButtonData sureUnloadingButton;//确认卸货按钮
    public OrderListButtonData sureReceiptButton; //确认收货按钮
    public String feeCollectionTip;//平台代收说明文案

    public ButtonInfo waybillLoanOrderBtn;
    public ButtonInfo shareIDBtn;
    public ButtonInfo checkIDButton;
    public ButtonInfo driverPerformanceGoButton;

    public ButtonInfo driverPerformanceArrivedLoadButton;
    public ButtonInfo driverPerformanceArrivedUnloadButton;

    public ButtonInfo openNavigation;

    /**
     * True only when clientTradeType equals 9; every other value, including the default 0, gives
     * false.
     */
    public boolean isColdChain() {
        return clientTradeType == 9;
    }

    public ButtonInfo mybDriverUrgeFreightButton;

    public ButtonInfo payTechServiceFeeButton;//技术服务费支付

    /**
     * A null daVinci gives null; otherwise each call builds a new Gson and parses the "commonInfo"
     * member again, so callers get a fresh CommonInfo per call and nothing is cached.
     */
    public CommonInfo getCommonInfo() {
        if (daVinci == null) {
            return null;
        }
        JsonObject commonObj = daVinci.getAsJsonObject("commonInfo");
        return new Gson().fromJson(commonObj, CommonInfo.class);
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing OrderListItem; it is only
     * created here through Gson in getCommonInfo.
     */
    public class CommonInfo implements Serializable {
        public String cargoId;
        public String orderDetailUrl;
        public String orderId;
        public String createTime;
    }

    public static final int TYPE_ORDER_PROCESSING = 0;//进行中货单

    public String depositVal;//保证金费用

    public int needInvoice;
    public int invoiceType;

    public String assignOrderUnpaidFreightTip;
    public OrderListButtonData modifyFreightButton;
    /**
     * Cache written only by getTotalLoadInfoList; once set it is returned as is, so later changes
     * to loadingInfos or unLoadingInfos are not reflected. It is not written to the Parcel.
     */
    private List<LoadInfo> allLoadInfosList;
    /**
     * Not consulted by getButtonCount, which counts only the individual button fields.
     */
    public List<ButtonInfo> orderButtonList;//按钮列表

    public int businessLine;

    public ButtonInfo uploadReceiptButton;

    public String vehicleNum;
    public String truckVanguardLogo;
    @SerializedName("contactDialogSchema")
    public String contactDialogSchema;
    public String callPhone;//电话呼叫
    public String callPhoneJumpSchema;
    public String inviteTelephoneSchema;
    @SerializedName("driverInfo")
    public ContactInfo driverInfo;
    @SerializedName("enterpriseInfo")
    public ContactInfo enterpriseInfo;
    @SerializedName("shipperInfo")
    public ContactInfo shipperInfo;

    //订单状态文案
    @SerializedName("orderStatusText")
    public String orderStatusText;
    /**
     * Boxed like isInPosition, so a missing value is null rather than 0.
     */
    public Integer orderDetailJumpType;//货单详情跳转页面类型

    public String shareText;
    public ShareOrderInfo shareOrderInfo;

    @SerializedName("shipperCommissionText")
    public String shipperCommissionText;
    @SerializedName("shipperCompensationText")
    public String shipperCompensationText;

    @SerializedName("isVenture")
    public int isVenture;

    public String currentHandleTimeDesc;//当前处理时间描述

    public BatchCargo batchCargo;
    @SerializedName("businessCargoLogo")
    public String businessCargoLogo;
    @SerializedName("cashbackText")
    public String cashbackText;
    public String distributionOrderLogo;
    public String escortCarLogo;
    public String freightCountDownColorMsg;
    public String freightStatusColorMsg;
    public String freightStatusMsg;
    public String insuranceLogo;
    @SerializedName("listPayFreightInfo")
    public MergeProtocolBtnInfo listPayFreightInfo;
    @SerializedName("logoUrl")
    public String logoUrl;
    public NewUserGuidTraceModel newUserGuidTraceModel;
    public String operatorTruckBookLogo;
    public String orderModifiedLogo;
    public int orderSourceNew;
    @SerializedName("oriDriverUserId")
    public String oriDriverUserId;
    @SerializedName("overdueLogoUrl")
    public String overdueLogoUrl;
    @SerializedName("penalSumOrderLogo")
    public String penalSumOrderLogo;
    public String platformBottomText;
    public String promiseArriveTime;
    public String shareTruckLogo;
    public String shipperTraceBubbleText;
    public String techServiceFeeText;
    public long tipsAmount;
    public String viaCountInfo;

    /**
     * First value written to and read from the Parcel, and also placed in getComposed and in every
     * OrderChatData this class builds.
     */
    @SerializedName("orderId")
    public long orderId;

    /**
     * These three time strings start as empty strings instead of null, so a response without them
     * leaves "".
     */
    public String operatePostedReceiptTime = "";

    public String operateLoadTime = "";

    public String operateUnloadTime = "";

    /**
     * Counts the action buttons present on this order by collecting the non-null button fields
     * into two lists, adding their sizes, then adding one for each non-null extra field checked
     * below. Example: loadingButton, confirmLoadingButton and refuseButton set and all others null
     * gives 1 + 1 + 1 = 3.
     */
    public int getButtonCount() {
        List<OrderListButton> buttonList = new ArrayList<>();
        //装货扫码按钮
        if (loadingButton != null) {
            buttonList.add(loadingButton);
        }
        //卸货扫码按钮
        if (arriveButton != null) {
            buttonList.add(arriveButton);
        }
        //收货核验按钮
        if (codeReceitButton != null) {
            buttonList.add(codeReceitButton);
        }
        //上传回单
        if (receiptButton != null) {
            buttonList.add(receiptButton);
        }


        List<OrderListButtonData> dataButtonList = new ArrayList<>();

        //确认装货按钮
        if (confirmLoadingButton != null) {
            dataButtonList.add(confirmLoadingButton);
        }
        //确认卸货按钮
        if (sureUnloadingButton != null) {
            dataButtonList.add(sureUnloadingButton);
        }
        //确认收货按钮
        if (sureReceiptButton != null) {
            dataButtonList.add(sureReceiptButton);
        }


        //确认到达装货地
        if (sureArriveLoadAddress != null) {
            dataButtonList.add(sureArriveLoadAddress);
        }
        //确认到达卸货地
        if (sureArriveUnLoadAddress != null) {
            dataButtonList.add(sureArriveUnLoadAddress);
        }

        if (newPayFreightButton != null) {
            dataButtonList.add(newPayFreightButton);
        }
        //修改运费
        if (modifyFreightButton != null) {
            dataButtonList.add(modifyFreightButton);
        }
        // Only the list sizes matter here; the lists themselves are discarded after this line.
        int buttonCount = buttonList.size() + dataButtonList.size();

        // The protocol info read from the "listProtocolInfo" key adds one; listPayFreightInfo, of
        // the same type, is not counted.
        if (mergeProtocolBtnInfo != null) {
            buttonCount++;
        }


        //拒单
        if (refuseButton != null) {
            buttonCount++;
        }
        if (payBackBtn != null) {
            buttonCount++;
        }
        //货单评价
        if (commentBtn != null) {
            buttonCount++;
        }
        //一键分单
        if (distributionOrderBtn != null) {
            buttonCount++;
        }
        return buttonCount;
    }

    /**
     * 获得总的装货地和卸货地信息
     */
    public List<LoadInfo> getTotalLoadInfoList() {
        // Returns the cached list from an earlier call without looking at the source lists again.
        if (allLoadInfosList != null) {
            return allLoadInfosList;
        }
        // Without any loading stop the result is null, even when unloading stops exist, and
        // nothing is cached, so the next call checks again.
        if (loadingInfos == null || loadingInfos.size() == 0) {
            return null;
        } else {
            // Copies loadingInfos so the addAll below does not grow the field's own list.
            allLoadInfosList = new ArrayList<>(loadingInfos);
        }
        // Example: two loading stops and one unloading stop give a cached list of three, loading
        // stops first.
        if (unLoadingInfos != null && unLoadingInfos.size() > 0) {
            allLoadInfosList.addAll(unLoadingInfos);
        }
        return allLoadInfosList;
    }

    public String getTmsLogoUrl() {
        // Falls back to a fixed default image address when tmsOrderLogo is null or empty;
        // getRiskLogoUrl below does the same for riskOrderLogo.
        return TextUtils.isEmpty(tmsOrderLogo) ? "https://images.example/static-image/trade/boss/2019/0514/1557825596" : tmsOrderLogo;
    }

    public String getRiskLogoUrl() {
        return TextUtils.isEmpty(riskOrderLogo) ? "https://images.example/static-image/trade/boss/2019/0514/1557825498" : riskOrderLogo;
    }

    /**
     * Plain holder of three integer values; nothing in this class reads or sets them.
     */
    public static class PopPositionParams {
        public int popTvWidth;
        public int popIvRightMargin;
        public int popTvRightMargin;
    }

    @SerializedName("commentSchema")
    public String commentSchema; //货单评价的 Schema 地址

    /**
     * The Java name ends in "Scheme" while the JSON key ends in "Schema"; the annotation keeps the
     * mapping, so renaming the field is safe but changing the key is not.
     */
    @SerializedName("commentDriverSchema")
    public String commentDriverScheme;//货主：评价司机

    @SerializedName("commentConsignorSchema")
    public String commentConsignorSchema;//司机：评价货主

    @SerializedName("orderDetailUrl")
    public String orderDetailUrl;

    /**
     * Returned by getCargoId, so the cargo id the interface exposes is this value, not orderId.
     */
    @SerializedName("messageId")
    public long messageId;

    /**
     * Exposed through getStart and getEnd and copied into getComposed and the chat data built for
     * contacts.
     */
    @SerializedName("start")
    public int start;

    @SerializedName("end")
    public int end;

    @SerializedName("truckLength")
    public double truckLength;
    @SerializedName("truckLengthSet")
    public String truckLengthSet;

    @SerializedName("weight")
    public double weight;
    @SerializedName("capacity")
    public double capacity;

    /**
     * Java names carry an "m" prefix while the JSON keys are weightRange and capacityRange; both
     * go into OrderChatData.
     */
    @SerializedName("weightRange")
    public String mWeightRange;
    @SerializedName("capacityRange")
    public String mCapacityRange;


    @SerializedName("createTime")
    public long createTime;
    /**
     * Drives isTransporting, hasComplete, hasCanceled, getTransportType and getNeedShowDeposit;
     * orderStatus below is a separate field none of them read.
     */
    @SerializedName("orderType")
    public int orderType;
    public int orderStatus;


    @SerializedName("tagText")
    public String tagText;

    @SerializedName("cargoPicture")
    public String cargoPicture;

    @SerializedName("cargoName")
    public String cargoName;

    @SerializedName("cargoTelephone")
    public String cargoTelephone;

    @SerializedName("text")
    public List<String> text;

    @SerializedName("depositText")
    public String depositText;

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
    public String userTelephone;

    @SerializedName("scoreCargo")
    public int scoreCargo;

    @SerializedName("showPay")
    public int showPay;

    @SerializedName("showCmt")
    public int showCmt;

    @SerializedName("newShowCmt")
    public int newShowCmt;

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
    public String commonStatus;


    @SerializedName("nodeOrder")
    public boolean nodeOrder;

    @SerializedName("showUpload")
    public boolean showUpload;

    @SerializedName("showReceipt")
    public boolean showReceipt;

    /**
     * The JSON key is showUploadReceipt; the Java name adds an "is" prefix.
     */
    @SerializedName("showUploadReceipt")
    public boolean isShowUploadReceipt;

    @SerializedName("isVirtualNumber")
    public boolean isVirtualNumber;

    @SerializedName("showFinishBtn")
    public boolean isShowFinishBtn;


    @SerializedName("imEnable")
    public boolean imEnable;

    @SerializedName("imDisableReason")
    public String imDisableReason;

    @SerializedName("imUsername")
    public String imUsername;

    /**
     * Wrapped two ways: getConsignorUserId caches one UserId, while getOtherUserId builds a new
     * one per call, so only the latter follows a later change to userId.
     */
    @SerializedName("userId")
    public long userId;
    public String shipperUserId;

    @SerializedName("imPwd")
    public String imPwd;

    /**
     * Private, with only isShowArrive, isShowComent and isFreightOrder given accessors below, each
     * interpreting the raw integer.
     */
    @SerializedName("isPayFreight")
    private int isPayFreight;
    @SerializedName("freightText")
    public String freightText;
    @SerializedName("payType")
    public int payType;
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

    //担保单url
    @SerializedName("assureUrl")
    public String assureUrl;

    //运费单url
    @SerializedName("payFreightUrl")
    public String payFreightUrl;

    @SerializedName("witnessInfo")
    public WitnessInfo witnessInfo;

    @SerializedName("orderCargoFee")
    public int orderCargoFee;

    /**
     * The field name differs from its JSON key "listProtocolInfo"; getButtonCount counts it as one
     * button when non-null.
     */
    @SerializedName("listProtocolInfo")
    public MergeProtocolBtnInfo mergeProtocolBtnInfo;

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

    @SerializedName("orderTypeMYB")
    public int orderTypeMYB;

    @SerializedName("orderTypeMYBCompUrl")
    public String orderTypeMYBCompUrl;

    /**
     * Lazily set by getConsignorUserId and written to the Parcel, so a restored item keeps the
     * wrapper made before parceling.
     */
    private UserId userIdWrapper;
    @SerializedName("otherCommentTip")
    public String otherCommentTip;//提示文案

    @SerializedName("payDepositScheme")
    public String payDepositScheme;//支付保证金

    /**
     * True only for exactly 1; any other value, including 0 and 2, gives false.
     */
    public boolean ifVentured() {
        return isVenture == 1;
    }

    public boolean isFrozen() {
        return isFrozen == 0;
    }

    /**
     * Maps orderType to 1 when transporting, 2 when complete, otherwise 3. Example: orderType 4
     * fails isTransporting, passes hasComplete, so the result is 2; canceled codes 2 and -1 fall
     * through to 3.
     */
    public int getTransportType() {
        if (isTransporting()) {
            return 1;
        } else if (hasComplete()) {
            return 2;
        }
        return 3;
    }

    /**
     * 处于运输中
     */
    public boolean isTransporting() {
        // Codes 1 and 5 only; the sets used by this method, hasComplete and hasCanceled do not
        // overlap, and codes such as 0 or 10 match none of them.
        return orderType == 1 || orderType == 5;
    }

    /**
     * 是否已完成
     */
    public boolean hasComplete() {
        return orderType == 3 || orderType == 4 || orderType == 6;
    }

    /**
     * Codes 2 and -1; getTransportType does not use this method, so canceled orders land in its
     * default bucket 3.
     */
    public boolean hasCanceled() {
        return orderType == 2 || orderType == -1;
    }


    /**
     * Appends "&filter=1" to the stored value each call; the field itself is not changed, and the
     * Parcel carries the unsuffixed value.
     */
    public String getOrderDetailUrl() {
        return orderDetailUrl + "&filter=1";
    }

    /**
     * orderTypeMYB 1 and 2 are checked separately, so at most one of this and isEnterpriseMYB is
     * true.
     */
    public boolean isManYunBaoOrder() {
        return orderTypeMYB == 1;
    }

    public boolean isEnterpriseMYB() {
        return orderTypeMYB == 2;
    }

    public boolean isFreightOrder() {
        return isFreightOrder == 1;
    }

    /**
     * Any positive value counts as true, not only 1; isShowComent below follows the same rule.
     */
    public boolean isShowArrive() {
        return isShowArrive > 0;
    }

    public boolean isShowComent() {
        return isShowComent > 0;
    }

    /**
     * The shipper accessors read the cargo* fields: avatar from cargoPicture, name from cargoName,
     * telephone from cargoTelephone, and deposit from orderCargoFee.
     */
    public String getShipperAvatar() {
        return cargoPicture;
    }

    /**
     * Asks the app-info service for the client type: with type 7 the result is 1 only when
     * orderType is 5, with type 6 only when orderType is 10, and any other client type always
     * gives 0.
     */
    public int getNeedShowDeposit() {
        int whichApp = ApiManager.getImpl(AppInfoService.class).getAppClientType();
        if (whichApp == 7) {
            return orderType == 5 ? 1 : 0;
        } else if (whichApp == 6) {
            return orderType == 10 ? 1 : 0;
        }
        return 0;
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

    public int getDeposit() {
        return orderCargoFee;
    }

    @Override
    public long getCargoId() {
        return messageId;
    }

    public String getShipperTel() {
        return cargoTelephone;
    }

    /**
     * Built once from userId on first call and reused afterwards.
     */
    public UserId getConsignorUserId() {
        if (userIdWrapper == null) {
            userIdWrapper = new UserId(userId);
        }
        return userIdWrapper;
    }

    public boolean getImEnable() {
        return imEnable;
    }

    public String getImDisableReason() {
        return imDisableReason;
    }

    public String getImUsername() {
        return imUsername;
    }

    public String getImPwd() {
        return imPwd;
    }

    /**
     * Serialises orderId, messageId, start and end into a JSON string with snake_case keys; any
     * JSONException yields null instead of a partial string.
     */
    public Object getComposed() {
        try {
            return new JSONObject()
                    .put("order_id", orderId)
                    .put("message_id", messageId)
                    .put("start", start)
                    .put("end", end)
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public UserId getOtherUserId() {
        return new UserId(userId);
    }


    /**
     * Restores an item through the protected Parcel constructor; newArray only allocates an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<OrderListItem> CREATOR = new Parcelable.Creator<OrderListItem>() {
        @Override
        public OrderListItem createFromParcel(Parcel in) {
            return new OrderListItem(in);
        }

        @Override
        public OrderListItem[] newArray(int size) {
            return new OrderListItem[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields listed here; every other field, such as the ButtonInfo fields,
     * contact info and logos, comes back as its default after a round trip. Any field added here
     * must be read at the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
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
        // Booleans are stored as one byte each, 1 for true and 0 for false, and read back as "byte
        // != 0".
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
        // Nested Parcelable values go through their own writeToParcel with the same flags and may
        // be null.
        dest.writeParcelable(this.witnessInfo, flags);
        dest.writeInt(this.orderCargoFee);
        dest.writeParcelable(this.mergeProtocolBtnInfo, flags);
        // These button and dialog objects are written with Java serialization, so their classes
        // must stay Serializable for this call to work.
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
        // May still be null here if getConsignorUserId was never called; the Parcel records the
        // null and readParcelable returns it.
        dest.writeParcelable(this.userIdWrapper, flags);
        dest.writeString(this.otherCommentTip);
        dest.writeString(this.payDepositScheme);
        dest.writeString(this.driverUserId);
        dest.writeString(this.feeCollectionTip);
    }

    /**
     * No-argument constructor, which Gson uses when it is present, so field initializers such as
     * the empty time strings apply to parsed items.
     */
    public OrderListItem() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; a mismatch shifts every later
     * field and corrupts the restored item.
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
        // Matches writeStringList; a null list comes back as null.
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
        // Nested Parcelables are read with the class loader of their own type so their creators
        // can be found.
        this.witnessInfo = in.readParcelable(WitnessInfo.class.getClassLoader());
        this.orderCargoFee = in.readInt();
        this.mergeProtocolBtnInfo = in.readParcelable(MergeProtocolBtnInfo.class.getClassLoader());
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

    //构建司机、企业联系人信息
    public void buildContactsInfo(boolean convertCharToNum) {
        // The driver contact gets role 2 and chat data built from this order; its user id comes
        // from the ContactInfo, not from userId.
        if (driverInfo != null) {
            buildContactInfo(convertCharToNum, 2, driverInfo);
        }
        if (enterpriseInfo != null) {
            // The enterprise contact gets role 1, for which getChatData returns null, so it is
            // filled without chat data; its description then takes companyName with the true flag.
            buildContactInfo(convertCharToNum, 1, enterpriseInfo);
            enterpriseInfo.setDesc(companyName, true);
        }
    }

    private void buildContactInfo(boolean convertCharToNum, int chatRole, ContactInfo contactInfo) {
        // The chat target is the contact's own user id, passed on to getChatData together with the
        // role.
        OrderChatData chatData = getChatData(contactInfo.getUserId(), chatRole);
        contactInfo.fillCallAndImInfo(convertCharToNum, chatRole, chatData, orderId);
    }

    //货主角色构建联系人信息
    public void buildConsignorContactsInfo(boolean convertCharToNum) {
        // The shipper contact uses role 4 and a chat-data target taken from this item's userId
        // through getOtherUserId, rather than from the ContactInfo; its description gets
        // companyName with the false flag.
        if (shipperInfo != null) {
            OrderChatData chatData = new OrderChatData.Builder()
                    .setUserId(getOtherUserId())
                    .setOrderId(orderId)
                    .setStart(getStart())
                    .setEnd(getEnd())
                    .setDeposit(getDeposit())
                    .setDepositStatus(getNeedShowDeposit())
                    .setWeight(weight)
                    .setCapacity(capacity)
                    .setWeightRange(mWeightRange)
                    .setCapacityRange(mCapacityRange)
                    .setTruckLength(truckLengthSet)
                    .setTruckTypeSet("")
                    .build();
            ContactInfo contactInfo = shipperInfo;
            contactInfo.fillCallAndImInfo(convertCharToNum, 4, chatData, orderId);
            contactInfo.setDesc(companyName, false);
        }
    }

    // 只有司机角色(2)构建聊天数据
    private OrderChatData getChatData(long chattingUserId, int chatRole) {
        OrderChatData chatData = null;
        // Only role 2 builds chat data; every other role, such as 1 from buildContactsInfo,
        // returns null.
        switch (chatRole) {
            case 2:
                chatData = new OrderChatData.Builder()
                        .setUserId(new UserId(chattingUserId))
                        .setOrderId(orderId)
                        .setStart(this.start)
                        .setEnd(this.end)
                        .setDeposit(this.orderCargoFee)
                        .setDepositStatus(this.getNeedShowDeposit())
                        .setWeight(this.weight)
                        .setCapacity(this.capacity)
                        .setWeightRange(this.mWeightRange)
                        .setCapacityRange(this.mCapacityRange)
                        .setTruckLength(this.truckLengthSet)
                        .setTruckTypeSet("")
                        .build();
                break;
            default:
                break;
        }
        return chatData;
    }

    public int getOrderTypeMYB() {
        return orderTypeMYB;
    }

    /**
     * Used as the description of both the enterprise and the shipper contact, with a different
     * flag for each.
     */
    @SerializedName("companyName")
    public String companyName;

    public DepositExtraTrackParams depositExtraTrackParams;

    /**
     * Non-static inner class holding a single integer flag; nothing in this class reads it.
     */
    public class DepositExtraTrackParams implements Serializable {
        public int isUnAsignWaitPayDeposit;
    }

    public String remainTimeTip;    //剩余时间提示语

    /**
     * The source list for getTotalLoadInfoList; when it is null or empty that method returns null.
     */
    public List<LoadInfo> loadingInfos;

    public List<LogoInfo> logoInfoList;

    /**
     * Treats a null list and an empty list alike, so callers can skip their own null check.
     */
    public boolean logoListEmpty() {
        return logoInfoList == null || logoInfoList.isEmpty();
    }

    /**
     * Non-static inner class, so each BatchCargo belongs to an enclosing OrderListItem; its fields
     * are filled from the JSON keys shown.
     */
    public class BatchCargo {
        @SerializedName("batchLogo")
        public String batchLogo;

        @SerializedName("batchTime")
        public String batchTime;

        @SerializedName("isBatchEnd")
        public boolean isBatchEnd;
        @SerializedName("batchSequenceText")
        public String batchSequenceText;
        @SerializedName("batchSequenceTextColor")
        public String batchSequenceTextColor;
        @SerializedName("batchSequenceTextBackground")
        public String batchSequenceTextBackground;
    }

    @SerializedName("optimalSelectionLogo")
    public String optimalSelectionLogo;

    public DriverClockInStatusViewModel driverClockInStatusViewModel;

    /**
     * Plain pair of text and background strings, set from the shortDistanceRichLogo field's JSON.
     */
    public class ShortDistanceRichLogo {
        public String text;
        public String background;
    }

    /**
     * Operator details filled from JSON into operatorsInfo; like the other inner classes here it
     * is non-static.
     */
    public class OrderOperator implements IGsonBean {
        public String operatorCompany;
        public String operatorOwner;
        public String operatorPhone;
    }

}
