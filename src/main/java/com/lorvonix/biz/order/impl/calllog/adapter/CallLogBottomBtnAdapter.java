/*
 * Renders a call-log item's action buttons from a list of ButtonListDTO, using a blue layout for
 * the telephoneContact type and a common layout for every other type. Taps are passed by adapter
 * position to the OnItemClickListener. A blue button whose extras carry text asks the
 * OnShowPopTipsListener to show a bubble, along with the time left until its end timestamp.
 * pageSource turns on the pay-deposit colours when it is 3, and it is passed to the exposure
 * logging on each bind. Every method pairs AppMethodBeat.i and o with the same id, and each early
 * return also calls o.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.mb.order.common.util.DisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;

/**
 * 电联底部btnlist
 **/

public class CallLogBottomBtnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "CallLogBottomBtnAdapter";

    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes the caller makes to it show up only after
     * the caller notifies this adapter.
     */
    private List<ButtonListDTO> mDatas;

    private static final int ITEM_COMMON=0;
    private static final int ITEM_BLUE=1;
    private OnItemClickListener mItemClickListener;
    private OnShowPopTipsListener onShowPopTipsListener;
    /**
     * Defaults to 1. Only the value 3 changes the styling in changePayDepositColor.
     */
    private int pageSource = 1;


    public CallLogBottomBtnAdapter(Context context, List<ButtonListDTO> datas) {
        this.mContext = context;
        this.mDatas = datas;

    }

    /**
     * item选项监听
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener){

        this.mItemClickListener = listener;
    }


    /**
     * Compares the type case-sensitively, so only the exact string telephoneContact picks the blue
     * layout. getType() must not return null, because isEmpty is called on it before equals.
     */
    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.i(121);
        if (!mDatas.get(position).getType().isEmpty() && mDatas.get(position).getType().equals("telephoneContact")) {
            AppMethodBeat.o(121);
            return ITEM_BLUE;
        }
        AppMethodBeat.o(121);
        return ITEM_COMMON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppMethodBeat.i(122);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == ITEM_BLUE) {
            ViewHolderBlue bViewHolderBlue = new ViewHolderBlue(inflater.inflate(R.layout.item_call_log_list_btn_blue, viewGroup, false));
            AppMethodBeat.o(122);
            return bViewHolderBlue;
        }
        ViewHolderCommon cViewHolderCommon = new ViewHolderCommon(inflater.inflate(R.layout.item_call_log_list_btn, viewGroup, false));
        AppMethodBeat.o(122);
        return cViewHolderCommon;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(123);
        ButtonListDTO buttonListDTO = mDatas.get(position);
        if(buttonListDTO == null) {
            AppMethodBeat.o(123);
            return ;
        }
        // A common holder shows its title as plain text and hides it when the title is empty. A
        // blue holder renders its title as HTML, and a null title becomes empty text.
        if (holder instanceof ViewHolderCommon) {
            ViewHolderCommon cViewHolderCommon = (ViewHolderCommon) holder;
            setTextWithCheckNull(cViewHolderCommon.tvBtn, buttonListDTO.getTitle());
            if (!TextUtils.isEmpty(buttonListDTO.getIcon())) {
                cViewHolderCommon.ivBtn.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(buttonListDTO.getIcon()).into(cViewHolderCommon.ivBtn);
            } else {
                cViewHolderCommon.ivBtn.setVisibility(View.GONE);
            }
            cViewHolderCommon.llBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(116);
                    // The position is read when the tap happens instead of being captured at bind
                    // time, so it stays correct after items move. setItemClickListener must be
                    // called before any button is tapped.
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                    AppMethodBeat.o(116);
                }
            });
            //代付订金按钮特殊处理
            changePayDepositColor(cViewHolderCommon, buttonListDTO);
        } else {
            ViewHolderBlue bViewHolderBlue = (ViewHolderBlue) holder;
            bViewHolderBlue.tvBtn.setText(buttonListDTO.getTitle() == null ? "" : Html.fromHtml(buttonListDTO.getTitle()));
            if (!TextUtils.isEmpty(buttonListDTO.getIcon())) {
                bViewHolderBlue.ivBtn.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(buttonListDTO.getIcon()).into(bViewHolderBlue.ivBtn);
            } else {
                bViewHolderBlue.ivBtn.setVisibility(View.GONE);
            }
            bViewHolderBlue.llBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(117);
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                    AppMethodBeat.o(117);
                }
            });
            showBusyPop(buttonListDTO, bViewHolderBlue);
        }
        // Runs on every bind, so a button that scrolls back into view and is rebound is logged
        // again with the current pageSource.
        CallLogBtnActionUtils.addYmmLoggerForView(buttonListDTO.getType(), pageSource);

        AppMethodBeat.o(123);
    }

    /**
     * 代付订金按钮颜色处理
     */
    private void changePayDepositColor(ViewHolderCommon cViewHolderCommon, ButtonListDTO buttonListDTO) {
        AppMethodBeat.i(124);
        //仅来源为3时处理
        if (pageSource == 3) {
            if ("payDeposit".equals(buttonListDTO.getType())) {
                //按钮显示成橙色
                GradientDrawable drawable = new GradientDrawable();  //有弧度的背景
                //外层LinearLayout的id是ll_btn
                drawable.setCornerRadius(DisplayUtils.dip2px(mContext, 4));
                drawable.setColor(Color.parseColor("#FA871E"));
                drawable.setStroke(DisplayUtils.dip2px(mContext, 1), Color.parseColor("#FA871E"));

                cViewHolderCommon.llBtn.setBackground(drawable);
                cViewHolderCommon.tvBtn.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                GradientDrawable drawable = new GradientDrawable();  //有弧度的背景
                drawable.setCornerRadius(DisplayUtils.dip2px(mContext, 4));
                drawable.setColor(Color.parseColor("#00FA871E"));
                drawable.setStroke(DisplayUtils.dip2px(mContext, 1), Color.parseColor("#ff999999"));

                cViewHolderCommon.llBtn.setBackground(drawable);
                cViewHolderCommon.tvBtn.setTextColor(Color.parseColor("#333333"));
            }
        }
        AppMethodBeat.o(124);
    }

    private void showBusyPop(ButtonListDTO buttonListDTO, ViewHolderBlue bViewHolderBlue) {
        AppMethodBeat.i(125);
        //有提示文案时要出现气泡
        ButtonListDTO.Extras finalExtras = buttonListDTO.getExtras();
        if (finalExtras != null && !TextUtils.isEmpty(finalExtras.getText())) {
            long finalTime;
            try {
                finalTime = Long.parseLong(finalExtras.getEndTimeStamp());
            } catch (NumberFormatException e) {
                // An end timestamp that is missing or not a number counts as 0, so the timeout
                // passed on later is 0 minus the current millis, a large negative value.
                finalTime = 0;
                Ymmlog.e(TAG, "endTime is Not ");
            }
            //最后处理气泡的展示
            long endTime = finalTime;
            // Posting to the button queues the bubble so it runs after this bind returns. The
            // listener is checked only when the runnable runs, so a listener set just after
            // binding still receives it.
            bViewHolderBlue.llBtn.post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(118);
                    if (onShowPopTipsListener != null) {
                        Ymmlog.i(TAG, "EndTimeStamp = " + finalExtras + "/text=" + finalExtras.getText());
                        // The time left is worked out when the runnable runs. For example, an end
                        // timestamp of 1,000,000 with a current time of 995,000 gives a timeOut of
                        // 5,000 ms.
                        onShowPopTipsListener.onShowPop(bViewHolderBlue.llBtn, finalExtras.getText(), endTime - System.currentTimeMillis());
                    }
                    AppMethodBeat.o(118);
                }
            });
            AppMethodBeat.o(125);
            return;
        }
        // Reached when extras are null or their text is empty. No bubble is requested in that
        // case.
        Ymmlog.i(TAG, "extras have no data");
        AppMethodBeat.o(125);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(126);
        int size = mDatas.size();
        AppMethodBeat.o(126);
        return size;
    }

    private void setTextWithCheckNull(TextView view, String content) {
        AppMethodBeat.i(127);
        // Null and empty strings both hide the view, and VISIBLE is set again on the other path
        // because holders are reused.
        if(TextUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
            AppMethodBeat.o(127);
            return ;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(content);
        AppMethodBeat.o(127);
    }


    public static class ViewHolderCommon extends RecyclerView.ViewHolder {
        LinearLayout llBtn;
        TextView tvBtn;
        ImageView ivBtn;

        public ViewHolderCommon(View itemView) {
            super(itemView);
            AppMethodBeat.i(120);
            tvBtn = itemView.findViewById(R.id.tv_btn);
            ivBtn = itemView.findViewById(R.id.iv_btn);
            llBtn = itemView.findViewById(R.id.ll_btn);
            AppMethodBeat.o(120);
        }
    }

    /**
     * Looks up the same view ids as ViewHolderCommon but inside the blue layout, so the two
     * holders differ only in the layout they wrap.
     */
    public static class ViewHolderBlue extends RecyclerView.ViewHolder {
        LinearLayout llBtn;
        TextView tvBtn;
        ImageView ivBtn;

        public ViewHolderBlue(View itemView) {
            super(itemView);
            AppMethodBeat.i(119);
            tvBtn = itemView.findViewById(R.id.tv_btn);
            ivBtn = itemView.findViewById(R.id.iv_btn);
            llBtn = itemView.findViewById(R.id.ll_btn);
            AppMethodBeat.o(119);
        }
    }



    /**
     * 接口回调 显示气泡
     */
    public interface OnShowPopTipsListener {
        /**
         * timeOut is the end timestamp minus the current time in milliseconds, and it may be zero
         * or negative.
         */
        void onShowPop(View view, String msg, long timeOut);
    }

    public void setOnShowPopTipsListener(OnShowPopTipsListener onShowPopTipsListener) {
        this.onShowPopTipsListener = onShowPopTipsListener;
    }

    /**
     * 设置来源值，用于按钮样式的特殊处理
     */
    public void setPageSource(int pageSource) {
        // No notify is issued, so buttons that are already bound keep their style and logged
        // source until they are bound again.
        this.pageSource = pageSource;
    }

}
