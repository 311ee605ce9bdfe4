/*
 * Caches the views of the goods section, looking each one up once by resource id in the
 * constructor so binding code can use the public fields directly. Several views come in paired
 * variants that share the same item view. There is a normal and a special_line tag container, and
 * a normal and a special_line goods-detail row. There is an insurance link with and without an
 * arrow. Operator and receiver blocks each carry company, owner and phone views.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xiwei.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.order.impl.R;

public class GoodsInfoViewHolder extends BaseViewHolder { // 货源布局类

    public TextView mTvGoodsInfoTitle;
    public TextView mTvOpenGps;
    /**
     * Typed as a LinearLayout and bound to rl_from_to_info, so callers get layout methods on it,
     * not TextView ones.
     */
    public LinearLayout mTvGoodsFromTo;
    public FlowLayout mLayoutGoodsMessageContainer;
    public FlowLayout mLayoutGoodsMessageContainerSpecialLine;
    public TextView mTvLookGoodsDetail;
    public TextView mGoodsPriceTag;
    public TextView mGoodsPrice;
    public TextView mGoToInsurance;
    public TextView mGoToInsuranceNoArrow;
    public RelativeLayout mLargeInsurance;//大件险
    public RelativeLayout rl_operatorsInfo;
    public RelativeLayout rl_cargo_receiver;
    public TextView tv_operatorCompany;
    public TextView tv_operatorCompany_receiver;
    public TextView tv_operatorOwner;
    public TextView tv_operatorOwner_receiver;
    public ImageView iv_operatorPhone;
    public ImageView iv_operatorPhone_receiver;
    public RelativeLayout rl_goods_detail;
    public RelativeLayout rl_goods_detail_special_line;
    public ImageView mNavigatorDivider;
    public ImageView mGaoDeEntrance;

    public GoodsInfoViewHolder(int viewType, View itemView) {
        super(viewType, itemView);
        // Opens a trace bracket that AppMethodBeat.o(1883) closes at the end of the constructor.
        // The two numbers match, and the calls must stay paired.
        AppMethodBeat.i(1883);
        mTvGoodsInfoTitle = (TextView) itemView.findViewById(R.id.tv_goods_info_title);
        mTvOpenGps = (TextView) itemView.findViewById(R.id.tv_open_gps);
        mTvGoodsFromTo = (LinearLayout) itemView.findViewById(R.id.rl_from_to_info);
        // Uses the same id, layout_tag_container, as the comment section. findViewById searches
        // only this item view's subtree, so the two holders do not clash.
        mLayoutGoodsMessageContainer = (FlowLayout) itemView.findViewById(R.id.layout_tag_container);
        mLayoutGoodsMessageContainerSpecialLine = (FlowLayout) itemView.findViewById(R.id.layout_tag_container_special_line);
        mTvLookGoodsDetail = (TextView) itemView.findViewById(R.id.tv_look_goods_detial);
        mGoodsPriceTag = (TextView) itemView.findViewById(R.id.tv_goods_price_tag);
        mGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
        mGoToInsurance = (TextView) itemView.findViewById(R.id.tv_goto_insurance);
        mGoToInsuranceNoArrow = (TextView) itemView.findViewById(R.id.tv_goto_insurance_noarrow);
        mLargeInsurance = (RelativeLayout) itemView.findViewById(R.id.rl_large_insurance);
        // Operator and receiver blocks are looked up in parallel: a container, then company, owner
        // and a phone icon. The receiver fields end in _receiver, and the receiver container is
        // rl_cargo_receiver.
        rl_operatorsInfo = (RelativeLayout) itemView.findViewById(R.id.rl_operatorsInfo);
        rl_cargo_receiver = (RelativeLayout) itemView.findViewById(R.id.rl_cargo_receiver);
        tv_operatorCompany = (TextView) itemView.findViewById(R.id.tv_operatorCompany);
        tv_operatorCompany_receiver = (TextView) itemView.findViewById(R.id.tv_operatorCompany_receiver);
        tv_operatorOwner = (TextView) itemView.findViewById(R.id.tv_operatorOwner);
        tv_operatorOwner_receiver = (TextView) itemView.findViewById(R.id.tv_operatorOwner_receiver);
        iv_operatorPhone = (ImageView) itemView.findViewById(R.id.iv_operatorPhone);
        iv_operatorPhone_receiver = (ImageView) itemView.findViewById(R.id.iv_operatorPhone_receiver);
        rl_goods_detail = (RelativeLayout) itemView.findViewById(R.id.rl_goods_detail);
        rl_goods_detail_special_line = (RelativeLayout) itemView.findViewById(R.id.rl_goods_detail_special_line);
        // Field names and ids differ here: mNavigatorDivider holds iv_driver_trace_shape, and the
        // next field holds iv_navigator. When editing the layout, search by id, not by field name.
        mNavigatorDivider = (ImageView) itemView.findViewById(R.id.iv_driver_trace_shape);
        mGaoDeEntrance = (ImageView) itemView.findViewById(R.id.iv_navigator);
        AppMethodBeat.o(1883);
    }
}
