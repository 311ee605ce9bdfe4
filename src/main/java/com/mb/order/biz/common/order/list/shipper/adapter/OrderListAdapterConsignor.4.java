package com.mb.order.biz.common.order.list.shipper.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.model.response.LogoInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.common.util.TradeImageUtil;
import com.mb.order.common.util.ViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Order list adapter for the consignor side. It binds the logo area, the status text, the creation
 * time and the credit logo of each row.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    /**
     * 绑定货源logo、状态和时间数据
     */
    private void bindCargoViewForCommon(View viewById, OrderListItem item) {
        // -------------绑定logo-------------
        if (!TextUtils.isEmpty(getSingleLogo(item)) && item.clientTradeType != 11) { //只有单个logo
            //隐藏多个logo的部分
            ViewHolder.getView(viewById, R.id.include_user_logos).setVisibility(View.GONE);
            // Single-logo branch. It is taken only when getSingleLogo finds exactly one URL and
            // clientTradeType is not 11. Type 11 always uses the multi-logo layout, even with one
            // logo.
            ViewHolder.getView(viewById, R.id.iv_single_logo).setVisibility(View.VISIBLE);
            ImageView singleImageView = ViewHolder.getView(viewById, R.id.iv_single_logo);
            TradeImageUtil.setImage(singleImageView, getSingleLogo(item), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    // When the display is scaled, the single logo is centre-cropped before the
                    // callback loads the same URL through ImageLoader.
                    if (ScaleDisplayUtils.isScaled()) {
                        singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    ImageLoader.with(getContext())
                            .load(getSingleLogo(item))
                            .into(singleImageView);
                }
            });
        } else {
            //隐藏单个logo
            ViewHolder.getView(viewById, R.id.iv_single_logo).setVisibility(View.GONE);
            //短途logo
            ImageView ivCommonShortDistanceLogo = ViewHolder.getView(viewById, R.id.iv_common_short_distance_logo);
            TextView tvShortDistanceLogo = ViewHolder.getView(viewById, R.id.tv_short_distance_logo);
            //保险logo
            ImageView ivCommonInsuranceLogo = ViewHolder.getView(viewById, R.id.iv_common_insurance_logo);
            //满运宝logo
            ImageView logoManYunBao = ViewHolder.getView(viewById, R.id.iv_logo_manyunbao_common_order);
            //违约金logo
            ImageView ivPenalSumOrderLogo = ViewHolder.getView(viewById, R.id.iv_logo_penal_sum_order);
            //安心logo
            ImageView ivlogoAnxin = ViewHolder.getView(viewById, R.id.iv_logo_anxin_common_order);
            //风险图标
            ImageView logoRisk = ViewHolder.getView(viewById, R.id.iv_logo_risk_common_order);
            //逾期图标
            ImageView logoOverDue = ViewHolder.getView(viewById, R.id.iv_logo_overdue_common_order);
            //特惠车logo
            ImageView iv_logo_special_car = (ImageView) ViewHolder.getView(viewById,
                    R.id.iv_logo_special_car_common_order);
            // 竞价砍价logo
            ImageView ivSmartPriceCommonOrder = (ImageView) ViewHolder.getView(viewById,
                    R.id.iv_logo_smart_price_common_order);
            //零担线路保障logo
            ImageView ivLtlGuaranteeLogo = (ImageView) ViewHolder.getView(viewById,
                    R.id.iv_ltl_guarantee_logo_common_order);
            // 零担班车logo
            ImageView ivLogoLtlBus = (ImageView) ViewHolder.getView(viewById, R.id.iv_logo_ltl_bus_common_order);
            //零担线路保险logo
            ImageView ivLogoLineCommonInsurance = (ImageView) ViewHolder.getView(viewById,
                    R.id.iv_logo_line_common_insurance);
            //冻结订单
            ImageView iv_freeze_order = (ImageView) ViewHolder.getView(viewById, R.id.iv_freeze_order);
            // 货物险
            ImageView iv_cargo_damage_insurance_Logo = ViewHolder.getViewById(viewById,
                R.id.iv_cargo_damage_insurance_Logo);
            //权益logo
            setImageViewWithScale(viewById, R.id.iv_logo_quan_yi_common_order, item.optimalSecurityLogo);
            //显示多个logo的部分
            ViewHolder.getView(viewById, R.id.include_user_logos).setVisibility(View.VISIBLE);
            // Every logo view below is set to either VISIBLE or GONE on each bind. This keeps a
            // reused row from showing logos left over from the previous item.
            if (!TextUtils.isEmpty(item.shortDistanceLogo)) {
                ivCommonShortDistanceLogo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(ivCommonShortDistanceLogo, item.shortDistanceLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.shortDistanceLogo).into(ivCommonShortDistanceLogo);
                    }
                });
            } else {
                ivCommonShortDistanceLogo.setVisibility(View.GONE);
            }
            // The rich short-distance label is shown only when its text is non-empty. The text is
            // rendered as HTML.
            if (item.shortDistanceRichLogo != null && !TextUtils.isEmpty(item.shortDistanceRichLogo.text)) {
                tvShortDistanceLogo.setText(Html.fromHtml(item.shortDistanceRichLogo.text));
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The radius is given in pixels, not dp.
                gradientDrawable.setCornerRadius(8);
                if (!TextUtils.isEmpty(item.shortDistanceRichLogo.background)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse. Without a background value the drawable keeps no fill, and only the
                    // rounded shape is applied.
                    gradientDrawable.setColor(Color.parseColor(item.shortDistanceRichLogo.background));
                }
                tvShortDistanceLogo.setBackground(gradientDrawable);
                tvShortDistanceLogo.setVisibility(View.VISIBLE);
            } else {
                tvShortDistanceLogo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.cargoDamageInsuranceLogo)) {
                iv_cargo_damage_insurance_Logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_cargo_damage_insurance_Logo, item.cargoDamageInsuranceLogo,
                    new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getContext()).load(item.cargoDamageInsuranceLogo)
                                .into(iv_cargo_damage_insurance_Logo);
                        }
                    });
            } else {
                iv_cargo_damage_insurance_Logo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.insuranceLogo)) {
                ivCommonInsuranceLogo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(ivCommonInsuranceLogo, item.insuranceLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.insuranceLogo).into(ivCommonInsuranceLogo);
                    }
                });
            } else {
                ivCommonInsuranceLogo.setVisibility(View.GONE);
            }
            //单独处理满运宝
            final boolean iconLogoVisible = !StringUtil.isEmpty(item.iconLogoUrl);
            logoManYunBao.setVisibility(View.GONE);
            if (iconLogoVisible) {
                TradeImageUtil.setImage(logoManYunBao, item.iconLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.iconLogoUrl).into(logoManYunBao);
                    }
                });
            }
            // The final visibility is decided here, after any image request. An empty iconLogoUrl
            // leaves the view GONE.
            logoManYunBao.setVisibility(iconLogoVisible ? View.VISIBLE : View.GONE);
            //单独处理拼车
            setImageViewWithScale(viewById, R.id.iv_logo_share_truck_common_order, item.shareTruckLogo);

            //单独处理蓝桥
            setImageViewWithScale(viewById, R.id.iv_logo_blue_bridge_common_order, item.blueBridgeLogo);

            //单独处理安心logo
            final boolean logoAnxinVisible = !StringUtil.isEmpty(item.anotherIconLogoUrl);
            if (logoAnxinVisible) {
                TradeImageUtil.setImage(ivlogoAnxin, item.anotherIconLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.anotherIconLogoUrl).into(ivlogoAnxin);
                    }
                });
            }
            // The view is shown only for a non-empty anotherIconLogoUrl. The image request is made
            // first, then visibility is applied.
            ivlogoAnxin.setVisibility(logoAnxinVisible ? View.VISIBLE : View.GONE);
            //单独处理违约金logo
            setImage(item.penalSumOrderLogo, ivPenalSumOrderLogo);
            //单独处理一价logo
            setImageViewWithScale(viewById, R.id.iv_logo_ltl_bus_logo_yi_jia, item.logo);
            //风险订单icon处理
            logoRisk.setVisibility(item.ifVentured() ? View.VISIBLE : View.GONE);
            // An image is requested only while the view has no drawable. A drawable still set from
            // an earlier bind is kept, and no new request is made.
            if (item.ifVentured() && logoRisk.getDrawable() == null) {
                TradeImageUtil.setImage(logoRisk, item.getRiskLogoUrl(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.getRiskLogoUrl()).into(logoRisk);
                    }
                });
            }
            logoOverDue.setVisibility(!TextUtils.isEmpty(item.overdueLogoUrl) ? View.VISIBLE : View.GONE);
            // Same rule as the risk icon: the overdue image is loaded only when the view has no
            // drawable yet.
            if (!TextUtils.isEmpty(item.overdueLogoUrl)&&logoOverDue.getDrawable() == null) {
                TradeImageUtil.setImage(logoOverDue, item.overdueLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.overdueLogoUrl).into(logoOverDue);
                    }
                });
            }
            // 冻结订单
            iv_freeze_order.setVisibility(!TextUtils.isEmpty(item.freezeOrderLogo) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.freezeOrderLogo)) {
                TradeImageUtil.setImage(iv_freeze_order, item.freezeOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.freezeOrderLogo).into(iv_freeze_order);
                    }
                });
            }

            //特惠车
            iv_logo_special_car.setVisibility(!TextUtils.isEmpty(item.mbSpecialCarLogo) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.mbSpecialCarLogo)) {
                TradeImageUtil.setImage(iv_logo_special_car, item.mbSpecialCarLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.mbSpecialCarLogo).into(iv_logo_special_car);
                    }
                });
            }
            //竞价砍价
            final boolean logoBargainVisible = !StringUtil.isEmpty(item.auctionBargainLogo);
            if (logoBargainVisible) {
                TradeImageUtil.setImage(ivSmartPriceCommonOrder,
                    item.auctionBargainLogo,
                    new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getContext()).load(item.auctionBargainLogo)
                                .into(ivSmartPriceCommonOrder);
                        }
                    });
            }
            // Bargain, line-guarantee, bus and line-insurance logos follow one pattern. The
            // request is made only for a non-empty URL, then visibility follows that same check.
            ivSmartPriceCommonOrder.setVisibility(logoBargainVisible ? View.VISIBLE : View.GONE);
            //零担线路保障
            final boolean logoLtlLineGuaranteeVisible = !StringUtil.isEmpty(item.ltlLineGuaranteeLogo);
            if (logoLtlLineGuaranteeVisible) {
                TradeImageUtil.setImage(ivLtlGuaranteeLogo,
                    item.ltlLineGuaranteeLogo,
                    new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getContext()).load(item.ltlLineGuaranteeLogo)
                                .into(ivLtlGuaranteeLogo);
                        }
                    });
            }
            ivLtlGuaranteeLogo.setVisibility(logoLtlLineGuaranteeVisible ? View.VISIBLE : View.GONE);

            final boolean logoLtlBusVisible = !StringUtil.isEmpty(item.ltlBusLogo);
            if (logoLtlBusVisible) {
                TradeImageUtil.setImage(ivLogoLtlBus, item.ltlBusLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.ltlBusLogo).into(ivLogoLtlBus);
                    }
                });
            }
            ivLogoLtlBus.setVisibility(logoLtlBusVisible ? View.VISIBLE : View.GONE);
            //线路异常
            setImageViewWithScale(viewById, R.id.iv_logo_line_exception_common_order, item.ltlLineExceptionLogo);
            //零担线路保险
            final boolean logoLineInsuranceVisible = !StringUtil.isEmpty(item.ltlBusInsuranceIcon);
            if (logoLineInsuranceVisible) {
                TradeImageUtil.setImage(ivLogoLineCommonInsurance,
                    item.ltlBusInsuranceIcon,
                    new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getContext())
                                .load(item.ltlBusInsuranceIcon)
                                .into(ivLogoLineCommonInsurance);
                        }
                    });
            }
            ivLogoLineCommonInsurance.setVisibility(logoLineInsuranceVisible ? View.VISIBLE : View.GONE);
            // 分销订单
            ImageView iv_distribution_Logo = ViewHolder.getView(viewById, R.id.iv_distribution_Logo);
            if (!TextUtils.isEmpty(item.distributionOrderLogo)) {
                iv_distribution_Logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_distribution_Logo, item.distributionOrderLogo,
                    new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getContext()).load(item.distributionOrderLogo)
                                .into(iv_distribution_Logo);
                        }
                    });
            } else {
                iv_distribution_Logo.setVisibility(View.GONE);
            }
            // 优质订单
            ImageView iv_high_quality = ViewHolder.getView(viewById, R.id.iv_high_quality_new);
            if (!TextUtils.isEmpty(item.newHighQualityOrderLogo)) {
                iv_high_quality.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_high_quality, item.newHighQualityOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.newHighQualityOrderLogo).into(iv_high_quality);
                    }
                });
            } else {
                iv_high_quality.setVisibility(View.GONE);
            }
            // 订单已修改
            ImageView iv_order_modified = ViewHolder.getView(viewById, R.id.iv_order_modified);
            if (!TextUtils.isEmpty(item.orderModifiedLogo)) {
                iv_order_modified.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_order_modified, item.orderModifiedLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.orderModifiedLogo).into(iv_order_modified);
                    }
                });
            } else {
                iv_order_modified.setVisibility(View.GONE);
            }
            ImageView iv_ybdLogo = ViewHolder.getViewById(viewById, R.id.iv_ybdLogo);
            if (!TextUtils.isEmpty(item.ybdLogo)) {
                iv_ybdLogo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_ybdLogo, item.ybdLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.ybdLogo).into(iv_ybdLogo);
                    }
                });
            } else {
                iv_ybdLogo.setVisibility(View.GONE);
            }
            // logo列表中类型为tytDriverOrder的logo
            ImageView iv_tytLogo = ViewHolder.getViewById(viewById, R.id.iv_tytLogo);
            // The first entry of type tytDriverOrder with a non-empty URL is shown, and break
            // stops the scan there. Entries before it set the view GONE, and with no match the
            // view stays GONE.
            if (!item.logoListEmpty()) {
                for (LogoInfo logoInfo : item.logoInfoList) {
                    if (logoInfo != null && !TextUtils.isEmpty(logoInfo.logoUrl)
                            && "tytDriverOrder".equals(logoInfo.type)) {
                        iv_tytLogo.setVisibility(View.VISIBLE);
                        TradeImageUtil.setImage(iv_tytLogo, logoInfo.logoUrl, new TradeImageUtil.Callback() {
                            @Override
                            public void action() {
                                ImageLoader.with(getContext()).load(logoInfo.logoUrl).into(iv_tytLogo);
                            }
                        });
                        break;
                    } else {
                        iv_tytLogo.setVisibility(View.GONE);
                    }
                }
            } else {
                iv_tytLogo.setVisibility(View.GONE);
            }

        }
        // -------------绑定状态-------------
        TextView tvOrderStatusDesc = ViewHolder.getView(viewById, R.id.tv_order_status_desc);
        // The status text is hidden when getStatus gives null or "", and always for
        // clientTradeType 11.
        if (TextUtils.isEmpty(getStatus(item)) || item.clientTradeType == 11) {
            tvOrderStatusDesc.setVisibility(View.GONE);
        } else {
            tvOrderStatusDesc.setVisibility(View.VISIBLE);
            tvOrderStatusDesc.setText(getStatus(item));
        }

        // -------------绑定时间-------------
        TextView tvShipperCreateTime = ViewHolder.getView(viewById, R.id.tv_shipper_create_time);
        // The creation time shows only when clientTradeType is 14, createTime is positive and
        // batchCargo is null. Any other case hides it. A createTime of 0 or below also hides it.
        if (item.clientTradeType != 14 || item.createTime <= 0 || item.batchCargo != null) {
            tvShipperCreateTime.setVisibility(View.GONE);
        } else {
            tvShipperCreateTime.setVisibility(View.VISIBLE);
            // createTime is read as epoch milliseconds by Date(long). It is formatted in the
            // device's default time zone with the pattern yyyy-MM-dd HH:mm:ss.
            tvShipperCreateTime.setText(new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new Date(
                            item.createTime)));
        }

        // -----------------绑定货主信用logo
        ImageView imgCreditGradeLogo = ViewHolder.getView(viewById, R.id.img_credit_grade_logo);
        //按控件原高度设置
        setImageViewWithScale(imgCreditGradeLogo, item.userCreditGradeLogo, imgCreditGradeLogo.getLayoutParams().height);

        //运力预约标识
        setImageViewWithScale(viewById, R.id.iv_operator_truck_book_logo, item.operatorTruckBookLogo);
    }

    /**
     * Shows the view and requests the image for a non-empty URL, and hides the view otherwise. The
     * callback loads the same URL through ImageLoader.
     */
    private void setImage(final String url, final ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(imageView, url, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(url).into(imageView);
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the logo shown alone in the single-logo view. It collects every non-empty URL from
     * the fields below, the risk logo, and every non-empty logoInfoList entry of any type. It
     * returns a URL only when exactly one was found. For example, insurance plus overdue gives two
     * URLs, so "" is returned and the multi-logo layout is used.
     */
    private String getSingleLogo(final OrderListItem item) {
        List<String> logoList = new ArrayList<>();
        addDataToList(logoList, item.cargoDamageInsuranceLogo, item.iconLogoUrl, item.anotherIconLogoUrl,
                item.overdueLogoUrl, item.mbSpecialCarLogo, item.auctionBargainLogo,
                item.ltlBusLogo, item.distributionOrderLogo, item.newHighQualityOrderLogo,
                item.freezeOrderLogo, item.ltlLineExceptionLogo, item.ltlBusInsuranceIcon, item.orderModifiedLogo,
                item.penalSumOrderLogo, item.operatorTruckBookLogo, item.blueBridgeLogo, item.logo,
                item.shareTruckLogo, item.optimalSecurityLogo, item.ybdLogo, item.ltlLineGuaranteeLogo);
        // The risk URL is added without an empty check, so it counts as one entry whenever
        // ifVentured() is true.
        if (item.ifVentured()) {
            logoList.add(item.getRiskLogoUrl());
        }
        // Entries of every type are counted here, although the multi-logo branch shows only the
        // tytDriverOrder type. A lone entry of another type therefore becomes the single logo.
        if (!item.logoListEmpty()) {
            for (LogoInfo logoInfo : item.logoInfoList) {
                if (logoInfo != null && !TextUtils.isEmpty(logoInfo.logoUrl)) {
                    logoList.add(logoInfo.logoUrl);
                }
            }
        }
        // Zero URLs or two or more both return "". shortDistanceLogo, insuranceLogo,
        // shortDistanceRichLogo and userCreditGradeLogo are not counted, so an item with only
        // these still goes to the multi-logo branch.
        if (logoList.size() == 1) {
            return logoList.get(0);
        }
        return "";
    }

    /**
     * Null or empty URLs are skipped and a null varargs array adds nothing. Duplicates are kept,
     * so the same URL in two fields counts twice and prevents the single-logo case.
     */
    private void addDataToList(List<String> logoList, String... logo) {
        if (logo == null) {
            return;
        }
        for (String l : logo) {
            if (!TextUtils.isEmpty(l)) {
                logoList.add(l);
            }
        }
    }

    /**
     * The status text is picked in priority order. First comes orderStatusText when non-empty.
     * Next, for node orders, comes curStatusDes, which may itself be empty. Last, a fixed text is
     * chosen by mOrderType. A null item returns "".
     */
    private String getStatus(OrderListItem item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.orderStatusText)) {
                return item.orderStatusText;
            }
            if (item.nodeOrder) {
                return item.curStatusDes;
            }
            // Types 1 and 4 map to the same text. Any unlisted type returns "", which hides the
            // status view.
            switch (mOrderType) {
                case 8:
                    return "待签协议";
                case 1:
                    return "运输中";
                case 2:
                    return "已完成";
                case 3:
                    return "已取消";
                case 4:
                    return "运输中";
                default:
                    return "";
            }
        }
        return "";
    }
}
