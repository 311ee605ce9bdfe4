/*
 * Builds a card that shows one cargo listing from a RenderInfo: route, truck, goods, freight,
 * shipper name, tags, logos, avatar, time, distance and a bottom button image. Every constructor
 * runs init, which inflates the card layout once and looks up its child views. setData can then be
 * called again and again to refill them. Text goes through setText, which hides empty fields and
 * renders the rest as HTML. The cargoType argument picks one of two styles, and shipper logos are
 * handed to ListImageViews after its size settings are applied.
 */
package com.lorvonix.biz.order.impl.calllog.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.beans.RenderInfo;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.DisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;

import java.io.File;

/**
 * A RelativeLayout whose only direct child is the inflated card layout, so all styling lives in
 * that XML plus the visibility switches in setData.
 */
public class CargoCardView extends RelativeLayout {
    //货源标题
    private TextView tvTitle;
    //货源icon 已认证等
    private ImageView imgTitle;
    //起点-中点-终点等地址信息
    private TextView addressInfo;
    //车型车长等
    private TextView truckInfo;
    //货物描述
    private TextView cargoInfo;
    //货物费用 8500元
    private TextView freightInfo;
    //货主头像
    private ImageView shipperHeadImg;
    //货主名称
    private TextView shipperName;
    //货主标签
    private TextView shipperDesc;
    //发表时间
    private TextView time;
    //距离
    private TextView distance;
    //货主logos
    private ListImageViews listImageViews;
    //底部按钮图片
    private ImageView img_bottom;
    private TextView tvFreightBottom;

    public CargoCardView(Context context) {
        super(context);
        init(context);
    }

    public CargoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CargoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public CargoCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null parent drops the root element's own layout_width/height, and
        // addView then gives it RelativeLayout's default wrap_content params.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_view_cargo_card, null);
        addView(root);
        initView(root);
    }

    /**
     * Each id must exist in the card layout, since setData uses these fields without null checks.
     */
    private void initView(View root) {
        tvTitle = root.findViewById(R.id.tv_title);
        imgTitle = root.findViewById(R.id.img_icon_title);
        addressInfo = root.findViewById(R.id.tv_cargo_address);
        truckInfo = root.findViewById(R.id.tv_cargo_truck_info);
        cargoInfo = root.findViewById(R.id.tv_cargo_cargo_info);
        freightInfo = root.findViewById(R.id.tv_cargo_freight);

        shipperHeadImg = root.findViewById(R.id.img_head);
        shipperName = root.findViewById(R.id.tv_shipper_name);
        shipperDesc = root.findViewById(R.id.tv_shipper_desc);
        time = root.findViewById(R.id.tv_cargo_send_time);
        distance = root.findViewById(R.id.tv_cargo_distance);
        listImageViews = root.findViewById(R.id.img_list);
        img_bottom = root.findViewById(R.id.img_bottom);
        tvFreightBottom = root.findViewById(R.id.tv_freight_bottom);
    }

    // cargoType 3 shows the freight at the bottom and hides the bottom/title images
    public void setData(RenderInfo renderInfo, int cargoType) {
        // A null RenderInfo leaves whatever the card showed before untouched.
        if (renderInfo == null) {
            return;
        }
        setText(addressInfo, renderInfo.addressInfo);
        setText(truckInfo, renderInfo.truckInfo);
        setText(cargoInfo, renderInfo.cargoInfo);
        // Freight goes either in the upper field or in tvFreightBottom (see below), so at most one
        // of the two shows it; setText can still hide the chosen one when the freight string is
        // empty.
        if (cargoType == 3) {
            freightInfo.setVisibility(GONE);
        } else {
            freightInfo.setVisibility(VISIBLE);
            setText(freightInfo, renderInfo.freightInfo == null ? null : renderInfo.freightInfo.freight);
        }
        // shipperInfo may be null; passing null makes setText hide the field instead of throwing.
        setText(shipperName, renderInfo.shipperInfo == null ? null : renderInfo.shipperInfo.name);
        setText(shipperDesc, renderInfo.shipperInfo == null ? null : renderInfo.shipperInfo.des);
        setText(time, renderInfo.time);
        setText(distance, renderInfo.distance);
        if (cargoType != 3) {
            tvFreightBottom.setVisibility(GONE);
        } else {
            tvFreightBottom.setVisibility(VISIBLE);
            setText(tvFreightBottom, renderInfo.freightInfo == null ? null : renderInfo.freightInfo.freight);
        }
        // These three settings must come before setData, because ListImageViews reads leftMargin
        // and height when it creates child views and height again when each bitmap arrives. With
        // type 3 that gives up to 3 logos, 12dp high with 4dp gaps, and otherwise 10dp.
        if (renderInfo.shipperInfo != null && renderInfo.shipperInfo.logos != null) {
            listImageViews.setMaxImageSize(3);
            listImageViews.setLeftMargin(com.mb.order.common.util.DisplayUtils.dip2px(getContext(),
                    4));
            listImageViews.setHeight(com.mb.order.common.util.DisplayUtils.dip2px(getContext(), cargoType == 3 ? 12 : 10));
            listImageViews.setData(renderInfo.shipperInfo.logos);
        }
        if (renderInfo.shipperInfo != null && !TextUtils.isEmpty(renderInfo.shipperInfo.headImg)) {
            // The avatar path is turned into a full URL on the file server and drawn with 4-unit
            // rounded corners; a failed load shows the placeholder drawable.
            ImageLoader.with(getContext()).round(4).load(ConfigUtil.getFileServerUrl(renderInfo.shipperInfo.headImg))
                    .errorPlaceHolder(R.drawable.avatar_placeholder_fore)
                    .into(shipperHeadImg);
        }

        // Only the first bottom button's image is loaded; the rest of the list is ignored here.
        if (renderInfo.bottomBtns != null && !renderInfo.bottomBtns.isEmpty()) {
            ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(renderInfo.bottomBtns.get(0).img)).into(img_bottom);
        }
        // Style 3 hides both icon images and shows the shipper name at 14sp in fake bold, drawn by
        // the paint rather than a bold typeface.
        if (cargoType == 3) {
            img_bottom.setVisibility(GONE);
            imgTitle.setVisibility(GONE);
            shipperName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            shipperName.getPaint().setFakeBoldText(true);
            if (renderInfo.leftUpFlagInfo != null && renderInfo.leftUpFlagInfo.recomInfo != null) {
                String url = renderInfo.leftUpFlagInfo.recomInfo.img;
                String text = renderInfo.leftUpFlagInfo.recomInfo.text;
                // The title shows only when both a background image URL and text are present;
                // otherwise it stays hidden.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(text)) {
                    tvTitle.setVisibility(VISIBLE);
                    //加载title背景图
                    Glide.with(getContext())
                            .asFile()
                            .load(url)
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource,
                                                            Transition<? super File> transition) {
                                    tvTitle.setBackground(Drawable.createFromPath(resource.getAbsolutePath()));
                                }
                            });
                    tvTitle.setText(text);
                } else {
                    tvTitle.setVisibility(GONE);
                }
            } else {
                tvTitle.setVisibility(GONE);
            }
        } else {
            // In the default style the title text is always hidden and the two icon images shown.
            tvTitle.setVisibility(GONE);
            img_bottom.setVisibility(VISIBLE);
            imgTitle.setVisibility(VISIBLE);
        }
    }

    /**
     * Null or empty text hides the view. Other text is parsed as HTML, so fields can carry markup
     * such as colored spans.
     */
    private void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(Html.fromHtml(text));
        }
    }
}
