/*
 * Builds the order search screen: a keyword box, a date range picked either from quick time tags
 * or from a calendar dialog, rows of order-type tags, single-select switches and an optional ad
 * image. The presenter loads the tag configuration, and onTagInfoGet rebuilds every section from
 * that response. The chosen range lives in start/end, the type tags in tagSelectLayoutList, and
 * the switch keys in singleSelectedKeys. A search either opens the result screen or, when the
 * entry source is 3, hands the conditions back to the caller through the activity result. The
 * screen also manages the soft keyboard and logs taps and views along the way.
 */
package com.mb.order.biz.common.order.search.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.order.biz.common.R;
import com.mb.order.biz.common.core.event.SearchOrderReRenderEvent;
import com.mb.order.biz.common.order.search.component.TagSelectLayout;
import com.mb.order.biz.common.order.search.component.calendar.CalendarRangeDialogTool;
import com.mb.order.biz.common.order.search.contract.OrderListSearchContract;
import com.mb.order.biz.common.order.search.model.resp.OrderSearchAd;
import com.mb.order.biz.common.order.search.model.resp.OrderSingleSelectSearchTag;
import com.mb.order.biz.common.order.search.model.resp.OrderTypeSearchTags;
import com.mb.order.biz.common.order.search.model.resp.SearchTagInfoResponse;
import com.mb.order.biz.common.order.search.model.resp.SearchTimeTag;
import com.mb.order.biz.common.order.search.presenter.OrderListSearchPresenter;
import com.mb.order.common.component.drawable.SDWrapper;
import com.mb.order.common.util.CommonUiOperation;
import com.mb.order.common.util.ScreenUtils;
import com.mb.order.common.util.StyleUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.statusbar.impl.StatusbarImpl;
import com.lorvonix.lib.calendarview.Calendar;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.mvp.AbsMvpBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click, tag-change, calendar-range and MVP view callback, so each of
 * these interfaces routes back into the shared fields below.
 */
public class OrderListSearchActivity extends AbsMvpBaseActivity implements View.OnClickListener, TagSelectLayout.TagListener, CalendarRangeDialogTool.CalendarListener, OrderListSearchContract.View {


    //单选标签的key
    private static final int SHOW_OTHER_APP_ORDER_KEY = 701;

    /**
     * Page name passed to every log call, to the spm builders and to the calendar tool.
     */
    private static final String PAGE_NAME = "order_search";
    /**
     * Intent extra key read in initViewData and written by buildIntent.
     */
    private static final String KEY_SOURCE = "source";
    /**
     * 24 × 60 × 60 × 1000 milliseconds. getEndTime adds it so that the chosen end day is included
     * in full.
     */
    private static final long ONE_DAY_TIME = 86400000;

    private EditText mInputEt;
    private RelativeLayout rl_back;
    private TextView mSelectRangeTv;
    private TextView mSearchTv;
    private LinearLayout mLLDataSelect;
    private TagSelectLayout mDataSelectLayout;
    private LinearLayout mLLSelectList;

    private ImageView adRoundImage;

    private List<TagSelectLayout> tagSelectLayoutList;

    private CalendarRangeDialogTool mCalendarTool;
    private OrderListSearchContract.Presenter mPresenter;

    /**
     * Selected date range. Both stay null when no range is chosen, and updateDateInfo and
     * getStartTime/getEndTime treat that case separately.
     */
    private Calendar start;
    private Calendar end;

    //入口来源，为3时将搜索条件回传给上一页
    private int mSource;
    /**
     * Position of the selected quick time tag in searchTimeTagList, or -1 when no tag is selected
     * or a calendar range replaced it.
     */
    private int mSelectTagIndex = -1;
    /**
     * Time tags from the last response. onSelectTagListChange looks a tag up here by its TagInfo
     * index.
     */
    private List<SearchTimeTag> searchTimeTagList;
    private String referSPM;

    private LinearLayout mLlSingleSelect;
    /**
     * Keys of the switches that are currently on. The list is filled from the defaults and then
     * updated by each switch listener.
     */
    private ArrayList<Integer> singleSelectedKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call sits before super.onCreate, and that order should be kept.
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_orderlist_search;
    }

    @Override
    public void initData(Intent intent) {
        // Window.setStatusBarColor exists only from Lollipop onward, so older devices rely on the
        // StatusbarImpl call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getWindow() != null) {
                getWindow().setStatusBarColor(StyleUtil.getOrderTabBg());
            }
        }
        singleSelectedKeys = new ArrayList<>();
        StatusbarImpl.getInstance().setStatusBarColor(this, StyleUtil.getOrderTabBg());
        mCalendarTool = new CalendarRangeDialogTool(PAGE_NAME);
        mPresenter = new OrderListSearchPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getWindow() != null) {
            // Installs the activity again as the window callback, so touch events go through the
            // dispatchTouchEvent override below.
            getWindow().setCallback(this);
        }
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_title).setBackgroundColor(getResources().getColor(AppClientUtil.isYMMApp() ? R.color.order_tab_bg_ymm_new : R.color.order_tab_bg_hcb));
        mInputEt = findViewById(R.id.et_input);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        ((ImageView) findViewById(R.id.iv_back)).setImageResource(AppClientUtil.isYMMApp() ? R.drawable.icon_scan_back : R.drawable.hcb_nav_btn_back);

        mSelectRangeTv = findViewById(R.id.tv_date_select);
        mSearchTv = findViewById(R.id.tv_search);
        mSearchTv.setTextColor(getResources().getColor(AppClientUtil.isYMMApp() ? R.color.order_bar_title_focused_ymm : R.color.order_bar_title_focused_hcb));
        mLLDataSelect = findViewById(R.id.ll_data_select);
        mDataSelectLayout = findViewById(R.id.data_tag_select);
        mLLSelectList = findViewById(R.id.ll_select_list);
        mLlSingleSelect = findViewById(R.id.ll_single_select_tag_list);

        // The quick time-tag row gets the same single-select styling as the order-type rows built
        // later.
        initTagSelectLayout(mDataSelectLayout);
        // Created empty here. renderOrderTypeSearchTags fills it once tag data arrives.
        tagSelectLayoutList = new ArrayList<>();

        adRoundImage = findViewById(R.id.round_image);

        if (ScaleDisplayUtils.isScaled()) {
            adRoundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initViewData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the presenter call and any view updates it causes run on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reRenderTag(SearchOrderReRenderEvent event) {
        if (null != mPresenter){
            mPresenter.reRenderTagData();
        }
    }

    /**
     * Sets up a tag row for single selection, so at most one tag per row is expected selected. The
     * unselected style is a grey chip with rounded corners, and the selected style uses the theme
     * colour.
     */
    public void initTagSelectLayout(TagSelectLayout selectLayout) {
        selectLayout.setMode(TagSelectLayout.MODE.SINGLE);
        selectLayout.setMarginHorizontal(ScreenUtils.dp2px(this, 12));
        selectLayout.setMarginVertical(ScreenUtils.dp2px(this, 12));
        selectLayout.setTextColor(getResources().getColor(R.color.text_333333));
        selectLayout.setTextSelectColor(StyleUtil.getThemeColor());
        selectLayout.setTagBackGround(SDWrapper.getCorner(Color.parseColor("#F6F6F6"), ScreenUtils.dp2px(this, 6)));
        selectLayout.setTagSelectBackGround(SDWrapper.getCorner(StyleUtil.getThemeColorLight(), StyleUtil.getThemeColor(), ScreenUtils.dp2px(this, 6)));
    }

    @Override
    public void initListener() {
        mCalendarTool.setListener(this);
        mSelectRangeTv.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        // Only the time-tag row reports changes. The order-type rows are read directly when a
        // search runs.
        mDataSelectLayout.setTagListener(this);
    }

    @Override
    public void initViewData() {
        // Defaults to 0 when the extra is absent. Only the value 3 switches doSearch into result
        // mode.
        mSource = getIntent().getIntExtra(KEY_SOURCE, 0);
        referSPM = ReferUtil.getSpm(getIntent()); // 从哪个引用过来的

        // Asks the presenter for the tag configuration. The result comes back in onTagInfoGet.
        mPresenter.getSearchTagInfo(mSource);

        // Focuses the box and opens the keyboard after a short delay.
        showEtSoftInput(mInputEt);
        mInputEt.setInputType(InputType.TYPE_CLASS_TEXT);
        mInputEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search key the same way as tapping the search text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //搜索的动作
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        // 注册接收 搜索页面tab 刷新的事件
        EventBus.getDefault().register(this);

        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .param("spm", SpmUtil.pvSpm(PAGE_NAME))
                .elementPageView()
                .view().enqueue();
    }


    @Override
    public void onClick(View v) {
        // The click targets are compared by reference. Any other view is ignored.
        if (v == mSelectRangeTv) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("calendar_show")
                    .param("spm", SpmUtil.spm(PAGE_NAME, "screeningConditionsSelect","calendar_show"))
                    .tap()
                    .enqueue();
            // 选择筛选条件的日历弹出框
            mCalendarTool.getRangeDialog(this).show();
        } else if (v == mSearchTv) {
            doSearch();
        } else if (v == rl_back) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("page_back")
                    .param("spm", SpmUtil.spm(PAGE_NAME, "topBar","page_back"))
                    .tap()
                    .enqueue();
            finish();
        }
    }

    private void doSearch() {
        // "count" is 1 when any switch is on, otherwise 0.
        YmmLogger.commonLog().page(PAGE_NAME).elementId("click_confirm")
                .param("spm", SpmUtil.spm(PAGE_NAME, "Operation","click_confirm"))
                .param("count", singleSelectedKeys.isEmpty() ? 0 : 1)
                .tap().enqueue();
        // Result mode: returns the keyword, the selected type-tag keys and the time bounds to the
        // caller instead of opening the result screen. The end bound goes under "after" and the
        // start under "before". The keyword extra is left out only when getText returns null.
        if (mSource == 3) {
            Intent intent = new Intent();
            if (null != mInputEt.getText()){

                intent.putExtra("key", mInputEt.getText().toString());
            }
            intent.putExtra("searchTagsType",getSearchTagsList());
            intent.putExtra("after", getEndTime());
            intent.putExtra("before", getStartTime());
            setResult(0, intent);
            finish();
        } else {
            searchResult();
        }
    }

    /**
     * 查询搜索结果
     */
    public void searchResult() {
        // Opens the result screen first, then sends the logs. A failure while building the label
        // log is caught inside addSearchLabelYmmLog, so it cannot stop the navigation.
        OrderSearchResultActivity.start(this, SpmUtil.spm(PAGE_NAME, "topBar","search_submit"), mInputEt.getText().toString(), false, getStartTime(), getEndTime(), getSearchTagsList(),singleSelectedKeys);

        addSearchLabelYmmLog();
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("search_from_calendar")
                .tap()
                .enqueue();
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("search_from_tag")
                .tap()
                .param("tab_id", mSelectTagIndex)
                .param("spm", SpmUtil.spm(PAGE_NAME, "screeningConditionsSelect","search_from_tag"))
                .enqueue();
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("search_keyword")
                .tap()
                .param("search_text", mInputEt.getText().toString())
                .param("spm", SpmUtil.spm(PAGE_NAME, "topBar","search_keyword"))
                .enqueue();
        // The checkbox status and "is_choiced" are sent as fixed values here.
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("checkbox_status")
                .tap()
                .param("status", false)
                .param("spm", SpmUtil.spm(PAGE_NAME, "screeningConditionsSelect","checkbox_status"))
                .enqueue();

        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("search_submit")
                .param("search_text", mInputEt.getText().toString())
                .param("is_choiced", "0")
                .param("tab_id", mSelectTagIndex)
                .param("spm", SpmUtil.spm(PAGE_NAME, "topBar","search_submit"))
                .tap()
                .enqueue();
    }

    /**
     * Builds a JSON array with one entry for the time row, keyed "time", and one entry per
     * order-type row, keyed by that row's group key. Each entry holds the title of the first
     * selected tag, or "" when nothing is selected. For example, one type row with key 12 and
     * nothing selected gives [{"key":"time","value":""},{"key":"12","value":""}].
     */
    private void addSearchLabelYmmLog() {
        try {

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = null;

            jsonObject = new JSONObject();

            jsonObject.put("key", "time");

            if (null != mDataSelectLayout && null != mDataSelectLayout.getSelectTagList() && mDataSelectLayout.getSelectTagList().size() > 0) {
                jsonObject.put("value", mDataSelectLayout.getSelectTagList().get(0).title);
            } else {
                jsonObject.put("value", "");
            }
            jsonArray.put(jsonObject);

            for (TagSelectLayout tagSelectLayout : tagSelectLayoutList) {
                //遍历所有类型

                if (null == tagSelectLayout) {
                    continue;
                }

                //获得单一类型
                OrderTypeSearchTags orderTypeSearchTags = (OrderTypeSearchTags) tagSelectLayout.getTag();
                if (null == orderTypeSearchTags) {
                    continue;
                }

                //封装JSONObject
                jsonObject = new JSONObject();
                jsonObject.put("key", String.valueOf(orderTypeSearchTags.getKey()));

                List<TagSelectLayout.TagInfo> tagInfoList = tagSelectLayout.getSelectTagList();
                if (null != tagInfoList && tagInfoList.size() > 0) {
                    jsonObject.put("value", tagInfoList.get(0).title);
                } else {
                    jsonObject.put("value", "");
                }
                jsonArray.put(jsonObject);
            }

            Ymmlog.i("OrderListSearchActivity", "log = " + jsonArray.toString());

            //埋点打印log
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("search_label")
                    .tap()
                    .param("spm", SpmUtil.spm(PAGE_NAME, "search_page","search_label"))
                    .param("selectTags", jsonArray.toString())
                    .enqueue();

        } catch (Exception e) {
            Ymmlog.e("OrderListSearchActivity", "error " + e.toString());
        }
    }

    /**
     * Collects the tag keys of every selected tag across all order-type rows. The time row is not
     * in tagSelectLayoutList, so its tags never appear. For example, two rows where only the first
     * has a selected tag with key 5 give [5]. With no rows, or nothing selected, the result is an
     * empty list.
     */
    public ArrayList<Integer> getSearchTagsList() {
        ArrayList<Integer> selectTagInfoList = new ArrayList<>();
        if (null != tagSelectLayoutList && !tagSelectLayoutList.isEmpty()) {
            for (TagSelectLayout tagSelectLayout : tagSelectLayoutList) {
                if (null == tagSelectLayout) {
                    continue;

                }
                List<TagSelectLayout.TagInfo> tagInfoList = tagSelectLayout.getSelectTagList();

                if (null != tagInfoList && !tagInfoList.isEmpty()) {
                    for (TagSelectLayout.TagInfo tagInfo : tagInfoList) {
                        if (null == tagInfo) {
                            continue;
                        }
                        if (tagInfo.isSelected()) {
                            selectTagInfoList.add(tagInfo.getTagKey());
                        }
                    }
                }
            }
        }
        return selectTagInfoList;
    }

    /**
     * Calendar picks and quick time tags exclude each other. A full range resets the tag index and
     * clears the tag row. A pick where either end is null is ignored.
     */
    @Override
    public void onRangeSelect(Calendar start, Calendar end) {
        if (start != null && end != null) {
            mSelectTagIndex = -1;
            this.start = start;
            this.end = end;
            updateDateInfo();
            // 日期与快速选择 互斥
            mDataSelectLayout.clearAllState();
        }
    }

    @Override
    public void onTagInfoGet(SearchTagInfoResponse response) {

        if (null == response) {
            return;
        }

        // Shows the popup even when the data part of the response is missing.
        searchInfAlert(response.popupText);

        SearchTagInfoResponse.SearchData data = response.data;

        if (null == data) {
            return;
        }

        //搜索框提示显示
        if (!TextUtils.isEmpty(data.searchHint)) {
            // On scaled displays the hint is drawn 5 px smaller than the input text, for example
            // 42 px text gives a 37 px hint. The false flag makes the span size count in pixels.
            if (ScaleDisplayUtils.isScaled()) {
                SpannableString ss = new SpannableString(data.searchHint);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) mInputEt.getTextSize() - 5, false);
                ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mInputEt.setHint(ss);
            } else {
                mInputEt.setHint(data.searchHint);
            }
        }

        //时间标签显示
        this.searchTimeTagList = data.searchTagList;
        if (null != searchTimeTagList && !searchTimeTagList.isEmpty()) {
            int size = searchTimeTagList.size();
            List<TagSelectLayout.TagInfo> list = new ArrayList<>();
            for (int index = 0; index < size; index++) {
                SearchTimeTag searchTimeTag = searchTimeTagList.get(index);
                // The loop position is stored as the TagInfo index, so onSelectTagListChange can
                // map a selected tag back to its SearchTimeTag.
                TagSelectLayout.TagInfo tag = new TagSelectLayout.TagInfo(index, 0, searchTimeTag.title, null,
                        searchTimeTag.clickElementId);
                // Tags flagged defaultShown start selected. The onSelectTagListChange call below
                // turns that into a date range.
                tag.setSelected(searchTimeTag.defaultShown);
                list.add(tag);
            }
            mDataSelectLayout.setData(list);
            mLLDataSelect.setVisibility(View.VISIBLE);
        } else {
            // With no time tags the row is hidden. The following call then finds no selection and
            // leaves the range empty.
            mLLDataSelect.setVisibility(View.GONE);
        }

        onSelectTagListChange();

        //订单类型显示
        renderOrderTypeSearchTags(data);

        //运单查询页面广告

        renderAdvImage(data.topAdvertisingList);

        //单选开关标签显示
        renderSingleSelectSearchTag(data.orderSingleSelectSearchTagList);

    }

    /**
     * Shows only the first ad. The image is hidden when the list is empty or its first item is
     * null.
     */
    private void renderAdvImage(List<OrderSearchAd> data) {
        if (null == data || data.isEmpty()) {
            adRoundImage.setVisibility(View.GONE);
            return;
        }

        //只拿第一个广告，不突出多个广告
        OrderSearchAd orderSearchAd = data.get(0);

        if (null == orderSearchAd) {
            adRoundImage.setVisibility(View.GONE);
            return;
        }

        adRoundImage.setVisibility(View.VISIBLE);

        ImageLoader.with(this).load(orderSearchAd.imageUrl).into(adRoundImage);
        // The click opens the ad's jump URL through the same routing as other scheme links.
        adRoundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpSchemeUrl(orderSearchAd.jumpUrl);
            }
        });
    }

    /**
     * Rebuilds the switch rows. An empty or null list returns early, so the earlier rows and keys
     * stay as they were.
     */
    private void renderSingleSelectSearchTag(List<OrderSingleSelectSearchTag> dataList) {
        if (null == dataList || dataList.isEmpty()) {
            return;
        }

        mLlSingleSelect.removeAllViews();
        // Cleared together with the views, so keys from a previous render do not carry over.
        singleSelectedKeys.clear();
        for (int index = 0; index < dataList.size(); index++) {

            OrderSingleSelectSearchTag orderSingleSelectSearchTag = dataList.get(index);
            if (null == orderSingleSelectSearchTag) {
                continue;
            }

            if (null == orderSingleSelectSearchTag.getTitle()) {
                continue;
            }

            View view = LayoutInflater.from(this).inflate(R.layout.item_orderlist_single_select_search, null);
            TextView selectTag = view.findViewById(R.id.tv_single_select_title);
            CheckBox switchButton = view.findViewById(R.id.cb_single_select_switch);
            selectTag.setText(orderSingleSelectSearchTag.getTitle());
            // The checked state is set before the listener is attached, so the defaults are not
            // added twice or logged as taps. setSingleSelectDefaultValue records them instead.
            switchButton.setChecked(orderSingleSelectSearchTag.isDefaultShown());

            final int key = orderSingleSelectSearchTag.getKey();
            //记录默认选中状态
            setSingleSelectDefaultValue(orderSingleSelectSearchTag.getKey(), orderSingleSelectSearchTag.isDefaultShown());
            switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (buttonView.getId() != R.id.cb_single_select_switch) {
                    return;
                }

                if (isChecked) {
                    singleSelectedKeys.add(key);
                } else {
                    // Integer.valueOf makes this remove the key value rather than the element at
                    // that index. If two switches share a key, only one matching entry is removed.
                    singleSelectedKeys.remove(Integer.valueOf(key));
                }

                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId(getElementIdByKey(orderSingleSelectSearchTag.getKey()))
                        .param("spm", SpmUtil.spm(PAGE_NAME, "Operation",getElementIdByKey(orderSingleSelectSearchTag.getKey())))
                        .tap().enqueue();
            });
            mLlSingleSelect.addView(view);

            // Logs a view event for each switch row that is shown.
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId(getElementIdByKey(orderSingleSelectSearchTag.getKey()))
                    .param("spm", SpmUtil.spm(PAGE_NAME, "Operation",getElementIdByKey(orderSingleSelectSearchTag.getKey())))
                    .view().enqueue();

        }
    }

    /**
     * Network URLs are wrapped into a web-page Uri, and anything else is parsed as a scheme link.
     * Nothing happens when the router returns no intent. Plugin-wrapped intents are unwrapped
     * before the plugin controller starts them.
     */
    public void jumpSchemeUrl(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        Uri targetUri = URLUtil.isNetworkUrl(targetUrl) ? UriFactory.web(targetUrl, "") : Uri.parse(targetUrl);
        Intent intent = Router.route(this, targetUri);
        if (intent != null) {
            if (PluginIntentHelper.isWrapped(intent)) {
                intent = PluginIntentHelper.unwrapIntent(intent);
            }
            ApiManager.getImpl(IPluginController.class).startActivity(this, intent);
        }
    }

    /**
     * Replaces all order-type rows. A null or empty group list returns early, so the existing rows
     * stay.
     */
    public void renderOrderTypeSearchTags(SearchTagInfoResponse.SearchData data){
        if (null == data){
            return;
        }
        List<OrderTypeSearchTags> orderTypeSearchTagsList = data.orderTypeSearchTagsList;
        if (null == orderTypeSearchTagsList || orderTypeSearchTagsList.isEmpty()) {
            return;
        }

        // Views and tracked layouts are cleared together, so getSearchTagsList and the label log
        // only see rows from this response.
        mLLSelectList.removeAllViews();
        tagSelectLayoutList.clear();

        for (int index = 0; index < orderTypeSearchTagsList.size(); index++) {
            OrderTypeSearchTags orderTypeSearchTags = orderTypeSearchTagsList.get(index);
            if (null == orderTypeSearchTags) {
                continue;
            }

            View view = LayoutInflater.from(this).inflate(R.layout.item_orderlist_search, null);
            TextView selectType = view.findViewById(R.id.select_type);
            selectType.setText(orderTypeSearchTags.getTitle());
            TagSelectLayout tagSelectLayout = view.findViewById(R.id.tg_select);
            initTagSelectLayout(tagSelectLayout);

            List<OrderTypeSearchTags.OrderTypeSearchTag> orderTypeSearchTagList = orderTypeSearchTags.getOrderTypeSearchTagList();
            // A group with no tags is skipped after inflation, so it is neither shown nor tracked.
            if (null == orderTypeSearchTagList || orderTypeSearchTagList.isEmpty()) {
                continue;
            }
            List<TagSelectLayout.TagInfo> list = new ArrayList<>();
            for (int j = 0; j < orderTypeSearchTagList.size(); j++) {
                OrderTypeSearchTags.OrderTypeSearchTag orderTypeSearchTag = orderTypeSearchTagList.get(j);
                if (null == orderTypeSearchTag) {
                    continue;
                }
                // Each tag carries its own key and its group's key. getSearchTagsList returns the
                // tag key. The index j is the position in the source list, nulls included.
                TagSelectLayout.TagInfo tag = new TagSelectLayout.TagInfo(j, 0, orderTypeSearchTag.getTagName(), null,
                        orderTypeSearchTag.getClickElementId());
                tag.setSelected(orderTypeSearchTag.isDefaultShown());
                tag.setOrderTypeKey(orderTypeSearchTags.getKey());
                tag.setTagKey(orderTypeSearchTag.getKey());
                list.add(tag);
            }
            // Stores the group model on the layout for addSearchLabelYmmLog to read.
            tagSelectLayout.setTag(orderTypeSearchTags);
            tagSelectLayout.setData(list);
            tagSelectLayoutList.add(tagSelectLayout);
            mLLSelectList.addView(view);
        }
    }

    /**
     * Recomputes the range from the time row: start/end and the index are reset, and the first
     * selected tag, if any, sets the index. The presenter turns that SearchTimeTag into a start
     * Calendar. When it returns null, or no tag is selected, the range stays empty.
     */
    @Override
    public void onSelectTagListChange() {

        List<TagSelectLayout.TagInfo> selectTagList = mDataSelectLayout.getSelectTagList();

        start = null;
        end = null;
        mSelectTagIndex = -1;
        if (null != selectTagList && selectTagList.size() > 0) {
            mSelectTagIndex = selectTagList.get(0).index;
        }

        SearchTimeTag searchTimeTag = null;
        // The bounds check keeps a stale index from reading past the current tag list.
        if (mSelectTagIndex != -1 && mSelectTagIndex < searchTimeTagList.size()) {
            searchTimeTag = searchTimeTagList.get(mSelectTagIndex);
        }
        Calendar preMonthSelectTime = mPresenter.convertTimeTagToTime(searchTimeTag);
        if (null != preMonthSelectTime) {
            start = preMonthSelectTime;
            end = mPresenter.getCurrentCalendar(searchTimeTag);
        }

        updateDateInfo();
    }

    /**
     * With a range, the label reads Y.M.D-M.D>, or Y.M.D-Y.M.D> when the years differ. Without one
     * it shows the prompt in a lighter colour.
     */
    private void updateDateInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        if (start != null && end != null) {
            stringBuilder.append(start.getYear() + "." + start.getMonth() + "." + start.getDay());
            stringBuilder.append("-");
            if (start.getYear() != end.getYear()) {
                stringBuilder.append(end.getYear() + ".");
            }
            stringBuilder.append(end.getMonth() + "." + end.getDay());
        } else {
            stringBuilder.append("请选择日期范围");
        }
        mSelectRangeTv.setText(stringBuilder.toString() + ">");
        mSelectRangeTv.setTextColor(start != null && end != null ? getResources().getColor(R.color.text_666666) : getResources().getColor(R.color.text_cccccc));
    }


    /**
     * True when any of the three conditions is set: a full range, a non-empty keyword or a
     * selected type tag.
     */
    private boolean checkSearchCondition() {
        return (start != null && end != null)
                || !TextUtils.isEmpty(mInputEt.getText().toString())
                || !getSearchTagsList().isEmpty();
    }

    /**
     * 0 when no range is chosen, leaving the start unbounded.
     */
    private long getStartTime() {
        return start != null ? start.getTimeInMillis() : 0;
    }

    /**
     * With no range the end is the current time. Otherwise it is the end day's millis plus one
     * day.
     */
    private long getEndTime() {
        return end != null ? end.getTimeInMillis() + ONE_DAY_TIME : System.currentTimeMillis();
    }

    /**
     * Builds the launch intent. A source of 3 makes the screen return its conditions instead of
     * opening results.
     */
    public static Intent buildIntent(Context context, int source) {
        Intent intent = new Intent(context, OrderListSearchActivity.class);
        intent.putExtra(KEY_SOURCE, source);
        return intent;
    }

    /**
     * Shows a one-button notice dialog only when the response carries popup text.
     */
    public void searchInfAlert(String popupText) {
        if (TextUtils.isEmpty(popupText)) {
            return;
        }

        CommonUiOperation.showDialog("提示", popupText, true, false, "确定", true, CommonUiOperation.getDialogPositiveTextColor(), this);
    }

    /**
     * 设置输入法可见
     */
    public void showEtSoftInput(final EditText etClear) {
        // A null box is ignored.
        if (null == etClear) {
            return;
        }
        etClear.setFocusable(true);
        etClear.setFocusableInTouchMode(true);
        etClear.requestFocus();

        // Delays the keyboard request by 300 ms. The Handler is created on the calling thread,
        // which here is the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) etClear.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etClear, 0);
            }
        }, 300);
    }

    /**
     * 触摸事件分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 获得触摸事件的类型
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前焦点所在的View
            View v = getCurrentFocus();

            // Only handles ACTION_DOWN while the keyword box has focus.
            if (v == mInputEt) {
                // 如果点击的位置不在输入框内，则隐藏输入法
                if (isShouldHideInput(v, event)) {
                    // 判断是否显示键盘
                    if (isShowKeyboard(v)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                }
                            }
                        }, 300);
                        // Returning true consumes this down event, so the tap that closes the
                        // keyboard does not reach the view under it.
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断输入法是否可见
     */
    public boolean isShowKeyboard(View v) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns the result of hideSoftInputFromWindow, which means this check also hides the
        // keyboard as a side effect.
        if (manager.hideSoftInputFromWindow(v.getWindowToken(), 0)) {
            return true;
        }
        return false;
    }

    /**
     * 是否需要隐藏输入法
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        // Compares the touch point with the view's window bounds, using strict inequalities, so a
        // touch exactly on an edge counts as outside. For example, a box at (24, 100) with size
        // 300×48 spans x 24–324 and y 100–148. A touch at (200, 120) returns false, and a touch at
        // (200, 160) returns true. A view that is not an EditText always gives false.
        if (v != null && (v instanceof EditText)) {
            // 得到输入框在界面上的位置
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Records only switches that start on. Ones that start off stay out of singleSelectedKeys
     * until toggled.
     */
    private void setSingleSelectDefaultValue(int key, boolean isDefaultShown) {
        if (isDefaultShown) {
            singleSelectedKeys.add(key);
        }
    }

    @Override
    public Resources getResources() {
        // Every getResources call in this class, including each getColor call, goes through the
        // scaling proxy.
        return ScaleDisplayUtils.getPluginResourceProxy(this, super.getResources());
    }

    /**
     * Maps a switch key to its log element id. Only key 701 has one, and every other key gives "".
     */
    private String getElementIdByKey(int key) {
        switch (key) {
            case SHOW_OTHER_APP_ORDER_KEY:
                return "rh_other";
            default:
                break;
        }
        return "";
    }

    @Override
    public void showLoading() {

    }

}
