/*
 * Binds one shipper-side card per cargo item and reuses CallLogAdapter's static helpers for text,
 * routes, badges, buttons, the "more" popup and cargo jumps. A card is either folded, showing a
 * horizontal avatar strip, or spread, with one freshly inflated driver view per driver inside
 * llDrivers. The toggle flips the spread flag on the data item, rebinds the whole list and, when
 * opening, scrolls the card into place. Every log, jump and button action uses the fixed page
 * source 1.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorvonix.biz.order.impl.calllog.interfaces.ConsignorGoodsCallLogAdapterListener;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorDriverCallResponseItem;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorGoodsCallLogResponseItem;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogYmmLoggerUtil;
import com.mb.order.common.util.BaseRouteUtil;
import com.mb.order.common.util.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The shipper's call log, one card per cargo: the cargo, then the drivers who called about it,
 * folded to at most three avatars or spread to every driver with the call, the unread badge and
 * the driver's buttons. Remark buttons go to the listener as (index, cargoId, remarkPath, 1), every
 * other button to CallLogBtnActionUtils.
 */
public class ConsignorGoodsCallLogAdapter extends SimpleListAdapter<ConsignorGoodsCallLogResponseItem> {

    /**
     * Fixed page source for every log, jump SPM, popup and button action here, and passed as the
     * last argument of remark callbacks.
     */
    private static final int PAGE_SOURCE = 1;

    private final Context mContext;
    /**
     * Stays null until setPtrLayout is called; a card being spread is then not scrolled.
     */
    private XListView ptrLayout;
    /**
     * May be null; remark taps are then dropped without falling through to the generic button
     * action.
     */
    private ConsignorGoodsCallLogAdapterListener listener;

    public ConsignorGoodsCallLogAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The list showing the cards; a card spread open is scrolled to the top of it.
     */
    public void setPtrLayout(XListView ptrLayout) {
        this.ptrLayout = ptrLayout;
    }

    public void setConsignorGoodsCallLogAdapterListener(ConsignorGoodsCallLogAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * A null item returns convertView unchanged, which is null when there is no recycled row to
     * reuse.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ConsignorGoodsCallLogResponseItem item = getItem(position);
        if (item == null) {
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_call_log_list_consignor_by_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindCargo(holder, item);
        // A missing component or driver list becomes an empty list, so the spread view shows no
        // drivers and the folded strip gets no avatars.
        List<ContactDriverModelListDTO> drivers = item.getContactDriverComponent() == null ? null
                : item.getContactDriverComponent().getContactDriverModelList();
        if (drivers == null) {
            drivers = new ArrayList<>();
        }
        holder.tvSpread.setText(item.isSpread() ? R.string.calllog_fold : R.string.calllog_spread);
        holder.tvSpread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag lives on the data item itself, so it survives row recycling and is read
                // again in the rebind triggered by notifyDataSetChanged.
                item.setSpread(!item.isSpread());
                CallLogYmmLoggerUtil.createSpmBuilder(item.isSpread() ? "open_info" : "retract_info", PAGE_SOURCE)
                        .param("cargo_id", item.getCargoId()).tap().enqueue();
                notifyDataSetChanged();
                if (ptrLayout != null && item.isSpread()) {
                    // Selection positions include header views. For example, with one header and
                    // the item at data index 2, list position 3 is selected.
                    ptrLayout.setSelection(ptrLayout.getHeaderViewsCount() + getData().indexOf(item));
                }
            }
        });
        holder.rcvAvatars.setVisibility(item.isSpread() ? View.GONE : View.VISIBLE);
        holder.llDrivers.setVisibility(item.isSpread() ? View.VISIBLE : View.GONE);
        // Driver views are cleared and inflated again on every bind rather than recycled.
        holder.llDrivers.removeAllViews();
        if (item.isSpread()) {
            for (int i = 0; i < drivers.size(); i++) {
                // Null drivers are skipped in the spread view.
                if (drivers.get(i) != null) {
                    holder.llDrivers.addView(driverView(holder.llDrivers, item, drivers.get(i)));
                }
            }
        } else {
            // In the folded view every driver adds an entry, using "" for a null driver or a
            // missing avatar, so the strip has one slot per driver, null ones included.
            List<String> avatars = new ArrayList<>();
            for (ContactDriverModelListDTO driver : drivers) {
                String avatar = driver == null || driver.getContactedUserInfo() == null ? null : driver.getContactedUserInfo().getAvatar();
                avatars.add(TextUtils.isEmpty(avatar) ? "" : avatar);
            }
            // A new layout manager and avatar adapter are set on every folded bind.
            holder.rcvAvatars.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            holder.rcvAvatars.setAdapter(new ConsignorGoodsAvatarAdapter(mContext, avatars));
        }
        return convertView;
    }

    /**
     * Binds only the route, cargo info and status; the card's cargo area opens the detail through
     * CallLogAdapter.openCargoDetail.
     */
    private void bindCargo(ViewHolder holder, final ConsignorGoodsCallLogResponseItem item) {
        final ConsignorGoodsCallLogResponseItem.LoadingInfoComponentDTO cargo = item.getLoadingInfoComponent();
        ConsignorDriverCallResponseItem.TransportLineModelDTO line = cargo == null ? null : cargo.getTransportLineModel();
        CallLogAdapter.setText(holder.tvRoute, line == null ? null : CallLogAdapter.route(mContext, line.getStartLocation(), line.getEndLocation()));
        CallLogAdapter.setText(holder.tvCargoInfo, cargo == null ? null : cargo.getCargoInfo());
        CallLogAdapter.setText(holder.tvFloatStatus, cargo == null || cargo.getFloatCargoStatusModel() == null ? null
                : cargo.getFloatCargoStatusModel().getContent());
        holder.rlOtherInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jump model is read at tap time; when it is missing, null type and content
                // reach openCargoDetail, which then does nothing.
                ConsignorDriverCallResponseItem.CargoDetailJumpModelDTO jump = cargo == null ? null : cargo.getCargoDetailJumpModel();
                CallLogAdapter.openCargoDetail(mContext, PAGE_SOURCE, jump == null ? null : jump.getType(), jump == null ? null : jump.getContent());
                CallLogYmmLoggerUtil.createSpmBuilder("cargo_detail", PAGE_SOURCE).param("cargo_id", item.getCargoId()).tap().enqueue();
            }
        });
    }

    /**
     * Inflates a new view for one driver; driver must not be null, which getView guarantees by
     * skipping null entries.
     */
    private View driverView(ViewGroup parent, final ConsignorGoodsCallLogResponseItem item, final ContactDriverModelListDTO driver) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_consignor_goods_driver, parent, false);
        final ContactDriverModelListDTO.ContactedUserInfoDTO user = driver.getContactedUserInfo();
        ContactDriverModelListDTO.TelephoneInfoDTO phone = driver.getTelephoneInfo();
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        String avatar = user == null ? null : user.getAvatar();
        // An empty avatar loads the default drawable instead of a file-server URL, with the same
        // rounded crop as the driver-side row.
        Glide.with(mContext)
                .load(TextUtils.isEmpty(avatar) ? mContext.getDrawable(R.drawable.icon_avatar_default) : ConfigUtil.getFileServerUrl(avatar))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                .into(ivAvatar);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user != null) {
                    BaseRouteUtil.jumpWithXRoute(mContext, user.getUserProfileJumpSchema(), CallLogYmmLoggerUtil.getSPM(PAGE_SOURCE, "Driver_details"));
                }
                CallLogYmmLoggerUtil.tapLog("Driver_details", PAGE_SOURCE);
            }
        });
        CallLogAdapter.setText((TextView) view.findViewById(R.id.tv_name), user == null ? null : user.getUserName());
        ImageView ivPartyLogo = view.findViewById(R.id.iv_party_logo);
        // Visibility is set first and then read back to decide whether to load, so the load is
        // reached only with a non-null user and a non-empty logo.
        ivPartyLogo.setVisibility(user == null || TextUtils.isEmpty(user.getPartyTagImg()) ? View.GONE : View.VISIBLE);
        if (ivPartyLogo.getVisibility() == View.VISIBLE) {
            Glide.with(mContext).load(user.getPartyTagImg()).into(ivPartyLogo);
        }
        RecyclerView rcvDriverType = view.findViewById(R.id.rcv_driverType);
        // The list stays empty when the user or its logo list is missing, and the type strip then
        // gets an empty adapter.
        List<ConsignorGoodsTypeAdapter.DriverTypeBean> types = new ArrayList<>();
        if (user != null && user.getDriverTypeLogoList() != null) {
            for (ContactDriverModelListDTO.ContactedUserInfoDTO.DriverTypeLogoListDTO logo : user.getDriverTypeLogoList()) {
                ConsignorGoodsTypeAdapter.DriverTypeBean bean = new ConsignorGoodsTypeAdapter.DriverTypeBean();
                bean.setData(logo);
                types.add(bean);
            }
        }
        rcvDriverType.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rcvDriverType.setAdapter(new ConsignorGoodsTypeAdapter(mContext, types));
        String number = phone == null ? null : phone.getCallNumber();
        // An empty number hides the view. With counter 2 the text is the number followed by "(2)",
        // and with a null counter it is the number alone.
        CallLogAdapter.setText((TextView) view.findViewById(R.id.tv_phone_type), TextUtils.isEmpty(number) ? null
                : phone.getCallCounter() == null ? number : number + "(" + phone.getCallCounter() + ")");
        CallLogAdapter.setText((TextView) view.findViewById(R.id.tv_location), phone == null ? null : phone.getCallNumberLocation());
        TextView tvContent = view.findViewById(R.id.tv_content_phone);
        String content = phone == null ? null : phone.getContent();
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // Content is parsed as HTML, and an empty content leaves the view hidden with no text.
        tvContent.setText(TextUtils.isEmpty(content) ? null : Html.fromHtml(content));
        CallLogAdapter.setText((TextView) view.findViewById(R.id.tv_comment), driver.getCommentInfo());
        // Disturb mode comes from each driver, not from the cargo item.
        CallLogAdapter.bindUnreadBadge((TextView) view.findViewById(R.id.tv_msg_num), phone == null ? null : phone.getUnPickPhoneNum(), driver.isDisturb());

        // The index passed on is the button's place in its own shown or hidden list, and remark
        // callbacks receive that index rather than the card position.
        CallLogAdapter.ButtonAction action = new CallLogAdapter.ButtonAction() {
            @Override
            public void onButton(int index, ButtonListDTO button) {
                onButtonClick(index, item, driver, button);
            }
        };
        // The returned adapter is not used, so driver rows never get a busy-tip listener.
        CallLogAdapter.showButtons(mContext, (RecyclerView) view.findViewById(R.id.recycler), driver.getShowButtonList(), action);
        CallLogAdapter.showMore(mContext, view.findViewById(R.id.ll_more_btn), PAGE_SOURCE, driver.getHideButtonList(), action, new Runnable() {
            @Override
            public void run() {
                // The "more" log carries both the driver's from-uid and the cargo id.
                CallLogYmmLoggerUtil.createSpmBuilder("more", PAGE_SOURCE).param("driver_id", driver.getFromUid())
                        .param("cargo_id", item.getCargoId()).tap().enqueue();
            }
        });
        return view;
    }

    /**
     * A null button is ignored. For other buttons, the uids and call number come from the driver,
     * while the cargo id, virtual type, display status and order id come from the item.
     */
    private void onButtonClick(int index, ConsignorGoodsCallLogResponseItem item, ContactDriverModelListDTO driver, ButtonListDTO button) {
        if (button == null) {
            return;
        }
        if (CallLogBtnActionUtils.REMARKS.equals(button.getType())) {
            if (listener != null) {
                // cargoId is turned into a string by concatenation with "".
                listener.onRemarkClick(index, "" + item.getCargoId(), button.getJumpSchema(), PAGE_SOURCE);
            }
            return;
        }
        // The display status is passed as returned, without the 0 default that CallLogAdapter
        // applies.
        CallLogBtnActionUtils.startBtnAction(mContext, PAGE_SOURCE, new StartBtnActionBean.Builder()
                .setItem(button)
                .setCargoId(item.getCargoId())
                .setFromUid(driver.getFromUid())
                .setToUid(driver.getToUid())
                .setTelNum(driver.getTelephoneInfo() == null ? null : driver.getTelephoneInfo().getCallNumber())
                .setContactType(button.getExtras() == null ? null : button.getExtras().getContactType())
                .setVirtualCargoType(item.getVirtualCargoType())
                .setDisplayCargoStatus(item.getDisplayCargoStatus())
                .setOrderId(item.getOrderId()).build());
    }

    /**
     * Holds only card-level views; the per-driver views are inflated on each bind by driverView
     * and are not kept here.
     */
    static class ViewHolder {
        final LinearLayout rlOtherInfo;
        final TextView tvRoute;
        final TextView tvCargoInfo;
        final TextView tvFloatStatus;
        final RecyclerView rcvAvatars;
        final TextView tvSpread;
        final LinearLayout llDrivers;

        ViewHolder(View view) {
            rlOtherInfo = view.findViewById(R.id.rl_other_info);
            tvRoute = view.findViewById(R.id.tv_route);
            tvCargoInfo = view.findViewById(R.id.tv_cargo_info);
            tvFloatStatus = view.findViewById(R.id.tv_float_status);
            rcvAvatars = view.findViewById(R.id.rcv_avatars);
            tvSpread = view.findViewById(R.id.tv_spread);
            llDrivers = view.findViewById(R.id.ll_drivers);
        }
    }
}
