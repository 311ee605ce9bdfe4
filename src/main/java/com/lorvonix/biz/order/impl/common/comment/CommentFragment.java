/*
 * Builds and drives a comment form for one order inside a Fragment: onCreate copies the order id,
 * page type and init response from the ICommentView host, and onCreateView wires up the views,
 * fills them from that response and restores any saved draft. Selecting a comment type, selecting
 * tags, editing text and changing pictures all feed back into enableSubmit, the follow row and the
 * unload-complete row. On submit the form is checked against the CommentOtherInfo for the current
 * type; any pictures are uploaded first, then a CommentRequest is built and passed to the host's
 * submitComment. For canceled orders an abandon dialog can instead call the abandon service and
 * close the activity. The draft is saved on every onStop.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.xiwei.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.host.api.comment.CommentOrderBean;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CancelCommentReq;
import com.lorvonix.biz.order.impl.common.comment.model.CommentDraft;
import com.lorvonix.biz.order.impl.common.comment.model.CommentOtherInfo;
import com.lorvonix.biz.order.impl.common.comment.model.RetainPopDlgData;
import com.lorvonix.biz.order.impl.common.comment.pic.CommentPicAdapter;
import com.lorvonix.biz.order.impl.common.comment.pic.CommentPicDiv;
import com.lorvonix.biz.order.impl.common.comment.ui.view.BlockDriverBar;
import com.lorvonix.biz.order.impl.common.point.PointsTextView;
import com.mb.order.common.util.ConfigableFastClickUtil;
import com.mb.order.common.util.ConfigUtil;
import com.mb.order.common.util.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TextLengthFilter;
import com.lorvonix.biz.order.impl.common.widget.EditTextWithScrollView;
import com.lorvonix.biz.order.impl.common.widget.SlideMonitorScrollView;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.SpecialCharFilter;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

import java.io.File;
import java.util.List;

/**
 * Serves as the listener for its own clicks, the type selector (onSelect), tag selection
 * (onTagSelected), the picture div (onPictureModify, onClickAddPicture) and the scroll view
 * (slideDown, wipeUp).
 */
public class CommentFragment extends Fragment implements View.OnClickListener,
        TagTypeLayout.Callback,
        TagsLayout.TagSelectedListener,
        CommentPicAdapter.OnPictureClickListener,
        SlideMonitorScrollView.OnScrollViewListener {
    private static final String TAG = CommentFragment.class.getSimpleName();
    /**
     * Page id for most log events, reassigned in onCreate from the page type; being static, it
     * holds whatever the most recent onCreate of any instance wrote.
     */
    protected static String PAGE_NAME = "evaluate_page";
    private EditTextWithScrollView etComment;
    private TextView tvSizeHint;
    private TextView tvSubmit;
    private SlideMonitorScrollView mSlideMonitorScrollView;
    private LinearLayout mLlSlideContentTip;
    private TextView mTvShowMore;
    private TagTypeLayout ttl;
    private TextView tvExtraCommentEdit;
    private LinearLayout llExtraCommentEdit;
    private PointsTextView mPointsTextView;
    private CommentPicDiv divCommentPic;
    private RelativeLayout rlExtraCommentEdit;
    private TagSelectLayout tsl;
    private ICommentView iCommentView;
    /**
     * Draft loaded by restoreDraft for mOrderId; null when no draft exists.
     */
    private CommentDraft mCommentDraft;
    /**
     * Init data from the host, read once in onCreate; it may be null, so most reads check it first
     * and fall back to hidden views or default text.
     */
    private CommentInitResp mCommentInitResp;
    private BlockDriverBar blockDriverBar;

    private LinearLayout llUnloadComplete;
    private CheckBox cbUnloadComplete;
    private TextView tvUnloadComplete;
    private LinearLayout llFollow;
    private CheckBox cbFollow;
    private TextView tvFollow;
    private TextView tvCommentPoints;
    private LinearLayout llCommentPoints;


    /**
     * Copied from the host in onCreate; keys the draft store, the request payloads, the abandon
     * request and several log params.
     */
    private long mOrderId;
    /**
     * Page type from the host; selects PAGE_NAME in onCreate and which header block setHeader
     * shows.
     */
    private int mConfirmType;
    private TextView tvAbandonCommit;

    /**
     * Creates the fragment without arguments, so setCommentView must be called before the fragment
     * reaches onCreate, which reads from the host at once.
     */
    public static CommentFragment getInstance() {
        return new CommentFragment();
    }

    public void setCommentView(ICommentView iCommentView) {
        this.iCommentView = iCommentView;
    }

    /**
     * Pulls all host data up front; mapping example: page type 4 gives "unload_success_page", 5
     * gives "receipt_success_page", and any other value, such as 3, gives "evaluate_page".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderId = iCommentView.getOrderId();
        mConfirmType = iCommentView.getPageType();
        if (mConfirmType == 4) {
            PAGE_NAME = "unload_success_page";
        } else if (mConfirmType == 5) {
            PAGE_NAME = "receipt_success_page";
        } else {
            PAGE_NAME = "evaluate_page";
        }
        mCommentInitResp = iCommentView.getCommentInitResp();
    }

    /**
     * The steps run in order because initView finds every view the later steps use. restoreDraft
     * comes after setInputComment, so setting the draft text fires the text watcher, which
     * refreshes the counter and the submit state for the restored content.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        initView(view);
        /* 顶部导航栏 */
        setTitleBar(view);
        /* 上半部分头部 */
        setHeader(view);
        /* 评论小tips */
        initLittleTips(view);
        /* 中间标题 */
        centerTitle(view);
        /* 设置输入评论 */
        setInputComment();
        /* 查看更多 */
        lookMore();
        /* 滑动事件 */
        initSlideEvent();
        /* 恢复草稿 */
        restoreDraft();
        /* 显示积分tips */
        showPointTips();
        return view;
    }

    /**
     * Saves the type index, selected tags and typed text under the order id, so that restoreDraft
     * brings them back the next time this order's form is built; pictures are not part of this
     * call.
     */
    @Override
    public void onStop() {
        super.onStop();
        CommentDraftManager.saveDraft(mOrderId,
                tsl.getCurrentIndex(),
                tsl.getSelectedTags(),
                etComment.getText().toString());
    }

    /**
     * Finds and configures the views; branding resources switch on AppClientUtil.isYMMApp().
     */
    private void initView(View view) {
        ImageView imgPaySuccess = view.findViewById(R.id.img_paySuccess);
        StyleUtil.setImageSrc(imgPaySuccess,
                com.lorvonix.biz.order.impl.R.drawable.cargo_icon_cargo_pay_success_ymm,
                com.lorvonix.biz.order.impl.R.drawable.cargo_icon_cargo_pay_success_hcb);

        mSlideMonitorScrollView = view.findViewById(R.id.sv_slide_content);
        mSlideMonitorScrollView.setOnScrollViewListener(this);
        mLlSlideContentTip = view.findViewById(R.id.ll_slide_content_tip);
        mTvShowMore = view.findViewById(R.id.tv_show_more);

        tvCommentPoints = view.findViewById(R.id.tv_comment_points);
        llCommentPoints = view.findViewById(R.id.ll_ptv_cmt);
        mPointsTextView = view.findViewById(R.id.ptv_cmt);
        llExtraCommentEdit = view.findViewById(R.id.ll_extra_comment_edit);
        tvExtraCommentEdit = view.findViewById(R.id.tv_extra_comment_edit);
        // Falls back to an empty label when there is no init response.
        tvExtraCommentEdit.setText(mCommentInitResp != null ? mCommentInitResp.cmtEditTips : "");
        tvExtraCommentEdit.setOnClickListener(this);
        rlExtraCommentEdit = view.findViewById(R.id.rl_extra_comment_edit);
        divCommentPic = view.findViewById(R.id.div_comment_pic);
        divCommentPic.setOnPictureClickListener(this);
        ttl = view.findViewById(R.id.tsl_comment_type);
        tsl = view.findViewById(R.id.tsl_comment);
        // Loads the host's tags into the tag pager with this fragment as its listener, so tag
        // changes arrive in onTagSelected.
        tsl.initializePager(iCommentView.getCommentTags(), this);
        tsl.enableScaleMode(true);
        // Hands the whole response, possibly null, to the type selector, which uses its per-type
        // info.
        ttl.setCommentOtherInfos(mCommentInitResp);

        etComment = view.findViewById(R.id.et_comment);

        boolean isYMMApp = AppClientUtil.isYMMApp();
        tvSizeHint = view.findViewById(R.id.tv_comment_size_hint);

        tvSubmit = view.findViewById(R.id.tv_commit_comment);
        if (isYMMApp) {
            tvSubmit.setBackgroundResource(R.drawable.bg_comment_submit_btn);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.bg_comment_submit_btn_hcb);
        }
        // A null response or commentBizType 0 keeps the standard backgrounds. Any other biz type
        // switches to the _for_poi backgrounds and, if commentBtnTitle is non-empty, replaces the
        // button text with its rich-text rendering.
        if (mCommentInitResp == null || mCommentInitResp.commentBizType == 0) {
            if (isYMMApp) {
                tvSubmit.setBackgroundResource(R.drawable.bg_comment_submit_btn);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.bg_comment_submit_btn_hcb);
            }
        } else {
            if (!TextUtils.isEmpty(mCommentInitResp.commentBtnTitle)) {
                tvSubmit.setText(RichTextUtil.rich(mCommentInitResp.commentBtnTitle));
            }
            if (AppClientUtil.isYMMApp()) {
                tvSubmit.setBackgroundResource(R.drawable.bg_comment_submit_btn_for_poi);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.bg_comment_submit_btn_for_poi_hcb);
            }
        }
        tvSubmit.setOnClickListener(this);

        /* 评价标签 */
        ttl.setCallback(this);
        // With this callback set, picking a type calls onSelect; the tips are null when there is
        // no response.
        ttl.setCommentTips(mCommentInitResp != null ? mCommentInitResp.commentTips : null);

        /* 卸货完成 */
        llUnloadComplete = view.findViewById(R.id.ll_unload_complete);
        cbUnloadComplete = view.findViewById(R.id.cb_unload_complete);
        tvUnloadComplete = view.findViewById(R.id.tv_unload_complete);

        /* 关注货主 */
        llFollow = view.findViewById(R.id.ll_follow);
        cbFollow = view.findViewById(R.id.cb_follow);
        if (AppClientUtil.isYMMApp()) {
            cbUnloadComplete.setButtonDrawable(R.drawable.sel_ymm_checkbox_round);
            cbFollow.setButtonDrawable(R.drawable.sel_ymm_checkbox_round);
        } else {
            cbUnloadComplete.setButtonDrawable(R.drawable.sel_ymm_checkbox_round_hcb);
            cbFollow.setButtonDrawable(R.drawable.sel_ymm_checkbox_round_hcb);
        }
        // Logs a tap on every checked change, in either direction, under the fixed "evaluate_page"
        // page id rather than PAGE_NAME.
        cbFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String mappedSpm = SpmUtil.spm("evaluate_page", "bottomFunc", "follow_shipper_check");
                YmmLogger.commonLog()
                        .page("evaluate_page")
                        .elementId("follow_shipper_check")
                        .param("spm", mappedSpm)
                        .tap()
                        .enqueue();
            }
        });
        tvFollow = view.findViewById(R.id.tv_follow);
        // The unload tip text is set only when a response exists; whether the row shows is decided
        // later by updateUnloadComplete.
        if (mCommentInitResp != null) {
            tvUnloadComplete.setText(RichTextUtil.rich(mCommentInitResp.unLoadCargoTip));
        }

        // The follow row is shown and pre-checked only when showSubscribe is true; otherwise it is
        // hidden and unchecked, so a submit sends subscribeConsignor false.
        if (mCommentInitResp != null && mCommentInitResp.showSubscribe) {
            llFollow.setVisibility(View.VISIBLE);
            cbFollow.setChecked(true);
        } else {
            llFollow.setVisibility(View.GONE);
            cbFollow.setChecked(false);
        }
        tvAbandonCommit = view.findViewById(R.id.tv_abandon_commit);
        // The abandon button is shown only for canceled orders, and the matching view event below
        // is logged under the same condition.
        tvAbandonCommit.setVisibility(mCommentInitResp != null && mCommentInitResp.canceledOrder ? View.VISIBLE : View.GONE);
        tvAbandonCommit.setBackgroundResource(AppClientUtil.isYMMApp() ?
                R.drawable.btn_orange_round_rect_stroke :
                R.drawable.btn_orange_round_rect_stroke_hcb);
        tvAbandonCommit.setTextColor(AppClientUtil.isYMMApp() ?
                getResources().getColor(R.color.cargo_common_ob__color_ymm) :
                getResources().getColor(R.color.cargo_common_ob__color_hcb));
        tvAbandonCommit.setOnClickListener(this);
        if (mCommentInitResp != null && mCommentInitResp.canceledOrder) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("cancel_order_comment_show")
                    .view()
                    .enqueue();
        }

        blockDriverBar = view.findViewById(R.id.block_driver_bar);
        // Passes the activity, the shield info (null without a response), the order id as a string
        // and 100 to the block-driver bar; its activity results come back through
        // onActivityResult.
        blockDriverBar.setData(getActivity(), mCommentInitResp != null ? mCommentInitResp.shieldDriverInfo : null,
                String.valueOf(mOrderId), 100);
    }

    /**
     * Forwards every activity result to the block-driver bar so it can handle what it started from
     * getActivity().
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(blockDriverBar != null){
            blockDriverBar.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uses two layouts chosen by commentBizType. For type 0, bannerText alone decides visibility
     * and the row is vertically centered. For other types, the row shows if either bannerText or
     * pointTips is non-empty and aligns to the top; with only pointTips set, the row shows but its
     * text view is hidden.
     */
    private void initLittleTips(View view) {
        LinearLayout llTips = view.findViewById(R.id.ll_comment_little_tips);
        if (mCommentInitResp == null) {
            llTips.setVisibility(View.GONE);
            return;
        }
        if (mCommentInitResp.commentBizType == 0) {
            if (TextUtils.isEmpty(mCommentInitResp.bannerText)) {
                llTips.setVisibility(View.GONE);
                return;
            }
            llTips.setVisibility(View.VISIBLE);
            llTips.setGravity(Gravity.CENTER_VERTICAL);
            llTips.setBackgroundResource(R.drawable.bg_comment_little_tips);

            ImageView ivCommentLittleTips = view.findViewById(R.id.iv_comment_little_tips);
            // The icon is loaded only when a URL is given; otherwise the ImageView keeps whatever
            // the layout provides.
            if (!TextUtils.isEmpty(mCommentInitResp.bannerIconUrl)) {
                ImageLoader.with(getContext()).load(mCommentInitResp.bannerIconUrl)
                    .into(ivCommentLittleTips);
            }

            TextView tvCommentLittleTips = view.findViewById(R.id.tv_comment_little_tips);
            tvCommentLittleTips.setText(RichTextUtil.rich(mCommentInitResp.bannerText));
            return;
        }
        if (TextUtils.isEmpty(mCommentInitResp.bannerText) && TextUtils
                .isEmpty(mCommentInitResp.pointTips)) {
            llTips.setVisibility(View.GONE);
            return;
        }
        llTips.setVisibility(View.VISIBLE);
        llTips.setGravity(Gravity.TOP);
        llTips.setBackgroundResource(R.drawable.bg_comment_little_tips_for_poi);

        ImageView ivCommentLittleTips = view.findViewById(R.id.iv_comment_little_tips);
        if (!TextUtils.isEmpty(mCommentInitResp.bannerIconUrl)) {
            ImageLoader.with(getContext()).load(mCommentInitResp.bannerIconUrl)
                .into(ivCommentLittleTips);
        }

        TextView tvCommentLittleTips = view.findViewById(R.id.tv_comment_little_tips);
        if (TextUtils.isEmpty(mCommentInitResp.bannerText)) {
            tvCommentLittleTips.setVisibility(View.GONE);
        } else {
            tvCommentLittleTips.setVisibility(View.VISIBLE);
            tvCommentLittleTips.setText(RichTextUtil.rich(mCommentInitResp.bannerText));
        }
    }

    /**
     * Shows the rich-text center title only when the response has a non-empty one.
     */
    private void centerTitle(View view) {
        TextView tvCenterTitle = view.findViewById(R.id.tv_center_title);
        if (mCommentInitResp != null && !TextUtils.isEmpty(mCommentInitResp.commentCenterTitle)) {
            tvCenterTitle.setVisibility(View.VISIBLE);
            tvCenterTitle.setText(RichTextUtil.rich(mCommentInitResp.commentCenterTitle));
        } else {
            tvCenterTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The back icon routes through onBackPressed, so tapping it follows the same throttling,
     * logging and retain logic as the host's back handling.
     */
    private void setTitleBar(View view) {
        XwTitlebar titleBar = view.findViewById(R.id.xwtitle);
        boolean isYmmApp = AppClientUtil.isYMMApp();
        titleBar.setLeftImage(isYmmApp ?
                        com.lorvonix.biz.order.impl.R.drawable.cargo_title_btn_back_light_ymm :
                        com.lorvonix.biz.order.impl.R.drawable.cargo_title_btn_back_light_hcb,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        titleBar.setBackgroundColor(Color.parseColor(isYmmApp ? "#FFFFFFFF" : "#FFFFCE26"));
        // The title text depends on whether the app runs as the driver client.
        titleBar.setTitle(ClientUtil.isDriverClient() ? "评价货主" : "评价司机");
    }

    /**
     * Page types 1, 2, 4 and 5 show the confirm-status row, and only when confirmStatus is
     * non-empty. Type 3 shows the user info block. Any other type hides both.
     */
    private void setHeader(View view) {
        /* 上半部分头部 */
        CommentUserInfoDiv cd = view.findViewById(R.id.user_info_container);
        View clStatus = view.findViewById(R.id.cl_confirm_status);
        switch (mConfirmType) {
            case 1:
            case 2:
            case 4:
            case 5:
                cd.setVisibility(View.GONE);
                if (mCommentInitResp != null && !TextUtils.isEmpty(mCommentInitResp.confirmStatus)) {
                    clStatus.setVisibility(View.VISIBLE);
                    TextView tvStatus = view.findViewById(R.id.tv_confirm_status);
                    tvStatus.setText(mCommentInitResp.confirmStatus);
                } else {
                    clStatus.setVisibility(View.GONE);
                }
                break;
            case 3:
                cd.setVisibility(View.VISIBLE);
                clStatus.setVisibility(View.GONE);
                break;
            default:
                cd.setVisibility(View.GONE);
                clStatus.setVisibility(View.GONE);
                break;
        }

        // The tips line under the header is independent of page type; it shows whenever
        // expectDateGainMoney is non-empty.
        TextView tvTips = view.findViewById(R.id.tv_status_tips);
        if (mCommentInitResp != null && !TextUtils.isEmpty(mCommentInitResp.expectDateGainMoney)) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(RichTextUtil.rich(mCommentInitResp.expectDateGainMoney));
        } else {
            tvTips.setVisibility(View.GONE);
        }

        // The user info block needs a response, page type 3 and a non-null commentOrderBean; if
        // any is missing it is hidden again.
        if (mCommentInitResp == null || mConfirmType != 3) {
            cd.setVisibility(View.GONE);
            return;
        }
        //显示货主信息
        final CommentOrderBean commentOrderBean = mCommentInitResp.commentOrderBean;
        if (commentOrderBean == null) {
            cd.setVisibility(View.GONE);
            return;
        }
        // Example: username "A" with cargoName "B" gives "A  |  B"; with an empty cargoName it is
        // just "A".
        StringBuilder shipperDesc = new StringBuilder().append(commentOrderBean.username);
        if (!TextUtils.isEmpty(commentOrderBean.cargoName)) {
            shipperDesc.append("  |  ").append(commentOrderBean.cargoName);
        }
        // The image path is turned into a full URL with ConfigUtil.getFileServerUrl before
        // display.
        cd.fillData(ConfigUtil.getFileServerUrl(commentOrderBean.imageUrl),
                commentOrderBean.startCity,
                commentOrderBean.endCity,
                shipperDesc.toString());
    }

    /**
     * Configures the text box and the picture div. The 100 passed to TextLengthFilter matches the
     * "/100" shown by calcSizeHint.
     */
    private void setInputComment() {

        etComment.setFilters(new InputFilter[]{new SpecialCharFilter(),
                new TextLengthFilter(getActivity(), 100)});
        etComment.setLines(6);
        // Each text change goes through calcSizeHint, which also re-runs enableSubmit, so the
        // button state follows the text.
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calcSizeHint(tvSizeHint);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Logs only when focus is gained, not when it is lost.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("input_comment")
                            .tap()
                            .enqueue();
                }
            }
        });
        // Gives the picture div its tips and the maximum number of pictures allowed.
        if (mCommentInitResp != null && divCommentPic != null) {
            divCommentPic.loadData(mCommentInitResp.addPicTips,
                    mCommentInitResp.maxUploadPictureCount);
        }
    }

    /**
     * Colors and decorates the "show more" label per app flavor.
     */
    private void lookMore() {
        if (AppClientUtil.isYMMApp()) {
            mTvShowMore.setTextColor(Color.parseColor("#FA871E"));
        } else {
            mTvShowMore.setTextColor(Color.parseColor("#4FA0FB"));
        }

        Drawable drawableTvShowMore = getContext().getResources()
                .getDrawable(AppClientUtil.isYMMApp() ?
                        R.drawable.ymm_icon_fold :
                        R.drawable.hcb_icon_fold);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to an
        // 18dp square; without bounds the icon would not appear.
        int size = DensityUtil.dip2px(getContext(), 18);
        drawableTvShowMore.setBounds(0, 0, size, size);
        if (drawableTvShowMore != null) {
            mTvShowMore.setCompoundDrawables(null, null, drawableTvShowMore, null);
        }
    }

    /**
     * With no draft this selects type index 0, clears the tags by passing null and empties the
     * text.
     */
    private void restoreDraft() {
        mCommentDraft = CommentDraftManager.restoreDraft(mOrderId);
        ttl.setSelection(mCommentDraft == null ? 0 : mCommentDraft.currentIndex);
        tsl.setSelectedTags(mCommentDraft == null ? null : mCommentDraft.getCommentTags());
        etComment.setText(mCommentDraft == null ? "" : mCommentDraft.draft);
    }

    /**
     * Handles submit, the extra-comment entry and abandon clicks.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_commit_comment) {
            // Ignores repeated submits within the throttle window of 1000 ms.
            if (!ConfigableFastClickUtil.isCanClick(1000)) {
                return;
            }
            // Text and picture list are captured now; the upload callback below reads the type and
            // tags again when it runs.
            final String reason = etComment.getText().toString();
            final List<File> picList = divCommentPic.getUploadData();
            List<CommentTag> tagIds = tsl.getSelectedTags();

            // Looks up the CommentOtherInfo for the current comment type. The checks run in order
            // (tag, then text, then picture), and the first failing one shows a toast and stops
            // the submit. If no info matches, nothing is required.
            CommentOtherInfo otherInfo = CommentHelper.getCommentOtherInfo(mCommentInitResp == null? null : mCommentInitResp.commentOtherInfos, tsl.getCommentType());
            if(otherInfo != null){
                if (CommentHelper.tagMust(otherInfo.commentFlag) && CollectionUtil.isEmpty(tagIds)) {
                    UiTools.showToast(getActivity(), "请至少选择一个标签！");
                    return;
                } else if (CommentHelper.extraTextMust(otherInfo.commentFlag) && TextUtils.isEmpty(reason)) {
                    UiTools.showToast(getActivity(), "请输入补充意见！");
                    return;
                } else if (CommentHelper.picMust(otherInfo.commentFlag) && CollectionUtil.isEmpty(picList)) {
                    UiTools.showToast(getActivity(), "请上传图片！");
                    return;
                }
            }

            if (mCommentInitResp != null && mCommentInitResp.canceledOrder) {
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("cancel_order_submit_comment")
                        .tap()
                        .enqueue();
            }
            // Without pictures the request is built and sent at once. With pictures, loading shows
            // first, the request is built only after the upload succeeds, and a failed upload just
            // hides the loading state.
            if (CollectionUtil.isEmpty(picList)) {
                CommentRequest commentRequest = CommentRequest
                        .create(mOrderId,
                                tsl.getCommentType(),
                                reason,
                                tsl.getSelectedTags(),
                                null);
                // Subscription follows the follow checkbox.
                commentRequest.subscribeConsignor = cbFollow.isChecked();
                if (mCommentInitResp != null) {
                    commentRequest.setCommentBizType(mCommentInitResp.commentBizType);
                }
                // The unload choice comes from CommentHelper, based on the row and its checkbox.
                commentRequest.setUnLoadCargoChoose(
                        CommentHelper.getUnloadCompleteStatus(llUnloadComplete,cbUnloadComplete));
                iCommentView.showLoading();
                iCommentView.submitComment(commentRequest);
            } else {
                iCommentView.showLoading();
                // Tells the uploader whether pictures are mandatory for this type; false when no
                // info matched.
                CommentHelper.uploadPicture(getActivity(),
                        otherInfo == null ? false : CommentHelper.picMust(otherInfo.commentFlag), picList,
                        new CommentHelper.OnUploadSuccessListener() {
                            @Override
                            public void onUploadSuccess(List<FileBean> data) {
                                // Built from the uploaded FileBean list instead of null, with the
                                // same subscription, biz type and unload fields as the path
                                // without pictures.
                                CommentRequest commentRequest = CommentRequest
                                        .create(mOrderId,
                                                tsl.getCommentType(),
                                                reason,
                                                tsl.getSelectedTags(),
                                                data);
                                commentRequest.subscribeConsignor = cbFollow.isChecked();
                                if (mCommentInitResp != null) {
                                    commentRequest
                                            .setCommentBizType(mCommentInitResp.commentBizType);
                                }
                                commentRequest.setUnLoadCargoChoose(
                                        CommentHelper.getUnloadCompleteStatus(llUnloadComplete,cbUnloadComplete));
                                iCommentView.submitComment(commentRequest);
                            }

                            @Override
                            public void onUploadFail() {
                                iCommentView.hideLoading();
                            }
                        });
            }
        } else if (id == R.id.tv_extra_comment_edit) {
            String mappedSpm = SpmUtil.spm(PAGE_NAME, "evaluateInput", "say_something");
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("say_something")
                    .param("spm", mappedSpm)
                    .tap()
                    .enqueue();
            showExtraCommentEdit();
        } else if (id == R.id.tv_abandon_commit) {
            showAbandonDialog(mCommentInitResp.commentRetainPopup);
        }
    }

    /**
     * Does nothing, not even logging, when there is no popup data. The X button only dismisses.
     * The negative button dismisses, logs and finishes the activity without calling any service.
     * The positive button dismisses, starts abandonCommit and logs. setCancelable(false) keeps
     * back and outside taps from closing it.
     */
    private void showAbandonDialog(RetainPopDlgData pop) {
        if (pop == null) {
            return;
        }
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("cancel_order_give_up_comment")
                .tap()
                .enqueue();
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("cancel_order_give_up_back_show")
                .param("order_id", mOrderId)
                .view()
                .enqueue();
        // Built on a scaled plugin context from getActivity() and the plugin package name.
        MBCommonDialogHelper.info()
                .isNeedShowX(true)
                .setOnClickCloseXListener(new com.mb.lib.dialog.common.core.OnClickListener() {
                    @Override
                    public void onClick(MBDialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setMaxLines(10)
                .setTitle(pop.title)
                .setContent(pop.message)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return "暂不评价";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementId("cancel_order_give_up_popup_later")
                                .param("order_id", mOrderId)
                                .tap()
                                .enqueue();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return "放弃评价";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        abandonCommit();
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementId("cancel_order_give_up_popup_give_up")
                                .param("order_id", mOrderId)
                                .tap()
                                .enqueue();
                    }
                })
                .setCancelable(false)
                .build(
                        ScaleDisplayUtils.createKeepScaledPluginContext(getActivity(), PluginUtil.getPackageName()))
                .show();
    }

    /**
     * Sends the abandon request for this order. Only a response whose isSuccess() is true notifies
     * the host with onCommentSuccess(null) and finishes the activity; other responses do nothing
     * here, and errors go to the base callback.
     */
    private void abandonCommit() {
        CommentService commentService = ServiceManager.getService(CommentService.class);
        CancelCommentReq cancelCommentReq = new CancelCommentReq();
        cancelCommentReq.orderId = mOrderId;
        commentService.abandonComment(cancelCommentReq)
                .enqueue(getActivity(), new YmmBizCallback<BaseResponse>(getActivity()) {
                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            if (iCommentView != null) {
                                iCommentView.onCommentSuccess(null);
                            }
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call<BaseResponse> call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                });
    }

    /**
     * Works one way: once the entry row is GONE, later calls return early. The first call swaps
     * the entry row for the edit area and moves the picture tips to match.
     */
    private void showExtraCommentEdit() {
        if (View.GONE == llExtraCommentEdit.getVisibility()) {
            return;
        }
        llExtraCommentEdit.setVisibility(View.GONE);
        rlExtraCommentEdit.setVisibility(View.VISIBLE);
        if (divCommentPic != null) {
            divCommentPic.updateTipsLocation();
        }
    }

    /**
     * Runs the same three checks as the submit click and enables the button only when all pass.
     * When no CommentOtherInfo matches the type, the button keeps its current state.
     */
    private void enableSubmit() {
        String reason = etComment.getText().toString();
        List<CommentTag> tagIds = tsl.getSelectedTags();
        CommentOtherInfo otherInfo = CommentHelper.getCommentOtherInfo(mCommentInitResp == null? null : mCommentInitResp.commentOtherInfos, tsl.getCommentType());
        if(otherInfo != null){
            if ((CommentHelper.tagMust(otherInfo.commentFlag) && CollectionUtil.isEmpty(tagIds)) ||
                    CommentHelper.extraTextMust(otherInfo.commentFlag) && TextUtils.isEmpty(reason) ||
                    CommentHelper.picMust(otherInfo.commentFlag) && CollectionUtil.isEmpty(divCommentPic.getUploadData())){
                CommentHelper.enableSubmit(tvSubmit, false);
            }else{
                CommentHelper.enableSubmit(tvSubmit, true);
            }
        }
    }

    /**
     * Called by the type selector. It syncs the tag pager to the same position, updates the hint,
     * re-checks whether the scroll tip is needed and re-evaluates submit, then shows the picture
     * div for every position except 0.
     */
    @Override
    public void onSelect(int position) {
        tsl.setSelection(position);
        CommentHelper.setHint(position, mCommentInitResp == null? null : mCommentInitResp.commentOtherInfos, etComment);
        initSlideEvent();
        enableSubmit();
        if (divCommentPic != null) {
            divCommentPic.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            divCommentPic.updateTipsLocation();
        }

        if(mCommentInitResp != null && CollectionUtil.isNotEmpty(mCommentInitResp.commentOtherInfos)){
            // 选中位置对应的评分
            int commentType = 5;
            switch (position){
                case 1:
                    commentType = 3;
                    break;
                case 2:
                    commentType = 1;
                    break;
            }
            for (CommentOtherInfo commentOtherInfo : mCommentInitResp.commentOtherInfos) {
                if(commentOtherInfo != null && commentOtherInfo.score == commentType && commentOtherInfo.showCmtEdit){
                    showExtraCommentEdit();
                    break;
                }
            }
            //关注货主
            if(commentType == 5 && mCommentInitResp.showSubscribe){
                llFollow.setVisibility(View.VISIBLE);
            }else{
                llFollow.setVisibility(View.GONE);
            }
        }

        //卸货完成
        updateUnloadComplete();
    }

    /**
     * Posted to run after the next layout, so the heights it reads are current. Example: a
     * viewport of 800, scrollY 0 and content 1200 shows the scroll tip, because 800 + 0 < 1200;
     * after scrolling to 400, 1200 is no longer smaller and the tip hides.
     */
    private void initSlideEvent() {
        if (mSlideMonitorScrollView != null) {
            mSlideMonitorScrollView.post(new Runnable() {
                @Override
                public void run() {
                    int measuredHeight = mSlideMonitorScrollView.getMeasuredHeight();
                    int height = mSlideMonitorScrollView.getChildAt(0).getHeight();

                    int scrollY = mSlideMonitorScrollView.getScrollY();
                    Ymmlog.d(TAG, "measuredHeight= " + measuredHeight + "height= " + height + "scrollY= " + scrollY);
                    if ((measuredHeight + scrollY) < height) {
                        mLlSlideContentTip.setVisibility(View.VISIBLE);
                    } else {
                        mLlSlideContentTip.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Counts String length, so each UTF-16 unit counts as one; "abc" shows "3/100字". It ends by
     * re-running enableSubmit for the new text.
     */
    private void calcSizeHint(TextView tv) {
        Editable editable = etComment.getText();
        if (editable != null) {
            String content = editable.toString();

            if (content.length() == 0) {
                tv.setText("0/100字");
            } else {
                tv.setText(String.format("%s/100字", content.length()));
            }
        }
        enableSubmit();
    }

    /**
     * A null response or commentBizType 0 uses the PointsTextView row; any other biz type uses the
     * plain text view. Either way pointTips is rendered as HTML when present; otherwise the
     * friendly-tips string is filled with the counterpart role chosen by isDriverClient.
     */
    private void showPointTips() {
        if (mCommentInitResp == null || mCommentInitResp.commentBizType == 0) {
            llCommentPoints.setVisibility(View.VISIBLE);
            mPointsTextView.setVisibility(View.VISIBLE);
            tvCommentPoints.setVisibility(View.GONE);
            if (mCommentInitResp != null && !TextUtils.isEmpty(mCommentInitResp.pointTips)) {
                mPointsTextView.setText(Html.fromHtml(mCommentInitResp.pointTips));
            } else {
                mPointsTextView.setText(getString(R.string.comment_friendly_tips,
                        ClientUtil.isDriverClient() ? "货主" : "司机"));
            }

        } else {
            llCommentPoints.setVisibility(View.GONE);
            tvCommentPoints.setVisibility(View.VISIBLE);
            if (mCommentInitResp != null && !TextUtils.isEmpty(mCommentInitResp.pointTips)) {
                tvCommentPoints.setText(Html.fromHtml(mCommentInitResp.pointTips));
            } else {
                tvCommentPoints.setText(getString(R.string.comment_friendly_tips,
                        ClientUtil.isDriverClient() ? "货主" : "司机"));
            }
        }
    }

    /**
     * Shares the same 1000 ms throttle as submit and logs every accepted press. For a canceled
     * order it only opens the abandon dialog, which does nothing if there is no popup data.
     * Otherwise it shows the retain popup when one exists, or finishes the activity.
     */
    public void onBackPressed() {
        if (!ConfigableFastClickUtil.isCanClick(1000)) {
            return;
        }
        String mappedSpm = SpmUtil.spm(PAGE_NAME, "topBar", "steps_back_click");
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("steps_back_click")
                .param("spm", mappedSpm)
                .tap()
                .enqueue();

        if (mCommentInitResp != null && mCommentInitResp.canceledOrder) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("cancel_order_back")
                    .param("order_id", mOrderId)
                    .tap()
                    .enqueue();
            showAbandonDialog(mCommentInitResp.commentRetainPopup);
            return;
        }
        if (mCommentInitResp != null && mCommentInitResp.commentRetainPopup != null) {
            CommentHelper
                    .showRetainPop(getActivity(), mCommentInitResp.commentRetainPopup, mConfirmType);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Downward slides need no handling; the tip is only hidden on upward movement.
     */
    @Override
    public void slideDown() {

    }

    /**
     * Hides the scroll tip once the user scrolls up; only initSlideEvent shows it again.
     */
    @Override
    public void wipeUp() {
        if (mLlSlideContentTip.getVisibility() == View.VISIBLE) {
            mLlSlideContentTip.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the tag pager on each tag change; re-checks submit and the unload row, both of
     * which depend on the selected tags.
     */
    @Override
    public void onTagSelected(int commentType) {
        enableSubmit();
        updateUnloadComplete();
    }

    /**
     * Adding or removing a picture can satisfy or break a picture-required rule, so submit is
     * re-evaluated.
     */
    @Override
    public void onPictureModify() {
        enableSubmit();
    }

    /**
     * CommentHelper decides the unload row from unLoadCargoTagIds and the selected tags; nothing
     * happens without a response.
     */
    private void updateUnloadComplete(){
        if(mCommentInitResp != null && tsl != null){
            //卸货完成
            CommentHelper.updateUnloadComplete(llUnloadComplete, mCommentInitResp.unLoadCargoTagIds, tsl.getSelectedTags());
        }
    }

    /**
     * Only logs the add-picture tap; choosing pictures is left to the picture div.
     */
    @Override
    public void onClickAddPicture() {
        String mappedSpm = SpmUtil.spm(PAGE_NAME, "evaluateInput", "upload_photo");
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("upload_photo")
                .param("spm", mappedSpm)
                .tap()
                .enqueue();
    }
}
