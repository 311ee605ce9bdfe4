/*
 * Shows a list of driver-type logo images in a RecyclerView, each loaded with Glide from a
 * DriverTypeBean's logo address. Beans are filled by one of two overloaded setData methods, each
 * copying the logo address and jump schema from a different response DTO. An optional LayoutParams
 * object set through setLayoutParams is applied to every image at bind time. It must therefore be
 * set before items bind, or the items must be rebound, for it to take effect. Tapping an image
 * whose jump schema is non-empty routes through BaseRouteUtil.jumpWithXRoute.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorDriverCallResponseItem;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorGoodsCallLogResponseItem;
import com.mb.order.common.util.BaseRouteUtil;

import java.util.List;

/**
 * 司机类型adapter
 */
public class ConsignorGoodsTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DriverTypeBean> data;
    /**
     * One instance is shared by every bound image. Null keeps the size given by the item layout.
     */
    private LinearLayout.LayoutParams layoutParams;

    public ConsignorGoodsTypeAdapter(Context context, List<DriverTypeBean> list) {
        this.context = context;
        this.data = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(201);
        // With a null root, the layout root's own width and height attributes are not turned into
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_consignor_goods_driver_type, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        AppMethodBeat.o(201);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(202);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        if (layoutParams != null) {
            viewHolder.imgDriverType.setLayoutParams(layoutParams);
        }
        Glide.with(context).load(data.get(position).getAvatarLogoUrl()).into(viewHolder.imgDriverType);
        // Read into a local so the click listener captures this position's schema at bind time.
        String jumpSchema = data.get(position).getAvatarJumpSchema();
        if (jumpSchema != null && !jumpSchema.isEmpty()) {
            viewHolder.imgDriverType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(197);
                    BaseRouteUtil.jumpWithXRoute(context, jumpSchema, null);
                    AppMethodBeat.o(197);
                }
            });
        } else {
            // setOnClickListener makes the view clickable even when passed null, so
            // setClickable(false) must come after it. Together the two calls drop any listener
            // left over from a recycled holder.
            viewHolder.imgDriverType.setOnClickListener(null);
            viewHolder.imgDriverType.setClickable(false);
        }
        AppMethodBeat.o(202);
    }

    public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(203);
        int count = data.size();
        AppMethodBeat.o(203);
        return count;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgDriverType;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            AppMethodBeat.i(200);
            imgDriverType = itemView.findViewById(R.id.img_driver_type);
            AppMethodBeat.o(200);
        }
    }

    /**
     * Flat copy of the two values the adapter reads, so both response shapes bind the same way.
     * Fields stay null until set.
     */
    public static class DriverTypeBean {
        private String avatarLogoUrl;
        private String avatarJumpSchema;

        public void setData(ConsignorDriverCallResponseItem.ContactedUserInfoDTO.DriverTypeLogoListDTO response) {
            AppMethodBeat.i(198);
            avatarLogoUrl = response.getAvatarLogoUrl();
            avatarJumpSchema = response.getAvatarJumpSchema();
            AppMethodBeat.o(198);
        }

        public void setData(ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO.ContactedUserInfoDTO.DriverTypeLogoListDTO response) {
            AppMethodBeat.i(199);
            avatarLogoUrl = response.getAvatarLogoUrl();
            avatarJumpSchema = response.getAvatarJumpSchema();
            AppMethodBeat.o(199);
        }


        public String getAvatarLogoUrl() {
            return avatarLogoUrl;
        }

        public void setAvatarLogoUrl(String avatarLogoUrl) {
            this.avatarLogoUrl = avatarLogoUrl;
        }

        public String getAvatarJumpSchema() {
            return avatarJumpSchema;
        }

        public void setAvatarJumpSchema(String avatarJumpSchema) {
            this.avatarJumpSchema = avatarJumpSchema;
        }
    }
}
