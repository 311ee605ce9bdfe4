/*
 * Loads a driver's order list one page at a time and handles taps on its rows and row buttons.
 * Each load builds a SearchOrderListRequest from the fragment's arguments and paging state. It
 * runs the request synchronously against either the search endpoint or the plain list endpoint,
 * then keeps the response's last-item time and recommendation flag for the next page. When fromOut
 * is set, every load also fetches a banner and rebuilds it as a list header; one banner type is
 * limited by how many distinct days it has been shown. Taps become tracking events followed by a
 * route, a dialog, a payment screen or a presenter call, and the request code used to start a
 * screen decides in onActivityResult whether one row or the whole list reloads.
 */
package com.mb.order.biz.common.order.list.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.order.biz.common.R;
import com.mb.order.biz.common.order.list.common.interfaces.IContactImListener;
import com.mb.order.biz.common.order.list.common.interfaces.IGetCurrentPageName;
import com.mb.order.biz.common.order.list.common.interfaces.OnContentViewClickListener;
import com.mb.order.biz.common.order.list.common.model.request.SearchOrderListRequest;
import com.mb.order.biz.common.order.list.common.model.response.ButtonInfo;
import com.mb.order.biz.common.order.list.common.model.response.ContactInfo;
import com.mb.order.biz.common.order.list.common.model.response.ImInfo;
import com.mb.order.biz.common.order.list.common.model.response.OrderListBannerData;
import com.mb.order.biz.common.order.list.common.model.response.OrderListItem;
import com.mb.order.biz.common.order.list.common.model.response.OrderListResp;
import com.mb.order.biz.common.order.list.common.network.OrderService;
import com.mb.order.biz.common.order.list.common.network.TabOrderModel;
import com.mb.order.biz.common.order.list.common.ui.fragment.OrderListFragment;
import com.mb.order.biz.common.order.list.common.utils.OrderTrackUtil;
import com.mb.order.biz.common.order.list.driver.adapter.OrderListAdapterDriver;
import com.mb.order.biz.common.order.list.driver.constants.DriverOrderConstants;
import com.mb.order.biz.common.order.list.driver.interfaces.IWaybillNoteView;
import com.mb.order.biz.common.order.list.driver.presenter.DriverOrderDealPresenter;
import com.mb.order.common.base.mvp.ResultCallBack;
import com.mb.order.common.model.DialogData;
import com.mb.order.common.model.SuperButton;
import com.mb.order.common.util.CommonUiOperation;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.ConfigableFastClickUtil;
import com.mb.order.common.util.CustomFastClickUtil;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.ScreenUtils;
import com.xiwei.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.share.bean.MiniProgramOption;
import com.lorvonix.biz.share.callback.ResultCallback;
import com.lorvonix.biz.share.service.ShareService;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.privacy.service.CommonCallBack;
import com.lorvonix.lib.privacy.service.PrivacyAuthService;
import com.lorvonix.lib.privacy.service.model.CallBackReason;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragmentDriver extends OrderListFragment<OrderListResp, OrderListAdapterDriver> implements
 IContactImListener, IGetCurrentPageName, IWaybillNoteView, SimpleListAdapter.ItemBtnClickListener<OrderListItem> {

	/**
	 * Created in afterViewCreated, so it does not exist until the base fragment has built its
	 * view; onDestroy allows it to be null.
	 */
	private DriverOrderDealPresenter driverOrderDealPresenter;
	/**
	 * Paging cursor taken from the latest response. For the in-transit order type it becomes the
	 * upper time bound of the next load-more request, in place of the last row's createTime.
	 */
	private long lastItemCreateTime;
	/**
	 * Banner header currently attached to the list. It is kept so each new banner response can
	 * remove it before a fresh header is added, which stops banners from stacking up across
	 * reloads.
	 */
	private View mBannerHeadView;

	/**
	 * Last value passed to setUserVisibleHint. Together with isFirstShow it decides whether the
	 * after-deposit permission check may run.
	 */
	private boolean isVisibleToUser;
	/**
	 * Cleared by the first handled "AfterPayDeposite" event, so that check runs at most once for
	 * each fragment instance.
	 */
	private boolean isFirstShow = true;
	/**
	 * True only when this page and its parent fragment were both visible at the last
	 * setUserVisibleHint call; isTabVisible reads it.
	 */
	private boolean isOrderTabVisible = false;
	/**
	 * Becomes true after the first non-null response. The recommendation header is shown only
	 * while it is still false, which means only on the first loaded result.
	 */
	private boolean haveLoad = false;
	/**
	 * Holds recommendSearchListFlag from the last search response. It is sent back as
	 * recommendSearchListSplitFlag on load-more requests; first-page requests send 0.
	 */
	private int searchResultRequestFlag = 0;

	/**
	 * Factory for a fixed order type and request source. Unlike the other factories it sets no
	 * search options and no fromOut or spm keys.
	 */
	public static OrderListFragmentDriver getInstance(int orderType, int type, int reqSource, String source) {
		Bundle arg = new Bundle();
		arg.putInt("OrderType", orderType);
		arg.putInt("OrderTypeFilter", type);
		arg.putInt("OrderReqSource", reqSource);
		arg.putString("pageName", source);
		OrderListFragmentDriver f = new OrderListFragmentDriver();
		f.setArguments(arg);
		return f;
	}

	/**
	 * Factory for a tab opened from outside the list. A false lazyLoad sets the static hasLoaded
	 * to true, which is shared by every instance rather than only the one returned.
	 */
	public static OrderListFragmentDriver getInstance(int type, String pageName, String referSPM, boolean fromOut,
													  boolean lazyLoad) {
		Bundle arg = new Bundle();
		arg.putInt("OrderTypeFilter", type);
		arg.putString("pageName", pageName);
		arg.putBoolean("fromOut", fromOut);
		arg.putString("spm", referSPM);
		OrderListFragmentDriver f = new OrderListFragmentDriver();
		f.setArguments(arg);
		hasLoaded = !lazyLoad;
		return f;
	}

	/**
	 * Factory for search results. useSearchService selects the search endpoint in onRequest, and
	 * recommendSortWord is stored under the search_tags_list key while memberTypes goes under
	 * query_other_app.
	 */
	public static OrderListFragmentDriver getInstance(int orderType, int type, boolean useSearchService,
													  String pageName, boolean onlySearchInTransit, String searchKeyword,
													  long startTime, long endTime, int openSource, ArrayList<Integer> recommendSortWord, ArrayList<Integer> memberTypes) {
		Bundle arg = new Bundle();
		arg.putInt("OrderType", orderType);
		arg.putInt("OrderTypeFilter", type);
		arg.putString("pageName", pageName);
		arg.putBoolean("only_search_in_transit", onlySearchInTransit);
		arg.putString("search_keyword", searchKeyword);
		arg.putBoolean("use_search_service", useSearchService);
		arg.putLong("start_time", startTime);
		arg.putLong("end_time", endTime);
		arg.putIntegerArrayList("query_other_app", memberTypes);
		arg.putInt("open_source", openSource);
		arg.putIntegerArrayList("search_tags_list", recommendSortWord);
		OrderListFragmentDriver f = new OrderListFragmentDriver();
		f.setArguments(arg);
		return f;
	}

	@Override
	public void afterViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.afterViewCreated(view, inflater, container, savedInstanceState);
		// The presenter is built only after the base has created the view, and it receives this
		// fragment both as its view interface and as its fragment.
		driverOrderDealPresenter = new DriverOrderDealPresenter(getContext(), this);
		driverOrderDealPresenter.setFragment(this);
	}

	@Override
	protected OrderListResp onRequest(int command, OrderListItem item, OrderListItem orderListItem) {
		getNewBanner();
		OrderListResp orderListResp = null;
		OrderService orderService = ServiceManager.getService(OrderService.class);
		SearchOrderListRequest searchOrderListRequest = new SearchOrderListRequest();
		searchOrderListRequest.before = this.mStart;
		// after is the window's upper bound. When mEnd is smaller than mStart, a fixed constant is
		// used instead; for example, mStart 100 and mEnd 50 send the constant rather than 50.
		searchOrderListRequest.after = this.mEnd < this.mStart ? 4746158035000L : this.mEnd;
		// The paging cursor depends on the order type. The in-transit type uses lastItemCreateTime
		// from the previous response and also needs it to be positive. Other types use the
		// createTime of the item passed in. Both cases apply only to command 2 with a non-null
		// item.
		if (this.mOrderType == DriverOrderConstants.TRANSITINGORDERTYPE) {
			searchOrderListRequest.onlySearchInTransit = true;
			if (this.lastItemCreateTime > 0 && 2 == command && orderListItem != null) {
				searchOrderListRequest.after = this.lastItemCreateTime;
			}
		} else if (2 == command && orderListItem != null) {
			searchOrderListRequest.after = orderListItem.createTime;
		}
		searchOrderListRequest.singleSelectedKeys = singleSelectedKeys;
		// The page size is fixed at 10 rows for every request, for both search and plain list.
		searchOrderListRequest.count = 10;
		searchOrderListRequest.orderType = this.mOrderType;
		searchOrderListRequest.type = this.mOrderTypeFilter;
		searchOrderListRequest.reqSource = this.mReqSource;
		searchOrderListRequest.blockNewGuideType = this.getBlockGuideType();
		// Any command other than 2, including the first load and pull-to-refresh, is marked as a
		// first page.
		searchOrderListRequest.firstPage = 2 != command;
		Ymmlog.i("OrderListFragment", "onRequest:" + searchOrderListRequest);
		Call<OrderListResp> call;
		if (this.mUseSearchService) {
			searchOrderListRequest.key = mSearchKeyword;
			searchOrderListRequest.orderType = this.mOrderType;
			// The previous response's flag is sent back only when loading more, so a new search or
			// refresh always starts with 0.
			searchOrderListRequest.recommendSearchListSplitFlag = 2 == command ? searchResultRequestFlag : 0;
			// A null or empty tag list is not sent, which leaves searchTagsType at its request
			// default.
			if (mSearchTagsList != null && !mSearchTagsList.isEmpty()) {
				searchOrderListRequest.searchTagsType = mSearchTagsList;
			}
			call = orderService.getSearchOrderList(searchOrderListRequest);
		} else {
			call = orderService.getOrderList(searchOrderListRequest);
		}
		try {
			Response<OrderListResp> response = call.execute();
			// A failed HTTP status is only reported. The body is still read below; if it is null,
			// the code falls through to the error path at the end.
			if (!response.isSuccessful()) {
				reportPageLoadException(response.message(), "order_list_driver");
			}
			orderListResp = response.body();
			boolean isSearchResult = mUseSearchService;
			// For the plain list, the empty layout is set to its no-data look before the body is
			// checked. A non-null but empty page therefore shows no-data, while a null body can
			// still switch it to the network-error look below.
			if (!mUseSearchService) {
				CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout());
			}
			if (response != null && orderListResp != null) {
				// Stored for the next in-transit load-more request, which uses it as that
				// request's upper bound.
				lastItemCreateTime = orderListResp.lastItemCreateTime;
				// The IM flag is pushed to the adapter on every successful page, so rows learn
				// whether to offer chat.
				instantMsgFlag = orderListResp.instantMsgFlag;
				if (null != getDataAdapter()) {
					getDataAdapter().setShowIm(instantMsgFlag);
				}

				// all == 1 marks the final page. When tips is absent, an empty string is passed
				// instead of any text from an earlier page.
				boolean isAll = orderListResp.all == 1;
				if (!TextUtils.isEmpty(orderListResp.tips)) {
					setBottomFinishTip(orderListResp.tips, isAll);
				} else {
					setBottomFinishTip("", isAll);
				}

				if (mUseSearchService) {
					searchResultRequestFlag = orderListResp.recommendSearchListFlag;
					setSearchEmptyView(getEmptyLayout(), orderListResp.emptyUrls);
				}
				// 根据返回的状态展示推荐接口内容
				if (mUseSearchService) {// 搜索接口模式
					// A flag value of 2 with a non-empty list shows the recommendation header
					// above the search results, and only on the first loaded response. Every other
					// combination, and every non-search load, hides it.
					if (orderListResp.recommendSearchListFlag == 2 && orderListResp.list != null && !orderListResp.list.isEmpty()) {
						if(!haveLoad){
							showRecommendEmptySearchHeader(orderListResp.emptyUrls);
						}
					} else {
						hideEmptySearchHeader();
					}
				} else {
					hideEmptySearchHeader();
				}
				// Set for every non-null response, load-more pages included, so the recommendation
				// header is never shown again for this fragment.
				haveLoad = true;
				return orderListResp;
			}
		} catch (IOException e) {
			e.printStackTrace();
			reportPageLoadException(Log.getStackTraceString(e), "order_list_driver");
		}
		// Reached on a null body or an IOException. Rows already shown stay visible; only an empty
		// adapter is switched to the network-error layout.
		if (getDataAdapter().getDatas() == null || getDataAdapter().getDatas().isEmpty()) {
			CommonUiOperation.setNetWorkError(this, getEmptyLayout());
		}
		return null;
	}

	private void getNewBanner() {
		// The banner is fetched only for pages created with fromOut, and it is requested again on
		// every page load, load-more included.
		if (!fromOut) {
			return;
		}
		new TabOrderModel().getOrderListBanner(outterContext, 0, new ResultCallBack<OrderListBannerData>() {

			@Override
			public void onBizSuccess(OrderListBannerData data) {
				super.onBizSuccess(data);
				try {
					if (mBannerHeadView != null) {
						// The old header is removed first because showBanner adds the newly
						// inflated view as another header. When the layout is hidden below,
						// nothing is added back.
						getXListView().removeHeaderView(mBannerHeadView);
					}
					mBannerHeadView = View.inflate(getOutterContext(), R.layout.layout_order_list_banner, null);
					RelativeLayout bannerLayout = mBannerHeadView.findViewById(R.id.rl_new_banner);
					if (data == null) {
						bannerLayout.setVisibility(View.GONE);
						return;
					}
					List<OrderListBannerData.Info> infoList = data.infoList;
					if (infoList == null || infoList.isEmpty()) {
						bannerLayout.setVisibility(View.GONE);
						return;
					}
					// Null data, an empty info list or no eligible info all hide the banner
					// layout. Because that layout belongs to a view that is never attached, the
					// list ends up with no banner.
					OrderListBannerData.Info selecteInfo = switchInfoBanner(infoList);
					if (selecteInfo == null) {
						bannerLayout.setVisibility(View.GONE);
						return;
					}
					showBanner(bannerLayout, selecteInfo);
				} catch (Exception e) {
					// Any failure while inflating or binding is only logged, and the list keeps
					// whatever headers it has at that point.
					Ymmlog.w("OrderListFragment", "error : " + e.toString());
				}
			}

			@Override
			public void onComplete(Call<OrderListBannerData> call) {
				super.onComplete(call);
			}

			@Override
			public void onError(Call<OrderListBannerData> call, ErrorInfo error) {
				super.onError(call, error);
			}
		});
	}

	/**
	 * 判断需要展示哪个横幅
	 *
	 * @param infoList
	 * @return
	 */
	private OrderListBannerData.Info switchInfoBanner(List<OrderListBannerData.Info> infoList) {
		// Returns the first non-null info that may be shown, in list order. Any bannerType other
		// than 1 is returned at once, while type 1 is returned only if traceBoardCanShow allows
		// its bannerVersion. A missing context gives null.
		Context context = getContext();
		if (infoList == null || infoList.isEmpty() || context == null) {
			return null;
		}
		for (OrderListBannerData.Info info : infoList) {
			if (info == null) {
				continue;
			}
			if (info.bannerType == 1) {// 流量入口
				String bannerVersion = info.bannerVersion;
				int lastTime = SharedPreferenceUtil.get(context, "traceBoard", "displayTime" + bannerVersion, 0);
				// For each bannerVersion, the day counter goes up at most once per calendar day.
				// The stored day key is compared with today, and when they differ the count is
				// incremented and today is saved. The day still counts when the banner is then
				// refused; for example, a count of 3 becomes 4 and the banner is skipped.
				if (getCurrentTime() != lastTime) {
					// 缓存的日期和当前日期不同，展示次数+1，保存新的展示日期，并且更新展示次数
					int number = SharedPreferenceUtil.get(context, "traceBoard", "displayNumber" + bannerVersion, 0);
					number++;
					SharedPreferenceUtil.put(context, "traceBoard", "displayNumber" + bannerVersion, number);
					SharedPreferenceUtil.put(context, "traceBoard", "displayTime" + bannerVersion, getCurrentTime());
				}
				if (traceBoardCanShow(bannerVersion)) {
					return info;
				} else {
					continue;
				}
			} else {
				return info;
			}
		}
		return null;
	}

	/**
	 * 流量入口累计展示天数不超过3次时可以展示
	 *
	 * @param bannerVersion
	 * @return
	 */
	private boolean traceBoardCanShow(String bannerVersion) {
		// Counts from 0 to 3 pass. The first day raises the count to 1, so a version is shown on
		// at most three distinct days, and on the fourth new day the count of 4 hides it.
		return 3 >= SharedPreferenceUtil.get(getContext(), "traceBoard", "displayNumber" + bannerVersion, 0);
	}

	private int getCurrentTime() {
		// Packs the day into one int as year*10000 + month*100 + day. Calendar months start at 0,
		// so the month part runs from 0 to 11; for example, month index 4 and day 17 add 417.
		// Because day is under 100 and month is under 100, different days always give different
		// values, and only equality with the stored key is used.
		Calendar instance = Calendar.getInstance();
		return instance.get(Calendar.YEAR) * 10000 + instance.get(Calendar.MONTH) * 100 + instance.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 展示横幅
	 */
	private void showBanner(RelativeLayout bannerLayout, OrderListBannerData.Info info) {
		// Styles the header, binds its texts and images, wires the taps and then adds the view as
		// a list header. Taps on the whole banner and on its entrance log the same tap element and
		// route through jumpSchemeUrl.
		bannerLayout.setVisibility(View.VISIBLE);
		bannerLayout.setBackgroundColor(Color.parseColor("#FFF3E8"));
		TextView contentTV = mBannerHeadView.findViewById(R.id.tv_new_banner_title);
		contentTV.setTextColor(Color.parseColor("#FF5B00"));
		contentTV.setSelected(true);
		TextView tv_entrance = mBannerHeadView.findViewById(R.id.tv_entrance);
		tv_entrance.setTextColor(Color.parseColor("#FF5B00"));
		tv_entrance.setBackgroundResource(R.drawable.bg_list_banner_btn);

		ImageView bgIV = mBannerHeadView.findViewById(R.id.iv_new_banner);
		ImageView iconIV = mBannerHeadView.findViewById(R.id.iv_left_icon);
		// A view event is logged only when the info has a viewId, and its spm uses the fixed
		// region "Resource".
		if (!TextUtils.isEmpty(info.viewId)) {
			//展现埋点
			String pageId = getPageName();
			YmmLogger.commonLog().page(pageId).elementId(info.viewId)
					   .param("spm", SpmUtil.spm(pageId, "Resource", info.viewId)).view().enqueue();
		}
		bannerLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fast repeat taps are dropped before the tap is logged and info.url is opened.
				if (!FastClickUtil.isCanClick()) {
					return;
				}
				YmmLogger.commonLog().page("my_bill").elementId("receipt_marquee").tap().enqueue();
				jumpSchemeUrl(info.url, null);
			}
		});
		contentTV.setText(RichTextUtil.rich(info.content));
		if (!TextUtils.isEmpty(info.backgroundUrl)) {
			bgIV.setVisibility(View.VISIBLE);
			ImageLoader.with(getContext()).load(info.backgroundUrl).into(bgIV);
		} else {
			bgIV.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(info.icon)) {
			iconIV.setVisibility(View.VISIBLE);
			ImageLoader.with(getContext()).load(info.icon).into(iconIV);
		} else {
			iconIV.setVisibility(View.GONE);
		}

		// The title gets a 9dp margin on every side only when a background image is shown;
		// otherwise the margin is 0.
		int margin = 0;
		if (!TextUtils.isEmpty(info.backgroundUrl) && getContext() != null) {
			margin = ScreenUtils.dp2px(getContext(), 9);
		}
		OrderListBannerData.BannerBtn bannerBtn = info.bannerBtn;
		// With no button, or a button with empty text, the title keeps equal margins and the
		// entrance is hidden. With button text, the right margin grows to 60dp to make room for
		// the entrance.
		if (bannerBtn == null) {
			LinearLayout.LayoutParams tv_banner_titleLayoutParams = (LinearLayout.LayoutParams) contentTV.getLayoutParams();
			tv_banner_titleLayoutParams.setMargins(margin, margin, margin, margin);
			contentTV.setLayoutParams(tv_banner_titleLayoutParams);
			tv_entrance.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(bannerBtn.text) && getContext() != null) {
				LinearLayout.LayoutParams tv_banner_titleLayoutParams = (LinearLayout.LayoutParams) contentTV.getLayoutParams();
				tv_banner_titleLayoutParams.setMargins(margin, margin, ScreenUtils.dp2px(getContext(), 60), margin);
				contentTV.setLayoutParams(tv_banner_titleLayoutParams);
				tv_entrance.setText(bannerBtn.text);
				tv_entrance.setVisibility(View.VISIBLE);
			} else {
				LinearLayout.LayoutParams tv_banner_titleLayoutParams = (LinearLayout.LayoutParams) contentTV.getLayoutParams();
				tv_banner_titleLayoutParams.setMargins(margin, margin, margin, margin);
				contentTV.setLayoutParams(tv_banner_titleLayoutParams);
				tv_entrance.setVisibility(View.GONE);
			}

			// The entrance opens bannerBtn.url rather than the banner's own url, and it uses the
			// same fast-click guard and tap event.
			tv_entrance.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!FastClickUtil.isCanClick()) {
						return;
					}
					YmmLogger.commonLog().page("my_bill").elementId("receipt_marquee").tap().enqueue();
					jumpSchemeUrl(bannerBtn.url, null);
				}
			});
		}
		if (getXListView() != null) {
			// Failures of addHeaderView are swallowed, so a banner that cannot be attached simply
			// does not appear.
			try {
				getXListView().addHeaderView(mBannerHeadView);
			} catch (Exception e) {
			}
		}
	}
	@Override
	protected OrderListAdapterDriver onCreateDataAdapter() {
		getXListView().setDividerHeight(0);
		// The empty-search header is inflated against the list with attachToRoot set to false, so
		// it is built here but not yet shown.
		item_search_empty_head = LayoutInflater.from(getOutterContext()).inflate(R.layout.item_search_empty_head, getXListView(), false);
		OrderListAdapterDriver orderListAdapter = new OrderListAdapterDriver(getOutterContext(), this, this, PAGE_NAME, mOrderType, new OnContentViewClickListener() {
			@Override
			public void onClick(View v, int position, long id) {
				// Content taps inside a row are passed on as list item clicks, so onItemClick
				// handles them the same way as a tap on the row itself.
				getXListView().performItemClick(v, position, id);
			}
		});
		// The fragment is the adapter's call, IM, button-click and page-name listener, so those
		// events come back into contactIm, onItemBtnClick and getCurrentPageName.
		orderListAdapter.setCallListener(this);
		orderListAdapter.setOpenSource(mOpenSource);
		orderListAdapter.setContactImListener(this);
		orderListAdapter.setItemBtnClickListener(this);
		orderListAdapter.setIGetCurrentPageName(this);
		return orderListAdapter;
	}

	@Override
	public void onStop() {
		super.onStop();
		driverOrderDealPresenter.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (driverOrderDealPresenter != null) {
			driverOrderDealPresenter.destroy();
		}
		// Removes the IM unread-count listeners held in the adapter's map after the presenter has
		// been destroyed.
		unregisterMsgListener();
	}

	private void unregisterMsgListener() {
		try {
			Map<String, OnCargoMsgUnreadCountChangeListener> listenerMap = getDataAdapter().getImMap();
			if (listenerMap == null) {
				return;
			}
			IChatHelpService chatHelpService = ApiManager.getImpl(IChatHelpService.class);
			for (Map.Entry<String, OnCargoMsgUnreadCountChangeListener> entry : listenerMap.entrySet()) {
				// Each key must be two numbers joined by "&"; for example, "12&34" unregisters
				// with 12 and 34. Any exception, such as a malformed key or a missing adapter,
				// ends the whole loop and is ignored.
				String[] splits = entry.getKey().split("&");
				chatHelpService.unregisterCargoMsgUnreadCountListener(
						Long.valueOf(splits[0]), Long.valueOf(splits[1]), entry.getValue());
			}
		} catch (Exception e) {
			// nothing to do
		}
	}

	@Override
	public void onItemBtnClick(long id, int position, OrderListItem item) {
		// A shared fast-click guard drops rapid repeat taps before any logging or dispatch.
		if(!CustomFastClickUtil.isCanClick()) {
			return;
		}
		// mLastItemPosition is set to the tapped order's id. onActivityResult and
		// noticeBtnTextChange later pass it to updateSingleRow.
		mLastItemPosition = item.orderId;
		Ymmlog.i("OrderListFragment", "onItemBtnClick:" + item.orderId);
		// Dispatch is decided by the id of the tapped view. Several branches below only send a tap
		// event and start nothing.
		if (id == R.id.tv_cmt) {
			reportComment(item.orderId, position);
		} else if (id == R.id.tv_pay) {
			reportBargain(item.orderId, position, item);
			// With a payDepositScheme, the deposit route gets traceFrom=orderlist appended.
			// Without one, the host payment flow is started for the order.
			if (!TextUtils.isEmpty(item.payDepositScheme)) {
				payTraceFromStat(item.orderId);
				Uri uri = Uri.parse(item.payDepositScheme)
							  .buildUpon()
							  .appendQueryParameter("traceFrom", "orderlist")
							  .build();

				// Filter 21 starts the route for a result with code 275, which onActivityResult
				// answers by reloading the whole list. Other filters hand the uri to
				// jumpSchemeUrl.
				if (mOrderTypeFilter == 21) {
					if (item != null) {
						this.mLastItemPosition = item.orderId;
					}
					Uri schemeUri = (URLUtil.isNetworkUrl(uri.toString())) ?
											// 如果是一个网络URL，则强行当成第三方Webview来处理
											UriFactory.web(uri.toString(), "") : uri;
					Intent intent = Router.route(getOutterContext(), schemeUri);
					if (intent != null) {
						// A wrapped plugin intent is unwrapped before it is started through the
						// plugin controller.
						if (PluginIntentHelper.isWrapped(intent)) {
							intent = PluginIntentHelper.unwrapIntent(intent);
						}
						ApiManager.getImpl(IPluginController.class).startActivityForResult(this, intent,
								275);
					}
				} else {
					jumpSchemeUrl(uri.toString(), item);
				}
			} else {
				ApiManager.getImpl(HostOrderService.class).startPayOrder(this, item, item.orderId, "order_list");
			}
		} else if (id == R.id.tv_nextStatus) {
			reportClickInOrderList("view_keypoint", item.orderId, position);
			// Passes the waybill id and its next status code to the presenter.
			driverOrderDealPresenter.postWaybillNote(item.waybillId, item.nextStatusCode);
		} else if (id == R.id.tv_protocol_merge) {
			// Without merged-protocol button info the tap does nothing at all, not even logging.
			if (item.mergeProtocolBtnInfo == null) {
				return;
			}
			if (!TextUtils.isEmpty(item.mergeProtocolBtnInfo.getElementId())) {
				String elementId = item.mergeProtocolBtnInfo.getElementId();
				// With a server elementId, the fuller event with status, invoice type, business
				// line and spm is sent only when the page maps to a region other than "UnDefined".
				if (!"UnDefined".equals(ConfigUtil.getRegionByPageName(PAGE_NAME))) {
					YmmLogger.commonLog().page(PAGE_NAME).elementId(elementId).tap()
							   .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
							   .param("order_id", item.orderId)
							   .param("source_id", mOpenSource)
							   .param("order_status", item.orderStatus)
							   .param("invoice_type", item.invoiceType)
							   .param("business_line", item.businessLine)
							   .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME, elementId, ""), elementId))
							   .enqueue();
				} else {
					YmmLogger.commonLog().page(PAGE_NAME).elementId(elementId).tap()
							   .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
							   .param("order_id", item.orderId)
							   .param("source_id", mOpenSource)
							   .enqueue();
				}
			} else {
				int type = item.mergeProtocolBtnInfo.getType();
				// Without an elementId, type 4 logs a fixed confirm element with short parameters.
				// Every other type logs mix_protocol with the full parameter set.
				if (type == 4) {
					YmmLogger.commonLog().page(PAGE_NAME).elementId("comfirm_modify_protocol").tap()
							   .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
							   .param("order_id", item.orderId)
							   .param("source_id", mOpenSource)
							   .enqueue();
				} else {
					YmmLogger.commonLog().page(PAGE_NAME).elementId("mix_protocol").tap()
							   .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
							   .param("order_id", item.orderId)
							   .param("source_id", mOpenSource)
							   .param("order_status", item.orderStatus)
							   .param("invoice_type", item.invoiceType)
							   .param("business_line", item.businessLine)
							   .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME, "mix_protocol", ""), "mix_protocol"))
							   .enqueue();

				}
			}
			// A toast text takes priority over any action. Otherwise actionType 2 opens the server
			// dialog, and every other value routes to linkUrl.
			String toastText = item.mergeProtocolBtnInfo.getToastText();
			if (!TextUtils.isEmpty(toastText)) {
				OrderPluginToastUtil.showToast(mActivity, toastText, 1);
			} else {
				if (item.mergeProtocolBtnInfo.getActionType() == 2) {
					showDialog(item.mergeProtocolBtnInfo.getDialogData(),item);
				} else {
					jumpSchemeUrl(item.mergeProtocolBtnInfo.getLinkUrl(), item);
				}
			}
		} else if (id == R.id.tv_codeReceiptButton) {
			reportClickInOrderList("code_receipt", item.orderId, position);
		} else if (id == R.id.tv_navigation) {
			reportClickInOrderList("open_navigation", item.orderId, position);
		} else if (id == R.id.tv_reach_loaded_place) {
			reportClickInOrderList("arrived_loadingplace", item.orderId, position);
		} else if (id == R.id.tv_reach_unloaded_place) {
			reportClickInOrderList("arrived_unloadingplace", item.orderId, position);
		} else if (id == R.id.tv_refuse) {
			reportClickInOrderList("refuseButton", item.orderId, position);
		} else if (id == R.id.tv_distribution_order) {
			reportClickInOrderList("distribution_bill", item.orderId, position);
		} else if (id == R.id.tv_waybill) {
			ButtonInfo buttonInfo = item.waybillLoanOrderBtn;
			// The loan button only logs, and only when it has an element id.
			if (null == buttonInfo || TextUtils.isEmpty(buttonInfo.buttonElementId)) {
				return;
			}

			YmmLogger.commonLog().page(PAGE_NAME).elementId(buttonInfo.buttonElementId)
					   .param("order_id", item.orderId)
					   .param("source_id", mOpenSource)
					   .param("spm", SpmUtil.spm(PAGE_NAME,
							   ConfigUtil.getRegionByPageName(PAGE_NAME), buttonInfo.buttonElementId))
					   .tap().enqueue();

		} else if (id == R.id.tv_receipt) {
			reportClickInOrderList("receipt_mailing", item.orderId, position);
		} else if (id == R.id.tv_activity){
			reportClickInOrderList("receive_the_prize", item.orderId, position);
		}
	}

	private void showDialog(final DlgData dialogData,final OrderListItem item) {
		if(dialogData == null){
			return;
		}
		if(dialogData == null) return;
		// A server value of 1 makes the dialog impossible to cancel, both by back and by touching
		// outside; every other value allows both.
		boolean cancelable = dialogData.getCancelable() == 1 ? false : true;
		List<ButtonData> list = dialogData.getButtons();
		String negativeTxt = "";
		String positiveTxt = "";
		// Button texts are taken by index: entry 0 gives the negative text and entry 1 the
		// positive text. Missing or null entries leave empty strings.
		if(list != null){
			if(list.size() > 0){
				ButtonData buttonData1 = list.get(0);
				if(buttonData1 != null){
					negativeTxt = buttonData1.getText();
				}
			}
			if(list.size() > 1){
				ButtonData buttonData2 = list.get(1);
				if(buttonData2 != null){
					positiveTxt = buttonData2.getText();
				}
			}
		}
		final String finalNegativeTxt = negativeTxt;
		final String finalPositiveTxt = positiveTxt;
		MBCommonDialogHelper.info().setTitle(dialogData.getTitle())
				.setContent(dialogData.getMessage())
				.setCancelable(cancelable)
				.setMaxLines(10)
				.setCancelableOnTouchOutside(cancelable)
				.addButton(new NegativeButton() {

					@Override
					public String buttonText() {
						return finalNegativeTxt;
					}

					@Override
					public void onClick(MBDialog mbDialog) {
						super.onClick(mbDialog);
						// The negative button runs its base click handling first. It then routes
						// entry 0's action only if isScheme accepts it.
						if(dialogData.getButtons() !=null && dialogData.getButtons().size() >0 && isScheme(dialogData.getButtons().get(0)) && !TextUtils.isEmpty(dialogData.getButtons().get(0).getAction())) {
							jumpSchemeUrl(dialogData.getButtons().get(0).getAction(),item);
						}
					}
				})
				.addButton(new PositiveButton() {
					@Override
					public String buttonText() {
						return finalPositiveTxt;
					}

					@Override
					public void onClick(MBDialog mbDialog) {
						// The positive button dismisses the dialog itself before routing entry 1's
						// action, under the same isScheme check.
						mbDialog.dismiss();
						if(dialogData.getButtons() !=null && dialogData.getButtons().size() >1 && isScheme(dialogData.getButtons().get(1)) && !TextUtils.isEmpty(dialogData.getButtons().get(1).getAction())) {
							jumpSchemeUrl(dialogData.getButtons().get(1).getAction(),item);
						}
					}
				})
				.build(getOutterContext())
				.show();
	}

	private static boolean isScheme(ButtonData data) {
		if (data == null) {
			return false;
		}

		// Only types 0 and 1 with a non-empty action count as a route. Null data or any other type
		// makes a dialog button do nothing beyond its default close.
		int type = data.getType();
		return (type == 0 || type == 1)
					   && !StringUtil.isEmpty(data.getAction());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int cachePosition, long id) {
		// Row taps are throttled to one per 1000 ms, a separate guard from the one used for row
		// buttons.
		if(!ConfigableFastClickUtil.isCanClick( 1000)) {
			return;
		}
		// Rows report their adapter position (onCreateDataAdapter), so header views such as the
		// banner take no part in it.
		int position = cachePosition;
		final OrderListItem orderListItem = getDataAdapter().getItem(position);
		if(orderListItem != null ){
			//判断是否配置daVinci跳转
			JsonObject daVinciData = orderListItem.daVinci;
			// A daVinci payload takes over the tap completely: no click event, fleet dialog or
			// detail route follows.
			if(haveDaVinciJumpData(daVinciData)){
				Ymmlog.i("daVinciRouter", "onItemClick:" + orderListItem.orderId);
				daVinciRouter(daVinciData);
				return;
			}
		}else{
			return;
		}
		// The fleet dialog for trade type 13 also consumes the tap before any logging.
		if(showLTLBreakDialog(orderListItem)){
			return;
		}
		Ymmlog.i("OrderListFragment", "onItemClick:" + orderListItem.orderId);
		// Detail URLs starting with one of the listed prefixes log the hcb element, and all others
		// log the standard detail element. Any "https" URL already matches the "http" test.
		if (!StringUtil.isEmpty(orderListItem.orderDetailUrl) && (orderListItem.orderDetailUrl.startsWith("http") || orderListItem.orderDetailUrl.startsWith("https") || orderListItem.orderDetailUrl.startsWith("wlqq"))) {
			reportHCBClickItem(orderListItem.orderId, position);
		} else {
			reportClickItem(orderListItem.orderId, position);
		}
		mLastItemPosition = orderListItem.orderId;
		// orderDetailJumpType 0 stops after logging, so the row is tracked but nothing opens. A
		// null value opens as usual.
		if (orderListItem.orderDetailJumpType != null && orderListItem.orderDetailJumpType == 0) {
			return;
		}

		// A mini program entry is opened through the share service instead of a detail screen. Its
		// type is 2 in the Dev or QA environments and 0 otherwise, and the result callback ignores
		// what it receives.
		if (orderListItem.miniProgram != null) {
			MiniProgramOption option = new MiniProgramOption();
			option.setPath(orderListItem.miniProgram.getWechatPath());
			option.setUserName(orderListItem.miniProgram.getWechatUserName());

			int type = 0;
			if ("Dev".equals(ConfigUtil.getCurEnvName()) || "QA".equals(ConfigUtil.getCurEnvName())) {
				type = 2;
			}
			option.setType(type);
			ApiManager.getImpl(ShareService.class).openMiniProgram(option, new ResultCallback() {
				@Override
				public void onResult(int i, String s) {

				}
			});
		} else {
			Intent intent = null;
			// Without a detail URL, a built-in order route is built from the recorded order id.
			// Otherwise the server URL gets the click refer spm, traceFrom and the click time in
			// milliseconds added as query parameters.
			if(StringUtil.isEmpty(orderListItem.orderDetailUrl)){
				String schemeUrl = "ymm://view/order?id=" + mLastItemPosition + "&traceFrom=orderlist";
				intent = XRouter.resolve(getActivity(), schemeUrl).route();
			}else {
				String url = orderListItem.getOrderDetailUrl();
				url = ConfigUtil.addClickReferSPM(url, PAGE_NAME, OrderTrackUtil
								.getRegionId(PAGE_NAME, "driver_check_orderdetail", ""), "driver_check_orderdetail");
				//添加列表的点击时间
				String clickTime = String.valueOf(System.currentTimeMillis());
				// 解析 URL
				Uri  schemeUri = Uri.parse(url)
									   .buildUpon()
									   .appendQueryParameter("traceFrom", "orderlist")
									   .appendQueryParameter("clickListTime", clickTime)
									   .build();

				intent = Router.route(getActivity(), schemeUri);
			}
			if (intent != null) {
				ReferUtil.referPVSpm(intent, PAGE_NAME);
				if (PluginIntentHelper.isWrapped(intent)) {
					intent = PluginIntentHelper.unwrapIntent(intent);
				}
				IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
				// Started with code 274, so that onActivityResult reloads only this row when the
				// screen returns.
				pluginController.startActivityForResult(this, intent, 274);
			}
		}
	}
	/**
	 * clientTradeType为13且带有弹框数据时展示提示弹框，返回是否已展示
	 */
	private boolean showLTLBreakDialog(OrderListItem orderListItem){
		// Only trade type 13 with fleetDialog data qualifies. The dialog is then always shown and
		// the tap consumed, whether the server sent zero, one or two buttons.
		if(orderListItem != null && orderListItem.fleetDialog != null && orderListItem.clientTradeType == 13){
			DialogData notifyDialogData = orderListItem.fleetDialog;
			InfoDialogBuilder dialogBuilder = MBCommonDialogHelper.info()
					.setCancelable(true)
					.setCancelableOnTouchOutside(false)
					.setMaxLines(10)
					.setContent(TextUtils.isEmpty(notifyDialogData.notifyMessage) ? "" : notifyDialogData.notifyMessage);
			if(notifyDialogData.buttons != null && notifyDialogData.buttons.size() >= 1 ){
				// The first button sets only its text, which defaults to empty. Only the second
				// button dismisses the dialog and routes its url when one is present.
				final SuperButton negativeSuperBtn = notifyDialogData.buttons.get(0);
				if(negativeSuperBtn != null){
					dialogBuilder.addButton(new NegativeButton() {
						@Override public String buttonText() {
							return TextUtils.isEmpty(negativeSuperBtn.text) ? "" : negativeSuperBtn.text;
						}
					});
				}
				if(notifyDialogData.buttons.size() >= 2 ){
					final SuperButton positiveSuperBtn = notifyDialogData.buttons.get(1);
					if(positiveSuperBtn != null){
						dialogBuilder.addButton(new PositiveButton() {
							@Override public String buttonText() {
								return TextUtils.isEmpty(positiveSuperBtn.text) ? "" : positiveSuperBtn.text;
							}
							@Override public void onClick(MBDialog mbDialog) {
								mbDialog.dismiss();
								if(!TextUtils.isEmpty(positiveSuperBtn.url)){
									jumpSchemeUrl(positiveSuperBtn.url, orderListItem);
								}
							}
						});
					}
				}
				dialogBuilder.build(outterContext).show();
				return true;
			}else{
				dialogBuilder.build(outterContext).show();
				return true;
			}
		}
		return false;
	}
	private void reportBargain(long itemId, int position, OrderListItem orderListItem) {
		// The flag defaults to 0 when the item has no deposit track params.
		int isUnAsignWaitPayDeposit = orderListItem.depositExtraTrackParams != null ? orderListItem.depositExtraTrackParams.isUnAsignWaitPayDeposit : 0;
		YmmLogger.commonLog().page(PAGE_NAME).elementId("pay_deposit").tap()
				   .param("order_id", "" + itemId)
				   .param("index", "" + position)
				   .param("isUnAsignWaitPayDeposit", isUnAsignWaitPayDeposit)
				   .param("cargo_id", orderListItem.getCargoId())
				   .param("spm", SpmUtil.spm(PAGE_NAME, OrderTrackUtil.getRegionId(PAGE_NAME, "pay_deposit", ""), "pay_deposit"))
				   .param("source_id", mOpenSource)
				   .enqueue();
	}

	private void reportComment(long position, int index) {
		// The first argument is sent as order_id and the second as index, under the fixed region
		// "Contents".
		YmmLogger.commonLog().page(PAGE_NAME).elementId("evaluate").tap()
				   .param("order_id", "" + position)
				   .param("index", "" + index)
				   .param("spm", SpmUtil.spm(PAGE_NAME, "Contents", "evaluate"))
				   .param("source_id", mOpenSource)
				   .enqueue();
	}

	private void reportClickItem(long itemId, int position) {
		YmmLogger.commonLog().page(PAGE_NAME).elementId("driver_check_orderdetail").tap()
				   .param("order_id", "" + itemId)
				   .param("index", "" + position)
				   .param("spm", SpmUtil.spm(PAGE_NAME,
						   OrderTrackUtil.getRegionId(PAGE_NAME, "driver_check_orderdetail", ""), "driver_check_orderdetail"))
				   .param("source_id", mOpenSource)
				   .enqueue();
	}

	private void reportHCBClickItem(long itemId, int position) {
		// Unlike reportClickItem, this event carries no spm parameter.
		YmmLogger.commonLog().page(PAGE_NAME).elementId("hcb_driver_orderdetail_check").tap()
				   .param("order_id", "" + itemId)
				   .param("source_id", mOpenSource)
				   .param("index", "" + position)
				   .enqueue();
	}

	@Override
	public void onRefresh(View view) {
		super.onRefresh(view);
	}

	@Override
	public void noticeBtnTextChange() {
		// Answered by updating a single row rather than reloading the whole list.
		updateSingleRow();
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showLoading(boolean loading) {

	}

	private void reportClickInOrderList(String elementId, long cargoId, int index) {
		// The region id falls back to the page's configured region. Only code_receipt and
		// distribution_bill send spm and source_id; every other element logs just order_id and
		// index. Every caller passes an order id as cargoId.
		String spm = OrderTrackUtil.getRegionId(PAGE_NAME, elementId, ConfigUtil.getRegionByPageName(PAGE_NAME));
		if (!TextUtils.isEmpty(elementId) && (elementId.equals("code_receipt") || elementId.equals("distribution_bill"))) {
			YmmLogger.commonLog().page(PAGE_NAME)
					   .tap()
					   .elementId(elementId)
					   .param("order_id", "" + cargoId)
					   .param("index", "" + index)
					   .param("spm", SpmUtil.spm(PAGE_NAME, spm, elementId))
					   .param("source_id", mOpenSource)
					   .enqueue();
		} else {
			YmmLogger.commonLog().page(PAGE_NAME).tap().elementId(elementId).param("order_id", "" + cargoId).param("index", "" + index).enqueue();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Ymmlog.i("OrderListFragment", "onActivityResult() >>> requestCode = "
							  + requestCode + "; resultCode = " + resultCode + "; intent = " + data);
		// Codes 10000 and 2184 go to the host order service. 274 and 136 update one row, and 275,
		// set by the deposit route, reloads the whole list. Any other code is passed on to the
		// adapter.
		if (requestCode == 10000
					|| requestCode == 2184) {
			ApiManager.getImpl(HostOrderService.class).processOrderStatusQuery(getActivity(), requestCode, resultCode, data, false);
		} else if (requestCode == 274
						   || requestCode == 136) {
			updateSingleRow();
		} else if (requestCode == 275) {
			refreshData();
		} else {
			OrderListAdapterDriver orderDeliveryAdapter = getDataAdapter();
			if (orderDeliveryAdapter != null) {
				orderDeliveryAdapter.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void dealWithAfterPayDeposite(String eventType) {
		// Only the "AfterPayDeposite" event acts, and only the first time it arrives while the
		// page is visible. isFirstShow is cleared even when no prompt was shown.
		if (eventType.equals("AfterPayDeposite")) {
			if (isFirstShow && isVisibleToUser) {
				// When the privacy check shows no dialog, whether reported by its return value or
				// by the callback reason, the background-alive permission check runs instead.
				boolean canShowAndPop = ApiManager.getImpl(PrivacyAuthService.class).checkAuthItemWithPop(getActivity(), PAGE_NAME, 1048576L, true, null, new CommonCallBack() {
					@Override
					public void onCallBack(CallBackReason reason) {
						if (reason.reason == "dialog_unshown") {
							// 弹框未展示时检查后台保活权限
							ApiManager.getImpl(PrivacyAuthService.class).checkBackgroundAlivePermission(getActivity(), 1001L, null);
						}
					}
				});
				if (!canShowAndPop) {
					// 未弹框时检查后台保活权限
					ApiManager.getImpl(PrivacyAuthService.class).checkBackgroundAlivePermission(getActivity(), 1001L, null);
				}
				isFirstShow = false;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	@Override
	public void contactIm(ContactInfo contactInfo, ImInfo imInfo, long cargoId, String registerId, OrderListItem mOrderListItem) {
		YmmLogger.commonLog().page(PAGE_NAME).tap().elementId("im_chat")
				.param("order_id", imInfo.getOrderId())
				.param("spm", SpmUtil.spm(PAGE_NAME, "Contents", "im_chat"))
				.enqueue();
		// Chat is allowed unless the shipper's server IM data says otherwise. When it is not
		// allowed, both restriction flags on the chat URI are set.
		boolean canChat = true;
		if (mOrderListItem.shipperInfo != null && mOrderListItem.shipperInfo.getServerImData() != null) {
			canChat = mOrderListItem.shipperInfo.getServerImData().canChat;
		}
		if (imInfo.isImEnabled()) {
			Uri uri = UriFactory.cargoChat(
					imInfo.getUserId(), mOrderListItem.messageId,
					ChatEntrance.ENTRANCE_ORDER_LIST.getKey(), !canChat, !canChat);
			// For trade type 14 with an oriDriverUserId, that id is added to the chat link as
			// driverUserId.
			if(mOrderListItem.clientTradeType == 14 && !TextUtils.isEmpty(mOrderListItem.oriDriverUserId)){
				uri = uri.buildUpon().appendQueryParameter("driverUserId",mOrderListItem.oriDriverUserId).build();
			}
			Intent intent;
			intent = Router.route(getActivity(), uri);
			if (intent != null) {
				ReferUtil.referPVSpm(intent, PAGE_NAME);
				startActivity(intent);
			}
		} else {
			// When IM is disabled for this order, contactHim handles the contact instead.
			contactHim(contactInfo, imInfo, cargoId, registerId, mOrderListItem);
		}
	}

	@Override
	protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
		super.onFindEmptyLayout(emptyLayout);
		// Tapping the empty layout reloads the list, and in-transit pages also get their own empty
		// label.
		CommonUiOperation.setEmptyLayoutStyle(emptyLayout, getActivity(), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshData();
			}
		});
		if (emptyLayout != null && mOrderType == DriverOrderConstants.TRANSITINGORDERTYPE) {
			emptyLayout.setLabel("暂无装货送优惠的订单");
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		this.isVisibleToUser = isVisibleToUser;
		// The page counts as visible here only when its parent fragment is visible too.
		isOrderTabVisible = isVisibleToUser && getParentFragment() != null && getParentFragment().getUserVisibleHint();
		if (null != trackerPageView) {
			trackerPageView.isVisibleToUser = isVisibleToUser;
		}

		// When both are visible, page-view tracking starts with open_source; otherwise the
		// duration timer is stopped.
		if (isVisibleToUser && getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
			Ymmlog.i("OrderListFragment", "referSPM = " + referSPM);
			if (null != trackerPageView) {
				HashMap<String, Object> param = new HashMap<>();
				param.put("open_source", mOpenSource);
				trackerPageView.pvWithParam(param);
			}
		} else {
			//不可见，停止时长统计
			if (null != trackerPageView) {
				trackerPageView.pvDuration();
			}
		}
		// Except on the activity_intransit page, becoming visible asks the parent to refresh. If
		// the parent is not visible itself, the base hint is not updated, so the base keeps its
		// earlier state.
		if (isVisibleToUser && getParentFragment() != null && !"activity_intransit".equals(PAGE_NAME)) {
			notifyParentRefresh();
			if (!getParentFragment().getUserVisibleHint()) {
				return;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
	}

	@Override
	public void stopLoadMore() {
		super.stopLoadMore();
		Ymmlog.i("OrderListFragment", "stopLoadMore()");
	}

	public void payTraceFromStat(long orderId) {
		// The deposit trace is logged only on the three tab pages listed; other pages skip it.
		if ("tab_total".equals(PAGE_NAME) || "tab_intransit".equals(PAGE_NAME) || "tab_confirm".equals(PAGE_NAME)) {
			YmmLogger.commonLog().page(PAGE_NAME).elementId("track_payDeposit")
					   .param("order_id", orderId)
					   .param("traceFrom", "orderlist")
					   .param("spm", SpmUtil.spm(PAGE_NAME, "Contents", "track_payDeposit"))
					   .tap().enqueue();
		}
	}

	public boolean isTabVisible() {
		return isOrderTabVisible;
	}

	@Override
	public String getCurrentPageName() {
		return PAGE_NAME;
	}
}
