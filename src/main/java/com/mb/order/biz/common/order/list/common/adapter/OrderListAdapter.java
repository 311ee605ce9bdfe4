/*
 * Renders rows of an order list in a ListView. Each row is drawn either by the DaVinci template
 * engine or by a native view that the subclass builds, depending on whether the item carries
 * DaVinci data. Native rows share binders for tag icons, action buttons and bubble notices above
 * buttons. Action buttons are measured against the screen width, and the buttons that don't fit go
 * into a "more" popup. Button clicks and contact taps lead to scheme navigation, dialogs, native
 * actions or calls. A navigation that expects a result stores a callback keyed by request code,
 * and onActivityResult consumes that callback once. Tracking and "already shown" flags use the
 * current page name and per-order SharedPreferences keys, so setIGetCurrentPageName must be called
 * before rows are bound.
 */
package com.mb.order.biz.common.order.list.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.lib.dialog.common.core.OnShowListener;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.mb.order.biz.common.order.list.common.interfaces.ICallListener;
import com.mb.order.biz.common.order.list.common.interfaces.IContactImListener;
import com.mb.order.biz.common.order.list.common.interfaces.IGetCurrentPageName;
import com.mb.order.biz.common.order.list.common.interfaces.IViewProfileListener;
import com.mb.order.biz.common.order.list.common.interfaces.OnContentViewClickListener;
import com.mb.order.biz.common.order.list.common.manager.OrderPopStateManager;
import com.mb.order.biz.common.order.list.common.model.request.UnbindPrivacyPhoneRequest;
import com.mb.order.biz.common.order.list.common.model.response.ButtonInfo;
import com.mb.order.biz.common.order.list.common.model.response.ContactInfo;
import com.mb.order.biz.common.order.list.common.model.response.DriverClockInStatusViewModel;
import com.mb.order.biz.common.order.list.common.model.response.ExpandButtonData;
import com.mb.order.biz.common.order.list.common.model.response.ExpandDlgData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListButtonData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.model.response.UserLabelLogos;
import com.mb.order.biz.common.order.list.common.network.CalllogDataModel;
import com.mb.order.biz.common.order.list.common.network.OrderService;
import com.mb.order.biz.common.order.list.common.network.TabOrderModel;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.lorvonix.biz.order.impl.driver.OrderPresenter;
import com.mb.order.biz.common.order.list.common.utils.daVinci.DaVinciDataConvertManager;
import com.mb.order.biz.common.order.list.common.utils.daVinci.ImManager;
import com.mb.order.biz.common.order.list.driver.ui.OrderListFragmentDriver;
import com.mb.order.biz.common.order.list.shipper.ui.OrderListFragmentConsignor;
import com.mb.order.common.util.BridgeUtil;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.mb.order.common.util.CommonUiOperation;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.CustomFastClickUtil;
import com.mb.order.common.util.DialogEventTrackUtils;
import com.mb.order.common.util.DisplayUtils;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.ScreenUtils;
import com.mb.order.common.util.TradeImageUtil;
import com.mb.order.common.util.ViewHolder;
import com.xiwei.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.YmmPopupWindow;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply the template name, the native row view, the native button actions and the
 * per-button click wiring. This base class decides which renderer a row uses and lays out the
 * shared row parts.
 */
public abstract class OrderListAdapter extends SimpleListAdapter<OrderListItem> {
    private static final String TAG = OrderListAdapter.class.getSimpleName();
    /**
     * The field is static, so every constructor call overwrites it. All adapter instances see the
     * page name passed by the adapter constructed last. It is the fallback in getCurrentPageName
     * and the page used for spm and refer values.
     */
    protected static String PAGE_NAME;
    /**
     * The context is used for inflating views, dp conversion, preferences, toasts and network
     * enqueues.
     */
    protected Context mContext;
    /**
     * The activity is captured once in the constructor from fragment.getActivity(). It is null if
     * the fragment was not attached at that moment, and showButtonIcon then does nothing.
     */
    protected Activity mActivity;
    protected int mOrderType;
    /**
     * The listener is stored by setContactImListener. No method shown here reads it.
     */
    protected IContactImListener mContactImListener;
    /**
     * Every jumpSchemeUrl call is delegated to this callback. When it is null, the jump is only
     * logged.
     */
    protected TradeOrderCallback mTradeOrderCallback;
    /**
     * Set by setCallListener. callHim is handed a listener explicitly as a parameter rather than
     * reading this field.
     */
    protected ICallListener mCallListener;
    /**
     * Supplies the tracking page name. Several paths call it without a null check, such as
     * createDaVinciView, callHim, callPhoneTraceFromStat and jumpLogicX, so it must be set before
     * rows bind.
     */
    protected IGetCurrentPageName mIGetCurrentPageName;
    /**
     * The fragment is used as the host for startActivityForResult, for DaVinci view loading, for
     * bridge calls and for the tab-visibility check.
     */
    protected Fragment mFragment;

    /**
     * One popup is shared by the whole adapter. Rebinding the entrance icons dismisses it, and
     * showMoreButtonPop refuses to open a second popup while this one is showing.
     */
    protected YmmPopupWindow mPopupWindow;
    /**
     * Maps a request code to the callback waiting for that result. openSchemeForResult stores an
     * entry only after the activity start succeeds, and onActivityResult removes it. Registering
     * twice with the same code keeps only the later callback.
     */
    private HashMap<Integer, CallUserBack> mCallbacks = new HashMap<>();
    /**
     * These request codes go to startActivityForResult through openSchemeForResult and also act as
     * mCallbacks keys, so every code that gets a callback needs its own value.
     */
    public static final int REQUEST_CODE_NO_ACTION = 11000;
    public static final int REQUEST_CODE_REFRESH_WITH_ID = 11001;
    public static final int REQUEST_CODE_CALL_USER = 11002;//呼叫用户
    public static final int REQUEST_CODE_NPS_DIALOG = 11003;  //NPS弹框
    public static final int REQUEST_CODE_CALL_DIALOG = 11004;
    public static final int REQUEST_CODE_CHECK_FREIGHT = 11005;
    public static final int REQUEST_CODE_DETERMINE = 11006;
    public static final int REQUEST_CODE_REMIND_PAY_FREIGHT_DIALOG = 11007;
    public static final int REQUEST_CODE_REMIND_TIPS_POP = 11008;
    /**
     * It has the same value as REQUEST_CODE_NPS_DIALOG, so callbacks registered under either name
     * share one mCallbacks slot.
     */
    protected static final int REQUEST_CODE_TIPS_URI_DIALOG = 11003;

    /**
     * Maps an icon URL to a Drawable whose bounds are already set. Entries are only added inside
     * the Glide callback in showButtonIcon. A URL that has not finished loading is absent, so
     * another row asking for the same URL starts its own load.
     */
    private HashMap<String, Drawable> buttonIconCache = new HashMap<>();
    //面板来源
    protected int openSource = 0;

    /**
     * Each constant's viewType is returned directly as the ListView item view type.
     * getViewTypeCount returns values().length, so the viewType values must stay within 0 to count
     * minus 1. Here they are 0 and 1.
     */
    protected enum RenderEngine {
        DaVinci(0), Native(1);

        private int viewType;

        RenderEngine(int viewType) {
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }
    }

    /**
     * The fragment must not be null, because getActivity() is called on it right away. The
     * pageName is written into the static PAGE_NAME, which every instance shares.
     */
    public OrderListAdapter(Context context, Fragment fragment,
                            TradeOrderCallback tradeOrderCallback, String pageName, int orderType) {
        super(context);
        mContext = context;
        mFragment = fragment;
        mActivity = fragment.getActivity();
        PAGE_NAME = pageName;
        mOrderType = orderType;
        mTradeOrderCallback = tradeOrderCallback;
    }

    public void setCallListener(ICallListener callListener) {
        mCallListener = callListener;
    }

    public void setContactImListener(IContactImListener contactImListener) {
        mContactImListener = contactImListener;
    }

    //大V加载
    private ILoadResult loadDaVinciView(OrderListItem item) {
        if (mFragment == null) {
            return null;
        }
        DavinciService daVinciService = ApiManager.getImpl(DavinciService.class);
        return daVinciService.loadView(mFragment.getActivity(), "trade_order", getTemplateName(item));
    }

    protected abstract String getTemplateName(OrderListItem item);

    /**
     * Builds the row through the renderer that getItemViewType picked. ListView recycles views per
     * view type, so convertView is always of the matching kind. When onItemClickBack is given, it
     * is attached to the whole row and reports the row's own id as the clicked id.
     */
    protected View getViewWithClick(int position, View convertView, ViewGroup parent, final OnContentViewClickListener onItemClickBack) {
        final OrderListItem item = getItem(position);
        View view = null;
        if (getItemViewType(position) == RenderEngine.DaVinci.getViewType()) {
            view = createDaVinciView(item, convertView);
        } else {
            view = createNativeView(item, convertView, position, parent);
        }
        if (onItemClickBack != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickBack.onClick(v, position, v.getId());
                }
            });
        }
        return view;
    }

    protected abstract View createNativeView(OrderListItem item, View convertView, int position, ViewGroup parent);

    /**
     * A DaVinci row keeps its IViewModel in the view tag, so a recycled view can be refilled
     * without inflating again. The view is rebuilt only when the recycled model's moduleName is
     * non-empty and differs from the new item's. For example, a recycled "A" row receiving a "B"
     * item reloads, while a recycled row with no moduleName is reused as it is.
     */
    protected View createDaVinciView(OrderListItem item, View convertView) {
        ILoadResult loadResult;
        IViewModel viewModel = null;
        if (convertView == null) {
            loadResult = loadDaVinciView(item);
            if (loadResult != null) {
                convertView = loadResult.getView();
                viewModel = loadResult.getViewModel();
                convertView.setTag(viewModel);
            }
        } else {
            viewModel = (IViewModel) convertView.getTag();
            // getStrFromJsonObj returns "" when the key is missing or the object is null. Because
            // of that, a missing moduleName on the recycled side never forces a reload.
            String newModuleName = getStrFromJsonObj(item.daVinci,"moduleName");
            String localModuleName = getStrFromJsonObj(viewModel.getBizData(),"moduleName");

            if (!TextUtils.isEmpty(localModuleName) && !localModuleName.equals(newModuleName)){
                loadResult = loadDaVinciView(item);
                if (loadResult != null) {
                    convertView = loadResult.getView();
                    viewModel = loadResult.getViewModel();
                    convertView.setTag(viewModel);
                }
            }
        }


        // The item is converted to JSON and pushed into the model on every bind, whether the view
        // was new or recycled. ImManager then hooks the IM unread listener for that model into the
        // shared imMap.
        if (viewModel != null) {
            String trackPageName = mIGetCurrentPageName.getCurrentPageName();
            JsonObject jsonObject = new DaVinciDataConvertManager().convert(item, trackPageName, mContext);
            viewModel.update(jsonObject);
            ImManager imManager = new ImManager();
            imManager.imListener(viewModel,jsonObject,imMap);
        }
        return convertView;
    }

    /**
     * This map is shared with ImManager for IM unread-count listeners, apparently keyed by a
     * string per row. The host can read or replace the whole map through the accessors below.
     */
    protected Map<String,OnCargoMsgUnreadCountChangeListener> imMap = new HashMap<>();

    public Map<String, OnCargoMsgUnreadCountChangeListener> getImMap() {
            return imMap;
    }

    public void setImMap(Map<String, OnCargoMsgUnreadCountChangeListener> imMap) {
        this.imMap = imMap;
    }

    /**
     * A row uses DaVinci exactly when the server sent daVinci data. Subclasses may override this
     * to force native rendering.
     */
    protected boolean isLoadDaVinci(OrderListItem item) {
        return item.daVinci != null;
    }

    @Override
    public int getViewTypeCount() {
        return RenderEngine.values().length;
    }

    /**
     * The value returned here must agree with getViewTypeCount. It drives both the renderer choice
     * in getViewWithClick and the ListView's recycling pools.
     */
    @Override
    public int getItemViewType(int position) {
        final OrderListItem item = getItem(position);
        if (isLoadDaVinci(item)) {
            return RenderEngine.DaVinci.getViewType();
        }
        return RenderEngine.Native.getViewType();
    }

    /**
     * Binds the tag strip under the route: the short-distance logo and rich tag, the insurance and
     * line icons, the shipper name, the "modified" and escort marks, and the status text. Each
     * icon is shown only when its URL is non-empty and hidden otherwise, so a recycled row never
     * keeps a stale icon.
     */
    protected void bindShotDistance(View convertView, final OrderListItem item, final int position) {
        //根据是否有短途标签，决定标签容器是否显示
        LinearLayout ll_shortDistance_tag = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_shortDistance_tag);

        boolean hasLtl = false;
        boolean hasStatus = false;
        // Line-logo flags are only computed for the driver client. On the consignor client
        // hasStatus stays false, so orderStatusText alone never shows the strip there.
        if (ClientUtil.isDriverClient()) {
            hasLtl = !TextUtils.isEmpty(item.ltlBusLogo) || !TextUtils.isEmpty(item.ltlLineExceptionLogo)
                    || !TextUtils.isEmpty(item.ltlBusInsuranceIcon) || !TextUtils.isEmpty(item.ltlLineSpecialShapeLogo)
                    || !TextUtils.isEmpty(item.shipperNameText) || !TextUtils.isEmpty(item.orderModifiedLogo)||!TextUtils.isEmpty(item.escortCarLogo) ||
                    !TextUtils.isEmpty(item.ltlbusLoadunloadModeIcon);
            // The status text counts only when at least one line logo or line text is also
            // present. For example, a driver item with ltlBusLogo and orderStatusText both set
            // makes hasStatus true.
            hasStatus = hasLtl && !TextUtils.isEmpty(item.orderStatusText);
        }

        boolean needShow = !TextUtils.isEmpty(item.shortDistanceLogo)
                || (item.shortDistanceRichLogo != null && !TextUtils.isEmpty(item.shortDistanceRichLogo.text))
                || !TextUtils.isEmpty(item.currentHandleTimeDesc)
                || !TextUtils.isEmpty(item.insuranceLogo)
                || hasStatus;
        // Consignor rows with trade type 11 hide the whole container, even when individual tags
        // have content. The child views below are still bound.
        if (item.clientTradeType == 11 && ClientUtil.isConsignorClient()) {
            needShow = false;
        }
            ll_shortDistance_tag.setVisibility(needShow? View.VISIBLE : View.GONE);

        ImageView iv_shortDistanceLogo = (ImageView) ViewHolder.getView(convertView, R.id.iv_shortDistanceLogo);
        TextView tvShortDistanceLogo = (TextView) ViewHolder.getView(convertView, R.id.tv_shortDistanceLogo);
        TextView tvCurrentStatus = (TextView) ViewHolder.getView(convertView, R.id.tv_current_status);
        TextView tvLoadCargoTimes = (TextView) ViewHolder.getView(convertView, R.id.tv_load_cargo_times);

        // currentHandleTimeDesc takes priority. The driver status text fills this TextView only
        // when there is no handle-time text.
        if (!TextUtils.isEmpty(item.currentHandleTimeDesc)){
            tvCurrentStatus.setVisibility(View.VISIBLE);
            tvCurrentStatus.setText(RichTextUtil.rich(item.currentHandleTimeDesc));
        } else if (ClientUtil.isDriverClient() && hasStatus){
            tvCurrentStatus.setVisibility(View.VISIBLE);
            tvCurrentStatus.setText(RichTextUtil.rich(item.orderStatusText));
        } else {
            tvCurrentStatus.setVisibility(View.GONE);
        }
        //装卸货点次
        if (!TextUtils.isEmpty(item.loadCargoTimes)){
            tvLoadCargoTimes.setVisibility(View.VISIBLE);
            tvLoadCargoTimes.setText(RichTextUtil.rich(item.loadCargoTimes));
        } else {
            tvLoadCargoTimes.setVisibility(View.GONE);
        }

        // TradeImageUtil.setImage is given a callback that, when invoked, loads the same URL into
        // the view through ImageLoader. Every icon in this method follows this pattern.
        if (!TextUtils.isEmpty(item.shortDistanceLogo)) {
            iv_shortDistanceLogo.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_shortDistanceLogo, item.shortDistanceLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.shortDistanceLogo).into(iv_shortDistanceLogo);
                }
            });
        } else {
            iv_shortDistanceLogo.setVisibility(View.GONE);
        }

        // The tag text is parsed as HTML. The background must be a string that Color.parseColor
        // accepts, such as "#RRGGBB"; otherwise it throws. An empty background leaves the rounded
        // shape with no fill.
        if (item.shortDistanceRichLogo != null && !TextUtils.isEmpty(item.shortDistanceRichLogo.text)) {
            tvShortDistanceLogo.setText(Html.fromHtml(item.shortDistanceRichLogo.text));// 短途标签
            GradientDrawable shapeBlue = new GradientDrawable();
            shapeBlue.setCornerRadius(DisplayUtils.dip2px(mContext, 2));
            if (!TextUtils.isEmpty(item.shortDistanceRichLogo.background)) {
                shapeBlue.setColor(Color.parseColor(item.shortDistanceRichLogo.background));
            }
            tvShortDistanceLogo.setBackground(shapeBlue);
            tvShortDistanceLogo.setVisibility(View.VISIBLE);
        } else{
            tvShortDistanceLogo.setVisibility(View.GONE);

        }

        ImageView ivInsuranceLogo = (ImageView) ViewHolder.getView(convertView, R.id.iv_insurance_logo); // 保险标签
        if (!TextUtils.isEmpty(item.insuranceLogo)) {
            ivInsuranceLogo.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(ivInsuranceLogo, item.insuranceLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.insuranceLogo).into(ivInsuranceLogo);
                }
            });
        } else {
            ivInsuranceLogo.setVisibility(View.GONE);

        }
        ImageView iv_ltl_bus = (ImageView) ViewHolder.getView(convertView, R.id.iv_ltl_bus);
        if (!TextUtils.isEmpty(item.ltlBusLogo) ) {
            iv_ltl_bus.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_ltl_bus, item.ltlBusLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.ltlBusLogo).into(iv_ltl_bus);
                }
            });
        } else {
            iv_ltl_bus.setVisibility(View.GONE);
        }
        ImageView iv_ltl_exception_shape = (ImageView) ViewHolder.getView(convertView, R.id.iv_ltl_exception_shape);
        if (!TextUtils.isEmpty(item.ltlLineSpecialShapeLogo)) {
            iv_ltl_exception_shape.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_ltl_exception_shape, item.ltlLineSpecialShapeLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.ltlLineSpecialShapeLogo).into(iv_ltl_exception_shape);
                }
            });
        } else {
            iv_ltl_exception_shape.setVisibility(View.GONE);
        }

        // This icon is scaled to the fixed pixel height set in the layout, keeping its width
        // proportional. See setImageViewWithScale.
        setImageViewWithScale(convertView,R.id.iv_line_exception,item.ltlLineExceptionLogo);

        ImageView iv_line_multi_unload = (ImageView) ViewHolder.getView(convertView, R.id.iv_line_multi_unload);
        // Unlike the other icons, this view is null-checked, so row layouts without
        // iv_line_multi_unload still bind.
        if (iv_line_multi_unload != null) {
            if (!TextUtils.isEmpty(item.ltlbusLoadunloadModeIcon)) {
                iv_line_multi_unload.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_line_multi_unload, item.ltlbusLoadunloadModeIcon, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.ltlbusLoadunloadModeIcon).into(iv_line_multi_unload);
                    }
                });
            } else {
                iv_line_multi_unload.setVisibility(View.GONE);
            }
        }


        ImageView iv_line_insurance = (ImageView) ViewHolder.getView(convertView, R.id.iv_line_insurance);
        if (!TextUtils.isEmpty(item.ltlBusInsuranceIcon) ) {//线路上的承保图标
            iv_line_insurance.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_line_insurance, item.ltlBusInsuranceIcon, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.ltlBusInsuranceIcon).into(iv_line_insurance);
                }
            });
        } else {
            iv_line_insurance.setVisibility(View.GONE);
        }


        TextView tv_ltl_shipper_name = (TextView) ViewHolder.getView(convertView, R.id.tv_ltl_shipper_name);
        if (!TextUtils.isEmpty(item.shipperNameText)) {
            tv_ltl_shipper_name.setVisibility(View.VISIBLE);
            tv_ltl_shipper_name.setText(RichTextUtil.rich(item.shipperNameText));
        } else {
            tv_ltl_shipper_name.setVisibility(View.GONE);
        }
        ImageView iv_order_modified = (ImageView) ViewHolder.getView(convertView, R.id.iv_order_modified);//订单有改动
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
        // The escort-car mark and the promotion logo are bound only on the driver client. The
        // consignor path never reads these view ids.
        if (ClientUtil.isDriverClient()) {
            ImageView iv_order_escort_car = (ImageView) ViewHolder.getView(convertView, R.id.iv_order_escort_car);//押车标签
            if (!TextUtils.isEmpty(item.escortCarLogo)) {
                iv_order_escort_car.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_order_escort_car, item.escortCarLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(item.escortCarLogo).into(iv_order_escort_car);
                    }
                });
            } else {
                iv_order_escort_car.setVisibility(View.GONE);
            }
            setImageViewWithScale(convertView,R.id.iv_promotionLogo, item.promotionLogo);
        }
    }

    /**
     * Wires a row button's click. The click is ignored when there is no buttonData or when the
     * fast-click guard rejects it. Otherwise it logs a tap and then dispatches on the buttonData
     * type: 1 opens a scheme for a result, 2 shows a confirm dialog, 3 runs the subclass's native
     * action, and 5 shows a toast. Any other type is only logged.
     */
    protected void bindShortDistanceButton(TextView tvButton, final ButtonInfo buttonInfo, final OrderListItem item, final int position) {
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInfo.buttonData == null) {
                    return;
                }
                if (!CustomFastClickUtil.isCanClick()) {
                    return;
                }
                // The region id is resolved before the log branch. When the page name is empty or
                // the region resolves to "UnDefined", only a short tap log without spm is sent.
                // Otherwise the full log carries spm and order attributes.
                String region_id = OrderTrackUtil.getRegionId(mIGetCurrentPageName.getCurrentPageName(), buttonInfo.buttonElementId, buttonInfo.regionId);
                if (!TextUtils.isEmpty(buttonInfo.buttonElementId) && mIGetCurrentPageName != null) {
                    if (TextUtils.isEmpty(mIGetCurrentPageName.getCurrentPageName()) || "UnDefined".equals(region_id)) {
                        YmmLogger.commonLog().page(mIGetCurrentPageName.getCurrentPageName())
                                .elementId(buttonInfo.buttonElementId)
                                .param("order_id", item.orderId)
                                .param("source_id", openSource)
                                .tap()
                                .enqueue();
                    } else {

                        YmmLogger.commonLog()
                                .page(mIGetCurrentPageName.getCurrentPageName())
                                .elementId(buttonInfo.buttonElementId)
                                .param("order_id", item.orderId)
                                .param("cargo_id", item.messageId)
                                .param("user_id",item.userId)
                                .param("tradeType",item.clientTradeType)
                                .param("spm", SpmUtil.spm(mIGetCurrentPageName.getCurrentPageName(), region_id, buttonInfo.buttonElementId))
                                .param("source_id", openSource)
                                .param("Region_source_page",1)
                                .param("order_status",item.orderStatus)
                                .param("invoice_type",item.invoiceType)
                                .param("business_line",item.businessLine)
                                .tap()
                                .enqueue();

                    }

                }
                // The callback refreshes this order's row through an EventBus event when the
                // opened page returns. The performance-go button also inspects the returned intent
                // for a clock-in follow-up.
                if (buttonInfo.buttonData.getType() == 1) {
                    openSchemeForResult(mFragment, buttonInfo.buttonData.getAction(), new CallUserBack() {
                        @Override
                        public void onCallSuccess(Intent intent) {
                            EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                            if (buttonInfo.resId == R.id.driver_performance_go_button) {
                                executePerformGo(intent);
                            }

                        }
                    }, REQUEST_CODE_REFRESH_WITH_ID);
                } else if (buttonInfo.buttonData.getType() == 2) {
                    excuteDialogAction(tvButton, buttonInfo, item, position);
                } else if (buttonInfo.buttonData.getType() == 3) {
                    excuteNativeAction(tvButton, buttonInfo, item, position);
                } else if (buttonInfo.buttonData.getType() == 5) {
                    OrderPluginToastUtil.showToast(mContext,buttonInfo.buttonData.toastText,0);
                }
            }
        });
    }


    /**
     * Reports the authorization to the server and does nothing with the outcome. Both callbacks
     * are empty, so the user sees no result.
     */
    private void authorizeReport() {
        OrderService.get().authorizeReport(new EmptyRequest()).enqueue(mContext, new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {


            }
        });
    }

    /**
     * Navigates to a scheme and calls back when the result comes in. A scheme with the logicx
     * prefix is sent over the bridge instead, and its callback fires from the bridge result. Other
     * schemes get page spm added, are routed to an Intent and are unwrapped if they are plugin
     * intents, then started for a result.
     */
    protected void openSchemeForResult(Fragment fragment, String scheme, CallUserBack callback, int requestCode) {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        // Nothing happens without a host fragment or context. Because of that, a callback passed
        // in is silently dropped in those cases.
        if (fragment == null || mContext == null) {
            return;
        }

        if (jumpLogicX(scheme, callback)) {
            return;
        }

        scheme = ConfigUtil.addPvSPM(scheme, PAGE_NAME);

        final Intent intent = Router.route(mContext, Uri.parse(scheme));

        if (intent != null) {
            try {
                ReferUtil.referPVSpm(intent, PAGE_NAME);
                Intent realIntent = intent;
                if (PluginIntentHelper.isWrapped(intent)) {
                    realIntent = PluginIntentHelper.unwrapIntent(intent);
                }
                IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
                pluginController.startActivityForResult(fragment, realIntent, requestCode);

                // The callback is stored only after the start call returns. If
                // startActivityForResult throws, the catch skips this line and no stale callback
                // waits in mCallbacks.
                mCallbacks.put(requestCode, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a non-cancelable confirm dialog built from the button's dialogData. The title falls
     * back to a fixed default text when empty. Only the first two server buttons become dialog
     * buttons, and any extra entries are not rendered, although they are still logged as viewed on
     * show. Nothing is shown when there is no dialog data or the button list is empty.
     */
    protected void excuteDialogAction(TextView tvButton, final ButtonInfo buttonInfo, final OrderListItem item, final int position) {
        final ExpandDlgData dialogData = buttonInfo.buttonData.getDialogData();
        if (dialogData == null) {
            return;
        }
        final List<ExpandButtonData> buttons = dialogData.getButtons();
        if (buttons == null || buttons.isEmpty()) {
            return;
        }
        String title;
        if (TextUtils.isEmpty(dialogData.getTitle())) {
            title = "提示";
        } else {
            title = dialogData.getTitle();
        }
        InfoDialogBuilder builder = MBCommonDialogHelper.info().setTitle(title).setMaxLines(10)
                .isNeedShowX(dialogData.isShowClose())
                .setContent(dialogData.getMessage())
                .setOnShowListener(new OnShowListener() {
                    @Override
                    public void onShow(MBDialog commonDialog) {
                        // On show, the dialog's page view is reported by popupCode and a view
                        // event goes out for every entry in the button list.
                        DialogEventTrackUtils.pv(dialogData.popupCode);

                        for (ExpandButtonData data : buttons) {
                            trackDialogButton(data, item, "view");
                        }
                    }
                })


                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {

                        return CommonUiOperation.changeNullStringToEmpty(dialogData.getButtons().get(0).getText());
                    }

                    @Override
                    public int textColorRes() {
                        // With a single button the library's default positive color is kept. With
                        // two buttons, the first one is drawn in text_333333 so the second stands
                        // out.
                        if (buttons.size() == 1) {
                            return super.textColorRes();
                        }
                        return R.color.text_333333;
                    }

                    @Override
                    public void onClick(MBDialog commonDialog) {
                        // Order on click: report the button type, then dealWithDialogButton
                        // dismisses the dialog and runs the action, and finally the tap is
                        // tracked.
                        DialogEventTrackUtils.dialogButtonClickEventUpload(dialogData.getButtons().get(0).type,dialogData.popupCode);
                        dealWithDialogButton(commonDialog, dialogData.getButtons().get(0), item, tvButton, buttonInfo, position);
                        trackDialogButton(buttons.get(0), item, "tap");
                    }
                });
        if (buttons.size() >= 2) {
            builder.addButton(new PositiveButton() {
                @Override
                public String buttonText() {
                    return CommonUiOperation.changeNullStringToEmpty(dialogData.getButtons().get(1).getText());
                }

                @Override
                public void onClick(MBDialog commonDialog) {
                    DialogEventTrackUtils.dialogButtonClickEventUpload(dialogData.getButtons().get(1).type,dialogData.popupCode);
                    dealWithDialogButton(commonDialog, dialogData.getButtons().get(1), item, tvButton, buttonInfo, position);
                    trackDialogButton(buttons.get(1), item, "tap");
                }
            });
        }
        builder.setCancelable(false).build(mContext).show();

        // After the dialog is shown, the driver's remove-finish button sends one exposure log.
        // trackDialogExposure only maps the "removeFinishOrder" type.
        if (item.driverRemoveFinishButton != null){
            trackDialogExposure(item.driverRemoveFinishButton.buttonType, item.orderId);
        }
    }

    protected abstract void excuteNativeAction(TextView tvButton, final ButtonInfo buttonInfo, final OrderListItem item, final int position);


    /**
     * A variant of excuteDialogAction. The title falls back to "" instead of a default, and
     * nothing is tracked beyond the button-click upload. The second button is added only when the
     * list has exactly two entries, so three or more entries show just the first button.
     */
    protected void executeDialogActionWithoutTitle(TextView tvButton, final ButtonInfo buttonInfo, final ExpandDlgData expandDlgData, final OrderListItem item, final int position) {
        if (expandDlgData == null) {
            return;
        }
        final List<ExpandButtonData> buttons = expandDlgData.getButtons();
        if (buttons == null || buttons.isEmpty()) {
            return;
        }
        String title;
        if (TextUtils.isEmpty(expandDlgData.getTitle())) {
            title = "";
        } else {
            title = expandDlgData.getTitle();
        }
        InfoDialogBuilder builder = MBCommonDialogHelper.info().setTitle(title).setMaxLines(10)
                .isNeedShowX(expandDlgData.isShowClose())
                .setContent(expandDlgData.getMessage())
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {

                        return CommonUiOperation.changeNullStringToEmpty(expandDlgData.getButtons().get(0).getText());
                    }

                    @Override
                    public void onClick(MBDialog commonDialog) {
                        DialogEventTrackUtils.dialogButtonClickEventUpload(expandDlgData.getButtons().get(0).type,expandDlgData.popupCode);
                        dealWithDialogButton(commonDialog, expandDlgData.getButtons().get(0), item, tvButton, buttonInfo, position);
                    }
                });
        if (buttons.size() == 2) {
            builder.addButton(new PositiveButton() {
                @Override
                public String buttonText() {
                    return CommonUiOperation.changeNullStringToEmpty(expandDlgData.getButtons().get(1).getText());
                }

                @Override
                public void onClick(MBDialog commonDialog) {
                    DialogEventTrackUtils.dialogButtonClickEventUpload(expandDlgData.getButtons().get(1).type,expandDlgData.popupCode);
                    dealWithDialogButton(commonDialog, expandDlgData.getButtons().get(1), item, tvButton, buttonInfo, position);
                }
            });
        }
        builder.setCancelable(false).build(mContext).show();
    }

    /**
     * Sends either a view or a tap log for one dialog button; opt must be "view" or "tap", and
     * other values send nothing. Both kinds require viewElementId to be non-empty, even the tap
     * that logs elementId. The region falls back to "Popup" when the button has none.
     */
    protected void trackDialogButton(ExpandButtonData buttonData, OrderListItem item, String opt) {
        if (buttonData == null) {
            return;
        }
        if (TextUtils.isEmpty(getCurrentPageName()) || TextUtils.isEmpty(buttonData.viewElementId)) {
            return;
        }
        String region_id;
        if (TextUtils.isEmpty(buttonData.regionId)){
            region_id = "Popup";
        }else {
            region_id = buttonData.regionId;
        }

        if (opt.equals("view")) {
            YmmLogger.commonLog().page(getCurrentPageName())
                    .elementId(buttonData.viewElementId)
                    .param("order_id", item.orderId)
                    .param("spm", SpmUtil.spm(getCurrentPageName(), region_id, buttonData.viewElementId))
                    .view().enqueue();
        } else if (opt.equals("tap")) {
            YmmLogger.commonLog().page(getCurrentPageName())
                    .elementId(buttonData.elementId)
                    .param("order_id", item.orderId)
                    .param("spm", SpmUtil.spm(getCurrentPageName(), region_id, buttonData.elementId))
                    .tap()
                    .enqueue();
        }
    }

    /**
     * The dialog is always dismissed first, so it closes even when buttonData is null or the type
     * has no action. Type 1 opens the scheme and refreshes the row on result. Type 3 runs the
     * subclass's native action, except for the call-user button, which only reports the
     * authorization.
     */
    protected void dealWithDialogButton(MBDialog commonDialog, final ExpandButtonData buttonData, final OrderListItem item, TextView tvButton, ButtonInfo buttonInfo, int position) {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        if (buttonData == null) {
            return;
        }
        if (buttonData.getType() == 1) {
            openSchemeForResult(mFragment, buttonData.getAction(), new CallUserBack() {
                @Override
                public void onCallSuccess(Intent intent) {
                    EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                }
            }, REQUEST_CODE_REFRESH_WITH_ID);
        } else if (buttonData.getType() == 3) {
            if ("callUserButton".equals(buttonInfo.buttonType)){
                authorizeReport();
            } else {
                excuteNativeAction(tvButton, buttonInfo, item, position);
            }
        }
    }

    /**
     * Sends a popup exposure log only for button types that buttonTypeToDialogExposure maps. Here
     * that is just "removeFinishOrder", and every other type returns null and logs nothing.
     */
    protected void trackDialogExposure(String buttonType, long orderId){
        String dialogExposureElementId = buttonTypeToDialogExposure(buttonType);
        String currentPage = getCurrentPageName();
        if (!TextUtils.isEmpty(dialogExposureElementId)) {
            YmmLogger.commonLog()
                    .page(currentPage)
                    .elementId(dialogExposureElementId)
                    .param("order_id",orderId)
                    .param("spm",SpmUtil.spm(currentPage,"Popup",dialogExposureElementId))
                    .view().enqueue();
        }
    }

    /**
     * The lookup table is rebuilt on every call. Any type other than "removeFinishOrder" returns
     * null.
     */
    private String buttonTypeToDialogExposure(String buttonType) {
        Map<String, String> buttonTypeToBtnExpoExposureMap = new HashMap<>();
        buttonTypeToBtnExpoExposureMap.put("removeFinishOrder", "rh_remove_todo");
        return buttonTypeToBtnExpoExposureMap.get(buttonType);
    }

    /**
     * Opens a contact's profile page from a scheme. The page name is added to the spm, and extras
     * depend on whether this is a bidding context. Nothing happens when contactInfo is null, the
     * action is empty, or routing yields no intent.
     */
    public class UserProfileClickListener implements IViewProfileListener {
        private ContactInfo contactInfo;

        public UserProfileClickListener(ContactInfo contactInfo) {
            this.contactInfo = contactInfo;
        }

        @Override
        public void viewUserDetail(final String action, int newViewFlag) {
            if (contactInfo != null && !TextUtils.isEmpty(action)) {
                Uri uri = Uri.parse(ConfigUtil.addPvSPM(action, PAGE_NAME));
                Intent intent = Router.route(mContext, uri);
                if (intent == null) {
                    return;
                }

                // Flag 2 marks the bidding flow. It passes the refer value built from the
                // contact's user id and sets isBidCargo to true.
                if (newViewFlag == 2) { //二期竞价
                    if (contactInfo != null) {
                        intent.putExtra("extra_refer", PageStore.referDriver(contactInfo.getUserId()));
                    }
                    intent.putExtra("isBidCargo", true);
                } else {
                    boolean isBiddingCargo = false;
                    try {
                        // Otherwise the isBiddingCargo query parameter is read from the action.
                        // For example, "...?isBiddingCargo=1" hides the contact button on the
                        // profile page. A missing or bad value leaves the flag false, because any
                        // exception from parsing is caught.
                        isBiddingCargo = NumberOperator.parseInt(uri.getQueryParameter("isBiddingCargo")) == 1 ? true : false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isBiddingCargo) {
                        intent.putExtra("showContactBtn", false);
                    }
                }

                ReferUtil.referPVSpm(intent, PAGE_NAME);

                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Puts a remote icon to the left of a button's text. An empty URL removes any compound
     * drawable, which clears icons left on recycled buttons. Loading only happens while mActivity
     * is alive. A cached drawable is applied right away; otherwise Glide loads the icon and caches
     * it.
     */
    public void showButtonIcon(String buttonIcon, final TextView tvButton, final float iconWidth, final float iconHeight) {
        if (TextUtils.isEmpty(buttonIcon)) {
            tvButton.setCompoundDrawables(null, null, null, null);
            return;
        }
        if (mActivity != null && !mActivity.isDestroyed()) {
            // The min height read here is 30dp for buttons made by createBtn. The Glide callback
            // below compares the icon's pixel height against it.
            final int buttonHeight = tvButton.getMinHeight();
            if (!buttonIconCache.containsKey(buttonIcon)) {
                Glide.with(mActivity).load(buttonIcon).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource == null) {
                            return;
                        }
                        //获取图标的宽高
                        int width = ScreenUtils.dp2px(mContext, iconWidth);
                        int height = ScreenUtils.dp2px(mContext, iconHeight);
                        if (resource instanceof BitmapDrawable) {
                            BitmapDrawable bd = (BitmapDrawable) resource;

                            if (bd.getBitmap() != null) {
                                int h = bd.getBitmap().getHeight();
                                int w = bd.getBitmap().getWidth();
                                if (h < buttonHeight) {
                                    height = h;
                                    width = w;
                                }
                            }
                        }

                        // setCompoundDrawables needs the bounds set first; without them nothing is
                        // drawn. The drawable is cached with these bounds, so later rows reuse the
                        // same size.
                        resource.setBounds(0, 0, width, height);
                        buttonIconCache.put(buttonIcon, resource);
                        tvButton.setCompoundDrawables(resource, null, null, null);
                        tvButton.setCompoundDrawablePadding(DisplayUtils.dip2px(mContext, 4));
                    }
                });
            } else {
                Drawable drawable = buttonIconCache.get(buttonIcon);
                if (drawable == null) {
                    return;
                }
                tvButton.setCompoundDrawables(drawable, null, null, null);
                tvButton.setCompoundDrawablePadding(DisplayUtils.dip2px(mContext, 4));
            }
        }
    }

    /**
     * Contact entry point that may first show a confirm page. The tap is ignored when the item or
     * contact is missing or the view's double-click guard rejects it. Without a
     * contactDialogSchema it calls at once. Otherwise it opens the dialog scheme and calls only
     * when that page returns.
     */
    protected void CallTipsDialog(final View v, final ContactInfo contactInfo, final OrderListItem item, final ICallListener iCallListener, final String privacyPhoneScheme, final long messageId) {
        if (item == null || FastClickUtil.isFastDoubleClick(v.getId()) || contactInfo == null) {
            return;
        }
        String contactDialogSchema = item.contactDialogSchema;
        if (TextUtils.isEmpty(contactDialogSchema)) {
            // false skips callHim's own double-click check, because the guard already ran at
            // entry. A second check right after would reject this same tap.
            callHim(v, contactInfo, item, iCallListener, privacyPhoneScheme, messageId, false);
            return;
        }
        openSchemeForResult(mFragment, contactDialogSchema, new CallUserBack() {
            @Override
            public void onCallSuccess(Intent intent) {
                callHim(v, contactInfo, item, iCallListener, privacyPhoneScheme, messageId, false);
            }
        }, REQUEST_CODE_CALL_DIALOG);
    }

    /**
     * This overload is used for direct taps, so it always applies the double-click guard.
     */
    protected void callHim(final View v, final ContactInfo contactInfo, final OrderListItem item, final ICallListener iCallListener, String navigateToWebUrl, long cargoId) {
        callHim(v, contactInfo, item, iCallListener, navigateToWebUrl, cargoId, true);
    }

    /**
     * Runs the call flow. It logs the tap, asks OrderPresenter to record the dial, then takes the
     * first branch that applies. The unbound privacy number shows a dialog and requests an unbind.
     * After that come, in order: the disabled-phone toast, the privacy phone list sheet, the
     * all-contacts URL, navigateToWebUrl, callPhoneJumpSchema, and finally a direct call through
     * the listener.
     */
    protected void callHim(final View v, final ContactInfo contactInfo, final OrderListItem item, final ICallListener iCallListener, String navigateToWebUrl, long cargoId, boolean needCheckFastDoubleClick) {
        if (v == null || contactInfo == null) {
            return;
        }
        if (needCheckFastDoubleClick && FastClickUtil.isFastDoubleClick(v.getId())) {
            Ymmlog.w(TAG, "can not double click");
            return;
        }
        String trackPageName = mIGetCurrentPageName.getCurrentPageName();
        if (!TextUtils.isEmpty(trackPageName)) {
            YmmLogger.commonLog()
                    .page(trackPageName)
                    .elementId("call")
                    .param("spm",SpmUtil.spm(trackPageName,"Contents","call"))
                    .param("order_id",item.orderId)
                    .tap()
                    .enqueue();
            // Items with trade type 15 get an extra tap log. The region is "Contents" on
            // tab_confirm and "contact_driver" on any other page.
            if (isRegionItem(item)){
                String pi = "contact_driver";
                if ("tab_confirm".equals(trackPageName)){
                    pi = "Contents";
                }
                tapTrack("click_phone_mbyc",pi,item);
            }
        }
        OrderPresenter uploadLtlRecordLog = new OrderPresenter();
        uploadLtlRecordLog.requestRecordDiaLog(mContext, item);

        // This case is chosen only when there is no all-contacts URL and the server sent unbound
        // tips. The dialog shows the tips and the unbind request sends the cargo, user and order
        // ids. The early return means no other contact path runs afterwards.
        if (TextUtils.isEmpty(contactInfo.phoneAllContactsUrl) && !TextUtils.isEmpty(item.privacyPhoneUnboundTips)) {
            CommonUiOperation.showDialog(null, item.privacyPhoneUnboundTips, true, false, "知道了", true,
                    CommonUiOperation.getDialogPositiveTextColor(), mContext);
            AccountService accountService = ApiManager.getImpl(AccountService.class);
            UnbindPrivacyPhoneRequest unbindPrivacyPhoneRequest = new UnbindPrivacyPhoneRequest(item.messageId,
                    accountService.getUserTelephone(), item.cargoTelephone, item.orderId);
            OrderService.get().unbindPrivacyPhone(unbindPrivacyPhoneRequest).enqueue(mContext,new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                }
            });
            return;
        }

        if (!TextUtils.isEmpty(contactInfo.phoneDisableNotice)) {
            OrderPluginToastUtil.showToast(mContext, contactInfo.phoneDisableNotice);
        } else if (item.privacyPhoneListAction != null) {
            Gson gson = new Gson();
            // The privacy phone list action is serialized to JSON and passed as a single query
            // parameter. The URI builder handles the encoding.
            jumpSchemeUrl(Uri.parse("ymm://rn.ymm-transaction/carleadersheet?theme=2")
                    .buildUpon()
                    .appendQueryParameter("privacyphonelistaction", gson.toJson(item.privacyPhoneListAction))
                    .build()
                    .toString(), item);
        } else if (!TextUtils.isEmpty(contactInfo.phoneAllContactsUrl)) {
            jumpSchemeUrl(contactInfo.phoneAllContactsUrl, item);
        } else if (!TextUtils.isEmpty(navigateToWebUrl)) {
            // On the driver client the web URL gets traceFrom=orderlist and a tracking log. The
            // consignor client opens the URL unchanged.
            if (ClientUtil.isDriverClient()) {
                callPhoneTraceFromStat(item.orderId);
                Uri uri = Uri.parse(navigateToWebUrl);
                Uri newUri = uri.buildUpon().appendQueryParameter("traceFrom", "orderlist").build();
                jumpSchemeUrl(newUri.toString(), item);
            } else {
                jumpSchemeUrl(navigateToWebUrl, item);
            }
        } else if (!TextUtils.isEmpty(item.callPhoneJumpSchema)) {
            jumpSchemeUrl(item.callPhoneJumpSchema, item);
        } else {
            // The fallback path records the call log through CalllogDataModel, using the other
            // side's uid on the consignor client. It then hands CallInfo to the listener, which
            // does the actual dialing.
            if (ClientUtil.isDriverClient()) {
                CalllogDataModel.getDriverCalllogDataResp(mContext, String.valueOf(cargoId));
            } else {
                CalllogDataModel.getConsignorCalllogDataResp(mContext, String.valueOf(cargoId), String.valueOf(contactInfo.getCallInfo().otherSideUid));
            }
            if (iCallListener != null) {
                iCallListener.call(contactInfo.getCallInfo());
            }
        }

    }

    /**
     * Sends a track_call tap only on the tab_total, tab_intransit and tab_confirm pages. The
     * region comes from OrderTrackUtil with an empty default.
     */
    public void callPhoneTraceFromStat(long orderId){
        Ymmlog.i(TAG,"callPhoneTraceFromStat " +orderId);
        String currentPageName = mIGetCurrentPageName.getCurrentPageName();
        if ("tab_total".equals(currentPageName) || "tab_intransit".equals(currentPageName)
         || "tab_confirm".equals(currentPageName)) {
            YmmLogger.commonLog().page(currentPageName).elementId("track_call").param("order_id", orderId)
                    .param("traceFrom",
                            "orderlist")
                    .param("spm",
                            SpmUtil.spm(
                                    currentPageName,
                                    OrderTrackUtil.getRegionId(currentPageName, "track_call", ""),
                                    "track_call"))
                    .tap().enqueue();
        }
    }

    /**
     * The high-quality logo shows only when its URL is non-empty and the trade type qualifies.
     * Type 11 qualifies only on the driver client, while types 12 and 13 qualify on both clients.
     * For example, a consignor item of type 11 keeps the logo hidden.
     */
    protected void bindHighQualityOrderLogo(View convertView, final OrderListItem item) {
        final ImageView iv_high_quality_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_high_quality_logo);
        boolean needShow = false;
        if (ClientUtil.isDriverClient() && item.clientTradeType == 11) {
            needShow = true;
        } else if (item.clientTradeType == 12 || item.clientTradeType == 13) {
            needShow = true;
        }
        iv_high_quality_logo.setVisibility(TextUtils.isEmpty(item.highQualityOrderLogo) || !needShow ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.highQualityOrderLogo) && needShow) {
            TradeImageUtil.setImage(iv_high_quality_logo, item.highQualityOrderLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(item.highQualityOrderLogo).into(iv_high_quality_logo);
                }
            });
        }
    }

    /**
     * Builds one action button from server data, or returns null without buttonData. Popup buttons
     * get 3dp side margins and a 6dp top margin, and row buttons get a 6dp left margin only. A
     * frozen button is disabled. Border and background default to "#FFFFFF" and must otherwise be
     * strings that Color.parseColor accepts.
     */
    protected TextView createBtn(ButtonInfo buttonInfo, boolean isPopupButton) {
        OrderListButtonData orderListButtonData = buttonInfo.buttonData;
        if (orderListButtonData == null) {
            return null;
        }
        //设置按钮的显示文字
        TextView textView = new TextView(mContext);
        //设置按钮间的间距
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dip2px(mContext, isPopupButton ? 3 : 6);
        layoutParams.topMargin= DisplayUtils.dip2px(mContext, isPopupButton ? 6 : 0);
        layoutParams.rightMargin=DisplayUtils.dip2px(mContext, isPopupButton ? 3 : 0);
        textView.setLayoutParams(layoutParams);
        //设置按钮内字体居中
        textView.setMinWidth(DisplayUtils.dip2px(mContext, 48));
        // This 30dp minimum height is the threshold showButtonIcon uses to decide whether to keep
        // an icon's raw bitmap size.
        textView.setMinHeight(DisplayUtils.dip2px(mContext, 30));
        textView.setEnabled(!orderListButtonData.isFrozen);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DisplayUtils.dip2px(mContext, 3), 0, DisplayUtils.dip2px(mContext, 3), 0);
        if (!TextUtils.isEmpty(orderListButtonData.getText())) {
            textView.setText(RichTextUtil.rich(orderListButtonData.getText()));
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtils.dip2px(mContext, 6));
        String borderColor = "#FFFFFF";
        if (!TextUtils.isEmpty(orderListButtonData.borderColor)) {
            borderColor = orderListButtonData.borderColor;
        }
        // The stroke width of 1 is in raw pixels, not dp.
        drawable.setStroke(1, Color.parseColor(borderColor));
        String bgColor = "#FFFFFF";
        if (!TextUtils.isEmpty(orderListButtonData.getBackgroundColor())) {
            bgColor = orderListButtonData.getBackgroundColor();
        }
        drawable.setColor(Color.parseColor(bgColor));
        textView.setBackground(drawable);
        return textView;
    }

    /**
     * Wraps a button in the inflated button layout, which can carry a tip line above it, and
     * appends the wrapper to the holder. A marketSceneCode of "801" shows the text in the
     * pay-freight tip. Any other non-empty code shows no tip at all. No code shows the general
     * tip.
     */
    protected void addButtonToView(LinearLayout operateButtonHolder, TextView tvButton, ButtonInfo buttonInfo) {
        if (operateButtonHolder == null || tvButton == null || buttonInfo == null) {
            return;
        }
        boolean hasTips = buttonInfo.buttonData != null && !TextUtils.isEmpty(buttonInfo.buttonData.buttonAboveText);
        View view = View.inflate(mContext, R.layout.button_order_list_layout, null);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
        TextView tvPayFreightTip = (TextView) view.findViewById(R.id.tv_pay_freight_tip);

        if (hasTips) {
            if (!TextUtils.isEmpty(buttonInfo.buttonData.marketSceneCode)) {
                if ("801".equals(buttonInfo.buttonData.marketSceneCode)) {
                    tvPayFreightTip.setText(Html.fromHtml(buttonInfo.buttonData.buttonAboveText));
                    tvPayFreightTip.setVisibility(View.VISIBLE);
                } else {
                    tvPayFreightTip.setVisibility(View.GONE);
                }
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setText(Html.fromHtml(buttonInfo.buttonData.buttonAboveText));
                tvTips.setVisibility(View.VISIBLE);
                tvPayFreightTip.setVisibility(View.GONE);
            }
        } else {
            tvTips.setVisibility(View.GONE);
            tvPayFreightTip.setVisibility(View.GONE);
        }
        LinearLayout llButton = (LinearLayout) view.findViewById(R.id.ll_button);
        llButton.addView(tvButton);
        operateButtonHolder.addView(view);
        // The wrapper has layout params only after addView, which supplies default LinearLayout
        // params to a view inflated without a root. So this margin move must come after adding.
        // Moving the button's left margin onto the wrapper keeps the spacing between the wrappers.
        LinearLayout.LayoutParams textLayout = (LinearLayout.LayoutParams) tvButton.getLayoutParams();
        LinearLayout.LayoutParams wrapperLayout = (LinearLayout.LayoutParams) view.getLayoutParams();
        wrapperLayout.leftMargin = textLayout.leftMargin;
        textLayout.leftMargin = 0;
    }

    protected abstract void processButtonAction(View convertView, final OrderListItem item, int position, TextView tvButton, final ButtonInfo buttonInfo, List<ButtonInfo> buttonList);

    /**
     * Fills the row's button strip. It first measures buttons from the end of the list to find how
     * many fit, then adds the visible buttons, the "more" entrance icons, the conflict check and
     * the bubble notice. Buttons that don't fit are the leading entries of the list, and they
     * appear in the "more" popup.
     */
    protected void addButtonToLineLayout(final OrderListItem item, final List<ButtonInfo> bottomButtonList, View convertView, final int position) {
        LinearLayout operateButtonHolder = (LinearLayout) ViewHolder.getView(convertView, R.id.operate_btn_holder);
        operateButtonHolder.removeAllViews();
        // Trade type 11 shows at most 3 buttons and uses 2 as the visible count when overflowing.
        // Other types use 4 for both. These are upper bounds that the width check below can lower.
        final int defaultMaxCount = item.clientTradeType == 11 ? 3 : 4;
        // 用于展示到更多弹窗中
        final int defaultMoreCount = item.clientTradeType == 11 ? 2 : 4;
        int currShowButtonCount = defaultMaxCount;
        int moreCount = defaultMoreCount;
        //如果为空的话，这里会报错，所以先这里判断一下避免崩溃
        if (!bottomButtonList.isEmpty()) {
            //减去barcode的宽度以及其padding等
            int minLeft = ScreenUtils.getScreenWidth(mContext) - ScaleDisplayUtils.scaleSize(mContext, 65);
            int currWidth = 0;
            int placedCount = 0;
            //从里面向外面放按钮 判断还能不能放下 如果不行 就相应的减少按钮
            for (int i = bottomButtonList.size() - 1; i >= 0; i--) {
                TextView tvButton = createBtn(bottomButtonList.get(i), false);
                if (tvButton == null) {
                    continue;
                }
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tvButton.measure(w, w);
                Ymmlog.i(TAG, "create btn = " + tvButton.getText().toString() + "/" + tvButton.getMeasuredWidth() + "/" + currWidth);
                currWidth += tvButton.getMeasuredWidth();
                // Once the accumulated width reaches the limit, only the buttons already placed
                // fit. For example, with 885px available and three 300px buttons, the third pushes
                // the total to 900, so the visible count and the overflow count both drop to 2.
                if (currWidth >= minLeft) {
                    currShowButtonCount = Math.min(placedCount, currShowButtonCount);
                    moreCount = Math.min(moreCount, currShowButtonCount);
                    break;
                }
                if (++placedCount >= currShowButtonCount) {
                    break;
                }
            }
        }

        final List<ButtonInfo> shownButtons = new ArrayList<>();
        final Map<Integer, TextView> shownButtonViews = new HashMap<>();
        if (CollectionUtil.isNotEmpty(bottomButtonList)) {
            // When the list is longer than the visible count, only the last moreCount buttons are
            // added to the row. For a type-11 item with four buttons that all fit,
            // currShowButtonCount is 3 and moreCount is 2, so indices 2 and 3 are shown and
            // indices 0 and 1 go to the popup.
            if (bottomButtonList.size() > currShowButtonCount) {
                for (int i = bottomButtonList.size() - moreCount; i < bottomButtonList.size(); ++i) {
                    final ButtonInfo buttonInfo = bottomButtonList.get(i);
                    TextView tvButton = createBtn(buttonInfo, false);
                    if (tvButton != null) {
                        if (buttonInfo.resId > 0) {
                            tvButton.setId(buttonInfo.resId);
                        }
                        processButtonAction(convertView, item, position, tvButton, buttonInfo, bottomButtonList);
                        addButtonToView(operateButtonHolder, tvButton, buttonInfo);
                        // Views are keyed by id so showButtonPop can find the view for a button
                        // that needs a bubble. Buttons without a resId share the default id, so
                        // only the last of them is kept.
                        shownButtonViews.put(tvButton.getId(), tvButton);
                        shownButtons.add(buttonInfo);
                        buttonExploreLog(item, buttonInfo);
                    }
                }
            } else {
                for (int i = 0; i < bottomButtonList.size(); ++i) {
                    final ButtonInfo buttonInfo = bottomButtonList.get(i);
                    TextView tvButton = createBtn(buttonInfo, false);
                    if (tvButton != null) {
                        if (buttonInfo.resId > 0) {
                            tvButton.setId(buttonInfo.resId);
                        }
                        processButtonAction(convertView, item, position, tvButton, buttonInfo, bottomButtonList);
                        addButtonToView(operateButtonHolder, tvButton, buttonInfo);
                        shownButtonViews.put(tvButton.getId(), tvButton);
                        shownButtons.add(buttonInfo);
                        buttonExploreLog(item, buttonInfo);
                    }
                }
            }
            operateButtonHolder.requestLayout();
        }
        // On the driver client, the activity entrance is bound first, and the find-worker entrance
        // only if no activity icon ended up visible. Both set the same "more" button listener, so
        // the last binder's listener is the one that stays.
        if (ClientUtil.isDriverClient()) {
            bindActivityEntrance(bottomButtonList, currShowButtonCount, moreCount, convertView, item, position);
            ImageView iv_activity = (ImageView) ViewHolder.getView(convertView, R.id.iv_activity);
            if (iv_activity.getVisibility() == View.GONE) {
                bindClupEntrance(bottomButtonList, currShowButtonCount, moreCount, convertView, item, position);
            }
        } else {
            bindClupEntrance(bottomButtonList, currShowButtonCount, moreCount, convertView, item, position);
        }
        //处理冲突pop 先把订单详情的contentDesc空 样逻辑保持跟之前一样
        dealConflictPopTip(item.sureUnloadingButton, item.waybillLoanOrderBtn, item.orderId, bottomButtonList, bottomButtonList.size() > currShowButtonCount ? moreCount : currShowButtonCount);
        showButtonPopup(convertView, shownButtons, shownButtonViews, item);
    }

    /**
     * Logs each button's exposure at most once per ButtonInfo, using its buttonHaveLogged flag.
     * Nothing is logged while the tab is hidden or on the order search page. The ButtonInfo's own
     * viewElementId is used first, and buttonData's viewElementId is the fallback.
     */
    private void buttonExploreLog(OrderListItem item, ButtonInfo buttonInfo) {
        if (item == null || buttonInfo == null || !isTabVisible()){
            return;
        }
        if (getCurrentPageName().equals("order_search_list")){
            return;
        }
        String regionId = OrderTrackUtil.getRegionId(getCurrentPageName(), buttonInfo.viewElementId, buttonInfo.regionId);
        if (!buttonInfo.buttonHaveLogged && !TextUtils.isEmpty(buttonInfo.viewElementId)) {
            YmmLogger.commonLog().page(getCurrentPageName())
                    .elementId(buttonInfo.viewElementId)
                    .param("spm", SpmUtil.spm(getCurrentPageName(), regionId, buttonInfo.viewElementId))
                    .param("order_id", item.orderId)
                    .param("user_id",item.userId)
                    .param("tradeType",item.clientTradeType)
                    .param("source_id",openSource)
                    .param("cargo_id",item.messageId)
                    .param("Region_source_page",1)
                    .param("order_status",item.orderStatus)
                    .param("invoice_type",item.invoiceType)
                    .param("business_line",item.businessLine)
                    .view()
                    .enqueue();
            buttonInfo.buttonHaveLogged = true;
        } else if (!buttonInfo.buttonHaveLogged && buttonInfo.buttonData != null && !TextUtils.isEmpty(buttonInfo.buttonData.viewElementId)) {
            YmmLogger.commonLog().page(getCurrentPageName())
                    .elementId(buttonInfo.buttonData.viewElementId)
                    .param("spm", SpmUtil.spm(getCurrentPageName(), regionId, buttonInfo.buttonData.viewElementId))
                    .param("order_id", item.orderId)
                    .param("user_id",item.userId)
                    .param("tradeType",item.clientTradeType)
                    .param("source_id",openSource)
                    .param("cargo_id",item.messageId)
                    .param("Region_source_page",1)
                    .param("order_status",item.orderStatus)
                    .param("invoice_type",item.invoiceType)
                    .param("business_line",item.businessLine)
                    .view()
                    .enqueue();
            buttonInfo.buttonHaveLogged = true;
        }
    }

    /**
     * Lists which button ids may carry a bubble for the current client. The order of this list is
     * the priority order: showButtonPop shows the bubble of the first listed id that qualifies.
     */
    private void showButtonPopup(View convertView, List<ButtonInfo> shownButtons, Map<Integer, TextView> shownButtonViews,
                                 OrderListItem item) {
        List<Integer> popButtons = new ArrayList<>();
        if (ClientUtil.isDriverClient()) {
            popButtons.add(R.id.driver_need_rePay_deposit_Button);
            popButtons.add(R.id.driver_urge_fee_button);
            popButtons.add(R.id.driver_performance_go_button);
            popButtons.add(R.id.driver_arrived_load_button);
            popButtons.add(R.id.tv_loaded_cargo);
            popButtons.add(R.id.driver_arrived_unload_button);
            popButtons.add(R.id.tv_unloaded_cargo);
            popButtons.add(R.id.tv_protocol_merge);
            popButtons.add(R.id.driver_remind_pay_freight);
            popButtons.add(R.id.tv_waybill);
            popButtons.add(R.id.button_repay_tech_service_fee);
        } else {
            popButtons.add(R.id.tv_protocol_merge);
            popButtons.add(R.id.tv_queryWaybillSupplement);
            popButtons.add(R.id.tv_protocol_merge);
            popButtons.add(R.id.tv_pay_freight_info);
            popButtons.add(R.id.tv_delivered);
            popButtons.add(R.id.tv_waybill);
            popButtons.add(R.id.button_close_order);
            popButtons.add(R.id.button_shipper_complete_order);
            popButtons.add(R.id.button_compensate_fee);
        }
        // The size of shownButtons is the scan range, so every button that was actually drawn is
        // checked for a bubble.
        showButtonPop(shownButtons.size(), convertView, shownButtons, shownButtonViews, popButtons, item);
    }

    /**
     * 处理冲突的pop。如果待卸货，contentDesc 有内容，而waybillLoanOrderBtn的pop 也有内容，
     * 这时只有查看更多的contentDesc 为空了，waybillLoanOrderBtn 才显示pop
     */
    private void dealConflictPopTip(OrderListButtonData sureUnloadingButton, ButtonInfo waybillLoanOrderBtn,
                                    long orderId, List<ButtonInfo> bottomButtonList, int showCount) {
        // Both buttons must exist for there to be a conflict.
        if (sureUnloadingButton == null || waybillLoanOrderBtn == null) {
            return;
        }

        boolean waybillLoanHasPopText = waybillLoanOrderBtn.buttonData != null && !TextUtils.isEmpty(waybillLoanOrderBtn.buttonData.popNoticeDesc);
        boolean sureUnloadingHasPopText = !TextUtils.isEmpty(sureUnloadingButton.popNoticeDesc);
        // This key has the same shape that showBottomPop writes when the bubble for scene
        // "waybillLoan" is dismissed. It stays true until the user taps that bubble.
        boolean needShowPop = SharedPreferenceUtil.get(mContext, "showPop", orderId + "_list_waybillLoan", true);

        // When both bubbles have text, the waybill bubble is still undismissed and the waybill
        // button is visible rather than in "more", the unloading bubble text is cleared. The field
        // on the item's data is changed directly, so it stays cleared for later binds of this
        // item.
        if (waybillLoanHasPopText && sureUnloadingHasPopText && needShowPop
                && !containWaybillInMore(bottomButtonList, showCount)) {
            sureUnloadingButton.popNoticeDesc = "";
        }
    }

    /**
     * 检查waybillLoan 的按钮有没有在更多里面
     */
    private boolean containWaybillInMore(List<ButtonInfo> bottomButtonList, int showCount) {
        if (bottomButtonList == null || showCount >= bottomButtonList.size()) {
            return false;
        }
        for (int i = 0; i < bottomButtonList.size() - showCount; i++) {
            ButtonInfo btn = bottomButtonList.get(i);
            if (btn != null && "waybillLoan".equals(btn.buttonType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the overflow popup under the "more" icon. It holds the leading size minus showCount
     * buttons, styled as popup buttons. Each button is wired through processButtonAction, so a
     * click behaves the same as in the row. Nothing opens while the shared popup is already
     * showing.
     */
    protected void showMoreButtonPop(ImageView iv_more_btn, View convertView, final OrderListItem item, final int position, List<ButtonInfo> bottomButtonList, int showCount) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_clupbtn_popu, null);
        final LinearLayout ll_button_list = (LinearLayout) view.findViewById(R.id.ll_button_list);
        for (int i = 0; i < bottomButtonList.size() - showCount; ++i) {
            final ButtonInfo buttonInfo = bottomButtonList.get(i);
            TextView tvButton = createBtn(buttonInfo, true);
            if (tvButton != null) {
                if (buttonInfo.resId > 0) {
                    tvButton.setId(buttonInfo.resId);
                }
                processButtonAction(convertView, item, position, tvButton, buttonInfo, bottomButtonList);
                ll_button_list.addView(tvButton);
            }
        }
        ll_button_list.setPadding(0, 0, 0, DisplayUtils.dip2px(mContext, 3));
        ll_button_list.requestLayout();
        mPopupWindow = new YmmPopupWindow.Builder(mContext)
                .setView(view)  // 设置PopupWindow显示的内容
                .setOutsideTouchable(true)   // 设置非PopupWindow区域是否可触摸
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)  // 设置PopupWindow的宽和高
                .create();
        mPopupWindow.showAsDropDown(iv_more_btn, 0, DisplayUtils.dip2px(mContext, 2));

    }


    /**
     * Binds the driver's "more" icon and the activity marker next to it. The rebind first closes
     * any open popup. Both icons are hidden when nothing overflows. Otherwise "more" is shown, and
     * the marker appears only if a tv_activity button sits in the overflow part and the marker
     * hasn't been dismissed for this order.
     */
    protected void bindActivityEntrance(List<ButtonInfo> bottomButtonList, int showCount, int showMoreCount, View convertView, final OrderListItem item, final int position) {
        final ImageView iv_more_btn = (ImageView) ViewHolder.getView(convertView, R.id.iv_more_btn);
        final ImageView iv_activity = (ImageView) ViewHolder.getView(convertView, R.id.iv_activity);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

        //判断是否展示活动入口
        if (bottomButtonList.size() <= showCount) {
            iv_activity.setVisibility(View.GONE);
            iv_more_btn.setVisibility(View.GONE);
        } else {
            boolean hasActivityEntrance = false;
            for (int i = 0; i < bottomButtonList.size() - showMoreCount; ++i) {
                ButtonInfo buttonInfo = bottomButtonList.get(i);
                int resId = buttonInfo.resId;
                if (resId == R.id.tv_activity) {
                    hasActivityEntrance = true;
                    break;
                }
            }
            iv_more_btn.setVisibility(View.VISIBLE);
            iv_more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    // Tapping "more" also counts as seeing the activity. The per-order flag is
                    // stored as false, so the marker stays hidden on later binds.
                    SharedPreferenceUtil.put(mContext, "showActivity", "showActivity_" + item.orderId, false);
                    iv_activity.setVisibility(View.GONE);

                    showMoreButtonPop(iv_more_btn, convertView, item, position, bottomButtonList, showMoreCount);
                }
            });

            if (hasActivityEntrance == false) {
                iv_activity.setVisibility(View.GONE);
            } else {
                boolean showActivity = SharedPreferenceUtil.get(mContext, "showActivity", "showActivity_" + item.orderId, true);
                if (showActivity) {
                    iv_activity.setVisibility(hasActivityEntrance == true ? View.VISIBLE : View.GONE);
                }
                iv_activity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtil.isCanClick()) {
                            return;
                        }
                        SharedPreferenceUtil.put(mContext, "showActivity", "showActivity_" + item.orderId, false);
                        iv_activity.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Works like bindActivityEntrance, but for the find-worker marker. The marker also needs a
     * tv_find_worker_opt button in the overflow part and a non-empty clupOrdersSchema and
     * clupOrderNotice. Its dismissal is stored under "showPop_" plus the order id in the "showPop"
     * preferences.
     */
    protected void bindClupEntrance(List<ButtonInfo> bottomButtonList, int showCount, int showMoreCount, View convertView, final OrderListItem item, final int position) {
        final ImageView iv_more_btn = (ImageView) ViewHolder.getView(convertView, R.id.iv_more_btn);
        final ImageView iv_find_work = (ImageView) ViewHolder.getView(convertView, R.id.iv_find_work);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

        //判断是否展示更多按钮入口
        if (bottomButtonList.size() <= showCount) {
            iv_find_work.setVisibility(View.GONE);
            iv_more_btn.setVisibility(View.GONE);
        } else {
            boolean hasClupEntrance = false;
            for (int i = 0; i < bottomButtonList.size() - showMoreCount; ++i) {
                ButtonInfo buttonInfo = bottomButtonList.get(i);
                int resId = buttonInfo.resId;
                if (resId == R.id.tv_find_worker_opt) {
                    hasClupEntrance = true;
                    break;
                }
            }
            iv_more_btn.setVisibility(View.VISIBLE);
            iv_more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    SharedPreferenceUtil.put(mContext, "showPop", "showPop_" + item.orderId, false);
                    iv_find_work.setVisibility(View.GONE);

                    showMoreButtonPop(iv_more_btn, convertView, item, position, bottomButtonList, showMoreCount);
                }
            });

            // Both clup strings must be non-empty and an overflow find-worker button must have
            // been found.
            hasClupEntrance = !TextUtils.isEmpty(item.clupOrdersSchema) && !TextUtils.isEmpty(item.clupOrderNotice) & hasClupEntrance;
            if (hasClupEntrance == false) {
                iv_find_work.setVisibility(View.GONE);
            } else {
                boolean showActivity = SharedPreferenceUtil.get(mContext, "showPop", "showPop_" + item.orderId, true);
                if (showActivity) {
                    iv_find_work.setVisibility(hasClupEntrance == true ? View.VISIBLE : View.GONE);
                }
                iv_find_work.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtil.isCanClick()) {
                            return;
                        }
                        SharedPreferenceUtil.put(mContext, "showPop", "showPop_" + item.orderId, false);
                        iv_find_work.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Places the bubble under a button after a 200ms delay. The delay lets the button be laid out
     * first, so its position and width are real. The computed margins and width are cached on the
     * item, so later binds of the same row can reuse them without waiting again.
     */
    protected void showBottomPop(View convertView, final View tvButton, final OrderListItem item, final String scene, final String popNoticeDesc, String bubbleElementId, final ButtonInfo buttonInfo) {
        tvButton.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(popNoticeDesc)) {
                    return;
                }
                final LinearLayout llButtonBottomPop = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_button_bottom_pop);
                ImageView arrow = (ImageView) ViewHolder.getView(convertView, R.id.iv_arrow);
                TextView tvPop = (TextView) ViewHolder.getView(convertView, R.id.tv_pop);
                tvPop.setText(popNoticeDesc);
                tvPop.setBackground(mContext.getDrawable(R.drawable.bg_order_pop));
                //计算气泡位置
                int width = ScreenUtils.getScreenWidth(mContext);
                if (tvButton.getParent() == null || item == null) {
                    Ymmlog.i(TAG, "returned ");
                    return;
                }
                // Walks up from the button until the next parent is the operate_btn_holder. The
                // view reached is the button's wrapper, and its X position plus the holder's gives
                // the button's left edge on screen.
                View sibling = (View) tvButton.getParent();
                while (sibling.getParent() instanceof View
                        && ((View) sibling.getParent()).getId() != R.id.operate_btn_holder) {
                    sibling = (View) sibling.getParent();
                }

                if (sibling.getParent() instanceof View) {
                    View root = (View) sibling.getParent();
                    int tvButtonX = (int) (sibling.getX() + root.getX());
                    int tvButtonWidth = tvButton.getWidth();
                    item.popPositionParams = new OrderListItem.PopPositionParams();
                    int popTextWidth = (int) (tvPop.getPaint().measureText(tvPop.getText().toString()) + tvPop.getPaddingLeft() + tvPop.getPaddingRight());
                    // rightLeft is the space from the button's left edge to the screen's right
                    // edge. The arrow's right margin centres it under the button, minus 16px. For
                    // example, a screen of 1080, a button at x=800 that is 200 wide gives
                    // rightLeft 280 and an arrow margin of 280 - 100 - 16 = 164.
                    int rightLeft = width - tvButtonX;
                    int arrowRightMargin = rightLeft - tvButtonWidth / 2 - 16;
                    LinearLayout.LayoutParams arrowLp = (LinearLayout.LayoutParams) arrow.getLayoutParams();
                    arrowLp.rightMargin = arrowRightMargin;
                    arrow.setLayoutParams(arrowLp);
                    item.popPositionParams.popIvRightMargin = arrowRightMargin;
                    int tvPopRightMargin = 0;
                    int tvPopWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // The text fits to the right of the button's left edge, so it is right-aligned
                    // to fit exactly. For example, 250px of text with rightLeft 280 gives a 30px
                    // margin and a width of 250.
                    if (rightLeft >= popTextWidth) {
                        //右边边距比弹窗的显示文字要长
                        tvPopRightMargin = rightLeft - popTextWidth;
                        tvPopWidth = popTextWidth;
                    } else {
                        // When the text is too long and the button sits in the right half, the
                        // bubble ends at the button's right edge with wrap width. For example,
                        // rightLeft 280 and a 200px button give an 80px margin. When the button
                        // sits in the left half, the bubble is stretched to rightLeft, and its
                        // negative margin is clamped to 0 below.
                        if (rightLeft <= width - rightLeft) {
                            //右边边距比左边的小 则居中
                            tvPopRightMargin = rightLeft - tvButtonWidth;
                        } else {
                            //右边边距比左边的大，拉长后居左
                            tvPopRightMargin = rightLeft - popTextWidth;
                            tvPopWidth = rightLeft;
                        }

                    }
                    tvPopRightMargin = Math.max(tvPopRightMargin, 0);
                    LinearLayout.LayoutParams popLp = (LinearLayout.LayoutParams) tvPop.getLayoutParams();
                    popLp.rightMargin = tvPopRightMargin;
                    popLp.width = tvPopWidth;
                    tvPop.setLayoutParams(popLp);
                    item.popPositionParams.popTvRightMargin = tvPopRightMargin;
                    item.popPositionParams.popTvWidth = tvPopWidth;
                    Ymmlog.i(TAG, llButtonBottomPop.hashCode() + ":popWidth :" + popTextWidth + "/rightLeft:" + rightLeft + "/arrowRight:" + arrowRightMargin + "/tvPopRightMargin" + tvPopRightMargin + "/tvPopWidth:" + tvPopWidth + "/tvButtonX:" + tvButtonX + "/" + item.hashCode());
                    // Tapping the bubble dismisses it for good. The dismissal is recorded in
                    // OrderPopStateManager and in preferences under orderId_list_scene. For
                    // limited bubbles, the per-user show count is also raised. The cached position
                    // is cleared and the list is rebound.
                    llButtonBottomPop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!FastClickUtil.isCanClick()) {
                                return;
                            }
                            String key = item.orderId + "_list_" + scene;
                            OrderPopStateManager.getInstance().put(key);
                            SharedPreferenceUtil.put(mContext, "showPop", key, false);

                            if (buttonInfo != null && buttonInfo.buttonData != null && buttonInfo.buttonData.popNoticeShowTimeLimit != null) {
                                AccountService accountService = ApiManager.getImpl(AccountService.class);
                                String userKey = accountService.getUserId() + "_limit_pop_" + buttonInfo.buttonType;
                                buttonInfo.buttonData.nativePopNoticeShowTime += 1;
                                buttonInfo.buttonData.nativePopHaveShow = true;
                                SharedPreferenceUtil.put(mContext, "showPop", userKey, buttonInfo.buttonData.nativePopNoticeShowTime);
                            }

                            llButtonBottomPop.setVisibility(View.GONE);
                            item.popPositionParams = null;
                            notifyDataSetChanged();
                        }
                    });

                    // An optimized bubble is shown and marked the first time. After that it shows
                    // only if notFirstBubbleSwitch is on. Other bubbles are always shown here.
                    if (isHitOptimizationPop(buttonInfo)) {
                        if (hasFirstShownPop(item.orderId, buttonInfo.buttonType)) {
                            llButtonBottomPop.setVisibility(buttonInfo.buttonData.notFirstBubbleSwitch ?  View.VISIBLE : View.GONE);
                        } else {
                            llButtonBottomPop.setVisibility(View.VISIBLE);
                            markPopFirstShow(buttonInfo, item.orderId);
                        }
                    } else {
                        llButtonBottomPop.setVisibility(View.VISIBLE);
                    }


                    // The bubble's exposure is logged against the static PAGE_NAME, not the
                    // current page name.
                    if (!TextUtils.isEmpty(bubbleElementId)) {
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementId(bubbleElementId)
                                .param("order_id", item.orderId)
                                .view()
                                .enqueue();
                    }
                }
            }
        }, 200);
    }

    /**
     * Records, per order, button type and page, that an optimized bubble has been shown once.
     * Non-optimized buttons are never marked.
     */
    private void markPopFirstShow(ButtonInfo buttonInfo, long orderId) {
        if (buttonInfo == null) {
            return;
        }

        if (!isHitOptimizationPop(buttonInfo)) {
            return;
        }

        SharedPreferenceUtil.put(mContext, "first_show_button_pop",
                getFirstPopKey(orderId, buttonInfo.buttonType), true);
    }

    private boolean isHitOptimizationPop(ButtonInfo buttonInfo) {
        if (buttonInfo == null || buttonInfo.buttonData == null) {
            return false;
        }

        return buttonInfo.buttonData.bubbleOptimization;
    }

    /**
     * For example, order 123, button type "waybill" and page "tab_total" give
     * "123_waybill_button_pop_tab_total". Because the page is part of the key, the same bubble
     * counts as first-shown separately on each tab.
     */
    protected String getFirstPopKey(long orderId, String buttonType) {
        return orderId + "_" + buttonType + "_button_pop_" + getCurrentPageName();
    }

    private boolean hasFirstShownPop(long orderId, String buttonType) {
        return SharedPreferenceUtil.get(mContext, "first_show_button_pop", getFirstPopKey(orderId, buttonType), false);
    }

    /**
     * Picks at most one bubble for the row and shows it. Candidates are visible buttons whose id
     * is in popButtons and whose popNoticeDesc is non-empty. A limited bubble also needs to be
     * unshown in this session with a stored per-user count below the limit. An unlimited bubble
     * needs its per-order dismissal flag still true. The bubble container is hidden when nothing
     * qualifies.
     */
    protected void showButtonPop(int showCount, final View convertView, final List<ButtonInfo> bottomButtonList,
                                 Map<Integer, TextView> shownButtonViews, List<Integer> popButtons, OrderListItem item) {
        LinearLayout llButtonBottomPop = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_button_bottom_pop);

        Map<Integer, ButtonInfo> showMap = new HashMap<>();

        for (int i = 0; i < showCount; ++i) {
            ButtonInfo buttonInfo = bottomButtonList.get(i);
            int resId = buttonInfo.resId;
            if (popButtons.contains(resId)) {
                OrderListButtonData buttonData = buttonInfo.buttonData;
                if (buttonData != null) {
                    String popNoticeDesc = buttonData.popNoticeDesc;
                    if (!TextUtils.isEmpty(popNoticeDesc)) {
                        String scene = getButtonPopupScene(resId, buttonInfo);
                        boolean needShowPop = SharedPreferenceUtil.get(mContext, "showPop", item.orderId + "_list_" + scene, true);

                        // With a limit, the per-order dismissal flag is ignored. For example,
                        // popNoticeShowTimeLimit 3 with a stored count of 3 excludes the bubble.
                        // Once tapped in this session, nativePopHaveShow excludes it without
                        // reading preferences again.
                        if (buttonData.popNoticeShowTimeLimit != null) {
                            if (!buttonData.nativePopHaveShow) {
                                int popShowTime = buttonData.popNoticeShowTimeLimit;
                                AccountService accountService = ApiManager.getImpl(AccountService.class);
                                String popKey = accountService.getUserId() + "_limit_pop_" + buttonInfo.buttonType;
                                int time = SharedPreferenceUtil.get(mContext, "showPop", popKey, 0);
                                buttonData.nativePopNoticeShowTime = time;
                                if (time < popShowTime) {
                                    showMap.put(resId, buttonInfo);
                                }
                            }
                        } else if (needShowPop) {
                            showMap.put(resId, buttonInfo);
                        }
                    }
                }
            }

        }
        boolean b = showMap.isEmpty();
        if (!b) {
            boolean hasShown = false;
            // Walking popButtons rather than showMap enforces the priority order. Only the first
            // qualifying id that has a drawn view gets the bubble.
            for (int j = 0; j < popButtons.size(); ++j) {
                int resId = popButtons.get(j);

                if (!showMap.containsKey(resId)) {
                    continue;
                }


                ButtonInfo buttonInfo = showMap.get(resId);
                OrderListButtonData buttonData = buttonInfo.buttonData;
                String popNoticeDesc = buttonData.popNoticeDesc;

                TextView textView = shownButtonViews.get(resId);
                if (textView == null) {
                    continue;
                }
                if (isHitOptimizationPop(buttonInfo) && hasFirstShownPop(item.orderId, buttonInfo.buttonType)
                        && !buttonData.notFirstBubbleSwitch) {
                    // 已展示过且未开启非首次气泡开关时不再展示
                    continue;
                }
                final TextView tvPop = (TextView) ViewHolder.getView(convertView, R.id.tv_pop);
                llButtonBottomPop.setVisibility(View.VISIBLE);
                tvPop.setText(popNoticeDesc);
                // If the row was positioned before, the cached margins are applied at once, so a
                // rebind doesn't flicker through the 200ms delay. Otherwise showBottomPop measures
                // and caches them.
                if (item.popPositionParams != null && item.popPositionParams.popTvWidth > 0) {
                    final ImageView arrow = (ImageView) ViewHolder.getView(convertView, R.id.iv_arrow);
                    LinearLayout.LayoutParams arrowLp = (LinearLayout.LayoutParams) arrow.getLayoutParams();
                    arrowLp.rightMargin = item.popPositionParams.popIvRightMargin;
                    arrow.setLayoutParams(arrowLp);
                    LinearLayout.LayoutParams popLp = (LinearLayout.LayoutParams) tvPop.getLayoutParams();
                    popLp.rightMargin = item.popPositionParams.popTvRightMargin;
                    popLp.width = item.popPositionParams.popTvWidth;
                    tvPop.setLayoutParams(popLp);
                } else {
                    tvPop.setText(popNoticeDesc);
                    showBottomPop(convertView, textView, item, getButtonPopupScene(resId, buttonInfo), popNoticeDesc, buttonInfo.buttonData != null ? buttonInfo.buttonData.bubbleElementId : "", buttonInfo);
                }
                hasShown = true;
                break;
            }
            if (!hasShown) {
                llButtonBottomPop.setVisibility(View.GONE);
                return;
            }


        } else {
            llButtonBottomPop.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Maps a button to the scene string used in its dismissal key. Some ids use fixed names, the
     * waybill and remind-pay buttons use their buttonType, and others use buttonType or "".
     */
    protected String getButtonPopupScene(int resId, ButtonInfo buttonInfo) {
        String scene;
        if (resId == R.id.tv_delivered) {
            scene = "confirm_arrived";
        } else if (resId == R.id.tv_waybill || resId == R.id.driver_remind_pay_freight) {
            scene = buttonInfo.buttonType;
        } else if (resId == R.id.tv_queryWaybillSupplement) {
            scene = "queryWaybillSupplement";
        } else if (resId == R.id.tv_unloaded_cargo) {
            scene = "unloaded_cargo";
        } else if (resId == R.id.tv_loaded_cargo) {
            scene = "loaded_cargo";
        } else {
            if (!TextUtils.isEmpty(buttonInfo.buttonType)) {
                scene = buttonInfo.buttonType;
            } else {
                scene = "";
            }
        }
        return scene;
    }

    /**
     * Hides the freight text group when none of its leaf views is visible. The divider is shown
     * when either that group or the bottom view has visible content. On the consignor client,
     * type-15 items never show the divider.
     */
    protected void refreshFreightAndOperateView(View convertView, final OrderListItem item) {
        ViewGroup freight_text_group = (ViewGroup) ViewHolder.getView(convertView, R.id.freight_text_group);
        boolean hasChildVisible = hasVisibleChild(freight_text_group);
        freight_text_group.setVisibility(hasChildVisible ? View.VISIBLE : View.GONE);

        ViewGroup rlBottomView = (ViewGroup) ViewHolder.getView(convertView, R.id.rl_bottom_view);
        boolean bottomVisible = hasVisibleChild(rlBottomView);
        View bottomDivider = ViewHolder.getView(convertView, R.id.bottom_divider);
        if (ClientUtil.isConsignorClient()){
            if (isRegionItem(item)){
                bottomDivider.setVisibility(View.GONE);
            } else {
                bottomDivider.setVisibility(hasChildVisible || bottomVisible ? View.VISIBLE : View.GONE);
            }
        } else {
            bottomDivider.setVisibility(hasChildVisible || bottomVisible ? View.VISIBLE : View.GONE);
        }
    }

    protected boolean isRegionItem(OrderListItem item) {
        return item.clientTradeType == 15;
    }

    /**
     * Returns true as soon as a visible non-group child is found. Visible groups are searched
     * recursively, and hidden groups are skipped along with everything inside them. A visible
     * group holding only hidden views does not count. For example, a VISIBLE LinearLayout whose
     * only TextView is GONE yields false.
     */
    protected boolean hasVisibleChild(ViewGroup parentView) {
        if (parentView == null) {
            return false;
        }

        boolean hasVisible = false;
        for (int i = 0, childCount = parentView.getChildCount(); i < childCount; ++i) {
            View view = parentView.getChildAt(i);
            if (view instanceof ViewGroup) {
                if (view.getVisibility() == View.VISIBLE) {
                    hasVisible |= hasVisibleChild((ViewGroup) view);
                }
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }
        return hasVisible;
    }

    /**
     * Wraps the first amount shaped like "¥" plus digits plus "." plus optional digits in a font
     * color tag for Html rendering. The dot is required, so "¥120.5" matches and "¥120" is left
     * alone. Every occurrence of the matched text is replaced, not just the first.
     */
    protected String findMoneyAndSetHtmlColor(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        Pattern p = Pattern.compile("¥[0-9]+\\.[0-9]*");
        Matcher m = p.matcher(content);
        if (m.find()) {
            int startIndex = m.start();
            int endIndex = m.end();
            String price = content.substring(startIndex, endIndex);
            return content.replace(price, "<font color='#FF5B00'>" + price + "</font>");
        } else {
            return content;
        }
    }

    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 28px.
        return (int) (dp * scale + 0.5f);
    }

    public void jumpSchemeUrl(String schemeUrl, OrderListItem item) {
        if (mTradeOrderCallback == null) {
            Ymmlog.i(TAG, "jumpSchemeUrl() >>> mTradeOrderCallback == null.");
            return;
        }
        mTradeOrderCallback.jumpSchemeUrl(schemeUrl, item);
    }

    /**
     * Sends a view log for an element, with order, cargo, source, logistics node and clock-in
     * version. Nothing is sent while the tab is hidden, when any argument is empty, or on the
     * distribution, pickup or search pages.
     */
    protected void exposureTrack(String elementId, String region,
                                 OrderListItem item) {
        if (!isTabVisible() || item == null){
            return;
        }
        String trackPageName = getCurrentPageName();
        if (StringUtil.isEmpty(trackPageName) ||
                StringUtil.isEmpty(elementId) ||
                StringUtil.isEmpty(region)) {
            return;
        }
        else if (trackPageName.equals("tab_distribution") || trackPageName.equals("tab_pickup")){
            return;
        }
        else if (trackPageName.equals("order_search_list")){
            return;
        }
        YmmLogger.commonLog()
                .page(getCurrentPageName())
                .elementId(elementId)
                .param("order_id",item.orderId)
                .param("cargo_id",item.getCargoId())
                .param("orderSource",item.orderSourceNew)
                .param("Logistics_nodes_mbyc",item.logisticsStatusPoint)
                .param("type",isHitClockInVersionTwo(item)? 1:0)
                .param("spm",SpmUtil.spm(getCurrentPageName(),region,elementId))
                .view()
                .enqueue();
    }

    /**
     * Sends a tap log with the same exclusions as exposureTrack, except that tab visibility is not
     * checked.
     */
    protected void tapTrack(String elementId, String region,
                            OrderListItem item) {
        String trackPageName = getCurrentPageName();
        if (StringUtil.isEmpty(trackPageName) ||
                StringUtil.isEmpty(elementId) ||
                StringUtil.isEmpty(region) ||
                item == null) {
            return;
        }else if (trackPageName.equals("tab_distribution") || trackPageName.equals("tab_pickup")){
            return;
        }
        else if (trackPageName.equals("order_search_list")){
            return;
        }
        YmmLogger.commonLog()
                .page(trackPageName)
                .elementId(elementId)
                .tap()
                .param("order_id", item.orderId)
                .param("cargo_id", item.getCargoId())
                .param("Logistics_nodes_mbyc", item.logisticsStatusPoint)
                .param("spm", SpmUtil.spm(trackPageName, region, elementId))
                .enqueue();
    }

    //判断是否命中打卡二期
    protected boolean isHitClockInVersionTwo(OrderListItem item){
       // True only when the driver clock-in model exists and its version equals the Second version
       // constant.
       return item.driverClockInStatusViewModel != null && item.driverClockInStatusViewModel.clockStatusVersion == DriverClockInStatusViewModel.ClockStatusVersion.Second.getVersion();
    }
    /**
     * 透传链接
     */
    protected boolean jumpLogicX(String url, final CallUserBack callback) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith("ymm://logicx/") || mFragment == null) {
            return false;
        }
        Map<String, Object> forward = BridgeUtil.getBridgeRequestMap("app.base.executeLogicXUrl");
        Map<String, Object> dataMap = new HashMap<>();
        String pageName = mIGetCurrentPageName.getCurrentPageName();
        String newUrl;
        if (url.contains("?")) {
            newUrl = url + "&pageName=" + pageName;
        } else {
            newUrl = url + "?pageName=" + pageName;
        }
        dataMap.put("schemeUrl", newUrl);
        BridgeUtil.sendBridge(mFragment.getActivity(), forward, dataMap, new OnInvokeListener() {
            @Override
            public void onResult(boolean isSuccess, Map<String, String> valueMap) {
                // The callback gets an empty Intent whether or not the bridge reported success.
                // Callers like the refresh callbacks therefore run in both cases.
                if (callback != null) {
                    Intent intent = new Intent();
                    callback.onCallSuccess(intent);
                }
            }
        });
        return true;
    }

    public interface CallUserBack {
        void onCallSuccess(Intent intent);
    }

    /**
     * The host fragment must forward its results here, or stored callbacks never fire. The
     * resultCode is not checked, so a cancelled page still triggers the callback. Removing the
     * entry makes each callback run at most once.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Ymmlog.i(TAG, "onActivityResult() >>> requestCode = " + requestCode + "; resultCode = " + resultCode + "; intent = " + data);
        if (mCallbacks == null || mCallbacks.isEmpty() || !mCallbacks.containsKey(requestCode)) {
            Ymmlog.i(TAG, "onActivityResult() >>> return");
            return;
        }
        CallUserBack callback = mCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onCallSuccess(data);
        }
    }

    public interface TradeOrderCallback {
        void jumpSchemeUrl(String url, OrderListItem item);
    }

    public IGetCurrentPageName getmIGetCurrentPageName() {
        return mIGetCurrentPageName;
    }

    public void setIGetCurrentPageName(IGetCurrentPageName mIGetCurrentPageName) {
        this.mIGetCurrentPageName = mIGetCurrentPageName;
    }

    /**
     * Prefers the live page name from the listener, which can change per tab. It falls back to the
     * static PAGE_NAME when no listener is set.
     */
    public String getCurrentPageName() {
        if (mIGetCurrentPageName != null) {
            return mIGetCurrentPageName.getCurrentPageName();
        }
        return PAGE_NAME;
    }

    /**
     * Reads a JSON string from the returned intent's "params" extra. For example,
     * {"key":"clockInDialog","logicxUrl":"..."} makes the driver's performance-go flow run that
     * logicx URL with no callback. Any exception is caught, such as missing extras or non-string
     * values, and nothing happens.
     */
    private void executePerformGo(Intent intent) {
        try {
            Object obj = intent.getExtras().get("params");

            if (obj instanceof String) {
                String params = (String) obj;
                Gson gson = new Gson();
                Map map = gson.fromJson(params, Map.class);
                if (map != null && !map.isEmpty()) {
                    String key = (String) map.get("key");
                    String value = (String) map.get("logicxUrl");
                    if ("clockInDialog".equals(key)) {
                        jumpLogicX(value, null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Asks the server to close the trade. Only a non-success result with a message gives feedback,
     * as a toast. Success and network failure are silent.
     */
    protected void requestCloseTrade(long orderId) {
        TabOrderModel.closeTrade(orderId).enqueue(mContext, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call,
                                   Response<BaseResponse> response) {
                if (response == null) {
                    return;
                }
                BaseResponse baseResponse = response.body();
                if (baseResponse == null) {
                    return;
                }
                if (baseResponse.getResult() != 1 && !TextUtils.isEmpty(baseResponse.getErrorMsg())) {
                    OrderPluginToastUtil.showToast(mContext, baseResponse.getErrorMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call,
                                  Throwable t) {
            }
        });
    }

    /**
     * Same show-or-hide pattern as the tag icons: visible with the image when the URL is
     * non-empty, gone otherwise.
     */
    protected void setImageView(final ImageView iv, final String url) {
        if (!TextUtils.isEmpty(url)) {
            iv.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv, url, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(url).into(iv);
                }
            });
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * 加载网络图片，按照指定高度等比例缩放宽度
     *
     * @param imageView 目标视图
     * @param url       图片URL
     * @param height    图片目标高度
     */
    protected void setImageViewWithScale(ImageView imageView, String url, final int height) {
        // Nothing happens without a view or a fragment. An empty URL or a zero target height hides
        // the view.
        if (imageView == null || mFragment == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || height == 0) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        if (getContext() == null || mFragment.getActivity() == null) {
            return;
        }

        Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The load is asynchronous, so context and activity are checked again before
                // touching the view.
                if (getContext() == null || mFragment.getActivity() == null) {
                    return;
                }
                // Both axes are scaled by target height divided by bitmap height, which keeps the
                // aspect ratio. For example, a 120×96 bitmap with a target of 48 becomes 60×48.
                // The layout params are then set to that size.
                float scaleHeight = ((float) height) / resource.getHeight();
                final Matrix matrix = new Matrix();
                matrix.postScale(scaleHeight, scaleHeight);
                Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0,
                        resource.getWidth(), resource.getHeight(), matrix, true);

                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = bitmap.getWidth();
                layoutParams.height = bitmap.getHeight();
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Uses the fixed pixel height from the layout as the target. That height must be a real size,
     * not a WRAP_CONTENT or MATCH_PARENT constant.
     */
    protected void setImageViewWithScale(View view, int lineExceptionId, String url) {
        if (view == null) {
            return;
        }
        ImageView imageView = (ImageView) ViewHolder.getViewById(view, lineExceptionId);
        if (imageView == null) {
            return;
        }
        setImageViewWithScale(imageView, url, imageView.getLayoutParams().height);

    }

    /**
     * 货主头像栏标签展示
     */
    protected void showUserLabelLogos(View convertView, final ContactInfo contactInfo, final OrderListItem item) {
        boolean bShow = contactInfo != null && contactInfo.userLabelLogos != null && contactInfo.userLabelLogos.size() > 0;
        LinearLayout logosListLayout = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_logos_list);
        ImageView userLabel1 = (ImageView) ViewHolder.getView(convertView, R.id.iv_logo1);
        ImageView userLabel2 = (ImageView) ViewHolder.getView(convertView, R.id.iv_logo2);
        ImageView userLabel3 = (ImageView) ViewHolder.getView(convertView, R.id.iv_logo3);

        if (bShow) {
            userLabel1.setVisibility(View.GONE);
            userLabel2.setVisibility(View.GONE);
            userLabel3.setVisibility(View.GONE);
            for (int i = 0; i < contactInfo.userLabelLogos.size(); i++) {
                final UserLabelLogos logos = contactInfo.userLabelLogos.get(i);
                if (logos != null) {
                    ImageView view;
                    if (i == 0) {
                        view = userLabel1;
                    } else if (i == 1) {
                        view = userLabel2;
                    } else if (i == 2) {
                        view = userLabel3;
                    } else {
                        break;
                    }
                    view.setVisibility(View.VISIBLE);
                    final ImageView finalView = view;
                    TradeImageUtil.setImage(view, logos.url, new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(getContext()).load(logos.url).into(finalView);
                        }
                    });

                    if (!StringUtil.isEmpty(logos.schema)) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpSchemeUrl(logos.schema, item);
                            }
                        });
                    }
                }
            }
            logosListLayout.setVisibility(View.VISIBLE);
        } else {
            logosListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports that the answer-call reminder was closed. Both callbacks are empty, so the outcome
     * is ignored.
     */
    protected void tipCLoseClickReport(String messageId) {
        Callback<BaseResponse> callback = new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {}

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {}
        };
        TabOrderModel.closedAnswerCallRemind(messageId).enqueue(mContext, callback);
    }

    /**
     * Only the two known order list fragments can report visibility. With any other host this
     * returns false, which suppresses the button and element exposure logs.
     */
    protected boolean isTabVisible() {
        if (mFragment instanceof OrderListFragmentConsignor) {
            return ((OrderListFragmentConsignor) mFragment).isTabVisible();
        } else if (mFragment instanceof OrderListFragmentDriver) {
            return ((OrderListFragmentDriver) mFragment).isTabVisible();
        }
        return false;
    }

    public void setOpenSource(int openSource) {
        this.openSource = openSource;
    }

    /**
     * Returns "" rather than throwing when obj is null, the key is missing or the value can't be
     * read as a string. Every exception is caught.
     */
    public String getStrFromJsonObj(JsonObject obj, String key) {
        try {
            return obj.get(key).getAsString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Returns true only when every listed permission is granted, and true when none are passed. It
     * stops at the first one that is not granted.
     */
    protected boolean hasPermission(final String... permissions)
    {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }
}
