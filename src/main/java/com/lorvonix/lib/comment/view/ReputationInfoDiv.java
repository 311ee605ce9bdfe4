/*
 * Shows a reputation summary built from one ReputationInfo. fillData hides the whole view for null
 * input; otherwise it sets the title and then shows or hides the tips row, the score area and the
 * good-evaluation count according to the fields. All displayed text passes through
 * RichTextUtil.rich. The child views are looked up once, right after the layout is inflated into
 * this view, so fillData can be called again to rebind new data.
 */
package com.lorvonix.lib.comment.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.lib.comment.R;
import com.lorvonix.lib.comment.model.ReputationInfo;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.scheme.Router;

public class ReputationInfoDiv extends LinearLayout {
    /**
     * 标题栏
     */
    private TextView tvTitle;
    /**
     * 信用提示语
     */
    private LinearLayout llTips;
    private ImageView ivTips;
    private TextView tvTips;
    /**
     * 信用分数区域
     */
    private LinearLayout llScore;
    private TextView tvScore;
    /**
     * 评价总数
     */
    private TextView tvGoodEvaNum;
    private TextView tvBadEvaNum;

    public ReputationInfoDiv(Context context) {
        this(context, null);

    }

    public ReputationInfoDiv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ReputationInfoDiv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the child views exist before any fillData call.
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this view as root and attaches the result, which is why the findViewById
        // calls below find the children on this view.
        inflate(context, R.layout.div_comment_reputation_info, this);
        tvTitle = findViewById(R.id.tv_title);
        llTips = findViewById(R.id.ll_tips);
        ivTips = findViewById(R.id.iv_tips);
        tvTips = findViewById(R.id.tv_tips);
        llScore = findViewById(R.id.ll_score);
        tvScore = findViewById(R.id.tv_score);
        tvGoodEvaNum = findViewById(R.id.tv_good_eva_num);
        tvBadEvaNum = findViewById(R.id.tv_bad_eva_num);
    }

    /**
     * Visibility is set on every call, so a later non-null call shows the view again after a null
     * call hid it.
     */
    public void fillData(final ReputationInfo info) {
        if (info == null) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        // title 当作一个普通的texview 显示
        tvTitle.setText(RichTextUtil.rich(info.title));

        // tips 信息
        if (TextUtils.isEmpty(info.tipText)) {
            llTips.setVisibility(View.GONE);

        } else {
            llTips.setVisibility(View.VISIBLE);
            tvTips.setText(RichTextUtil.rich(info.tipText));
            // The listener captures info, so a click uses the jumpUrl from the last bind that had
            // tip text. A click does nothing when FastClickUtil.isCanClick returns false, when the
            // URL is empty, or when Router returns no intent.
            ivTips.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickUtil.isCanClick() && !TextUtils.isEmpty(info.jumpUrl)) {
                        Intent intent = Router.route(getContext(),
                                Uri.parse(info.jumpUrl));
                        if (intent != null) {
                            try {
                                // Failures to start the activity are caught and printed, so a bad
                                // route does not end the tap with an exception.
                                getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

        // 信用区域
        if (info.isShowScore) {
            llScore.setVisibility(View.VISIBLE);
            // The score is turned into text by string concatenation before rich formatting.
            tvScore.setText(RichTextUtil.rich(info.score + ""));
        } else {
            llScore.setVisibility(View.GONE);
        }

        // 好中差评区域
        if (!TextUtils.isEmpty(info.goodEvaText)) {
            tvGoodEvaNum.setVisibility(View.VISIBLE);
            tvGoodEvaNum.setText(RichTextUtil.rich(info.goodEvaText));
        } else {
            tvGoodEvaNum.setVisibility(View.GONE);
        }
        // Unlike the good count, the bad count is never hidden here; empty text still leaves the
        // view with the visibility its layout gives it.
        tvBadEvaNum.setText(RichTextUtil.rich(info.badEvaText));
    }
}
