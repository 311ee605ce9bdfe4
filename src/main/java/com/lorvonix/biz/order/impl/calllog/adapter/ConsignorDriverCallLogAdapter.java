/*
 * Binds each call-log entry into a recycled list row that shows the contacted user, their truck, a
 * route, phone details and action buttons. getView inflates a row or reuses one, keeps its child
 * views in a ConsignorDriverCallLogViewHolder stored as the row's tag, then fills every view from
 * the item and attaches click handlers. Button taps go either to the listener set by setListener
 * (type "remarks") or to CallLogBtnActionUtils.startBtnAction. Delete removes the item from the
 * adapter's data only after the server request succeeds. unPickPhoneNum and unReadMessageNum are
 * adapter-wide fields overwritten on each bind.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.mb.lib.network.response.BaseResponse;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xiwei.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.beans.StartBtnActionBean;
import com.lorvonix.biz.order.impl.calllog.interfaces.ConsignorGoodsCallLogAdapterListener;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorDriverCallResponseItem;
import com.lorvonix.biz.order.impl.calllog.ui.SwipeMenuLayout;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogYmmLoggerUtil;
import com.lorvonix.biz.order.impl.calllog.utils.CommonPopWindowActivity;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.calllog.utils.RequestUtil;
import com.mb.order.common.util.BaseRouteUtil;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.TradeImageUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getItem, getData and notifyDataSetChanged come from SimpleListAdapter. Rows are built in the
 * convertView-recycling getView style, so every view a bind may change must be reset on the other
 * branch.
 */
public class ConsignorDriverCallLogAdapter extends SimpleListAdapter<ConsignorDriverCallResponseItem> {

    /**
     * Used for inflation, image loads, string lookups, navigation, toasts and delete requests.
     */
    private Context mContext;
    /**
     * Receives remark-button taps. It stays null until setListener is called, and the click
     * handlers use it without a check, so it must be set before a remark button can be tapped.
     */
    private ConsignorGoodsCallLogAdapterListener listener;
    /**
     * These hold the counters of the row bound most recently, not per-row state. getView reads
     * them right after assigning them, and setNativeMessage may overwrite them from a bridge
     * result.
     */
    Integer unPickPhoneNum;
    Integer unReadMessageNum;

    public ConsignorDriverCallLogAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every return path calls AppMethodBeat.o with the same number, so the entry and exit
        // marks stay paired.
        AppMethodBeat.i(149);
        ConsignorDriverCallLogAdapter.ConsignorDriverCallLogViewHolder holder;
        final ConsignorDriverCallResponseItem item = getItem(position);
        if (item == null) {
            AppMethodBeat.o(149);
            return convertView;
        }
        if (convertView == null) {
            // With a null root, attachToRoot is ignored, and the inflated view is returned
            // unattached for the list to add.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_call_log_list_consignor_by_driver, null, true);
            holder = new ConsignorDriverCallLogViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConsignorDriverCallLogViewHolder) convertView.getTag();
        }
        if (item.getContactedUserInfo() != null && !TextUtils.isEmpty(item.getContactedUserInfo().getCallingLogo())) {
            holder.ivContactingTag.setVisibility(View.VISIBLE);
            // The callback, if TradeImageUtil runs it, loads the same logo URL through ImageLoader
            // into the same view.
            TradeImageUtil.setImage(holder.ivContactingTag, item.getContactedUserInfo().getCallingLogo(), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(139);
                    ImageLoader.with(mContext)
                            .load(item.getContactedUserInfo().getCallingLogo())
                            .into(holder.ivContactingTag);
                    AppMethodBeat.o(139);
                }
            });
        } else {
            holder.ivContactingTag.setVisibility(View.GONE);
        }
        if (item.getContactedUserInfo() != null && !TextUtils.isEmpty(item.getContactedUserInfo().getAvatar())) {
            // Both branches apply CenterCrop and then RoundedCorners(10), so the default avatar
            // has the same shape. Loading it through Glide also replaces any request still pending
            // on a reused view.
            Glide.with(mContext).load(ConfigUtil.getFileServerUrl(item.getContactedUserInfo().getAvatar())).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10))).into(holder.ivAvatar);
        } else {
            Glide.with(mContext).load(mContext.getDrawable(R.drawable.icon_avatar_default)).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10))).into(holder.ivAvatar);
        }
        if (item.getContactedUserInfo() != null && !TextUtils.isEmpty(item.getContactedUserInfo().getPartyTagImg())) {
            holder.ivPartyLogo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getContactedUserInfo().getPartyTagImg()).into(holder.ivPartyLogo);
        } else {
            holder.ivPartyLogo.setVisibility(View.GONE);
        }
        Ymmlog.e("货主按司机小红点", "onBindViewHolder");
        unPickPhoneNum = item.getTelephoneInfo().getUnPickPhoneNum();
        unReadMessageNum = item.getTelephoneInfo().getUnReadMessageNum();
        final List<String> ids = new ArrayList<>();
        ids.add(item.getFromUid());
        // With a null count neither branch runs, so tvMsgNum keeps whatever state the reused row
        // had. Traced cases: 150 and not disturb shows "99+"; 7 and not disturb shows "7"; 7 and
        // disturb shows the badge in the other colour with its text unchanged; 0 hides it.
        if (unPickPhoneNum != null) {
            if (unPickPhoneNum > 0) {
                if (item.isDisturb()) {
                    setRedPointStatus(true, holder);
                } else {
                    if (unPickPhoneNum > 99) {
                        holder.tvMsgNum.setText("99+");
                    } else {
                        holder.tvMsgNum.setText(unPickPhoneNum.toString());
                    }
                    // The white colour is set on every non-disturb bind because
                    // setRedPointStatus(true) may have changed it on this reused view.
                    holder.tvMsgNum.setTextColor(Color.parseColor("#ffffff"));
                    holder.tvMsgNum.setVisibility(View.VISIBLE);
                }
            } else {
                setRedPointStatus(false, holder);
            }
        }
        // Empty or null values hide the field instead of showing blank text.
        setTextWithCheckNull(holder.tvName, item.getContactedUserInfo() == null ? null : item.getContactedUserInfo().getUserName());
        setTextWithCheckNull(holder.tvOrderType, item.getTruckType());
        setTextWithCheckNull(holder.tvCarLength, item.getTruckLength());
        setTextWithCheckNull(holder.tvCarId, item.getTruckPlate());
        setTextWithCheckNull(holder.tvTime, item.getDateInfo());
        // The label is the number followed by the call count in brackets. Number "1234" with
        // counter 3 gives "1234(3)". When the number is empty, the label is cleared.
        if (!TextUtils.isEmpty(item.getTelephoneInfo().getCallNumber())) {
            holder.tvPhoneType.setText("" + item.getTelephoneInfo().getCallNumber() + "(" + item.getTelephoneInfo().getCallCounter() + ")");
        } else {
            holder.tvPhoneType.setText("");
        }
        setTextWithCheckNull(holder.tvLocation, item.getTelephoneInfo().getCallNumberLocation());
        // Null locations concatenate as "null", so the route string is never empty and tvRoute is
        // always shown. For start "A" and end "B" the text is A, a half space, an arrow, a half
        // space, then B.
        String route = item.getTransportLineModel().getStartLocation() + mContext.getString(R.string.space_half) + mContext.getString(R.string.arrow_right) + mContext.getString(R.string.space_half);
        route += item.getTransportLineModel().getEndLocation();
        setTextWithCheckNull(holder.tvRoute, route);
        if (!TextUtils.isEmpty(item.getTelephoneInfo().getContent())) {
            // The content is parsed as HTML, so markup in it renders as styling rather than as
            // literal text.
            holder.tvContentPhone.setText(Html.fromHtml(item.getTelephoneInfo().getContent()));
        } else {
            holder.tvContentPhone.setText("");
        }
        if (!TextUtils.isEmpty(item.getTelephoneInfo().getContentLogo())) {
            Glide.with(mContext).load(item.getTelephoneInfo().getContentLogo()).into(holder.ivContentLogoPhone);
        } else {
            // Clearing cancels any pending load and empties the logo left by the previous item.
            Glide.with(mContext).clear(holder.ivContentLogoPhone);
        }
        // The "more" button appears only when there are hidden buttons. Its popup lists
        // item.getHideButtonList(), and the popup's position indexes straight into that list.
        if (item.getHideButtonList() == null || item.getHideButtonList().size() == 0) {
            holder.llMoreBtn.setVisibility(View.GONE);
        } else {
            holder.llMoreBtn.setVisibility(View.VISIBLE);
            holder.llMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(141);
                    CommonPopWindowActivity commonPopWindowActivity = CommonPopWindowActivity.getInstance();
                    commonPopWindowActivity.buildPopWindow(mContext, 1, item.getHideButtonList());
                    // The x offset is minus half the button width. A button 80 px wide shifts the
                    // popup 40 px to the left.
                    commonPopWindowActivity.showAsDropDown(view, 0 - holder.llMoreBtn.getWidth() / 2, 0);
                    commonPopWindowActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            AppMethodBeat.i(140);
                            Ymmlog.i("popwindow", "click:" + position);
                            // The literal comparison tolerates a null type here. The literal 1 is
                            // the same value passed to buildPopWindow, startBtnAction and the
                            // logger.
                            if ("remarks".equals(item.getHideButtonList().get(position).getType())) {
                                listener.onRemarkClick(position, "" + item.getCargoId(), item.getHideButtonList().get(position).getJumpSchema(), 1);
                            } else {
                                ButtonListDTO buttonListDTO = item.getHideButtonList().get(position);
                                // A null entry in the list ends the click with no action.
                                if (buttonListDTO == null) {
                                    AppMethodBeat.o(140);
                                    return;
                                }
                                // contactType stays null when the button has no extras and is
                                // passed through as is.
                                Integer contactType = buttonListDTO.getExtras() == null ? null : buttonListDTO.getExtras().getContactType();
                                CallLogBtnActionUtils.startBtnAction(mContext, 1, new StartBtnActionBean.Builder()
                                        .setItem(buttonListDTO)
                                        .setCargoId(item.getCargoId())
                                        .setFromUid(item.getFromUid())
                                        .setToUid(item.getToUid())
                                        .setTelNum(item.getTelephoneInfo().getCallNumber())
                                        .setContactType(contactType)
                                        .setVirtualCargoType(item.getVirtualCargoType())
                                        .setDisplayCargoStatus(item.getDisplayCargoStatus())
                                        .setOrderId(item.getOrderId()).build());
                            }
                            AppMethodBeat.o(140);
                        }
                    });
                    // The "more" tap is logged on every click, after the popup is built and shown.
                    CallLogYmmLoggerUtil.createSpmBuilder("more", 1).param("driver_id", item.getFromUid()).param("cargo_id", item.getCargoId()).tap().enqueue();
                    AppMethodBeat.o(141);
                }
            });
        }
        if (item.getShowButtonList() != null && item.getShowButtonList().size() != 0) {
            // A fresh button adapter is built on every bind. Its click index maps into
            // getShowButtonList, whose entries need a non-null type because equals is called on
            // it.
            final CallLogBottomBtnAdapter callLogBottomBtnAdapter = new CallLogBottomBtnAdapter(mContext, item.getShowButtonList());
            callLogBottomBtnAdapter.setItemClickListener(new CallLogBottomBtnAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    AppMethodBeat.i(142);
                    Ymmlog.i("Alexdoe", "click:" + position + "btn:" + index);
                    if (item.getShowButtonList().get(index).getType().equals("remarks")) {
                        listener.onRemarkClick(index, "" + item.getCargoId(), item.getShowButtonList().get(index).getJumpSchema(), 1);
                    } else {
                        ButtonListDTO buttonListDTO = item.getShowButtonList().get(index);
                        if (buttonListDTO == null) {
                            AppMethodBeat.o(142);
                            return;
                        }
                        Integer contactType = buttonListDTO.getExtras() == null ? null : buttonListDTO.getExtras().getContactType();
                        CallLogBtnActionUtils.startBtnAction(mContext, 1, new StartBtnActionBean.Builder()
                                .setItem(buttonListDTO)
                                .setCargoId(item.getCargoId())
                                .setFromUid(item.getFromUid())
                                .setToUid(item.getToUid())
                                .setTelNum(item.getTelephoneInfo().getCallNumber())
                                .setContactType(contactType)
                                .setVirtualCargoType(item.getVirtualCargoType())
                                .setDisplayCargoStatus(item.getDisplayCargoStatus())
                                .setOrderId(item.getOrderId()).build());
                    }
                    AppMethodBeat.o(142);
                }
            });
            // Horizontal scrolling is disabled, so the buttons lay out in one fixed row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            holder.recycler.setLayoutManager(layoutManager);
            holder.recycler.setAdapter(callLogBottomBtnAdapter);
        } else {
            // Removing the adapter drops the buttons left by the previous item on a reused row.
            holder.recycler.setAdapter(null);
        }
        holder.rlOtherInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(143);
                // The jump model and its type must be non-null. Type "url" routes to the content;
                // any other type shows the content as a short toast. The tap is logged either way.
                if (item.getCargoDetailJumpModel().getType().equals("url")) {
                    BaseRouteUtil.jumpWithXRoute(mContext, item.getCargoDetailJumpModel().getContent(), CallLogYmmLoggerUtil.getSPM(1, "cargo_detail"));
                } else {
                    CommonUiOperation.showCenterShortToast(mContext, item.getCargoDetailJumpModel().getContent());
                }
                CallLogYmmLoggerUtil.createSpmBuilder("cargo_detail", 1)
                        .param("cargo_id", item.getCargoId())
                        .param("is_private", item.getVirtualCargoType())
                        .param("traceFrom", 1).tap().enqueue();
                AppMethodBeat.o(143);
            }
        });
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(144);

                // Navigation happens only with user info present, but the tap is logged in both
                // cases.
                if (item.getContactedUserInfo() != null) {
                    BaseRouteUtil.jumpWithXRoute(mContext, item.getContactedUserInfo().getUserProfileJumpSchema(), CallLogYmmLoggerUtil.getSPM(1, "Driver_details"));
                }
                CallLogYmmLoggerUtil.tapLog("Driver_details", 1);
                AppMethodBeat.o(144);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(146);
                // Only the onSuccess path removes the row. It removes the item from the adapter's
                // data by equality, refreshes the list, clears the local unread state for this
                // cargo and uid, and closes this holder's swipe menu.
                RequestUtil.requestDeleteByCargoAndUid(mContext, "" + item.getCargoId(), item.getFromUid(), new RequestUtil.onDeleteByCargoAndUidCallback() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
                        AppMethodBeat.i(145);
                        getData().remove(item);
                        notifyDataSetChanged();
                        CommonUiOperation.clearLocalUnReadMessage(mContext, item.getCargoId(), item.getFromUid());
                        holder.swipeMenuLayout.quickClose();
                        AppMethodBeat.o(145);
                    }
                });
                AppMethodBeat.o(146);
            }
        });

        // 司机类型标签
        setDriverType(holder.rcvDriverType, item.getContactedUserInfo() == null ? null : item.getContactedUserInfo().getDriverTypeLogoList());
        // 好评率
        if (item.getPraiseRate() == null || item.getPraiseRate().isEmpty()) {
            // A null or empty rate hides the whole praise block.
            holder.rlPraiseRate.setVisibility(View.GONE);
        } else {
            holder.rlPraiseRate.setVisibility(View.VISIBLE);
            holder.tvPraiseRate.setText(item.getPraiseRate());
        }
        if (item.getContactedUserInfo() != null) {
            // gradeStarIcon is read as a field rather than through a getter. The star is hidden
            // when user info or the icon is missing.
            String gradeStarIcon = item.getContactedUserInfo().gradeStarIcon;
            if (!TextUtils.isEmpty(gradeStarIcon)) {
                holder.imgGradeStar.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(gradeStarIcon).into(holder.imgGradeStar);
            } else {
                holder.imgGradeStar.setVisibility(View.GONE);
            }
        } else {
            holder.imgGradeStar.setVisibility(View.GONE);
        }
        AppMethodBeat.o(149);
        return convertView;
    }

    /**
     * Fills the driver-type tag list. A null list clears the tags the recycled view showed and
     * returns at once. Each tag is 50 dp by 13 dp, centred, with a 1 dp top margin.
     */
    private void setDriverType(RecyclerView rcvDriverType, List<ConsignorDriverCallResponseItem.ContactedUserInfoDTO.DriverTypeLogoListDTO> driverTypeLogoList) {
        AppMethodBeat.i(150);
        if (driverTypeLogoList == null) {
            rcvDriverType.setAdapter(null);
            AppMethodBeat.o(150);
            return;
        }
        // Tags stack vertically. Horizontal scrolling is turned off on this manager as well.
        rcvDriverType.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Each DTO is wrapped in a DriverTypeBean in list order. An empty list yields an adapter
        // with no tags.
        List<ConsignorGoodsTypeAdapter.DriverTypeBean> driverTypeBeans = new ArrayList<>();
        for (ConsignorDriverCallResponseItem.ContactedUserInfoDTO.DriverTypeLogoListDTO driverTypeLogoListDTO : driverTypeLogoList) {
            ConsignorGoodsTypeAdapter.DriverTypeBean bean = new ConsignorGoodsTypeAdapter.DriverTypeBean();
            bean.setData(driverTypeLogoListDTO);
            driverTypeBeans.add(bean);
        }
        // Sizes are in dp and converted to pixels by CommonUiOperation.dip2px. The one params
        // object is passed to the adapter for its tags.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUiOperation.dip2px(mContext, 50f),
                CommonUiOperation.dip2px(mContext, 13f));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = CommonUiOperation.dip2px(mContext, 1f);
        ConsignorGoodsTypeAdapter driverTypeAdapter = new ConsignorGoodsTypeAdapter(mContext, driverTypeBeans);
        driverTypeAdapter.setLayoutParams(layoutParams);
        rcvDriverType.setAdapter(driverTypeAdapter);
        AppMethodBeat.o(150);
    }


    /**
     * true shows the badge in the alternate colour and leaves its text untouched; false hides it.
     */
    private void setRedPointStatus(boolean isDisturb, ConsignorDriverCallLogViewHolder holder) {
        AppMethodBeat.i(151);
        if (isDisturb) {
            holder.tvMsgNum.setVisibility(View.VISIBLE);
            holder.tvMsgNum.setTextColor(Color.parseColor("#fff31331"));
        } else {
            holder.tvMsgNum.setVisibility(View.GONE);
        }
        AppMethodBeat.o(151);
    }


    /**
     * Sends the bridge request {module "im", method "queryNativeMessages", params
     * {conversationIds: ids}} through INativeInvokeBridgeService. The result's "data" entry must
     * be a JSON string holding data.messages, an object keyed by conversation.
     */
    private void setNativeMessage(List<String> ids) {
        AppMethodBeat.i(152);
        Map<String, Object> map = new HashMap<>();
        map.put("module", "im");
        map.put("method", "queryNativeMessages");
        Map<String, Object> param = new HashMap<>();
        param.put("conversationIds", ids);
        map.put("params", param);
        ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(mContext, map, new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> data) {
                AppMethodBeat.i(147);
                if (success) {
                    try {
                        JSONObject dataJson = new JSONObject(data.get("data"));
                        JSONObject resultJson = dataJson.getJSONObject("data");
                        JSONObject messagesJson = resultJson.getJSONObject("messages");
                        Iterator keys = messagesJson.keys();
                        // Each entry overwrites both shared fields, so with several keys only the
                        // last one iterated remains. A parse error prints the trace and leaves
                        // whatever values were already written.
                        while (keys.hasNext()) {
                            String key = keys.next().toString();
                            JSONObject json = messagesJson.getJSONObject(key);
                            unPickPhoneNum = json.getInt("unPickPhoneNum");
                            unReadMessageNum = json.getInt("unReadCount");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                AppMethodBeat.o(147);
            }
        });
        AppMethodBeat.o(152);
    }

    /**
     * Null or empty text hides the view without clearing it. Any other text makes it visible and
     * replaces its content.
     */
    private void setTextWithCheckNull(TextView textView, String text) {
        AppMethodBeat.i(153);
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            AppMethodBeat.o(153);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        AppMethodBeat.o(153);
    }

    /**
     * Must be called before rows with remark buttons can be tapped.
     */
    public void setListener(ConsignorGoodsCallLogAdapterListener listener) {
        this.listener = listener;
    }


    /**
     * Built once per inflated row and stored as its tag, so findViewById runs only on inflation,
     * not on each bind.
     */
    public static class ConsignorDriverCallLogViewHolder {
        ImageView ivContactingTag;// 正在联系/新消息
        ImageView ivAvatar;
        ImageView ivPartyLogo;
        TextView tvMsgNum;
        TextView tvName;
        TextView tvOrderType;
        TextView tvCarLength;
        TextView tvCarId;
        TextView tvTime;// 配货时间
        TextView tvPhoneType;// 电话类型
        TextView tvLocation;// 手机号归属地
        TextView tvRoute;
        ImageView ivContentLogoPhone;// 电联内容
        TextView tvContentPhone;
        LinearLayout llMoreBtn;
        RecyclerView recycler;
        LinearLayout rlOtherInfo;
        TextView tvDelete; //删除
        RecyclerView rcvDriverType;
        SwipeMenuLayout swipeMenuLayout;
        TextView tvPraiseRate;// 好评文案
        RelativeLayout rlPraiseRate;// 好评view
        ImageView imgGradeStar;
        /**
         * Each id must exist in item_call_log_list_consignor_by_driver. A missing one leaves its
         * field null, and getView would then fail when it touches that view.
         */
        public ConsignorDriverCallLogViewHolder(View view) {
            AppMethodBeat.i(148);
            this.ivContactingTag = (ImageView) view.findViewById(R.id.iv_contacting_tag);
            this.ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            this.ivPartyLogo = (ImageView) view.findViewById(R.id.iv_party_logo);
            this.tvMsgNum = (TextView) view.findViewById(R.id.tv_msg_num);
            this.tvName = (TextView) view.findViewById(R.id.tv_name);
            this.tvOrderType = (TextView) view.findViewById(R.id.tv_order_type);
            this.tvCarLength = (TextView) view.findViewById(R.id.tv_car_length);
            this.tvCarId = (TextView) view.findViewById(R.id.tv_car_id);
            this.tvTime = (TextView) view.findViewById(R.id.tv_time);
            this.tvPhoneType = (TextView) view.findViewById(R.id.tv_phone_type);
            this.tvLocation = (TextView) view.findViewById(R.id.tv_location);
            this.tvRoute = (TextView) view.findViewById(R.id.tv_route);
            this.ivContentLogoPhone = (ImageView) view.findViewById(R.id.iv_content_logo_phone);
            this.tvContentPhone = (TextView) view.findViewById(R.id.tv_content_phone);
            this.llMoreBtn = view.findViewById(R.id.ll_more_btn);
            this.recycler = (RecyclerView) view.findViewById(R.id.recycler);
            this.rlOtherInfo = (LinearLayout) view.findViewById(R.id.rl_other_info);
            this.tvDelete = (TextView) view.findViewById(R.id.tv_goods_inner_delete);
            this.rcvDriverType = view.findViewById(R.id.rcv_driverType);
            this.swipeMenuLayout = view.findViewById(R.id.swipe);
            this.tvPraiseRate = view.findViewById(R.id.tv_praise_rate);
            this.rlPraiseRate = view.findViewById(R.id.rl_praise_rate);
            this.imgGradeStar = view.findViewById(R.id.img_grade_star);
            AppMethodBeat.o(148);
        }
    }
}
