/*
 * Shows at most three avatar images from a list of strings in a RecyclerView, and swaps the third
 * slot for a "more" icon when the list holds more than three. Each non-empty string goes through
 * ConfigUtil.getFileServerUrl and is loaded into the holder's RoundImageView with Glide. Each
 * holder saves its layout's original margins when it is created. Binding can then zero the first
 * item's margins and put the saved ones back on the others. Paired AppMethodBeat.i and .o calls
 * with the same number bracket each traced body, including the early return.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xiwei.logistics.common.uis.widgets.RoundImageView;
import com.lorvonix.biz.order.impl.R;
import com.mb.order.common.util.ConfigUtil;

import java.util.List;

public class ConsignorGoodsAvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference. Its full size, not the capped count, decides whether the more icon
     * appears.
     */
    private List<String> mDatas;
    private Context mContext;

    public ConsignorGoodsAvatarAdapter(Context mContext, List<String> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(156);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing the parent with attachToRoot false gives the item the parent's kind of layout
        // params and leaves attaching the view to RecyclerView.
        ViewHolderCommon holder = new ViewHolderCommon(inflater.inflate(R.layout.item_consignor_goods_avatar, parent, false));
        AppMethodBeat.o(156);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(157);
        // A null or empty entry clears the avatar and returns before loading.
        String data = mDatas.get(position);
        if (TextUtils.isEmpty(data)) {
            if (holder instanceof ViewHolderCommon) {
                // Clearing stops a recycled holder from still showing the image of the item it
                // last bound.
                Glide.with(mContext).clear(((ViewHolderCommon) holder).ivAvatar);
            }
            AppMethodBeat.o(157);
            return;
        }

        // With five entries, getItemCount gives 3: positions 0 and 1 load their strings and
        // position 2 shows more_btn. With exactly three entries, all three load. An empty string
        // at position 2 returns early above, so that slot stays blank instead of showing the icon.
        if (holder instanceof ViewHolderCommon) {
            // 最后一个是"更多"
            if (mDatas.size() > 3 && position == 2) {
                Glide.with(mContext).load(mContext.getDrawable(R.drawable.more_btn)).into(((ViewHolderCommon) holder).ivAvatar);
            } else {
                Glide.with(mContext).load(ConfigUtil.getFileServerUrl(data)).into(((ViewHolderCommon) holder).ivAvatar);
            }

            // Restoring the defaults matters because holders are recycled: one that last sat at
            // position 0 would otherwise keep zero margins at other positions.
            if (position == 0) {
                setMargins(((ViewHolderCommon) holder).rLayout, 0, 0, 0, 0);
            } else if (((ViewHolderCommon) holder).defaultMargins != null) {
                int[] m = ((ViewHolderCommon) holder).defaultMargins;
                setMargins(((ViewHolderCommon) holder).rLayout, m[0], m[1], m[2], m[3]);
            }
        }
        AppMethodBeat.o(157);
    }

    public void setMargins(View view, int left, int top, int right, int bottom) {
        AppMethodBeat.i(158);
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
        AppMethodBeat.o(158);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(159);
        int count = Math.min(mDatas.size(), 3);
        AppMethodBeat.o(159);
        return count;
    }

    public static class ViewHolderCommon extends RecyclerView.ViewHolder {

        RoundImageView ivAvatar;
        RelativeLayout rLayout;
        int[] defaultMargins;

        public ViewHolderCommon(View itemView) {
            super(itemView);
            AppMethodBeat.i(155);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            rLayout = itemView.findViewById(R.id.relayout);
            // Read once here, before any binding changes them. Stays null if the params carry no
            // margins, and binding then leaves the margins of items past the first untouched.
            if (rLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) rLayout.getLayoutParams();
                defaultMargins = new int[]{p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin};
            }
            AppMethodBeat.o(155);
        }
    }
}
