package com.mb.order.biz.common.order.list.shipper.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.common.adapter.OrderListAdapter;
import com.mb.order.biz.common.order.list.common.component.OrderContactAvatarLayout;
import com.mb.order.biz.common.order.list.common.component.OrderImBadgeLayout;
import com.mb.order.biz.common.order.list.common.component.TipsView;
import com.mb.order.biz.common.order.list.common.model.response.ContactInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.model.response.UserLabelLogos;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.mb.order.common.component.drawable.SDWrapper;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.TradeImageUtil;
import com.mb.order.common.util.ViewHolder;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

/**
 * 货主订单列表适配器
 *
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    private boolean isShowIm = false;

    private void bindContactsView(View convertView, int position, final OrderListItem item) {
        if (item.clientTradeType == 3) {
            ViewHolder.getView(convertView, R.id.userinfo).setVisibility(View.GONE);
            return;
        }
        ViewHolder.getView(convertView, R.id.userinfo).setVisibility(View.VISIBLE);
        final OrderContactAvatarLayout avatarLayout = (OrderContactAvatarLayout) ViewHolder.getView(convertView, R.id.order_list_iv_avatar);
        final ImageView iv_avatar_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_avatar_logo);
        TextView nameView = (TextView) ViewHolder.getView(convertView, R.id.tv_shipper_name);
        item.buildContactsInfo(isShowIm);
        final ContactInfo displayContact = null != item.driverInfo ? item.driverInfo : item.enterpriseInfo;
        if (null != displayContact) {
            if (!TextUtils.isEmpty(displayContact.getPictureStr())) {
                TradeImageUtil.setImage(avatarLayout, ConfigUtil.getFileServerUrl(displayContact.getPictureStr()), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        avatarLayout.bindAvatar(ConfigUtil.getFileServerUrl(displayContact.getPictureStr()));
                    }
                });
                avatarLayout.setVisibility(View.VISIBLE);
            } else {
                avatarLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(displayContact.getUserAvatarLogo())) {
                iv_avatar_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_logo, displayContact.getUserAvatarLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext())
                                .load(displayContact.getUserAvatarLogo())
                                .into(iv_avatar_logo);
                    }
                });
            } else {
                iv_avatar_logo.setVisibility(View.GONE);
            }
        }

        nameView.setText(displayContact != null ? displayContact.getName() : item.driverName);
        final int roleType = displayContact != null ? displayContact.getType() : 2;
        final String contactUrl = displayContact != null ? displayContact.getContactDetailUrl() : "";
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }

                new UserProfileClickListener(displayContact).viewUserDetail(contactUrl, roleType);
                YmmLogger.commonLog()
                        .page(getCurrentPageName())
                        .elementId("shipper_check_driver")
                        .param("spm", SpmUtil.spm(getCurrentPageName(), OrderTrackUtil.getRegionId(getCurrentPageName(), "shipper_check_driver", ""), "shipper_check_driver"))
                        .param("order_id", item.orderId)
                        .param("source_id", openSource)
                        .tap()
                        .enqueue();
            }
        });

        long message_id = item.messageId;
        String privacy_phone_scheme = item.privacyPhoneScheme;
        setContactImPhoneRelated(convertView, displayContact, message_id, privacy_phone_scheme, item);
        ContactInfo driverInfo = item.driverInfo;
        showUserLabelLogos(convertView, driverInfo, item);

        final TextView otherDesc = (TextView) ViewHolder.getView(convertView, R.id.tv_carinfo_logo);
        final TextView carDesc = (TextView) ViewHolder.getView(convertView, R.id.tv_cargoinfo_logo);
        boolean showCarNumber = driverInfo != null && !TextUtils.isEmpty(driverInfo.driverCarNumber);
        boolean showCargoInfo = !TextUtils.isEmpty(item.requiredTruckInfo);
        otherDesc.setVisibility((showCarNumber) ? View.VISIBLE : View.GONE);
        carDesc.setVisibility((showCargoInfo) ? View.VISIBLE : View.GONE);
        if (showCarNumber) {
            otherDesc.setText(driverInfo.driverCarNumber);
            otherDesc.setBackground(SDWrapper.getCorner(Color.parseColor("#f2f2f2"), 5));
        }
        if (showCargoInfo) {
            carDesc.setText(item.requiredTruckInfo);
            carDesc.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 车型文本被挤压得过窄时隐藏
                    if (carDesc.getMeasuredWidth() < dp2px(25)) {
                        carDesc.setVisibility(View.GONE);
                    }
                }
            }, 300);
            carDesc.setBackground(SDWrapper.getCorner(Color.parseColor("#f2f2f2"), 5));
        }
        if (ScaleDisplayUtils.isScaled()) {
            carDesc.post(new Runnable() {
                @Override
                public void run() {
                    if (otherDesc.getVisibility() == View.VISIBLE) {
                        // 解决大字体模式下显示车型文本过长的问题
                        Paint carInfoPaint = otherDesc.getPaint();
                        float carInfoTextWidth = carInfoPaint.measureText(otherDesc.getText().toString());
                        if (carInfoTextWidth >= otherDesc.getWidth()) {
                            otherDesc.setVisibility(View.GONE);
                        } else {
                            otherDesc.setVisibility(View.VISIBLE);
                        }
                    }
                    if (carDesc.getVisibility() == View.VISIBLE) {
                        // 解决大字体模式下显示车型文本过长的问题
                        Paint cargoInfoPaint = carDesc.getPaint();
                        float cargoInfoTextWidth = cargoInfoPaint.measureText(carDesc.getText().toString());
                        if (cargoInfoTextWidth >= carDesc.getWidth()) {
                            carDesc.setVisibility(View.GONE);
                        } else {
                            carDesc.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 通用订单列表 - 联系人信息
     *
     * @param convertView
     * @param position
     * @param item
     */
    private void bindContactsViewForCommon(View convertView, int position, OrderListItem item) {
        if (item.clientTradeType == 3) {
            ViewHolder.getView(convertView, R.id.userinfo_common_order).setVisibility(View.GONE);
            setTipsViewGone(convertView);
            return;
        }
        ViewHolder.getView(convertView, R.id.userinfo_common_order).setVisibility(View.VISIBLE);
        final OrderContactAvatarLayout avatarLayout = (OrderContactAvatarLayout) ViewHolder.getView(convertView, R.id.order_list_avatar_common_order);
        final ImageView iv_avatar_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_avatar_logo_common_order);
        final ImageView iv_avatar_above_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_avatar_above_logo_common_order);
        final ImageView iv_avatar_frame = (ImageView) ViewHolder.getView(convertView, R.id.iv_avatar_frame);
        TextView nameView = (TextView) ViewHolder.getView(convertView, R.id.tv_shipper_name_common_order);
        final TextView ltlArriveTime = (TextView) ViewHolder.getView(convertView, R.id.tv_ltl_arrive_time);
        final TextView ltlArriveTimeNextLine = (TextView) ViewHolder.getView(convertView, R.id.tv_ltl_arrive_time_next_line);

        final ImageView iv_ltl_deposit_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_ltl_deposit_logo);


        item.buildContactsInfo(isShowIm);
        final ContactInfo displayContact = null != item.driverInfo ? item.driverInfo : item.enterpriseInfo;
        if (null != displayContact) {
            if (!TextUtils.isEmpty(displayContact.getPictureStr())) {
                TradeImageUtil.setImage(avatarLayout, ConfigUtil.getFileServerUrl(displayContact.getPictureStr()), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        avatarLayout.bindAvatar(ConfigUtil.getFileServerUrl(displayContact.getPictureStr()));
                    }
                });
                avatarLayout.setVisibility(View.VISIBLE);
                exposureTrack("exposure_shipper_check_driver", "Contents", item);
            } else {
                avatarLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(displayContact.getUserAvatarAboveLogo())) {
                iv_avatar_above_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_above_logo, displayContact.getUserAvatarAboveLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext())
                                .load(displayContact.getUserAvatarAboveLogo())
                                .into(iv_avatar_above_logo);
                    }
                });
            } else {
                iv_avatar_above_logo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(displayContact.getUserAvatarLogo())) {
                iv_avatar_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_logo, displayContact.getUserAvatarLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext())
                                .load(displayContact.getUserAvatarLogo())
                                .into(iv_avatar_logo);
                    }
                });


            } else {
                iv_avatar_logo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(displayContact.getDecennialAvatarFrame()) && mContext != null) {
                iv_avatar_frame.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_frame, displayContact.getDecennialAvatarFrame(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(mContext)
                                .load(displayContact.getDecennialAvatarFrame())
                                .into(iv_avatar_frame);
                    }
                });


            } else {
                iv_avatar_frame.setVisibility(View.GONE);
            }
        }
        String s = displayContact != null ? displayContact.getName() : item.driverName;
        String name = s == null ? "" : s;
        nameView.setText(name);
        final int roleType = displayContact != null ? displayContact.getType() : 2;
        final String contactUrl = displayContact != null ? displayContact.getContactDetailUrl() : "";
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                new UserProfileClickListener(displayContact).viewUserDetail(contactUrl, roleType);
                YmmLogger.commonLog()
                        .page(getCurrentPageName())
                        .elementId("shipper_check_driver")
                        .param("spm", SpmUtil.spm(getCurrentPageName(), OrderTrackUtil.getRegionId(getCurrentPageName(), "shipper_check_driver", ""), "shipper_check_driver"))
                        .param("order_id", item.orderId)
                        .param("source_id", openSource)
                        .tap()
                        .enqueue();
            }
        });
        if (!TextUtils.isEmpty(item.ltlLineDepositLogo) && getContext() != null) {
            iv_ltl_deposit_logo.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_ltl_deposit_logo, item.ltlLineDepositLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext())
                            .load(item.ltlLineDepositLogo)
                            .into(iv_ltl_deposit_logo);
                }
            });
        } else {
            iv_ltl_deposit_logo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.arrivalText)) {
            ltlArriveTime.setVisibility(View.INVISIBLE);
            ltlArriveTime.setText(Html.fromHtml(item.arrivalText));
            ltlArriveTime.post(new Runnable() {
                @Override
                public void run() {
                    int width = ltlArriveTime.getWidth();
                    float x = ltlArriveTime.getX();
                    int parentWidth = ((View) ltlArriveTime.getParent()).getWidth();
                    float remainWidth = parentWidth - x;
                    if (remainWidth > width) {
                        //如果此textview 在单行完全显示则使用该textview
                        ltlArriveTime.setVisibility(View.VISIBLE);
                        ltlArriveTimeNextLine.setVisibility(View.GONE);
                    } else {
                        ltlArriveTimeNextLine.setText(Html.fromHtml(item.arrivalText));
                        ltlArriveTimeNextLine.setVisibility(View.VISIBLE);
                        ltlArriveTime.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            ltlArriveTime.setVisibility(View.GONE);
            ltlArriveTimeNextLine.setVisibility(View.GONE);
        }

        long message_id = item.messageId;
        String privacy_phone_scheme = item.privacyPhoneScheme;
        setContactImPhoneRelatedForCommon(convertView, displayContact, message_id, privacy_phone_scheme, item);
        ContactInfo driverInfo = item.driverInfo;
        boolean isHasLogos = driverInfo != null && driverInfo.userLabelLogos != null && driverInfo.userLabelLogos.size() > 0;
        boolean isHasDecennialLogo = driverInfo != null && !TextUtils.isEmpty(driverInfo.getDecennialLogo());
        final ImageView iv_decennial_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_decennial_logo);
        LinearLayout ll_logos_list = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_logos_list_common_order);
        final ImageView logo1 = (ImageView) ViewHolder.getView(convertView, R.id.iv_logo1_common_order);
        final ImageView logo2 = (ImageView) ViewHolder.getView(convertView, R.id.iv_logo2_common_order);
        final ImageView logo3 = (ImageView) ViewHolder.getView(convertView, R.id.iv_logo3_common_order);
        if (isHasDecennialLogo && mContext != null) {
            iv_decennial_logo.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_decennial_logo, driverInfo.getDecennialLogo(), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(mContext)
                            .load(driverInfo.getDecennialLogo())
                            .into(iv_decennial_logo);
                }
            });
        } else {
            iv_decennial_logo.setVisibility(View.GONE);
        }
        if (isHasLogos) {
            if (ScaleDisplayUtils.isScaled() && name.length() > 3) { //大字体下姓名超过3字时截断
                String substringName = name.substring(0, 3) + "...";
                nameView.setText(substringName);
            }
            logo1.setVisibility(View.GONE);
            logo2.setVisibility(View.GONE);
            logo3.setVisibility(View.GONE);
            for (int i = 0; i < driverInfo.userLabelLogos.size(); i++) {
                final UserLabelLogos userLabelLogos = driverInfo.userLabelLogos.get(i);
                if (userLabelLogos != null) {
                    ImageView logo;
                    switch (i) {
                        case 0:
                            logo = logo1;
                            break;
                        case 1:
                            logo = logo2;
                            break;
                        case 2:
                            logo = logo3;
                            break;
                        default:
                            logo = null;
                    }
                    if (logo == null) {
                        break;
                    } else {
                        logo.setVisibility(View.VISIBLE);
                        final ImageView finalLogo = logo;
                        TradeImageUtil.setImage(logo, userLabelLogos.url, new TradeImageUtil.Callback() {
                            @Override
                            public void action() {
                                ImageLoader.with(getContext())
                                        .load(userLabelLogos.url)
                                        .into(finalLogo);
                            }
                        });
                        if (!StringUtil.isEmpty(userLabelLogos.schema)) {
                            logo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    jumpSchemeUrl(userLabelLogos.schema, item);
                                }
                            });
                        }
                    }
                }
            }
            if (isHasDecennialLogo) {
                logo3.setVisibility(View.GONE);
            }
            ll_logos_list.setVisibility(View.VISIBLE);
        } else {
            ll_logos_list.setVisibility(View.GONE);
        }
        boolean isHasDriverInfo = driverInfo != null && !TextUtils.isEmpty(driverInfo.driverInfoText);
        LinearLayout ll_driver_cargo_desc = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_driver_cargo_desc);
        TextView tv_driver_inf_desc = (TextView) ViewHolder.getView(convertView, R.id.tv_driver_inf_desc);
        if (isHasDriverInfo) {
            ll_driver_cargo_desc.setVisibility(View.GONE);
            tv_driver_inf_desc.setVisibility(View.VISIBLE);
            tv_driver_inf_desc.setText(driverInfo.driverInfoText);
        } else {
            ll_driver_cargo_desc.setVisibility(View.VISIBLE);
            tv_driver_inf_desc.setVisibility(View.GONE);
            final TextView tv_carinfo_logo = (TextView) ViewHolder.getView(convertView, R.id.tv_carinfo_logo_common_order);
            final TextView tv_cargo_info_logo = (TextView) ViewHolder.getView(convertView, R.id.tv_cargoinfo_logo_common_order);
            boolean showCarNumber = driverInfo != null && !TextUtils.isEmpty(driverInfo.driverCarNumber);
            boolean showCargoInfo = !TextUtils.isEmpty(item.requiredTruckInfo);
            tv_carinfo_logo.setVisibility((showCarNumber) ? View.VISIBLE : View.GONE);
            tv_cargo_info_logo.setVisibility((showCargoInfo) ? View.VISIBLE : View.GONE);
            if (showCarNumber) {
                tv_carinfo_logo.setText(driverInfo.driverCarNumber);
            }
            if (showCargoInfo) {
                tv_cargo_info_logo.setText(item.requiredTruckInfo);
            }
            if (showCarNumber && showCargoInfo) {
                View view_car_inf_divide = ViewHolder.getView(convertView, R.id.view_car_inf_divide);
                view_car_inf_divide.setVisibility(View.VISIBLE);
            } else {
                View view_car_inf_divide = ViewHolder.getView(convertView, R.id.view_car_inf_divide);
                view_car_inf_divide.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.vehicleNum)) {
                ViewHolder.getView(convertView, R.id.ll_vehicle_num).setVisibility(View.VISIBLE);
                TextView tv_vehicleNum = (TextView) ViewHolder.getView(convertView, R.id.tv_vehicle_num);
                tv_vehicleNum.setText(item.vehicleNum);
            } else {
                ViewHolder.getView(convertView, R.id.ll_vehicle_num).setVisibility(View.GONE);
            }
        }
    }

    private void setTipsViewGone(View convertView) {
        TipsView tipsView = (TipsView) ViewHolder.getView(convertView, R.id.tips_call);
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
    }

    /**
     * 货主列表的电话 和IM
     *
     * @param convertView
     * @param contactInfo
     * @param messageId
     * @param privacyPhoneScheme
     * @param item
     */
    private void setContactImPhoneRelated(View convertView, final ContactInfo contactInfo, final long messageId, final String privacyPhoneScheme, final OrderListItem item) {
        final OrderImBadgeLayout mSingleImIv = (OrderImBadgeLayout) ViewHolder.getView(convertView, R.id.order_single_contact_im);
        ImageView mSingleCallIv = (ImageView) ViewHolder.getView(convertView, R.id.order_single_contact_call);
        if (contactInfo == null) {
            ViewHolder.getView(convertView, R.id.userinfo).setVisibility(View.GONE);
            return;
        }
        ViewHolder.getView(convertView, R.id.userinfo).setVisibility(View.VISIBLE);
        if (contactInfo.isCanShowIm() && contactInfo.getImInfo() != null) {
            mSingleImIv.setVisibility(View.VISIBLE);
            IChatHelpService iChatHelpService = (IChatHelpService) ApiManager.getImpl(IChatHelpService.class);
            int cargoUnreadCount = 0;
            if (iChatHelpService != null) {
                cargoUnreadCount = iChatHelpService.getCargoUnreadCount(contactInfo.getImInfo().getUserId(), item.messageId);
            }
            mSingleImIv.setUnReadImMessage(cargoUnreadCount);
            if (!((IPluginController) ApiManager.getImpl(IPluginController.class)).hasLoadedPlugin("com.wlqq.phantom.plugin.ymm.im")) {
                ((IPluginController) ApiManager.getImpl(IPluginController.class)).addOnPluginLoadListener(new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String pluginId) {
                        if ("com.wlqq.phantom.plugin.ymm.im".equals(pluginId)) {
                            ((IPluginController) ApiManager.getImpl(IPluginController.class)).removeOnPluginLoadListener(this);
                            listenerImMessage(contactInfo, mSingleImIv, item);
                        }
                    }

                    @Override
                    public void onLoadFail(String pluginId, String errorCode) {
                    }
                });
                ((IPluginController) ApiManager.getImpl(IPluginController.class)).loadPluginAsync("com.wlqq.phantom.plugin.ymm.im", null);
            } else {
                listenerImMessage(contactInfo, mSingleImIv, item);
            }

            mSingleImIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContactImListener != null) {
                        if (!FastClickUtil.isFastDoubleClick(view.getId())) {
                            mContactImListener.contactIm(contactInfo, contactInfo.getImInfo(), messageId, privacyPhoneScheme, item);
                        }
                    }
                }
            });
        } else {
            mSingleImIv.setVisibility(View.GONE);
        }

        if (contactInfo.getCallInfo() != null && contactInfo.getCallInfo().phoneIconControl == 0) {
            mSingleCallIv.setVisibility(View.VISIBLE);
            mSingleCallIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callHim(view, contactInfo, item, mCallListener, privacyPhoneScheme, messageId);
                }
            });
        } else {
            mSingleCallIv.setVisibility(View.GONE);
        }

    }

}
