/*
 * Binds one driver-side call-log row per item in getView, splitting the work into shipper, cargo
 * and button steps plus an optional similar-cargo card. Every step sets each view either visible
 * with data or gone, because rows are recycled through the ViewHolder stored as the row's tag.
 * Button taps from both the visible list and the "more" popup go through one ButtonAction into
 * onButtonClick. The package-level static helpers are also used by ConsignorGoodsCallLogAdapter,
 * which passes its own ButtonAction and page source. The busy bubble is a single PopupWindow held
 * in busyTip and replaced whenever a new tip is requested.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xiwei.logistics.common.uis.widgets.SimpleListAdapter;
import com.xiwei.logistics.common.uis.widgets.ptr.view.XListView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.beans.StartBtnActionBean;
import com.lorvonix.biz.order.impl.calllog.component.CargoCardView;
import com.lorvonix.biz.order.impl.calllog.component.ListImageViews;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.lorvonix.biz.order.impl.calllog.response.CallLogResponseItem;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogYmmLoggerUtil;
import com.lorvonix.biz.order.impl.calllog.utils.CommonPopWindowActivity;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.mb.order.common.util.BaseRouteUtil;
import com.mb.order.common.util.ConfigUtil;

import java.util.List;

/**
 * The driver's call log, one row per cargo: the shipper, the last call or message with its unread
 * badge, the cargo, a similar cargo, and the row's buttons (shown ones, the rest under "more").
 * Remark buttons go to the remark listener, every other button to CallLogBtnActionUtils.
 */
public class CallLogAdapter extends SimpleListAdapter<CallLogResponseItem> {

    /**
     * A remark button of the row at position was tapped; remarkPath is its jump schema.
     */
    public interface OnRemarkClickListener {
        void onRemarkClick(int position, String cargoId, String remarkPath);
    }

    private final Context mContext;
    /**
     * Passed to every log call, jump SPM and button action; the value 3 changes the "more" tap log
     * event to "more_click".
     */
    private final int pageSource;
    /**
     * Stays null until setPtrLayout is called, and while it is null no busy bubble is ever shown.
     */
    private XListView ptrLayout;
    /**
     * May be null; remark taps are then dropped without falling through to the generic button
     * action.
     */
    private OnRemarkClickListener remarkClickListener;
    /**
     * The last bubble shown, dismissed before any new one, so this adapter keeps at most one
     * bubble open.
     */
    private PopupWindow busyTip;

    public CallLogAdapter(Context context, int pageSource) {
        super(context);
        this.mContext = context;
        this.pageSource = pageSource;
    }

    /**
     * The list showing the rows; a busy bubble shows only while it is on screen.
     */
    public void setPtrLayout(XListView ptrLayout) {
        this.ptrLayout = ptrLayout;
    }

    public void setRemarkClickListener(OnRemarkClickListener remarkClickListener) {
        this.remarkClickListener = remarkClickListener;
    }

    /**
     * A null item returns convertView unchanged, which is null when there is no recycled row to
     * reuse.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CallLogResponseItem item = getItem(position);
        if (item == null) {
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_call_log_list_driver, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind step overwrites every view it owns, including click listeners, so a recycled
        // row keeps nothing from its previous item.
        bindShipper(holder, item);
        bindCargo(holder, item);
        bindButtons(holder, position, item);
        // The similar card needs both recommendSimilar and its renderInfo; if either is missing,
        // the card is hidden.
        if (item.recommendSimilar == null || item.recommendSimilar.renderInfo == null) {
            holder.cardSimilar.setVisibility(View.GONE);
        } else {
            holder.cardSimilar.setVisibility(View.VISIBLE);
            holder.cardSimilar.setData(item.recommendSimilar.renderInfo, pageSource);
        }
        return convertView;
    }

    /**
     * Any of shipper, user and phone may be null; each field then binds as null, which makes
     * setText or loadIcon hide its view.
     */
    private void bindShipper(ViewHolder holder, final CallLogResponseItem item) {
        CallLogResponseItem.ContactShipperComponentDTO shipper = item.getContactShipperComponent();
        final CallLogResponseItem.ContactShipperComponentDTO.ContactedUserInfoDTO user =
                shipper == null ? null : shipper.getContactedUserInfo();
        CallLogResponseItem.ContactShipperComponentDTO.TelephoneInfoDTO phone =
                shipper == null ? null : shipper.getTelephoneInfo();
        String avatar = user == null ? null : user.getAvatar();
        // An empty avatar loads the bundled default drawable instead of a file-server URL, and the
        // rounded-corner crop applies to both.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(avatar) ? mContext.getDrawable(R.drawable.icon_avatar_default) : ConfigUtil.getFileServerUrl(avatar))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                .into(holder.ivAvatar);
        // The tap log fires even when there is no user, but the profile jump only happens when a
        // user exists.
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user != null) {
                    BaseRouteUtil.jumpWithXRoute(mContext, user.getUserProfileJumpSchema(), CallLogYmmLoggerUtil.getSPM(pageSource, "consignor_info"));
                }
                CallLogYmmLoggerUtil.tapLog("consignor_info", pageSource);
            }
        });
        setText(holder.tvName, user == null ? null : user.getUserName());
        loadIcon(holder.ivPartyLogo, user == null ? null : user.getPartyTagImg());
        loadIcon(holder.imgGradeStar, user == null ? null : user.gradeStarIcon);
        loadIcon(holder.ivContactingTag, user == null ? null : user.getCallingLogo());
        setText(holder.tvPraiseRate, shipper == null ? null : shipper.getPraiseRate());
        setText(holder.tvTradeInfo, shipper == null ? null : shipper.getTradeInfo());
        setText(holder.tvTime, shipper == null ? null : shipper.getDateInfo());
        setText(holder.tvComment, shipper == null ? null : shipper.getCommentInfo());
        String number = phone == null ? null : phone.getCallNumber();
        // An empty number hides the view even when a counter is present; with counter 3 the text
        // is the number followed by "(3)", and with a null counter it is the number alone.
        setText(holder.tvPhoneType, TextUtils.isEmpty(number) ? null
                : phone.getCallCounter() == null ? number : number + "(" + phone.getCallCounter() + ")");
        setText(holder.tvLocation, phone == null ? null : phone.getCallNumberLocation());
        String content = phone == null ? null : phone.getContent();
        if (TextUtils.isEmpty(content)) {
            holder.tvContentPhone.setVisibility(View.GONE);
        } else {
            holder.tvContentPhone.setVisibility(View.VISIBLE);
            // Content is parsed as HTML, so any markup the server sends is rendered as styled
            // text.
            holder.tvContentPhone.setText(Html.fromHtml(content));
        }
        // The disturb flag comes from the item, not the phone block, and turns a counted badge
        // into an empty dot.
        bindUnreadBadge(holder.tvMsgNum, phone == null ? null : phone.getUnPickPhoneNum(), item.isDisturb());
    }

    private void bindCargo(ViewHolder holder, final CallLogResponseItem item) {
        final CallLogResponseItem.LoadingInfoComponentDTO cargo = item.getLoadingInfoComponent();
        CallLogResponseItem.LoadingInfoComponentDTO.TransportLineModelDTO line = cargo == null ? null : cargo.getTransportLineModel();
        // A missing line hides the route; route() handles an empty start or end.
        setText(holder.tvRoute, line == null ? null : route(mContext, line.getStartLocation(), line.getEndLocation()));
        setText(holder.tvCargoInfo, cargo == null ? null : cargo.getCargoInfo());
        setText(holder.tvCargoTruck, cargo == null ? null : cargo.getCargoTruck());
        setText(holder.tvCargoFee, cargo == null ? null : cargo.cargoFee);
        setText(holder.tvFloatStatus, cargo == null || cargo.getFloatCargoStatusModel() == null ? null
                : cargo.getFloatCargoStatusModel().getContent());
        holder.imgCargoLogos.setData(cargo == null ? null : cargo.getCargoTypeLogoList());
        holder.llCargo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jump model is read at tap time; when it is missing, null type and content
                // reach openCargoDetail, which then does nothing.
                CallLogResponseItem.LoadingInfoComponentDTO.FloatCargoStatusModelDTO jump = cargo == null ? null : cargo.getCargoDetailJumpModel();
                openCargoDetail(mContext, pageSource, jump == null ? null : jump.getType(), jump == null ? null : jump.getContent());
                CallLogYmmLoggerUtil.createSpmBuilder("cargo_detail", pageSource)
                        .param("cargo_id", item.getCargoId())
                        .param("is_private", item.getVirtualCargoType())
                        .tap().enqueue();
            }
        });
    }

    private void bindButtons(final ViewHolder holder, final int position, final CallLogResponseItem item) {
        CallLogResponseItem.ContactShipperComponentDTO shipper = item.getContactShipperComponent();
        // A missing shipper or hideAllButtons passes null lists below, which makes showButtons and
        // showMore hide both the button row and the "more" entry.
        boolean hideAll = shipper == null || shipper.hideAllButtons;
        // One action serves both the shown and the hidden buttons; it ignores the list index and
        // passes the row position captured at bind time.
        ButtonAction action = new ButtonAction() {
            @Override
            public void onButton(int index, ButtonListDTO button) {
                onButtonClick(position, item, button);
            }
        };
        CallLogBottomBtnAdapter btnAdapter = showButtons(mContext, holder.recycler, hideAll ? null : shipper.getShowButtonList(), action);
        // showButtons returns null when there are no shown buttons, so the busy-tip listener is
        // hooked up only when buttons exist.
        if (btnAdapter != null) {
            btnAdapter.setPageSource(pageSource);
            btnAdapter.setOnShowPopTipsListener(new CallLogBottomBtnAdapter.OnShowPopTipsListener() {
                @Override
                public void onShowPop(View view, String msg, long timeOut) {
                    showBusyTip(view, msg, timeOut);
                }
            });
        }
        showMore(mContext, holder.llMoreBtn, pageSource, hideAll ? null : shipper.getHideButtonList(), action, new Runnable() {
            @Override
            public void run() {
                CallLogYmmLoggerUtil.tapLog(pageSource == 3 ? "more_click" : "more", pageSource);
            }
        });
    }

    /**
     * A null button is ignored. Remark buttons end here whether or not a listener is set. Any
     * other button goes to startBtnAction with the row's ids, the shipper's call number and the
     * button's own contact type.
     */
    private void onButtonClick(int position, CallLogResponseItem item, ButtonListDTO button) {
        if (button == null) {
            return;
        }
        if (CallLogBtnActionUtils.REMARKS.equals(button.getType())) {
            if (remarkClickListener != null) {
                remarkClickListener.onRemarkClick(position, String.valueOf(item.getCargoId()), button.getJumpSchema());
            }
            return;
        }
        CallLogResponseItem.ContactShipperComponentDTO shipper = item.getContactShipperComponent();
        CallLogResponseItem.ContactShipperComponentDTO.TelephoneInfoDTO phone = shipper == null ? null : shipper.getTelephoneInfo();
        CallLogBtnActionUtils.startBtnAction(mContext, pageSource, new StartBtnActionBean.Builder()
                .setItem(button)
                .setCargoId(item.getCargoId())
                .setFromUid(item.getFromUid())
                .setToUid(item.getToUid())
                .setTelNum(phone == null ? null : phone.getCallNumber())
                .setContactType(button.getExtras() == null ? null : button.getExtras().getContactType())
                .setVirtualCargoType(item.getVirtualCargoType())
                .setDisplayCargoStatus(item.getDisplayCargoStatus() == null ? 0 : item.getDisplayCargoStatus())
                .setOrderId(item.getOrderId()).build());
    }

    /**
     * The busy bubble over a call button: msg until its end time, which is timeOut ms away.
     */
    private void showBusyTip(View anchor, String msg, long timeOut) {
        // The previous bubble is dismissed before the checks below, so even a skipped tip closes
        // the old one.
        if (busyTip != null) {
            busyTip.dismiss();
        }
        // Nothing is shown when the timeout is not positive, when the list is missing or off
        // screen, or when the anchor has no window token, which a PopupWindow needs before it can
        // be shown.
        if (timeOut <= 0 || ptrLayout == null || !ptrLayout.isShown() || anchor.getWindowToken() == null) {
            return;
        }
        TextView tip = new TextView(mContext);
        tip.setText(msg);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundResource(R.drawable.calllog_bg_busy_tip);
        int padding = CommonUiOperation.dip2px(mContext, 6);
        tip.setPadding(padding, padding, padding, padding);
        final PopupWindow popupWindow = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The y offset of minus twice the anchor height moves the bubble above the anchor. For
        // example, with a 40px anchor the bubble's top is drawn 80px above the anchor's bottom,
        // which is 40px above its top.
        popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
        // The auto-dismiss is posted on the anchor. busyTip still refers to this popup afterwards,
        // so the next tip calls dismiss on it again.
        anchor.postDelayed(popupWindow::dismiss, timeOut);
        busyTip = popupWindow;
    }

    /**
     * A row's button was tapped: index is its place in its list (shown or hidden).
     */
    interface ButtonAction {
        void onButton(int index, ButtonListDTO button);
    }

    /**
     * The shown buttons in a row that does not scroll (so they must fit its width); no buttons hide
     * the row. Returns the buttons' adapter, or null.
     */
    static CallLogBottomBtnAdapter showButtons(Context context, RecyclerView recycler, final List<ButtonListDTO> shown, final ButtonAction action) {
        // Returns null for a null or empty list, and callers rely on that null to know nothing was
        // bound.
        if (shown == null || shown.isEmpty()) {
            recycler.setVisibility(View.GONE);
            return null;
        }
        recycler.setVisibility(View.VISIBLE);
        CallLogBottomBtnAdapter btnAdapter = new CallLogBottomBtnAdapter(context, shown);
        btnAdapter.setItemClickListener(new CallLogBottomBtnAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The index is checked against the shown list captured here, so an index outside
                // it is ignored.
                if (index >= 0 && index < shown.size()) {
                    action.onButton(index, shown.get(index));
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // A new adapter and layout manager are set on every bind, replacing those left by the
        // recycled row.
        recycler.setAdapter(btnAdapter);
        return btnAdapter;
    }

    /**
     * The "more" entry: a tap opens the hidden buttons in a popup under it (onOpen logs the tap),
     * and picking one closes the popup. No hidden buttons hide the entry.
     */
    static void showMore(final Context context, View more, final int pageSource, final List<ButtonListDTO> hidden,
                         final ButtonAction action, final Runnable onOpen) {
        // The "more" entry is hidden for a null or empty list; because it keeps its old listener,
        // it must stay hidden so that listener cannot fire.
        if (hidden == null || hidden.isEmpty()) {
            more.setVisibility(View.GONE);
            return;
        }
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap rebuilds the popup from getInstance with this row's hidden list and
                // sets a new item listener, so the popup acts on the row that was last opened.
                final CommonPopWindowActivity popWindow = CommonPopWindowActivity.getInstance();
                popWindow.buildPopWindow(context, pageSource, hidden);
                // Shifted left by half the entry's width.
                popWindow.showAsDropDown(view, -view.getWidth() / 2, 0);
                popWindow.setOnItemClickListener((parent, itemView, index, id) -> {
                    // The popup is dismissed first, and then the button at the picked index of
                    // hidden is passed to the action.
                    popWindow.dismiss();
                    action.onButton(index, hidden.get(index));
                });
                // The open log runs after the popup is shown, on every tap.
                onOpen.run();
            }
        });
    }

    /**
     * The cargo's detail: type "url" opens content as a link, any other type shows content as a
     * toast.
     */
    static void openCargoDetail(Context context, int pageSource, String type, String content) {
        // The "url" type jumps even when content is empty. Other types need non-empty content to
        // show a toast, so null type and content do nothing.
        if ("url".equals(type)) {
            BaseRouteUtil.jumpWithXRoute(context, content, CallLogYmmLoggerUtil.getSPM(pageSource, "cargo_detail"));
        } else if (!TextUtils.isEmpty(content)) {
            CommonUiOperation.showCenterShortToast(context, content);
        }
    }

    /**
     * The unread badge: the count ("99+" above 99), a plain red dot in disturb mode, hidden when
     * there is nothing unread.
     */
    static void bindUnreadBadge(TextView badge, Integer count, boolean disturb) {
        // Null, zero and negative counts hide the badge. For example, 5 shows "5", 120 shows
        // "99+", and in disturb mode any positive count shows empty text, which leaves just the
        // dot.
        if (count == null || count <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setVisibility(View.VISIBLE);
        badge.setText(disturb ? "" : count > 99 ? "99+" : count.toString());
    }

    /**
     * "start → end" with narrow spaces; a missing end leaves the start alone.
     */
    static String route(Context context, String start, String end) {
        // With one side empty, the other side is returned, so ("A", "") gives "A". When both are
        // empty the end value is returned, which may be null and then hides the view in setText.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return TextUtils.isEmpty(start) ? end : start;
        }
        // For start "A" and end "B", the result is "A", a half space, the arrow string, a half
        // space, then "B", all taken from string resources.
        String space = context.getString(R.string.space_half);
        return start + space + context.getString(R.string.arrow_right) + space + end;
    }

    /**
     * Hides the view for empty text, so a recycled row keeps nothing of the previous one.
     */
    static void setText(TextView textView, String text) {
        // Null and empty text are treated alike; the text is still set, so a hidden view holds no
        // stale value.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Unlike the avatar, the url is loaded as given, without ConfigUtil.getFileServerUrl.
     */
    private void loadIcon(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(url).into(imageView);
    }

    /**
     * Finds each row view once per inflated row; getView stores the holder as the row's tag and
     * reads it back when the row is recycled.
     */
    static class ViewHolder {
        final ImageView ivAvatar;
        final ImageView ivPartyLogo;
        final ImageView imgGradeStar;
        final ImageView ivContactingTag;
        final TextView tvName;
        final TextView tvPraiseRate;
        final TextView tvTradeInfo;
        final TextView tvTime;
        final TextView tvComment;
        final TextView tvMsgNum;
        final TextView tvPhoneType;
        final TextView tvLocation;
        final TextView tvContentPhone;
        final LinearLayout llCargo;
        final TextView tvRoute;
        final TextView tvCargoInfo;
        final TextView tvCargoTruck;
        final TextView tvCargoFee;
        final TextView tvFloatStatus;
        final ListImageViews imgCargoLogos;
        final CargoCardView cardSimilar;
        final RecyclerView recycler;
        final LinearLayout llMoreBtn;

        ViewHolder(View view) {
            ivAvatar = view.findViewById(R.id.iv_avatar);
            ivPartyLogo = view.findViewById(R.id.iv_party_logo);
            imgGradeStar = view.findViewById(R.id.img_grade_star);
            ivContactingTag = view.findViewById(R.id.iv_contacting_tag);
            tvName = view.findViewById(R.id.tv_name);
            tvPraiseRate = view.findViewById(R.id.tv_praise_rate);
            tvTradeInfo = view.findViewById(R.id.tv_trade_info);
            tvTime = view.findViewById(R.id.tv_time);
            tvComment = view.findViewById(R.id.tv_comment);
            tvMsgNum = view.findViewById(R.id.tv_msg_num);
            tvPhoneType = view.findViewById(R.id.tv_phone_type);
            tvLocation = view.findViewById(R.id.tv_location);
            tvContentPhone = view.findViewById(R.id.tv_content_phone);
            llCargo = view.findViewById(R.id.ll_cargo);
            tvRoute = view.findViewById(R.id.tv_route);
            tvCargoInfo = view.findViewById(R.id.tv_cargo_info);
            tvCargoTruck = view.findViewById(R.id.tv_cargo_truck);
            tvCargoFee = view.findViewById(R.id.tv_cargo_fee);
            tvFloatStatus = view.findViewById(R.id.tv_float_status);
            imgCargoLogos = view.findViewById(R.id.img_cargo_logos);
            cardSimilar = view.findViewById(R.id.card_similar);
            recycler = view.findViewById(R.id.recycler);
            llMoreBtn = view.findViewById(R.id.ll_more_btn);
        }
    }
}
