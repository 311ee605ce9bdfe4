/*
 * Hosts the order-list tab strip and its pager. One count request builds three things that must
 * stay in the same order: the tab titles, the per-tab counts and one child list page for each tab.
 * Those come either from fixed per-client layouts or from a server-sent tab list. getOrderNum
 * feeds constructOrderList, which rebuilds the pages only when the tab set changes, then picks the
 * start tab and fills the banners above the pager. The static sCurrentIndex is updated on every
 * page or tab selection and drives getOrderType and getPageName, which later requests and logs
 * read. Visibility changes start or stop banners, push blocking and the fuse and comment dialogs.
 */
package com.mb.order.biz.common.order.list.common.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mb.framework.MBModule;
import com.mb.order.biz.common.R;
import com.lorvonix.biz.order.impl.common.comment.CommentHelper;
import com.mb.order.biz.common.order.list.common.adapter.FastDealSubTabAdapter;
import com.mb.order.biz.common.order.list.common.component.AdvertBannerView;
import com.mb.order.biz.common.order.list.common.component.ErrorView;
import com.mb.order.biz.common.order.list.common.component.IMBannerView;
import com.mb.order.biz.common.order.list.common.component.SuspendTipView;
import com.mb.order.biz.common.order.list.common.component.TabLayoutCompat;
import com.mb.order.biz.common.order.list.common.interfaces.IRefreshTab;
import com.mb.order.biz.common.order.list.common.interfaces.SubListListener;
import com.mb.order.biz.common.order.list.common.manager.AideBannerGuideHelper;
import com.mb.order.biz.common.order.list.common.model.request.OrderListAideBannerData;
import com.mb.order.biz.common.order.list.common.model.response.FastDealSubTabResp;
import com.mb.order.biz.common.order.list.common.model.response.OrderBanner;
import com.mb.order.biz.common.order.list.common.model.response.OrderCountResp;
import com.mb.order.biz.common.order.list.common.model.response.OrderFuseDialogResp;
import com.mb.order.biz.common.order.list.common.model.response.OrderListAdvertBannerData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListBannerData;
import com.mb.order.biz.common.order.list.common.model.response.UnpaidRemindBannerResp;
import com.mb.order.biz.common.order.list.common.network.TabOrderModel;
import com.mb.order.biz.common.order.list.common.ui.activity.OrderListActivity;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.mb.order.biz.common.order.list.common.utils.PushUtils;
import com.mb.order.biz.common.order.list.common.utils.SpUtils;
import com.mb.order.biz.common.order.list.driver.ui.OrderListFragmentDriver;
import com.mb.order.biz.common.order.list.shipper.ui.OrderListFragmentConsignor;
import com.mb.order.biz.common.order.list.shipper.ui.PendingPayfragment;
import com.mb.order.common.adapter.SimpleStatePagerAdapter;
import com.mb.order.common.base.mvp.ResultCallBack;
import com.mb.order.common.interfaces.IOutContext;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.ScreenUtils;
import com.mb.order.common.util.TrackMonitorUtil;
import com.mb.order.common.util.tracker.bean.ErrorDataBean;
import com.xiwei.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.IContainer;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.pulgin.cargo.common.biz.lib.mvp.AbsMvpBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the pager listener to react to page changes, SubListListener so child list pages can
 * ask for a fresh count request, and IOutContext so a host can supply the context that layouts are
 * inflated from.
 */
public class TabLeftFragment extends AbsMvpBaseFragment implements ViewPager.OnPageChangeListener, SubListListener, IOutContext, IContainer {
    private View mView;
    protected TabLayoutCompat mTabLayout;
    protected TabLayoutCompat tab_layout_red_point;
    /**
     * Created in initData; every network request in this class goes through it, so initData has to
     * run before initViewData or any click handler.
     */
    private TabOrderModel mDataSource;
    private ControllableViewPager mViewPager;
    private SimpleStatePagerAdapter<Fragment> mFragAdapter;
    private TextView mComplaintTv;
    private TextView mTvclupBanner;
    private ViewFlipper viewFlipperAdBanner;
    private ErrorView mErrorView;
    private OrderCountResp mOrderCountResp;
    /**
     * Set from outside through setNeedTaskRefresh. When true, the next handled count response maps
     * mOrderType to a tab index and selects it once, then clears the flag.
     */
    private boolean needTaskRefresh = false;
    /**
     * Stays true until constructOrderList handles the first response. It gates the one-time
     * start-tab selection and suppresses tab tap logs until then.
     */
    private boolean isFirstRequestOrderNum = true;
    /**
     * Cleared by the first automatic tab selection in setUserVisibleHint, so that jump happens at
     * most once per fragment instance.
     */
    private boolean isFirstShowOrder = true;
    /**
     * Guard flags: constructOrderList runs on every refresh, and without them each refresh would
     * add another tab-selected listener to the same layout.
     */
    private boolean mRedPointTabListenerAdded = false;
    private boolean mTabListenerAdded = false;
    private OrderBanner mBanner;

    private SuspendTipView suspendTipView;
    private AdvertBannerView advertBannerView;
    private IMBannerView imBannerView;

    //tab 标题
    private ArrayList<String> titlesArray = new ArrayList<>();
    /**
     * Parallel to titlesArray by index: entry i is the count shown on tab i. Both lists are
     * cleared and refilled together by initTitles or initCommonTabTitle.
     */
    private ArrayList<Integer> orderNumArray = new ArrayList<>();

    /**
     * Latest count response, or the default object built on error. isHitOrderListRevampGray,
     * hasFastDealOrder and the financial-tab lookups all read this field rather than a parameter.
     */
    private OrderCountResp orderCountRes;
    //是否司机端
    private boolean isDriverClient;
    //订单类型
    private int mOrderType = -1;
    private boolean mForceSelect;
    /**
     * -1 means no target. Nothing in this class resets it after it is set, so a computed index is
     * reapplied on every later rebuild.
     */
    private int mInitSelectIndexFromOut = -1; //外部指定的选中索引
    /**
     * Raw pager positions. Which page sits at a position depends on the layout in use: with the
     * fast-deal tab first, position 0 is "极速处理" and 1 is "全部".
     */
    public static final int TAB_INDEX_ALL = 0;
    public static final int TAB_UN_CONFIRM = 1;
    public static final int TAB_INDEX_ONGOING = 2;
    public static final int TAB_PENDING_PAY = 3;
    public static final int TAB_INDEX_COMMENT = 4;
    public static final int TAB_INDEX_CANCEL = 5;
    public static final int TAB_INDEX_WAIT_RECEIPT = 13;

    /**
     * The value getOrderType returns when the "极速处理" tab is current. The fast-deal sub-tab row is
     * shown and requested only then.
     */
    private static final int FAST_DEAL_ORDER_TYPE = 6;
    public static final int ORDER_TYPE_ALL = 0;
    /**
     * List type passed to the "待确认" page when building the fixed driver or shipper layouts.
     */
    private static final int ORDER_TYPE_UN_CONFIRM = 8;

    private String mOpenSource;

    /**
     * Bound to the main looper so the delayed comment-dialog runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Request code for the fuse dialog page. onActivityResult opens the comment dialog when a
     * result with this code comes back.
     */
    public static final int ORDER_FUSE_DIALOG_REQUEST_CODE = 1;

    private static final String TAG = TabLeftFragment.class.getSimpleName();

    public static final String KEY_TASK_REFRESH = "taskrefresh";
    public static final String KEY_OPEN_SOURCE = "open_source";
    public static final String KEY_ORDER_TYPE = "order_type";
    public static final String KEY_FORCE_SELECT = "force_select";
    public static final String KEY_EXTRA_REQUEST_PARAM = "extrarequestparam";

    /**
     * Stays null when the fragment has no arguments, which is why each push call below checks it
     * first.
     */
    private PushUtils pushUtils;
    /**
     * Supplied through setOutContext. It is used for inflation, for child pages and for
     * preferences. When it is null, getOuterInflater falls back to the activity.
     */
    private Context mOuterContext;
    // 是否需要添加 fragment
    private boolean needAddFragment = true;
    // 是否有分配单
    public boolean hasDistributionOrder = false;
    //是否有待接单 tab
    private boolean hasWaitReceipt;
    /**
     * True until the one-time driver list refresh in onPageSelected has run.
     */
    private boolean justFirstForLazy = true;
    //标记第二次进入订单列表
    private boolean isSecondPage;
    /**
     * Previous response's tab mode and tab list. The next response is compared against them to
     * decide whether the pages must be rebuilt.
     */
    private boolean currentUseCommonTab = false;
    private ArrayList<OrderCountResp.TabBean> mCurrentTabList;
    private static final int FLAG_BANNER_LIST_TYPE_CREATE = 4; // banner type 创建

    /**
     * Read from the "spm" argument or set through setReferSPM. It is handed to every child page
     * and appended to every jump URL.
     */
    private String referSPM;

    /**
     * Inflates through getOuterInflater so layout resources resolve against mOuterContext when it
     * is set; setOutContext therefore has to be called before the view is created.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = getOuterInflater().inflate(R.layout.fragment_tab_left, container, false);
        return mView;
    }

    @Override
    public void initData(Intent intent) {
        // Created before the arguments check so requests still work without arguments. The early
        // return leaves mOrderType at -1, mForceSelect false, mOpenSource null and pushUtils null.
        mDataSource = new TabOrderModel();
        if (getArguments() == null) {
            return;
        }
        mOrderType = getArguments().getInt(KEY_ORDER_TYPE, -1);
        mForceSelect = getArguments().getBoolean(KEY_FORCE_SELECT, true);
        mOpenSource = getArguments().getString(KEY_OPEN_SOURCE, "0");
        referSPM = getArguments().getString("spm", null);
        pushUtils = PushUtils.getInstance();
    }

    @Override
    public void initView() {
        // Runs before the cast on the next line. It only records a mismatch between
        // TabLayoutCompat's class loader and the inflated view's class loader, and never changes
        // what follows.
        checkClassLoader(TabLayoutCompat.class.getClassLoader(), mView.findViewById(R.id.tab_layout));
        mTabLayout = mView.findViewById(R.id.tab_layout);
        mTabLayout.setSelectedTabIndicatorColor(AppClientUtil.isYMMApp() ? Color.parseColor("#FF5B00") : Color.parseColor("#6495ED"));
        // The same color is passed for normal and selected text, so tab text color does not change
        // with selection; only the indicator marks the current tab.
        mTabLayout.setTabTextColors(AppClientUtil.isYMMApp() ? Color.parseColor("#FF5B00") : Color.parseColor("#6495ED"), AppClientUtil.isYMMApp() ? Color.parseColor("#FF5B00") : Color.parseColor("#6495ED"));
        tab_layout_red_point = mView.findViewById(R.id.tab_layout_red_point);
        tab_layout_red_point.setSelectedTabIndicatorColor(AppClientUtil.isYMMApp() ? Color.parseColor("#FF5B00") : Color.parseColor("#6495ED"));
        mViewPager = mView.findViewById(R.id.pager_view);
        // Uses the child fragment manager so the list pages are nested in this fragment and follow
        // its lifecycle.
        mFragAdapter = new SimpleStatePagerAdapter<Fragment>(getChildFragmentManager());
        mComplaintTv = mView.findViewById(R.id.tv_complaint);
        mErrorView = mView.findViewById(R.id.error_view);
        mTvclupBanner = mView.findViewById(R.id.tv_clup_banner);
        viewFlipperAdBanner = (ViewFlipper) mView.findViewById(R.id.vf_banner);
        suspendTipView = mView.findViewById(R.id.suspend_tip);
        suspendTipView.setTracking("tab_intransit","To_be_paid","Resource");
        advertBannerView = mView.findViewById(R.id.advert_banner);
        advertBannerView.setPageName("tab_total");
        imBannerView = mView.findViewById(R.id.im_banner_view);
        fastDealSubTabView = mView.findViewById(R.id.rv_fast_deal_sub_tab);
        initListener();
    }

    /**
     * Compares the loader given with the loader of the inflated view's class and logs both loaders
     * and their parents as a monitor error when they differ. A null view is ignored.
     */
    private void checkClassLoader(ClassLoader loader, View view) {
        if (view == null) {
            return;
        }
        try {
            if (loader != view.getClass().getClassLoader()) {
                YmmLogger.monitorLog()
                        .model("orderlist")
                        .scenario("classloader")
                        .param("classloader", loader.toString())
                        .param("classloader2", view.getClass().getClassLoader().toString())
                        .param("classloader_p", loader.getParent() == null ? "" : loader.getParent().toString())
                        .param("classloader2_p", view.getClass().getClassLoader().getParent() == null ? "" : view.getClass().getClassLoader().getParent().toString())
                        .error()
                        .enqueue();
            }
        } catch (Exception e) {
            // Any exception while building the log is swallowed so view setup carries on.
            e.printStackTrace();
        }
    }

    private void initListener() {
        // Touching the pager forces a visible hint if the fragment has none yet, so
        // visibility-driven work (banners, dialogs, forwarding to the child page) runs.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!getUserVisibleHint()) {
                    setUserVisibleHint(true);
                }
                // Returning false leaves the event to the pager, so swiping still works.
                return false;
            }
        });

        // The retry button re-runs the whole count request, which rebuilds titles, pages and
        // banners.
        mErrorView.onButtonClickListener(new ErrorView.ErrorListener() {
            @Override
            public void onButtonClick() {
                OrderPluginToastUtil.showToast(ContextUtil.get(), "正在重试");
                getOrderNum();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shipper only; getAideBannerData also returns at once for the driver client.
        if (!ClientUtil.isDriverClient()) {
            getAideBannerData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Blocks push only while the order tab is visible; onStop resumes push regardless of
        // visibility.
        if (isOrderTabVisible && pushUtils != null) {
            pushUtils.blockPush();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pushUtils != null) {
            pushUtils.resumePush();
        }
    }

    @Override
    public void initViewData() {
        mViewPager.setSwipeEnabled(true);
        isDriverClient = ClientUtil.isDriverClient();
        if (isDriverClient) {
            // Seed titles that exist before any response. getOrderType reads them through
            // sCurrentIndex to pick the type for the first count request; initTitles or
            // initCommonTabTitle replace them later.
            titlesArray.addAll(Arrays.asList("全部", "待确认", "运输中", "待支付", "分配单", "待评价", "取消/扣减"));
        } else {
            titlesArray.addAll(Arrays.asList("全部", "待确认", "运输中", "待支付", "待评价", "取消/扣减"));
        }
        // 设置tab titles
        setUpTitles(null, mTabLayout);
        // First count request. Everything else on the page (tabs, pages, banners) is built from
        // its callback.
        getOrderNum();
    }

    /**
     * 码头提示
     */
    private void getClubBannerData(OrderCountResp vo) {
        mOrderCountResp = vo;
        if (vo == null || vo.info == null || vo.info.stevedoreInfo == null
                || TextUtils.isEmpty(vo.info.stevedoreInfo.text)) {
            mTvclupBanner.setVisibility(View.GONE);
        } else {
            // Decided here by position; onPageSelected later decides by tab title through
            // shouldDisplayBanner.
            if (sCurrentIndex == 0 || sCurrentIndex== 1 || sCurrentIndex == 2) {
                mTvclupBanner.setVisibility(View.VISIBLE);
            } else {
                mTvclupBanner.setVisibility(View.GONE);
            }

            mTvclupBanner.setText(vo.info.stevedoreInfo.text);
            mTvclupBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    if (vo != null && vo.info != null && vo.info.stevedoreInfo != null) {
                        if (!TextUtils.isEmpty(vo.info.stevedoreInfo.elementId)) {
                            //埋点上报
                            String pageName = getPageName();
                            YmmLogger.commonLog().page(pageName).elementId(vo.info.stevedoreInfo.elementId)
                                    .param("spm", SpmUtil.spm(pageName, "resource", vo.info.stevedoreInfo.elementId)).tap().enqueue();
                        }
                        if (1 == vo.info.stevedoreInfo.isSwitchToRefundTab) {
                            // mDeductIndex is set only by setUpFragment, as the index of its last
                            // page.
                            mViewPager.setCurrentItem(mDeductIndex);
                            mTvclupBanner.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(vo.info.stevedoreInfo.jumpSchema)) {
                            jumpSchemeUrl(vo.info.stevedoreInfo.jumpSchema);
                        }
                    }
                }
            });
        }
    }

    // 根据入参 routeIndex 计算跳转页面
    private void computeSelectIndexByRouterIndex(OrderCountResp count) {
        if (count == null) {
            return;
        }
        if (!count.useCommonTab) {
            return;
        }
        ArrayList<OrderCountResp.TabBean> tabList = count.tabList;
        if (tabList == null) {
            return;
        }
        for (int i = 0; i < tabList.size(); i++) {
            OrderCountResp.TabBean tabBean = tabList.get(i);
            if (tabBean == null) {
                continue;
            }
            if (tabBean.routeIndex == mOrderType) {
                mInitSelectIndexFromOut = i;
            }
        }
    }

    /**
     * Maps mOrderType to a pager index for the fixed layouts. It acts only with force-select on
     * and a type from 0 to 8; otherwise mInitSelectIndexFromOut is left as it was.
     */
    private void computeSelectIndex(OrderCountResp resp) {
        int selectIndex = mOrderType;
        if (mForceSelect && (mOrderType >= 0 && mOrderType <= 8)) {
            // Shipper example: type 4 with a financial tab and the fast-deal layout gives 4 + 1 +
            // 1 = 6. That is "待评价" in the list 极速处理, 全部, 协议确认, 运输中, 待支付, 财务审核, 待评价.
            if (!isDriverClient) {
                if (mOrderType == 4 || mOrderType == 5) {
                    // 待支付 财务审核
                    boolean showFinancialPayment = isFinancialAuthority(resp);
                    if (showFinancialPayment) {
                        selectIndex += 1;
                    }
                }

                if (isHitOrderListRevampGray()) {
                    selectIndex += 1;
                }

                mInitSelectIndexFromOut = selectIndex;
            } else {
                if (mOrderType == 1 || mOrderType == 2) {
                    if (hasWaitReceipt) {
                        selectIndex = selectIndex + 1;
                    }

                } else if (mOrderType == 4 || mOrderType == 5) {
                    selectIndex = selectIndex - 1;
                    if (hasWaitReceipt) {
                        selectIndex = selectIndex + 1;
                    }

                    if (hasDistributionOrder) {
                        selectIndex = selectIndex + 1;
                    }

                }

                mInitSelectIndexFromOut = selectIndex;
            }

        }
    }

    /**
     * Index of the last page built by setUpFragment: the cancel page when it is added, otherwise
     * the comment page.
     */
    private int mDeductIndex;

    /**
     * Builds the fixed-layout pages in exactly the order initTitles builds titles and counts,
     * because the tab layout labels pages by position. The order is: fast deal (shipper revamp),
     * all, wait-receipt (driver), unconfirmed, in transit, pending pay (shipper), financial,
     * distribution (captain), comment, cancel.
     */
    private void setUpFragment(OrderCountResp orderCountResp) {
        // Drops the previous pages so a rebuild starts from an empty adapter.
        mFragAdapter.clearAll();
        PtrPagerFragment allFragment;
        PtrPagerFragment unConf;
        PtrPagerFragment ongoing;
        if (isDriverClient) {
            allFragment = OrderListFragmentDriver.getInstance(0, "tab_total", referSPM, false, isSecondPage);
            unConf = OrderListFragmentDriver.getInstance(ORDER_TYPE_UN_CONFIRM, "tab_confirm", referSPM, false, isSecondPage);
            ongoing = OrderListFragmentDriver.getInstance(1, "tab_intransit", referSPM, false, isSecondPage);
        } else {
            allFragment = OrderListFragmentConsignor.getInstance(0, "tab_total", referSPM, isSecondPage);
            unConf = OrderListFragmentConsignor.getInstance(ORDER_TYPE_UN_CONFIRM, "tab_confirm", referSPM, isSecondPage);
            ongoing = OrderListFragmentConsignor.getInstance(1, "tab_intransit", referSPM, isSecondPage);
        }
        allFragment.setLazyLoad(false);
        unConf.setLazyLoad(false);
        ongoing.setLazyLoad(false);

        allFragment.setOutterContext(mOuterContext);
        unConf.setOutterContext(mOuterContext);
        ongoing.setOutterContext(mOuterContext);

        // Added first so it lines up with "极速处理", which initTitles inserts at title position 0 in
        // this layout.
        if (!isDriverClient && isHitOrderListRevampGray()) {
            FastDealListFragment fastDealFragment = FastDealListFragment.getInstance("tab_urgent_processing", referSPM);
            fastDealFragment.setOutterContext(mOuterContext);
            fastDealFragment.setLazyLoad(false);
            mFragAdapter.add(fastDealFragment);
        }

        PendingCmtListFragment commentFragment = PendingCmtListFragment.getInstance("tab_comment", referSPM);
        commentFragment.setOutterContext(mOuterContext);
        CancelDeductFragment cancelFragment = new CancelDeductFragment();
        cancelFragment.setReferSPM(referSPM);
        cancelFragment.setOutterContext(mOuterContext);

        mFragAdapter.add(allFragment);

        // Placed right after the all page to match "待接单", which initTitles inserts at title
        // position 1 for these drivers.
        if (isDriverClient && orderCountResp.info != null && orderCountResp.info.isLtlBusSignDriver) {
            OrderListFragmentDriver ltlDistributionOrder = OrderListFragmentDriver.getInstance(13, "bill_list_distribution", referSPM, false, isSecondPage);
            ltlDistributionOrder.setLazyLoad(false);
            ltlDistributionOrder.setOutterContext(mOuterContext);
            mFragAdapter.add(ltlDistributionOrder);
        }

        mFragAdapter.add(unConf);
        mFragAdapter.add(ongoing);
        if (!isDriverClient) {
            PendingPayfragment pendingPayfragment = new PendingPayfragment();
            pendingPayfragment.setReferSPM(referSPM);
            pendingPayfragment.setOutterContext(mOuterContext);
            if (getArguments() != null) {
                pendingPayfragment.setArguments(getArguments());
            }
            mFragAdapter.add(pendingPayfragment);
        }

        // Placed after pending pay to match "财务审核", which initTitles inserts at position 4, or 5
        // in the fast-deal layout.
        boolean isFinancialAuthority = isFinancialAuthority(orderCountResp);

        if (isFinancialAuthority) {
            FinancialPaymentListFragment financialPaymentListFragment = new FinancialPaymentListFragment(new IRefreshTab() {
                @Override
                public void refreshTab() {
                    getOrderNum();
                }
            });

            financialPaymentListFragment.setOutContext(mOuterContext);
            mFragAdapter.add(financialPaymentListFragment);
        }
        // Placed after in-transit to match "分配单", which initTitles inserts at position 3, or 4
        // when the wait-receipt tab exists.
        if (isDriverClient && orderCountResp.info != null && orderCountResp.info.isCaptain) {
            OrderListFragmentDriver captainDistributionOrder = OrderListFragmentDriver.getInstance(11, "bill_list_distribution", referSPM, false, isSecondPage);
            captainDistributionOrder.setLazyLoad(false);
            captainDistributionOrder.setOutterContext(mOuterContext);
            mFragAdapter.add(captainDistributionOrder);
        }
        commentFragment.setLazyLoad(false);
        mFragAdapter.add(commentFragment);

        //新工作台不展示该入口
        if (isDriverClient || !isHitOrderListRevampGray()) {
            mFragAdapter.add(cancelFragment);
        }
        // Read by the stevedore hint click to jump to the last page.
        mDeductIndex = mFragAdapter.getCount() - 1;

        mViewPager.setAdapter(mFragAdapter);
        // Keeps up to ten pages on each side of the current one alive, so switching tabs does not
        // recreate the list pages.
        mViewPager.setOffscreenPageLimit(10);
        mTabLayout.setupWithViewPager(mViewPager);
        tab_layout_red_point.setupWithViewPager(mViewPager);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab_layout_red_point.setTabMode(TabLayout.MODE_SCROLLABLE);

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tab_layout_red_point.setTabGravity(TabLayout.GRAVITY_FILL);
        // Removed first so repeated rebuilds leave exactly one registration of this listener.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // Runs after the pages exist so the computed index can be applied right away.
        computeSelectIndex(orderCountResp);

        if (mInitSelectIndexFromOut != -1) {
            mViewPager.setCurrentItem(mInitSelectIndexFromOut);
        }
    }

    /**
     * True when the response flags financial authority, or when the stored orderCountRes tab list
     * has a routeIndex-12 tab. The second check reads the field, not the argument.
     */
    private boolean isFinancialAuthority(OrderCountResp orderCountResp) {
        if (orderCountResp != null && orderCountResp.info != null && orderCountResp.info.pendingOrderInfo != null) {
            if (orderCountResp.info.pendingOrderInfo.isFinancialAuthority) {
                return true;
            }
        }
        int financialIndexFromTabList = getFinancialIndexFromTabList();
        return financialIndexFromTabList > -1;
    }

    /**
     * Shows or hides the suspend tip, then requests counts for the current tab's order type. Both
     * callbacks end in constructOrderList, so tabs and pages are built even when the request
     * fails.
     */
    private void getOrderNum() {
        showSuspend();
        mDataSource.getOrderNum(getOrderType(), new ResultCallBack<OrderCountResp>() {
            @Override
            public void onBizSuccess(OrderCountResp vo) {
                // Stored before constructOrderList because the revamp and fast-deal checks inside
                // it read this field.
                orderCountRes = vo;
                constructOrderList(vo);

                // An outside fast-deal jump is pending and fast-deal orders exist, so page 0 (the
                // fast-deal page in that layout) is selected.
                if (secondLevelFromOut != -1 && hasFastDealOrder()) {
                    mViewPager.setCurrentItem(TAB_INDEX_ALL);
                }

                // Sub-tabs are requested only while the fast-deal tab is current; otherwise the
                // row is hidden.
                if (getOrderType() == FAST_DEAL_ORDER_TYPE) {
                    requestFastDealSubTab();
                } else {
                    fastDealSubTabView.setVisibility(View.GONE);
                }
                // Blocks push only when the response asks for it and the order tab is visible.
                if (vo != null && vo.blockPush && isOrderTabVisible && pushUtils != null) {
                    pushUtils.blockPush();
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // Builds a response with an empty Info so constructOrderList can still build
                // titles, pages and hide the error view.
                OrderCountResp defaultResp = new OrderCountResp();
                defaultResp.info = new OrderCountResp.Info();
                orderCountRes = defaultResp;
                constructOrderList(defaultResp);
            }
        });
    }

    /**
     * The suspend tip shows only for the shipper, outside OrderListActivity, on a consignor list
     * page whose orderTypeFilter is 1, and only while the tip has not been closed. Every other
     * case hides it.
     */
    private void showSuspend() {
        FragmentActivity activity = getActivity();

        if (activity != null && !(activity instanceof OrderListActivity) && !ClientUtil.isDriverClient()) {
            // Covers the time before pages exist or when the current index is past the page count,
            // so getItem is not called out of range.
            if (mFragAdapter == null || mViewPager == null || mFragAdapter.getCount() <= mViewPager.getCurrentItem()) {
                suspendTipView.setVisibility(View.GONE);
                return;
            }
            Fragment fragment = mFragAdapter.getItem(mViewPager.getCurrentItem());
            if (fragment instanceof OrderListFragmentConsignor) {
                int orderTypeFilter = ((OrderListFragmentConsignor) fragment).getOrderTypeFilter();
                if (orderTypeFilter == 1 && !suspendTipView.isClosed()) {
                    requestSuspend();  //待支付
                    return;
                }
            }
            suspendTipView.setVisibility(View.GONE);
        } else {
            suspendTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the suspend tip from the unpaid-reminder response. A null body or an error hides the
     * tip.
     */
    private void requestSuspend() {
        mDataSource.getUnpaidRemindBanner(new ResultCallBack<UnpaidRemindBannerResp>() {
            @Override
            public void onBizSuccess(UnpaidRemindBannerResp vo) {
                super.onBizSuccess(vo);
                if (vo != null && vo.data != null) {
                    suspendTipView.setData(vo.data.text, vo.data.url, TabLeftFragment.this, 0x112);
                } else {
                    suspendTipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                suspendTipView.setVisibility(View.GONE);
            }
        });
    }

    //极速处理相关
    private RecyclerView fastDealSubTabView;
    private int subTabSelectedPos = 0;
    private int secondLevelFromOut = -1;
    private static final String FAST_DEAL_NAME = "极速处理";

    /**
     * Shipper only. Loads the sub-tab counts, rebuilds the horizontal row with a new adapter, and
     * refreshes the fast-deal page with the chosen sub-tab's second level and type.
     */
    public void requestFastDealSubTab() {
        if (ClientUtil.isDriverClient()) {
            return;
        }
        mDataSource.getFastDealSubTabData(new ResultCallBack<FastDealSubTabResp>() {
            @Override
            public void onBizSuccess(FastDealSubTabResp vo) {
                super.onBizSuccess(vo);
                // The current tab can change while the request is pending, so the response is
                // dropped unless fast deal is still current.
                if (getOrderType() != FAST_DEAL_ORDER_TYPE) {
                    fastDealSubTabView.setVisibility(View.GONE);
                    return;
                }
                if (vo == null) {
                    return;
                }
                if (vo.data != null && vo.data.orderTouchAideNumRevisionItems != null && !vo.data.orderTouchAideNumRevisionItems.isEmpty()) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mOuterContext, LinearLayoutManager.HORIZONTAL, false);
                    fastDealSubTabView.setLayoutManager(layoutManager);
                    List<FastDealSubTabResp.FastDealSubTabData.SubTabData> list = vo.data.orderTouchAideNumRevisionItems;
                    FastDealSubTabAdapter adapter = new FastDealSubTabAdapter(mOuterContext, subTabSelectedPos, list);
                    // A sub-tab click stores the position and re-requests the whole row, so counts
                    // and the list reload together.
                    adapter.setOnSubTabSelected((tabIndex, bigType, smallType) -> {
                        onSubTabSelected(tabIndex);
                        YmmLogger.commonLog().page("tab_urgent_processing").elementId("sec_level_tab")
                                .param("spm", SpmUtil.spm("tab_urgent_processing", "Bar", "sec_level_tab"))
                                .param("business_bigType", bigType)
                                .tap()
                                .enqueue();
                    });
                    // If the stored sub-tab is hidden and empty, selection falls back to sub-tab 0
                    // with level and type 0. For example, position 2 with showTab false and
                    // itemCount 0 resets to 0.
                    if (list.size() > subTabSelectedPos && !list.get(subTabSelectedPos).showTab && list.get(subTabSelectedPos).itemCount <= 0) {
                        adapter.setSelectedItem(0);
                        adapter.notifyItemChanged(0);
                        refreshFastDealList(0, 0, 0);
                    } else {
                        //末级tab跳转
                        if (secondLevelFromOut != -1 && hasFastDealOrder()) {
                            try {
                                // An outside jump is matched by second level;
                                // findIndexBySecondLevel gives 0 when nothing matches. Any failure
                                // here falls back to refreshing with zeros.
                                int index = findIndexBySecondLevel(list, secondLevelFromOut);
                                refreshFastDealList(index, secondLevelFromOut, list.get(index).type);
                                // Cleared once used, so later responses follow subTabSelectedPos
                                // again.
                                secondLevelFromOut = -1;
                            } catch (Exception e) {
                                e.printStackTrace();
                                refreshFastDealList(0, 0, 0);
                            }
                        } else {
                            if (list.size() > subTabSelectedPos) {
                                refreshFastDealList(subTabSelectedPos, list.get(subTabSelectedPos).sencondLevel, list.get(subTabSelectedPos).type);
                            } else {
                                refreshFastDealList(0, 0, 0);
                            }
                        }

                    }
                    // The adapter is attached after the refresh call; the row becomes visible only
                    // when the list is non-empty.
                    fastDealSubTabView.setAdapter(adapter);
                    fastDealSubTabView.setVisibility(View.VISIBLE);
                } else {
                    fastDealSubTabView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Returns the first position whose sencondLevel equals the target, or 0 when none does.
     */
    private int findIndexBySecondLevel(List<FastDealSubTabResp.FastDealSubTabData.SubTabData> list, int secondLevel) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).sencondLevel == secondLevel) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void onSubTabSelected(int tabIndex) {
        this.subTabSelectedPos = tabIndex;
        requestFastDealSubTab();
    }

    /**
     * Acts only in the fast-deal layout. It records the target level, sets start index 0, and
     * refreshes counts. The count callback then selects page 0 if fast-deal orders exist, or page
     * 1 otherwise, and requestFastDealSubTab consumes the level.
     */
    public void jumpFastDealFromOut(int secondLevelFromOut) {
        if (isHitOrderListRevampGray()) {
            this.secondLevelFromOut = secondLevelFromOut;
            mInitSelectIndexFromOut = TAB_INDEX_ALL;
            onSubListRefresh();
        }
    }


    /**
     * Acts only when the current page is the fast-deal page. It stores the sub-tab position and
     * passes level and type, then reloads only if the page is attached. Failures are reported to
     * the monitor, not thrown.
     */
    private void refreshFastDealList(int pos, int secondLevel, int urlType) {
        try {
            Fragment item = mFragAdapter.getItem(mViewPager.getCurrentItem());
            if (item instanceof FastDealListFragment) {
                this.subTabSelectedPos = pos;
                ((FastDealListFragment) item).setSecondLevel(secondLevel);
                ((FastDealListFragment) item).setUrlType(urlType);
                if (((FastDealListFragment) item).getActivity() != null) {
                    ((FastDealListFragment) item).refreshData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TrackMonitorUtil.error(mOuterContext, new ErrorDataBean.Builder().setErrorTag("bizPlatform-order").setErrorFeature("refreshFastDealList_error").setStack(Log.getStackTraceString(e)).build(), null);
        }
    }

    //新首页工作台
    private boolean isHitOrderListRevampGray() {
        return this.orderCountRes != null && this.orderCountRes.hitOrderListRevampGray && !TextUtils.isEmpty(this.orderCountRes.orderListRevampFastDealIconUrl);
    }

    /**
     * With the server tab layout, it looks for the first tab titled "极速处理" and checks its count.
     * Otherwise it uses the fast-deal total in Info. Both paths need a count above 0.
     */
    private boolean hasFastDealOrder() {
        if (this.orderCountRes == null) {
            return false;
        }
        if (this.orderCountRes.useCommonTab) {
            if (this.orderCountRes.tabList != null && !this.orderCountRes.tabList.isEmpty()) {
                for (OrderCountResp.TabBean tabBean : this.orderCountRes.tabList) {
                    if (tabBean != null && FAST_DEAL_NAME.equals(tabBean.tabTitle)) {
                        return tabBean.tabNum > 0;
                    }
                }
            }
        } else {
            return this.orderCountRes.info != null && this.orderCountRes.info.fastDeal != null && this.orderCountRes.info.fastDeal.totalCount > 0;
        }
        return false;
    }

    private void constructOrderList(OrderCountResp vo) {
        // Titles before this response are joined into one string so tabChanges can tell whether
        // the new titles differ.
        StringBuilder builder = new StringBuilder();
        if (this.titlesArray != null && !this.titlesArray.isEmpty()) {
            for (int i = 0; i < this.titlesArray.size(); i++) {
                builder.append(this.titlesArray.get(i));
            }
        }

        if (vo != null) {
            if (vo.useCommonTab) {
                initCommonTabTitle(vo);
            } else {
                initTitles(vo);
            }

            // hasDistributionOrder is only ever set to true here, so once a captain response
            // arrives it stays true for this instance.
            if (vo != null && vo.info != null && vo.info.isCaptain) {
                this.hasDistributionOrder = true;
            }

            // Pages are rebuilt on the first response, on a switch between tab modes, on a changed
            // server tab list, or on changed titles. For example, the shipper seed "全部待确认…" versus
            // "全部协议确认…" forces a rebuild.
            if (needAddFragment || isNewUseCommonTab(vo) || isChangeTabList(vo) || tabChanges(builder.toString())) {
                if (vo.useCommonTab) {
                    setCommonTabFragment(vo);
                } else {
                    setUpFragment(vo);
                }
                needAddFragment = false;
            }


            // Saved after the comparison so the next response is compared against this one.
            currentUseCommonTab = vo.useCommonTab;
            mCurrentTabList = vo.tabList;

            // 是否跳转到外部指定的页面
            if (needTaskRefresh) {
                if (vo.useCommonTab) {
                    computeSelectIndexByRouterIndex(vo);
                } else {
                    computeSelectIndex(vo);
                }
                if (mInitSelectIndexFromOut != -1) {
                    mViewPager.setCurrentItem(mInitSelectIndexFromOut);
                }
                needTaskRefresh = false;
            }

            // Two tab strips are bound to the same pager; only one is shown, depending on
            // viewRedPoint, and only that one gets its titles refreshed.
            if(vo != null && vo.info != null && 1 == vo.info.viewRedPoint){
                tab_layout_red_point.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.GONE);
                setUpTitles(vo, tab_layout_red_point);
                if (!mRedPointTabListenerAdded) {
                mRedPointTabListenerAdded = true;
                tab_layout_red_point.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        sCurrentIndex = tab_layout_red_point.getSelectedTabPosition();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                }
            } else {
                tab_layout_red_point.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                setUpTitles(vo, mTabLayout);
                if (!mTabListenerAdded) {
                mTabListenerAdded = true;
                mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        sCurrentIndex = mTabLayout.getSelectedTabPosition();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                }
            }


            // Exposure is reported once per visible period; setUserVisibleHint re-arms the flag.
            if (needReportTabExposure) {
                tabExposureTrack();
                needReportTabExposure = false;
            }

            // On the first response, the start tab is the outside index, or the one computed from
            // counts. This happens on a second entry, or when the red-point flag is unset;
            // otherwise setUserVisibleHint moves to the in-transit tab.
            if (isFirstRequestOrderNum) {
                isFirstRequestOrderNum = false;
                if (isSecondPage()) { //判断是否为第二次进入订单列表
                    mViewPager.setCurrentItem(mInitSelectIndexFromOut == -1 ? getSelectTabIndexAddReceipt(vo) : mInitSelectIndexFromOut);
                } else if (!SharedPreferenceUtil.get(mOuterContext, "OrderListRedPointStatus", "showRedPointStatus", false)) {

                    mViewPager.setCurrentItem(mInitSelectIndexFromOut == -1 ? getSelectTabIndexAddReceipt(vo) : mInitSelectIndexFromOut);
                }
            }

            // An outside fast-deal jump with no fast-deal orders moves to page 1 (the "全部" page in
            // that layout) and drops the jump.
            if (!isDriverClient && isHitOrderListRevampGray() && secondLevelFromOut != -1 && !hasFastDealOrder()) {
                mViewPager.setCurrentItem(TAB_UN_CONFIRM);
                secondLevelFromOut = -1;
            }

            updateComplaintEntrance(vo);
            getClubBannerData(vo);
            if (ClientUtil.isDriverClient()) {
                // Driver only; the shipper banner comes from getAideBannerData instead.
                getNewBannerData();
            }

        }

        // Hidden even when the response is null, so a retry always clears the error view.
        mErrorView.setVisibility(View.GONE);
    }

    //埋点上报
    private void tabExposureTrack() {
        if (ClientUtil.isDriverClient()) {
            return;
        }
        for (String title : titlesArray) {
            String elementId = "";
            switch (title) {
                case "极速处理":
                    elementId = "tab_urgent_processing";
                    break;
                case "全部":
                    elementId = "exposure_tab_total";
                    break;
                case "协议确认":
                case "待确认":
                    elementId = "exposure_tab_confirm";
                    break;
                case "运输中":
                    elementId = "exposure_tab_intransit";
                    break;
                case "待支付":
                    elementId = "exposure_tab_willpay";
                    break;
                case "待评价":
                    elementId = "exposure_tab_comment";
                    break;
                case "取消/扣减":
                    elementId = "exposure_tab_cancelrefund";
                    break;
            }
            if (!TextUtils.isEmpty(elementId)) {
                //埋点上报
                YmmLogger.commonLog().page("taborders").elementId(elementId)
                        .param("spm", SpmUtil.spm("taborders", "Bar", elementId)).view().enqueue();
            }
        }
    }

    /**
     * True when either joined string is empty or they differ. For example, "全部运输中" against "全部待支付"
     * returns true.
     */
    private boolean tabChanges(String oldTab) {
        if (TextUtils.isEmpty(oldTab)) {
            return true;
        }
        StringBuilder builder = new StringBuilder();
        if (this.titlesArray != null && !this.titlesArray.isEmpty()) {
            for (int i = 0; i < this.titlesArray.size(); i++) {
                builder.append(this.titlesArray.get(i));
            }
        }
        if (TextUtils.isEmpty(builder.toString())) {
            return true;
        }

        return !oldTab.equals(builder.toString());
    }

    // 判断是否 是新的公共 tab 页面
    private boolean isNewUseCommonTab(OrderCountResp vo) {
        // 新增之前是老的，或者新增之前是新的，变成老的
        return this.currentUseCommonTab != vo.useCommonTab;
    }

    // 判断是否是 公共 tab 页面 list 有变化
    private boolean isChangeTabList(OrderCountResp vo) {
        ArrayList<OrderCountResp.TabBean> tabBeanArrayList = vo.tabList;
        ArrayList<OrderCountResp.TabBean> currentTabBeanArrayList = this.mCurrentTabList;
        String newTabList = pageNameList(tabBeanArrayList);
        String oldTabList = pageNameList(currentTabBeanArrayList);
        return !newTabList.equals(oldTabList);
    }

    /**
     * Null entries are skipped, so they do not affect the comparison.
     */
    private String pageNameList(ArrayList<OrderCountResp.TabBean> tabBeanArrayList) {
        if (tabBeanArrayList == null) {
            return "";
        }
        StringBuilder build = new StringBuilder();
        for (int i = 0; i < tabBeanArrayList.size(); i++) {
            OrderCountResp.TabBean bean = tabBeanArrayList.get(i);
            if (bean != null) {
                build.append(tabBeanArrayList.get(i).tabPageName);
            }
        }
        return build.toString();
    }

    // 公共tab选择 设置fragment
    private void setCommonTabFragment(OrderCountResp vo) {
        if (vo == null) {
            return;
        }
        mFragAdapter.clearAll();
        ArrayList<OrderCountResp.TabBean> tabList = vo.tabList;
        // An empty or null list leaves the adapter cleared but does not rebind the pager.
        if (tabList == null || tabList.isEmpty()) {
            return;
        }
        for (int i = 0; i < tabList.size(); i++) {
            OrderCountResp.TabBean tabBean = tabList.get(i);
            if (tabBean == null) {
                continue;
            }
            addCommonTabFragment(tabBean);
        }
        mViewPager.setAdapter(mFragAdapter);
        mViewPager.setOffscreenPageLimit(10);
        mTabLayout.setupWithViewPager(mViewPager);
        tab_layout_red_point.setupWithViewPager(mViewPager);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab_layout_red_point.setTabMode(TabLayout.MODE_SCROLLABLE);

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tab_layout_red_point.setTabGravity(TabLayout.GRAVITY_FILL);
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // 获取通用跳转 index （页面 tap）
        computeSelectIndexByRouterIndex(vo);

        if (mInitSelectIndexFromOut != -1) {
            mViewPager.setCurrentItem(mInitSelectIndexFromOut);
        }
    }

    // 新增 common tab fragment
    private void addCommonTabFragment(OrderCountResp.TabBean tabBean) {
        switch (tabBean.tabStyle) {
            case 1:
                // 极速处理
                if (FAST_DEAL_NAME.equals(tabBean.tabTitle)) {
                    FastDealListFragment allFragment = FastDealListFragment.getInstance(tabBean.tabPageName, referSPM);
                    allFragment.setOutterContext(mOuterContext);
                    allFragment.setLazyLoad(false);
                    mFragAdapter.add(allFragment);
                } else {
                    // 各种普通订单
                    PtrPagerFragment tabFragment;
                    if (isDriverClient) {
                        tabFragment = OrderListFragmentDriver.getInstance(tabBean.type, tabBean.tabPageName, referSPM, false, isSecondPage);
                    } else {
                        tabFragment = OrderListFragmentConsignor.getInstance(tabBean.type, tabBean.tabPageName, referSPM, isSecondPage);
                    }
                    tabFragment.setOutterContext(mOuterContext);
                    tabFragment.setLazyLoad(false);
                    mFragAdapter.add(tabFragment);
                }
                break;
            case 2:
                PendingCmtListFragment commentFragment = PendingCmtListFragment.getInstance(tabBean.tabPageName, referSPM);
                commentFragment.setOutterContext(mOuterContext);
                commentFragment.setLazyLoad(false);
                mFragAdapter.add(commentFragment);
                break;
            case 3:
                CancelDeductFragment cancelFragment = new CancelDeductFragment();
                cancelFragment.setReferSPM(referSPM);
                cancelFragment.setOutterContext(mOuterContext);
                mFragAdapter.add(cancelFragment);
                break;
            case 4:
                PendingPayfragment pendingPayfragment = new PendingPayfragment();
                pendingPayfragment.setReferSPM(referSPM);
                pendingPayfragment.setOutterContext(mOuterContext);
                if (getArguments() != null) {
                    pendingPayfragment.setArguments(getArguments());
                }
                mFragAdapter.add(pendingPayfragment);
                break;
            case 5:
                FinancialPaymentListFragment financialPaymentListFragment = new FinancialPaymentListFragment(new IRefreshTab() {
                    @Override
                    public void refreshTab() {
                        getOrderNum();
                    }
                });
                financialPaymentListFragment.setOutContext(mOuterContext);
                mFragAdapter.add(financialPaymentListFragment);
                break;
        }
    }

    //设置公共 tab 的标题与数量
    private void initCommonTabTitle(OrderCountResp orderCountResp) {
        // Returns without touching the lists when the response or its tab list is empty, so the
        // previous titles and counts stay.
        if (orderCountResp == null) {
            return;
        }
        if (orderCountResp.tabList == null || orderCountResp.tabList.isEmpty()) {
            return;
        }
        // 每次重置 清理 titlesArray orderNumArray 数组
        titlesArray.clear();
        orderNumArray.clear();
        for (OrderCountResp.TabBean tabBean : orderCountResp.tabList) {
            if (tabBean == null) {
                continue;
            }
            titlesArray.add(tabBean.tabTitle);
            orderNumArray.add(tabBean.tabNum);
        }
    }


    /**
     * Driver banner. On order type 0 it shows only the advert banner. Otherwise it hides the
     * advert, and skips the flipper while the complaint or stevedore text is showing. An advert in
     * the response takes precedence over the info list.
     */
    private void getNewBannerData() {
        if (getOrderType() == 0) {
            hideViewFlipperAdBanner();
            getAvertBanner();
            return;
        }
        advertBannerView.setVisibility(View.GONE);
        if (mComplaintTv.getVisibility() != View.GONE || mTvclupBanner.getVisibility() != View.GONE) {
            hideViewFlipperAdBanner();
            return;
        }
        // Clears the current page's "resource" exposure cache so the new banners report exposure
        // again.
        Fragment front = mFragAdapter.getItem(mViewPager.getCurrentItem());
        if (front instanceof IPage) {
            MBModule.of("trade").tracker((IPage) front).clearExposureCache("resource", null);
        }
        mDataSource.getOrderListBanner(mOuterContext, getOrderType(), new ResultCallBack<OrderListBannerData>() {
            @Override
            public void onBizSuccess(OrderListBannerData vo) {
                super.onBizSuccess(vo);
                if (vo == null) {
                    hideViewFlipperAdBanner();
                    return;
                }

                if (vo.advertBanner != null) {
                    advertBannerView.setData(vo.advertBanner, TabLeftFragment.this, mDataSource, 0x112);
                    advertBannerView.setVisibility(View.VISIBLE);
                    hideViewFlipperAdBanner();
                    return;
                }


                List<OrderListBannerData.Info> infoList = vo.infoList;
                if (infoList == null || infoList.isEmpty()) {
                    hideViewFlipperAdBanner();
                    return;
                }

                List<OrderListBannerData.Info> showInfoList = switchInfoBanner(infoList);
                if (showInfoList == null || showInfoList.isEmpty()) {
                    hideViewFlipperAdBanner();
                    return;
                }

                // A scroll time of 0, or one beyond int range, uses 2000 ms. For example, 0 gives
                // 2000, and 3500 gives 3500.
                int intervalTime = (vo.scrollTime == 0 || vo.scrollTime > Integer.MAX_VALUE) ? 2000 : (int) vo.scrollTime;
                viewFlipperAdBanner.setFlipInterval(intervalTime);
                viewFlipperAdBanner.removeAllViews();
                viewFlipperAdBanner.setVisibility(View.VISIBLE);

                for (OrderListBannerData.Info infoEntity : showInfoList) {
                    View bannerView = LayoutInflater.from(mOuterContext).inflate(R.layout.layout_order_list_banner, null);
                    showBanner(infoEntity, bannerView);
                    viewFlipperAdBanner.addView(bannerView);
                }

                // A single banner does not flip; two or more start flipping if not already
                // running.
                if (showInfoList.size() <= 1) {
                    viewFlipperAdBanner.stopFlipping();
                } else if (!viewFlipperAdBanner.isFlipping()) {
                    viewFlipperAdBanner.startFlipping();
                }
            }

            @Override
            public void onComplete(Call<OrderListBannerData> call) {
                super.onComplete(call);
            }

            @Override
            public void onError(Call<OrderListBannerData> call, ErrorInfo error) {
                super.onError(call, error);
                hideViewFlipperAdBanner();
            }
        });
    }

    /**
     * Hides the advert view first, then fills it from the response; a null body or an error keeps
     * it hidden.
     */
    public void getAvertBanner() {
        advertBannerView.setVisibility(View.GONE);
        mDataSource.getAdvertBannerData(new ResultCallBack<OrderListAdvertBannerData>() {
            @Override
            public void onBizSuccess(OrderListAdvertBannerData vo) {
                super.onBizSuccess(vo);
                if (vo == null || vo.data == null) {
                    advertBannerView.setVisibility(View.GONE);
                    return;
                }
                advertBannerView.setData(vo.data, TabLeftFragment.this, mDataSource, 0x112);
            }

            @Override
            public void onComplete(Call<OrderListAdvertBannerData> call) {
                super.onComplete(call);
            }

            @Override
            public void onError(Call<OrderListAdvertBannerData> call, ErrorInfo error) {
                super.onError(call, error);
                advertBannerView.setVisibility(View.GONE);
            }
        });
    }

    private void hideViewFlipperAdBanner() {
        viewFlipperAdBanner.setVisibility(View.GONE);
        viewFlipperAdBanner.stopFlipping();
        viewFlipperAdBanner.removeAllViews();
    }

    /**
     * Filters the info list for display. Type-1 entries are counted per version once per day and
     * dropped after three days. Type-4 entries follow the week window in showBannerTypeFour.
     * Entries with neither content nor background are dropped. It returns null without a context.
     */
    private List<OrderListBannerData.Info> switchInfoBanner(List<OrderListBannerData.Info> infoList) {
        Context context = getContext();
        if (infoList == null || infoList.isEmpty() || context == null) {
            return null;
        }

        List<OrderListBannerData.Info> banners = new ArrayList<>();
        for (OrderListBannerData.Info info : infoList) {
            if (info == null) {
                continue;
            }
            if (info.bannerType == 1) {
                String version = info.bannerVersion;
                // The stored value defaults to 0, so the first call always counts as a new day.
                int time = SharedPreferenceUtil.get(context, "traceBoard", "displayTime" + version, 0);
                // 获取当前时间
                int currentTime = getCurrentTime();
                // 不是同一天时,显示次数加一
                if (currentTime != time) {
                    // Example: the first day stores count 1, and the fourth different day stores
                    // 4, which traceBoardCanShow rejects.
                    int currentShowTime = SharedPreferenceUtil.get(context, "traceBoard", "displayNumber" + version, 0);
                    currentShowTime++;
                    SharedPreferenceUtil.put(context, "traceBoard", "displayNumber" + version, currentShowTime);
                    // 保存现在显示的时间
                    SharedPreferenceUtil.put(context, "traceBoard", "displayTime" + version, getCurrentTime());
                }
                if (!traceBoardCanShow(version)) {
                    continue;
                }
            } else if (info.bannerType == FLAG_BANNER_LIST_TYPE_CREATE) {
                if (!showBannerTypeFour(info)) {
                    continue;
                }
            }

            if (TextUtils.isEmpty(info.content) && TextUtils.isEmpty(info.backgroundUrl)) {
                continue;
            }
            banners.add(info);
        }
        return banners;
    }

    /**
     * Shows for seven days (604,800,000 ms) after the stored first-display time. With nothing
     * stored, the default equals now, so the entry shows. A stored Long.MAX_VALUE fails now >=
     * spTime, which hides it for good.
     */
    private boolean showBannerTypeFour(OrderListBannerData.Info info) {
        String userId = ApiManager.getImpl(AccountService.class).getUserId();
        String key = "bannerType_four_" + userId + "_" + info.bannerVersion;
        long now = System.currentTimeMillis();
        long spTime = SharedPreferenceUtil.get(mOuterContext, "traceBoard", key, now);
        if (now >= spTime && now - spTime <= 1 * 7 * 24 * 60 * 60 * 1000L) {
            return true;
        }
        return false;
    }

    /**
     * Closing stores Long.MAX_VALUE; otherwise the current time is stored only when no value
     * exists yet.
     */
    private void setBannerTypeFourSP(OrderListBannerData.Info info, boolean isHidden) {
        String userId = ApiManager.getImpl(AccountService.class).getUserId();
        String key = "bannerType_four_" + userId + "_" + info.bannerVersion;
        long now = System.currentTimeMillis();
        if (isHidden) {
            SharedPreferenceUtil.put(mOuterContext, "traceBoard", key, Long.MAX_VALUE);
        } else {
            long spTime = SharedPreferenceUtil.get(mOuterContext, "traceBoard", key, now);
            // A read that returns the default unchanged means no record, so the first display time
            // is written once and the window is not restarted.
            if (spTime != now) {
                return;
            }
            SharedPreferenceUtil.put(mOuterContext, "traceBoard", key, now);
        }
    }

    /**
     * Fills one flipper page from an info entry: exposure log, background image, icon, fixed
     * colors, rich-text title and an optional button. Clicks log the tap and open the entry URL.
     */
    private void showBanner(final OrderListBannerData.Info info, View bannerView) {
        RelativeLayout rlOfBanner = (RelativeLayout) bannerView.findViewById(R.id.rl_new_banner);
        ImageView ivNewBanner = (ImageView) bannerView.findViewById(R.id.iv_new_banner);
        ImageView ivLeftIcon = (ImageView) bannerView.findViewById(R.id.iv_left_icon);
        TextView tvBannerTitle = (TextView) bannerView.findViewById(R.id.tv_new_banner_title);
        TextView tvEntrance = (TextView) bannerView.findViewById(R.id.tv_entrance);
        if (TextUtils.isEmpty(info.content) && TextUtils.isEmpty(info.backgroundUrl)) {
            rlOfBanner.setVisibility(View.GONE);
        } else {
            rlOfBanner.setVisibility(View.VISIBLE);
        }

        // Exposure is tracked on the current page, with the entry's hash code as its id.
        if (!TextUtils.isEmpty(info.viewId)) {
            Fragment front = mFragAdapter.getItem(mViewPager.getCurrentItem());
            if (front instanceof IPage) {
                MBModule.of("trade").tracker((IPage) front)
                        .exposure(info.viewId, String.valueOf(info.hashCode()))
                        .param("category", info.timeMachineId)
                        .region("Resource")
                        .track();
            }
        }

        //背景图
        if (!TextUtils.isEmpty(info.backgroundUrl)) {
            ivNewBanner.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext())
                    .load(info.backgroundUrl)
                    .into(ivNewBanner);
        } else {
            ivNewBanner.setVisibility(View.GONE);
        }

        // ICON 图标
        if (!TextUtils.isEmpty(info.icon)) {
            ivLeftIcon.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext())
                    .load(info.icon)
                    .into(ivLeftIcon);
        } else {
            ivLeftIcon.setVisibility(View.GONE);
        }

        rlOfBanner.setBackgroundColor(Color.parseColor("#FFF0E6"));
        // 标题
        tvBannerTitle.setTextColor(Color.parseColor("#FF7000"));
        tvBannerTitle.setSelected(true);
        //入口
        tvEntrance.setTextColor(Color.parseColor("#FF5B00"));
        tvEntrance.setBackgroundResource(R.drawable.bg_list_banner_btn);
        rlOfBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(info.elementId)) {
                    //埋点上报
                    String pageName = getPageName();
                    YmmLogger.commonLog().page(pageName).elementId(info.elementId)
                            .param("spm", SpmUtil.spm(pageName, "Resource", info.elementId))
                            .param("category", info.timeMachineId)
                            .tap().enqueue();
                }

                if (!TextUtils.isEmpty(info.url)) {
                    jumpSchemeUrl(info.url);
                }

                // A type-4 banner closes on click. The flipper stops with one page left and hides
                // with none, and the entry is marked hidden for good.
                if (info.bannerType == 4) { // 点了直接关闭
                    viewFlipperAdBanner.removeView(bannerView);
                    if (viewFlipperAdBanner.getChildCount() == 1) {
                        viewFlipperAdBanner.stopFlipping();
                    } else if (viewFlipperAdBanner.getChildCount() == 0) {
                        viewFlipperAdBanner.setVisibility(View.GONE);
                    }
                    setBannerTypeFourSP(info, true);
                }
            }
        });
        // Records the first-display time that starts the seven-day window.
        if (info.bannerType == 4) { // 计算有效期，到了直接隐藏
            setBannerTypeFourSP(info, false);
        }

        // 添加显示内容
        String content = info.content;
        tvBannerTitle.setText(RichTextUtil.rich(content));
        final OrderListBannerData.BannerBtn bannerBtn = info.bannerBtn;
        if (!TextUtils.isEmpty(info.backgroundUrl) && getContext() != null) {
            ScreenUtils.dp2px(getContext(), 9f);
        }

        // The button row shows only with text and a context; its click logs the element and opens
        // the button URL.
        if (bannerBtn == null) {
            tvEntrance.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(bannerBtn.text) || getContext() == null) {
                tvEntrance.setVisibility(View.GONE);
            } else {
                tvEntrance.setText(bannerBtn.text);
                tvEntrance.setVisibility(View.VISIBLE);
            }

            tvEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(bannerBtn.element_id)) {
                        //埋点上报
                        String pageName = getPageName();
                        YmmLogger.commonLog().page(pageName).elementId(bannerBtn.element_id)
                                .param("spm", SpmUtil.spm(pageName, "resource", bannerBtn.element_id)).tap().enqueue();
                    }
                    jumpSchemeUrl(bannerBtn.url);
                }
            });
        }
    }

    /**
     * Allows counts up to 3, so a type-1 banner shows on at most three different days.
     */
    private boolean traceBoardCanShow(String version) {
        int showNumber = SharedPreferenceUtil.get(getContext(), "traceBoard", "displayNumber" + version, 0);
        return showNumber <= 3;
    }

    /**
     * Calendar.MONTH is zero-based, so the value is a per-day key that is only compared for
     * equality, not a readable date.
     */
    private int getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    //重置 按顺序 构建 ArrayList titlesArray  orderNumArray 个数（只包含具体的类型）
    //与 initCommonTabTitle 配合 生成 index  与 titlesArray 对应，并与 setCommonTabFragment 创建的 fragment 对应上
    private void initTitles(OrderCountResp orderCountResp) {
        if (orderCountResp == null || orderCountResp.info == null || titlesArray == null) {
            return;
        }
        titlesArray.clear();
        orderNumArray.clear();

        // Fixed title layouts; "取消/扣减" is removed again in the fast-deal layout.
        String[] titles = {"全部", "协议确认", "运输中", "待支付", "待评价", "取消/扣减"};
        String[] driverTitles = {"全部", "待确认", "运输中", "待评价", "取消/扣减"};

        if (isDriverClient) {
            for (int i = 0; i < driverTitles.length; i++) {
                String title = driverTitles[i];
                titlesArray.add(title);
            }
        } else {
            for (int i = 0; i < titles.length; i++) {
                String title = titles[i];
                titlesArray.add(title);
            }
            // The fast-deal layout puts "极速处理" first and drops the cancel tab, which matches the
            // pages setUpFragment builds.
            if (isHitOrderListRevampGray()) { //新首页
                titlesArray.add(0, FAST_DEAL_NAME);
                titlesArray.remove("取消/扣减");
            }
        }


        OrderCountResp.Info info = orderCountResp.info;
        if (info != null) {

            if (!isDriverClient && isHitOrderListRevampGray()) {
                // A 0 placeholder keeps counts aligned with titles; the fast-deal tab shows an
                // icon instead of a count.
                orderNumArray.add(0, 0); //极速处理占位
            }

            orderNumArray.add(info.totalOrderCount);
            orderNumArray.add(info.unConfirmOrderCount);
            orderNumArray.add(info.transportCount);

            if (!isDriverClient) {
                orderNumArray.add(info.unPayCount);
            }
            boolean isAuthority = isFinancialAuthority(orderCountResp);

            if (isAuthority) {
                orderNumArray.add(info.pendingOrderInfo != null ? info.pendingOrderInfo.count : 0);
                // Inserted after "待支付". The shipper list 全部, 协议确认, 运输中, 待支付 becomes 全部, 协议确认, 运输中,
                // 待支付, 财务审核.
                titlesArray.add(isHitOrderListRevampGray() ? 5 : 4, "财务审核");
            }

            orderNumArray.add(info.notCommentCount);
            if (isDriverClient || !isHitOrderListRevampGray()) { //新首页不统计该入口
                orderNumArray.add(info.revokeOrderCount);
            }
        }

        // Driver example with both flags: 全部, 待接单, 待确认, 运输中, 分配单, 待评价, 取消/扣减, with each count
        // inserted at the same position.
        if (isDriverClient) {
            hasWaitReceipt = false;
            //司机端
            if (orderCountResp.info != null && orderCountResp.info.isLtlBusSignDriver) {
                hasWaitReceipt = true;
                titlesArray.add(1, "待接单");
                orderNumArray.add(1, info.waitTakeOrderCount);
            }

            if (orderCountResp.info != null && orderCountResp.info.isCaptain) {
                if (hasWaitReceipt) {
                    titlesArray.add(4, "分配单");
                    orderNumArray.add(4, info.distributionOrderCount);
                } else {
                    titlesArray.add(3, "分配单");
                    orderNumArray.add(3, info.distributionOrderCount);
                }

            }
        }

    }

    /**
     * Shows the banner text above the list. Type 1 is shown only on the "待评价" tab, through
     * tabSelected; other types show whenever there is content. A click logs the tap and routes to
     * the banner URL.
     */
    private void updateComplaintEntrance(OrderCountResp vo) {
        if (vo == null || vo.info == null) {
            return;
        }
        this.mBanner = vo.info.banner;
        boolean hasBanner = mBanner != null && !TextUtils.isEmpty(mBanner.content);
        // Default colors are applied only while the view is hidden, so a showing banner keeps its
        // colors on refresh.
        if (hasBanner && mComplaintTv.getVisibility() == View.GONE) {
            boolean isYMM = AppClientUtil.isYMMApp();
            if (mBanner.type == 1) {
                mComplaintTv.setTextColor(Color.parseColor(isYMM ? "#FA871E" : "#FF5B00"));
                mComplaintTv.setBackgroundColor(Color.parseColor(isYMM ? "#FFF2E8" : "#FFFAE9"));
            } else {
                mComplaintTv.setTextColor(Color.parseColor(isYMM ? "#FF5B00" : "#333333"));
                mComplaintTv.setBackgroundColor(Color.parseColor(isYMM ? "#FFF3E8" : "#FFF5D7"));
            }
        }

        //type为1是评价相关的banner，其他是常规运营活动的banner
        if (mBanner != null) {
            if (mBanner.type == 1) {
                if (mViewPager != null) {
                    sCurrentIndex = mViewPager.getCurrentItem();
                    tabSelected(sCurrentIndex);
                }
            } else {
                mComplaintTv.setVisibility(hasBanner ? View.VISIBLE : View.GONE);
            }
        }
        if (!hasBanner) {
            mComplaintTv.setVisibility(View.GONE);
            return;
        }

        mComplaintTv.setText(RichTextUtil.rich(mBanner.getContent()));
        // A parsed banner color, when present, overrides the default background.
        if (mBanner.getParsedColor() != Color.TRANSPARENT) {
            mComplaintTv.setBackgroundColor(mBanner.getParsedColor());
        }

        if (mBanner.type == 1 && !TextUtils.isEmpty(mBanner.viewId)) {
            //埋点上报
            YmmLogger.commonLog().page("tab_comment").elementId(mBanner.viewId)
                    .param("spm", SpmUtil.spm("tab_comment", "resource", mBanner.viewId)).view().enqueue();
        }
        mComplaintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                // For type 1, the "evaluation_equity_column" element logs under region "resource",
                // and every other element id under "waitEvaluateOrderList".
                if (mBanner.type == 1) {
                    if (!TextUtils.isEmpty(mBanner.elementId)) {
                        //埋点上报
                        YmmLogger.commonLog().page("tab_comment").elementId(mBanner.elementId)
                                .param("spm", SpmUtil.spm("tab_comment", "evaluation_equity_column".equals(mBanner.elementId) ? "resource" : "waitEvaluateOrderList", mBanner.elementId)).tap().enqueue();
                        //带入referSPM跳转
                        XRouter.resolve(getActivity(), ConfigUtil.addClickReferSPM(mBanner.url, "tab_comment", "evaluation_equity_column".equals(mBanner.elementId) ? "resource" : "waitEvaluateOrderList", mBanner.elementId)).start(getActivity());
                    } else {
                        //埋点上报
                        YmmLogger.commonLog().page("tab_comment").elementId("evaluation_equity_column").tap().enqueue();
                        XRouter.resolve(getActivity(), mBanner.url).start(getActivity());
                    }
                } else {
                    //埋点上报
                    YmmLogger.commonLog().page("taborders").elementId("apply_bar").tap().enqueue();
                    XRouter.resolve(getActivity(), mBanner.url).start(getActivity());
                }
            }
        });
    }

    /**
     * Hides the complaint text when there is no banner content. Only type-1 banners change
     * visibility per tab; other types are left as they are.
     */
    private void tabSelected(int position) {
        if (this.mBanner == null || TextUtils.isEmpty(this.mBanner.content)) {
            mComplaintTv.setVisibility(View.GONE);
            return;
        }
        if (this.mBanner.type == 1) {
            // The comment tab is found by its title: optional tabs (distribution, financial
            // review) before it move its index.
            if ("待评价".equals(titlesArray.get(position))) {
                mComplaintTv.setVisibility(View.VISIBLE);
                if (mBanner.commentBannerType == 1) {
                    //埋点上报
                    YmmLogger.commonLog().page("tab_comment").elementId("poidaipingjiabaoguang")
                            .param("spm", SpmUtil.spm("tab_comment", "resource", "poidaipingjiabaoguang")).view().enqueue();
                }
            } else {
                mComplaintTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Detaches an existing custom view from its parent so a new custom view can be set on the same
     * tab.
     */
    public void removeTabCustomView(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        group.removeView(view);
    }

    // 设置显示多少tab
    private void setUpTitles(OrderCountResp vo, TabLayoutCompat tabLayoutCompat) {
        // Walks the tabs already on the strip, skipping any index beyond titles or counts, and
        // gives each a fresh custom view with a title, dot, icon and icon dot.
        int tabCount = tabLayoutCompat.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayoutCompat.getTabAt(i);
            if (this.orderNumArray.size() > i && tab != null && titlesArray.size() > i) {
                // Red-point mode: every non-first tab with a count shows a dot instead of its
                // number. The fast-deal tab shows only its icon, with a dot when the response asks
                // and fast deal is not current.
                if (vo != null && vo.info != null && 1 == vo.info.viewRedPoint) {
                    removeTabCustomView(tab);
                    tab.setCustomView(R.layout.item_order_list_tab_num);
                    View view = tab.getCustomView();
                    if (view == null) {
                        // A missing custom view ends the whole loop, not just this tab.
                        return;
                    }

                    TextView tvTab = view.findViewById(R.id.tv_tab_title);
                    TextView ivTabRed = view.findViewById(R.id.iv_tab_red);
                    ImageView ivIcon = view.findViewById(R.id.iv_tab_image);
                    TextView ivIconRed = view.findViewById(R.id.iv_tab_red_icon);
                    int num = orderNumArray != null ? orderNumArray.get(i) : 0;
                    if (FAST_DEAL_NAME.equals(titlesArray.get(i))) {
                        if (!TextUtils.isEmpty(vo.orderListRevampFastDealIconUrl)) {
                            ImageLoader.with(getContext())
                                    .load(vo.orderListRevampFastDealIconUrl)
                                    .into(ivIcon);
                            ivIcon.setVisibility(View.VISIBLE);

                            if (vo.info != null && vo.info.fastDeal != null && vo.info.fastDeal.needShowRedPoint && getOrderType() != FAST_DEAL_ORDER_TYPE) {
                                ivIconRed.setVisibility(View.VISIBLE);
                            } else {
                                ivIconRed.setVisibility(View.GONE);
                            }
                        }
                        tvTab.setVisibility(View.GONE);
                        ivTabRed.setVisibility(View.GONE);
                    } else {
                        // Position of the "全部" tab: 1 when "极速处理" is present, else 0. That tab
                        // never gets a dot.
                        int index = titlesArray.contains(FAST_DEAL_NAME) ? 1 : 0;
                        if (i == index || num == 0) {
                            ivTabRed.setVisibility(View.GONE);
                        } else {
                            ivTabRed.setVisibility(View.VISIBLE);
                        }
                        ivIconRed.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.GONE);
                        tvTab.setVisibility(View.VISIBLE);
                        // A visible dot suppresses the number. For example, 5 orders with a dot
                        // gives the plain title, and without a dot gives "title(5)".
                        tvTab.setText(getTitleWithNum(titlesArray.get(i), ivTabRed.getVisibility() == View.VISIBLE ? 0 : num));
                    }

                } else {
                    removeTabCustomView(tab);
                    tab.setCustomView(R.layout.item_order_list_tab_num);
                    View view = tab.getCustomView();
                    if (view == null) {
                        return;
                    }
                    TextView tvTab = view.findViewById(R.id.tv_tab_title);
                    TextView ivTabRed = view.findViewById(R.id.iv_tab_red);
                    ImageView ivIcon = view.findViewById(R.id.iv_tab_image);
                    TextView ivIconRed = view.findViewById(R.id.iv_tab_red_icon);
                    // Plain mode: a tab's dot comes from the server tab at the same position, so
                    // dots only appear in the server tab layout.
                    int num = this.orderNumArray != null && this.orderNumArray.size() > i ? this.orderNumArray.get(i) : 0;  // 订单的数量
                    boolean isShowRedPoint = false;
                    if (vo != null && vo.tabList != null && vo.tabList.size() > i) {
                        isShowRedPoint = vo.tabList.get(i).viewRedPoint;
                    }

                    if (FAST_DEAL_NAME.equals(titlesArray.get(i)) && vo != null) {
                        if (!TextUtils.isEmpty(vo.orderListRevampFastDealIconUrl)) {
                            ImageLoader.with(getContext())
                                    .load(vo.orderListRevampFastDealIconUrl)
                                    .into(ivIcon);
                            ivIcon.setVisibility(View.VISIBLE);

                            //红点角标
                            if (isShowRedPoint && getOrderType() != FAST_DEAL_ORDER_TYPE) {
                                ivIconRed.setVisibility(View.VISIBLE);
                            } else {
                                ivIconRed.setVisibility(View.GONE);
                            }
                        }
                        tvTab.setVisibility(View.GONE);
                        ivTabRed.setVisibility(View.GONE);
                    } else {
                        int index = titlesArray.contains(FAST_DEAL_NAME) ? 1 : 0;
                        // Example: a flagged tab at position 2 with 3 orders shows a dot and its
                        // plain title; with 0 orders it shows neither.
                        if (isShowRedPoint && i != index && num > 0) {
                            ivTabRed.setVisibility(View.VISIBLE);
                        } else {
                            ivTabRed.setVisibility(View.GONE);
                        }
                        ivIconRed.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.GONE);
                        tvTab.setVisibility(View.VISIBLE);
                        CharSequence name = titlesArray.get(i);
                        tvTab.setText(getTitleWithNum(name, ivTabRed.getVisibility() == View.VISIBLE ? 0 : num));
                    }
                }
            }
        }
    }

    /**
     * Counts of 0 or less show the bare title, counts above 99 show "(99+)", and others show the
     * number. For example, 150 gives "title(99+)" and 7 gives "title(7)".
     */
    private CharSequence getTitleWithNum(CharSequence title, int num) {
        if (num <= 0) {
            return title;
        }
        if (num > 99) {
            return title + "(99+)";
        }
        return title + "(" + num + ")";
    }

    public void setReferSPM(String referSPM) {
        this.referSPM = referSPM;
    }

    /**
     * Picks a start tab from counts, checking in this order: unconfirmed, revoked, unpaid
     * (shipper), in transit, uncommented, total. If nothing is pending it returns 5. Example: 0
     * unconfirmed and 2 revoked gives 5 for the shipper and 4 for the driver.
     */
    public int getSelectTabIndex(OrderCountResp vo) {
        if (vo != null && vo.info != null) {
            OrderCountResp.Info info = vo.info;
            if (info.unConfirmOrderCount > 0) {
                return 1;
            } else if (info.revokeOrderCount > 0) {
                return !isDriverClient ? 5 : 4;
            } else if (info.unPayCount > 0 && !isDriverClient) {
                return 3;
            } else if (info.transportCount > 0) {
                return 2;
            } else if (info.notCommentCount > 0) {
                return !isDriverClient ? 4 : 3;
            } else if (info.totalOrderCount > 0) {
                return 0;
            } else {
                return 5;
            }
        } else {
            return 0;
        }
    }

    /**
     * Adds one for the driver wait-receipt tab unless the pick is 0. For example, 2 becomes 3 when
     * hasWaitReceipt is true.
     */
    public int getSelectTabIndexAddReceipt(OrderCountResp orderCountResp) {
        int index = getSelectTabIndex(orderCountResp);
        if (index == 0) {
            return 0;
        } else {
            if (hasWaitReceipt) {
                return index + 1;
            } else {
                return index;
            }
        }
    }

    /**
     * True only while both this fragment and its parent are visible; push blocking, the sub-tab
     * guide and push resuming depend on it.
     */
    private boolean isOrderTabVisible = false;
    private boolean needReportTabExposure = true;

    @Override
    public void onPageSelected(int position) {
        // Read before sCurrentIndex changes, so it names the tab being left and is passed to the
        // refer-SPM call.
        String pageName = getPageName();
        // Updated first because getOrderType, which the sub-tab request and row visibility below
        // use, reads this index.
        sCurrentIndex = position;
        tabSelected(position);
        requestFastDealSubTab();
        getAideBannerData();
        handleFastDealSubTabVisible();

        //码头不用请求分支显隐控制，本地显隐即可
        if (mOrderCountResp != null && mOrderCountResp.info != null && mOrderCountResp.info.stevedoreInfo != null
                && !TextUtils.isEmpty(mOrderCountResp.info.stevedoreInfo.text) && shouldDisplayBanner()) {
            mTvclupBanner.setVisibility(View.VISIBLE);
        } else {
            mTvclupBanner.setVisibility(View.GONE);
        }


        Fragment curFragment = mFragAdapter.getItem(mViewPager.getCurrentItem());

        addTabClickLog(curFragment, pageName);

        if (curFragment instanceof OrderListFragmentDriver) {
            OrderListFragmentDriver fragment = (OrderListFragmentDriver) curFragment;

            // A one-time data refresh on the driver list at pages 0 or 2. It happens only when the
            // entry order type was neither all nor 2, and once the page has its list.
            if (fragment != null && fragment.getDataAdapter() != null && justFirstForLazy) {
                if (position == 0 || position == 2) {
                    if (mOrderType != ORDER_TYPE_ALL && mOrderType != 2) {
                        justFirstForLazy = false;
                        fragment.getDataAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Maps the current page to a logger page name and logs a tab tap, but only after the first
     * count response is handled. It then adds tab refer-SPM data to the hosting activity's intent.
     */
    private void addTabClickLog(Fragment curFragment, String pageName) {
        String ymmLoggerPageName = null;

        if (curFragment instanceof FastDealListFragment) {
            ymmLoggerPageName = "tab_urgent_processing";
        }


        if (curFragment instanceof OrderListFragment) {
            ymmLoggerPageName = ((OrderListFragment) curFragment).getYmmLoggerPageName();
        } else if (curFragment instanceof PendingPayfragment) {
            PendingPayfragment fragment = (PendingPayfragment) curFragment;
            ymmLoggerPageName = "tab_willpay";
        } else if (curFragment instanceof PendingCmtListFragment) {
            ymmLoggerPageName = ((PendingCmtListFragment) curFragment).getYmmLoggerPageName();
        } else if (curFragment instanceof CancelDeductFragment) {
            ymmLoggerPageName = ((CancelDeductFragment) curFragment).getYmmLoggerPageName();
        }
        if (!TextUtils.isEmpty(ymmLoggerPageName) && !isFirstRequestOrderNum) {
            //埋点上报
            YmmLogger.commonLog().page("taborders").elementId(ymmLoggerPageName)
                    .param("spm", SpmUtil.spm("taborders", OrderTrackUtil.getRegionId("taborders", ymmLoggerPageName, "navTopBar"), ymmLoggerPageName)).tap().enqueue();
        }
        //SPM 添加点
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent activityIntent = activity.getIntent();
        if (activityIntent == null) {
            return;
        }
        // Skipped without an activity or intent.
        ReferUtil.referTapSpmToTab(activityIntent, pageName, OrderTrackUtil.getRegionId("taborders", ymmLoggerPageName, "navTopBar"), ymmLoggerPageName);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setOutContext(Context context) {
        mOuterContext = context;
    }

    @Override
    public Context getOutContext(Context context) {
        return mOuterContext;
    }

    /*
     * 获取基于外部 context 的 inflater
     */
    @Override
    public LayoutInflater getOuterInflater() {
        if (mOuterContext != null) {
            LayoutInflater inflater = LayoutInflater.from(mOuterContext);
            // Cloned in the outer context so inflated views and their resources belong to that
            // context.
            return inflater.cloneInContext(mOuterContext);
        } else {
            return LayoutInflater.from(getActivity());
        }
    }

    /**
     * Static, so it is shared by every instance of this class. Both tab strips' listeners,
     * onPageSelected and setUserVisibleHint write it; getOrderType, getPageName,
     * shouldDisplayBanner and the stevedore hint read it.
     */
    public static int sCurrentIndex = TAB_INDEX_ALL;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //onTouch里主动引起的setUserVisibleHint 此时tab对用户是不可见的
        //但是同成员变量需要可见
        isOrderTabVisible = isVisibleToUser && getParentFragment() != null && getParentFragment().getUserVisibleHint();
        // Exposure is re-armed whenever the order tab becomes visible and dropped while it is
        // hidden.
        needReportTabExposure = isOrderTabVisible;
        // Until the fragment is active, only the visibility flags above are updated.
        if (!isActive()) {
            return;
        }
        // Drivers only pause and resume flipping; the shipper hides the banner when hidden and
        // reloads it when shown.
        if (isDriverClient) {
            if (!isVisibleToUser && viewFlipperAdBanner != null && viewFlipperAdBanner.isFlipping()) {
                // 重置
                viewFlipperAdBanner.stopFlipping();
            }
        } else {
            if (!isVisibleToUser && viewFlipperAdBanner != null) {
                hideViewFlipperAdBanner();
            }
        }

        if (isDriverClient) {
            if (isVisibleToUser && viewFlipperAdBanner != null && viewFlipperAdBanner.getVisibility() == View.VISIBLE && !viewFlipperAdBanner.isFlipping()) {
                viewFlipperAdBanner.startFlipping();
            }
        } else {
            if (isVisibleToUser) {
                getAideBannerData();
            }
        }

        // Re-syncs the shared index with the pager, since another instance may have changed it,
        // and updates the comment banner.
        if (mViewPager != null) {
            sCurrentIndex = mViewPager.getCurrentItem();
            tabSelected(sCurrentIndex);
        }

        if (isVisibleToUser) {
            //订单熔断弹窗
            boolean isShowDialog = SharedPreferenceUtil.get(mOuterContext, "OrderFuseDialogStatus", "showFuseDialog", true);
            if (isShowDialog) {
                requestFuseDialog();
            } else {
                openCommentDialog();
            }

        }

        // Passes the refer SPM and the visibility on to the current child page.
        if (mFragAdapter != null && mFragAdapter.getCount() > 0 && getActivity() != null) {
            Fragment fragment = mFragAdapter.getItem(mViewPager.getCurrentItem());
            if (fragment != null) {
                if (fragment instanceof OrderListFragment) {
                    ((OrderListFragment) fragment).setReferSPM(referSPM);
                }

                if (fragment instanceof PendingCmtListFragment) {
                    ((PendingCmtListFragment) fragment).setReferSPM(referSPM);
                }

                if (fragment instanceof PendingPayfragment) {
                    ((PendingPayfragment) fragment).setReferSPM(referSPM);
                }

                if (fragment instanceof CancelDeductFragment) {
                    ((CancelDeductFragment) fragment).setReferSPM(referSPM);
                }
                fragment.setUserVisibleHint(isVisibleToUser);

            }
            //自动滑动到财务审核
            if (isVisibleToUser && !isSecondPage() && !isDriverClient && isFinancialAuthority(orderCountRes) && isFirstShowOrder) {
                isFirstShowOrder = false;
                int financialIndex = getInitFinancialIndex();
                mViewPager.setCurrentItem(financialIndex);
            } else if (isVisibleToUser && !isSecondPage() && !isDriverClient && isHitOrderListRevampGray() && isFirstShowOrder) {
                isFirstShowOrder = false;
                int index = hasFastDealOrder() ? TAB_INDEX_ALL : TAB_UN_CONFIRM;
                mViewPager.setCurrentItem(index);
            } else if (isFirstShowOrder && isVisibleToUser && SharedPreferenceUtil.get(mOuterContext, "OrderListRedPointStatus", "showRedPointStatus", false)) {
                if (!isSecondPage()) {
                    // Example: 2, plus 1 for wait-receipt, plus 1 for the fast-deal layout, gives
                    // 3, which is "运输中" in 极速处理, 全部, 协议确认, 运输中. The red-point flag is then
                    // cleared.
                    int index = hasWaitReceipt ? TAB_INDEX_ONGOING + 1 : TAB_INDEX_ONGOING; //运输中
                    if (!isDriverClient && isHitOrderListRevampGray()) {
                        index = index + 1;
                    }
                    mViewPager.setCurrentItem(index);
                }
                SharedPreferenceUtil.put(mOuterContext, "OrderListRedPointStatus", "showRedPointStatus", false);
            }

            // Push resumes as soon as the order tab is not visible.
            if (!isOrderTabVisible && pushUtils != null) {
                pushUtils.resumePush();
            }
        }
    }

    /**
     * With a server tab list, it uses the index of the routeIndex-12 tab, which can be -1. Without
     * one, a financial tab sits at 4, or 5 in the fast-deal layout; otherwise it returns 0.
     */
    private int getInitFinancialIndex() {
        return (orderCountRes != null && orderCountRes.tabList != null) ? getFinancialIndexFromTabList() : (isFinancialAuthority(orderCountRes) ? (isHitOrderListRevampGray() ? 5 : 4) : 0);
    }

    /**
     * Returns the last tab whose routeIndex is 12, or -1 when there is no such tab or no tab list.
     */
    private int getFinancialIndexFromTabList() {
        int financialIndex = -1;
        if (orderCountRes != null && orderCountRes.tabList != null) {
            for (int i = 0; i < orderCountRes.tabList.size(); i++) {
                OrderCountResp.TabBean tabBean = orderCountRes.tabList.get(i);
                if (tabBean != null && tabBean.routeIndex == 12) {
                    financialIndex = i;
                }
            }
        }
        return financialIndex;
    }

    /**
     * Removing the pending runnable first collapses calls within 200 ms into a single run.
     */
    private void openCommentDialog() {
        mHandler.removeCallbacks(mCommentDialogRunnable);
        mHandler.postDelayed(mCommentDialogRunnable, 200);
    }

    private final Runnable mCommentDialogRunnable = new Runnable() {

        // Set on the first run. An extra of 1 suppresses only that first run; later runs skip the
        // argument check and show the dialog.
        boolean isIntercept = false;

        @Override
        public void run() {
            if (!isIntercept && getArguments() != null) {
                int intExtra = getArguments().getInt(KEY_EXTRA_REQUEST_PARAM);
                if (intExtra == 1) {
                    isIntercept = true;
                    // 不弹框
                    return;
                }
            }
            isIntercept = true;
            CommentHelper.showOrderListCommentDialog(getActivity(), mOpenSource);
        }
    };

    /**
     * On a URL it opens the fuse page for result and stores that it was shown; the result then
     * opens the comment dialog. With no URL, or on error, the comment dialog opens directly.
     */
    private void requestFuseDialog() {
        mDataSource.getOrderFuseDialog(new ResultCallBack<OrderFuseDialogResp>() {
            @Override
            public void onBizSuccess(OrderFuseDialogResp vo) {
                super.onBizSuccess(vo);

                if (vo == null || TextUtils.isEmpty(vo.getUrl())) {
                    openCommentDialog();
                } else {
                    jumpSchemeUrlForResult(vo.getUrl(), ORDER_FUSE_DIALOG_REQUEST_CODE);
                    SharedPreferenceUtil.put(mOuterContext, "OrderFuseDialogStatus", "showFuseDialog", false);
                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                openCommentDialog();
            }
        });
    }

    public int getmOrderType() {
        return mOrderType;
    }

    public void setmOrderType(int orderType) {
        this.mOrderType = orderType;
    }

    public String getmOpenSource() {
        return mOpenSource;
    }

    @Override
    public void onActivityResult(int aRequestCode, int aResultCode, Intent aIntent) {
        super.onActivityResult(aRequestCode, aResultCode, aIntent);
        Ymmlog.i(TAG, "onActivityResult() >>> requestCode = " + aRequestCode + "; resultCode = " + aResultCode + "; intent = " + aIntent);
        if (mFragAdapter != null) {
            // Forwards the result to every added page, since pages may start activities whose
            // results arrive here.
            int total = mFragAdapter.getCount();
            for (int i = 0; i < total; i++) {
                Fragment item = mFragAdapter.getItem(i);
                if (item != null && item.isAdded()) {
                    item.onActivityResult(aRequestCode, aResultCode, aIntent);
                }
            }
        }

        if (aRequestCode == ORDER_FUSE_DIALOG_REQUEST_CODE) {
            openCommentDialog();
        }

        // Re-evaluates the suspend tip after returning from another screen.
        showSuspend();
    }

    /**
     * Appends the refer SPM to the URL. Web URLs are wrapped in a web page URI and other URLs are
     * parsed as schemes. Nothing happens when the router finds no target.
     */
    public void jumpSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String temp = ConfigUtil.addSPM(url, referSPM);
        Uri uri = URLUtil.isNetworkUrl(temp) ? UriFactory.web(temp, "") : Uri.parse(temp);
        Intent intent = Router.route(getActivity(), uri);
        if (intent != null) {
            ReferUtil.referPVSpm(intent, referSPM);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Same routing, but started from this fragment so the result arrives in onActivityResult with
     * the given code.
     */
    public void jumpSchemeUrlForResult(String url, int requestCode) {
        if (TextUtils.isEmpty(url) || getActivity() == null) {
            return;
        }

        String temp = ConfigUtil.addSPM(url, referSPM);
        Uri uri = URLUtil.isNetworkUrl(temp) ? UriFactory.web(temp, "") : Uri.parse(temp);
        Intent intent = Router.route(getActivity(), uri);
        if (intent != null) {
            ReferUtil.referPVSpm(intent, referSPM);
            startActivityForResult(intent, requestCode);
        }
    }

    // 刷新列表
    @Override
    public void onSubListRefresh() {
        // Called by child pages; ignored while detached from an activity.
        if (getActivity() != null) {
            getOrderNum();
        }
    }

    public boolean isNeedTaskRefresh() {
        return needTaskRefresh;
    }

    /**
     * Set before a refresh so the next count response reselects the tab from mOrderType.
     */
    public void setNeedTaskRefresh(boolean needTaskRefresh) {
        this.needTaskRefresh = needTaskRefresh;
    }

    public boolean isSecondPage() {
        return isSecondPage;
    }

    public void setSecondPage(boolean secondPage) {
        isSecondPage = secondPage;
    }

    public String getContentPageName() {
        return getPageName();
    }

    /**
     * Maps the current title to a tracking page name; other titles, or an index past the titles,
     * give "".
     */
    public String getPageName() {
        if (titlesArray == null || sCurrentIndex >= titlesArray.size()) {
            return "";
        }

        String pageName = "";
        if ("全部".equals(titlesArray.get(sCurrentIndex))) {
            pageName = "tab_total";
        } else if ("待确认".equals(titlesArray.get(sCurrentIndex))
                || "协议确认".equals(titlesArray.get(sCurrentIndex))) {
            pageName = "tab_confirm";
        } else if ("运输中".equals(titlesArray.get(sCurrentIndex))) {
            pageName = "tab_intransit";
        } else if ("待评价".equals(titlesArray.get(sCurrentIndex))) {
            pageName = "tab_comment";
        }

        return pageName;
    }

    /**
     * True only on "全部", "待确认", "协议确认" and "运输中"; the stevedore hint is shown only there when
     * pages change.
     */
    public boolean shouldDisplayBanner() {
        String currPage = titlesArray.get(sCurrentIndex);
        return "全部".equals(currPage)
                || "待确认".equals(currPage)
                || "协议确认".equals(currPage)
                || "运输中".equals(currPage);
    }

    /**
     * Derives the order type from the current title, not from mOrderType. "全部" gives 0, confirm
     * titles 1, "运输中" 2, "待支付" 3, "待评价" 4, "取消/扣减" 5 and "极速处理" 6. Other titles give -1, and an
     * index past the titles gives 0.
     */
    public int getOrderType() {
        if (sCurrentIndex >= titlesArray.size()) {
            return ORDER_TYPE_ALL;
        }
        String type = titlesArray.get(sCurrentIndex);
        if ("全部".equals(type)) {
            return ORDER_TYPE_ALL;
        } else if ("待确认".equals(type) || "协议确认".equals(type)) {
            return 1;
        } else if ("运输中".equals(type)) {
            return 2;
        } else if ("待支付".equals(type)) {
            return 3;
        } else if ("待评价".equals(type)) {
            return 4;
        } else if ("取消/扣减".equals(type)) {
            return 5;
        } else if (FAST_DEAL_NAME.equals(type)) {
            return FAST_DEAL_ORDER_TYPE;
        }
        return -1;
    }

    public void handleFastDealSubTabVisible() {
        if (fastDealSubTabView == null) {
            return;
        }
        if (getOrderType() == FAST_DEAL_ORDER_TYPE) {
            fastDealSubTabView.setVisibility(View.VISIBLE);
        } else {
            fastDealSubTabView.setVisibility(View.GONE);
        }
    }

    /**
     * Shipper banner. It is skipped while the complaint or stevedore text shows. In the revamp it
     * shows only the fixed banner; otherwise it flips aide items and shows the guide once while
     * visible.
     */
    private void getAideBannerData() {
        if (ClientUtil.isDriverClient()) {
            return;
        }

        if (mComplaintTv.getVisibility() != View.GONE || mTvclupBanner.getVisibility() != View.GONE) {
            hideViewFlipperAdBanner();
            return;
        }
        if (mFragAdapter != null && mFragAdapter.getCount() > 0) {
            Fragment front = mFragAdapter.getItem(mViewPager.getCurrentItem());
            if (front instanceof IPage) {
                MBModule.of("trade").tracker((IPage) front).clearExposureCache("resource", null);
            }
        }
        mDataSource.getOrderListAideBanner(new ResultCallBack<OrderListAideBannerData>() {
            @Override
            public void onBizSuccess(OrderListAideBannerData vo) {
                super.onBizSuccess(vo);
                if (vo == null || vo.data == null) {
                    hideViewFlipperAdBanner();
                    imBannerView.setVisibility(View.GONE);
                    return;
                }

                // The revamp response replaces the flipper with the fixed banner view.
                if (vo.data.hitOrderListRevampGray) {
                    hideViewFlipperAdBanner();
                    if (vo.data.fixedBannerResp != null) {
                        imBannerView.setData(vo.data.fixedBannerResp, TabLeftFragment.this, 0x112);
                        imBannerView.setVisibility(View.VISIBLE);
                    } else {
                        imBannerView.setVisibility(View.GONE);
                    }
                    return;
                }

                imBannerView.setVisibility(View.GONE);
                List<OrderListAideBannerData.Data.AideItem> itemList = vo.data.itemList;
                if (itemList == null || itemList.isEmpty()) {
                    hideViewFlipperAdBanner();
                    return;
                }
                setAideBannerParams(itemList);
                addAideBannerView(itemList);


                if (isOrderTabVisible) {
                    // The preference flag makes the guide appear only once.
                    if (SpUtils.get(mOuterContext, "order", "aideGuide", true)) {
                        SpUtils.put(mOuterContext, "order", "aideGuide", false);
                        AideBannerGuideHelper.showGuide(viewFlipperAdBanner, mOuterContext, vo.data.orderTouchAideGuideMaskResp);
                    }
                }
            }

            @Override
            public void onComplete(Call<OrderListAideBannerData> call) {
                super.onComplete(call);
            }

            @Override
            public void onError(Call<OrderListAideBannerData> call, ErrorInfo error) {
                super.onError(call, error);
                hideViewFlipperAdBanner();
            }
        });
    }


    /**
     * Fills one aide page: HTML body text, icon, button text and exposure log. The button opens
     * its URL and logs a tap. The button-text check runs after the icon check, so it settles the
     * icon's final visibility.
     */
    private void showAideBanner(final OrderListAideBannerData.Data.AideItem item, View bannerView) {
        RelativeLayout rlOfBanner = (RelativeLayout) bannerView.findViewById(R.id.rl_aide_banner);
        ImageView ivIcon = (ImageView) bannerView.findViewById(R.id.iv_aide_banner_icon);
        final ImageView ivBtn = (ImageView) bannerView.findViewById(R.id.iv_aide_banner_button);
        ImageLoader.with(getContext()).load("https://images.example/static/image/icon_aide_guide.gif").into(ivBtn);
        final TextView tvButton = (TextView) bannerView.findViewById(R.id.tv_aide_banner_button);
        TextView tvContent = (TextView) bannerView.findViewById(R.id.tv_aide_banner_text);
        if (!TextUtils.isEmpty(item.mainBodyText)) {
            tvContent.setText(Html.fromHtml(item.mainBodyText));
            tvContent.setVisibility(View.VISIBLE);
            rlOfBanner.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
            rlOfBanner.setVisibility(View.GONE);
        }

        //ICON 图标
        if (!TextUtils.isEmpty(item.iconUrl)) {
            ImageLoader.with(getContext())
                    .load(item.iconUrl)
                    .into(ivIcon);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.INVISIBLE);
        }


        if (!TextUtils.isEmpty(item.buttonText)) {
            tvButton.setText(item.buttonText);
            ivIcon.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.exposure)) {
                //埋点上报
                YmmLogger.commonLog().page("taborders").elementId(item.exposure)
                        .param("spm", SpmUtil.spm("taborders", "Resource", item.exposure))
                        .param("business_type", item.businessScene)
                        .view().enqueue();
            }
        } else {
            ivIcon.setVisibility(View.INVISIBLE);
        }


        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                //跳转scheme
                if (!TextUtils.isEmpty(item.buttonUrl)) {
                    jumpSchemeUrl(item.buttonUrl);
                }


                if (!TextUtils.isEmpty(item.click)) {
                    //埋点上报
                    YmmLogger.commonLog().page("taborders").elementId(item.click)
                            .param("spm", SpmUtil.spm("taborders", "Resource", item.click))
                            .param("business_type", item.businessScene)
                            .tap().enqueue();
                }

            }
        });
    }

    /**
     * Clears and shows the flipper, so it must run before addAideBannerView adds pages. Flipping
     * depends on the raw list size, null entries included.
     */
    private void setAideBannerParams(List<OrderListAideBannerData.Data.AideItem> infoList) {
        viewFlipperAdBanner.setFlipInterval(5000);
        viewFlipperAdBanner.removeAllViews();
        viewFlipperAdBanner.setBackgroundResource(R.drawable.bg_order_list_aide);
        viewFlipperAdBanner.setVisibility(View.VISIBLE);
        if (infoList.size() <= 1) {
            viewFlipperAdBanner.stopFlipping();
        } else if (!viewFlipperAdBanner.isFlipping()) {
            viewFlipperAdBanner.startFlipping();
        }
    }

    /**
     * Null items are skipped, so the flipper may hold fewer pages than the list has entries.
     */
    private void addAideBannerView(List<OrderListAideBannerData.Data.AideItem> infoList) {
        for (OrderListAideBannerData.Data.AideItem infoEntity : infoList) {
            if (infoEntity == null) {
                continue;
            }

            View bannerView = LayoutInflater.from(mOuterContext).inflate(R.layout.layout_order_list_aide_banner, null);
            showAideBanner(infoEntity, bannerView);
            viewFlipperAdBanner.addView(bannerView);
        }
    }

    public boolean isTabVisible() {
        return isOrderTabVisible;
    }
}
