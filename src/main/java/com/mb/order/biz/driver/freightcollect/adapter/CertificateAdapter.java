/*
 * Shows a grid of certificate cells, each either a picked image loaded from its local file or the
 * add cell, and sends a tap on the add cell to the listener set from outside. The adapter owns its
 * list; callers only prepend cells, so images added ahead of an add cell already present stay
 * before it, and getSelected reads the images back in grid order. No method here removes a cell.
 */
package com.mb.order.biz.driver.freightcollect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.order.biz.driver.R;
import com.mb.order.biz.driver.freightcollect.model.response.model.CertificateBean;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The certificate grid: the picked images and the add cell, whose tap goes to the add listener.
 */
public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateHolder> {

    private final Context mContext;
    private final List<CertificateBean> mDatas = new ArrayList<>();
    private IAddImageClickListener mAddImageClickListener;

    public CertificateAdapter(Context context) {
        mContext = context;
    }

    /** Puts the cells ahead of those already there, so picked images come before the add cell. */
    public void addHeadDatas(List<CertificateBean> datas) {
        // Inserting at index 0 keeps the given order: prepending [A, B] to [add] gives [A, B,
        // add]. The whole grid is then redrawn.
        mDatas.addAll(0, datas);
        notifyDataSetChanged();
    }

    public void setAddImageClickListener(IAddImageClickListener listener) {
        mAddImageClickListener = listener;
    }

    /** The picked images, without the add cell. */
    public List<CertificateBean> getSelected() {
        List<CertificateBean> selected = new ArrayList<>();
        for (CertificateBean bean : mDatas) {
            // Filtering by type keeps the add cell out; a grid holding only the add cell yields an
            // empty list.
            if (bean.type == CertificateBean.TYPE_IMAGE) {
                selected.add(bean);
            }
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public CertificateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CertificateHolder(LayoutInflater.from(mContext).inflate(R.layout.item_freight_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(CertificateHolder holder, int position) {
        CertificateBean bean = mDatas.get(position);
        if (bean.type == CertificateBean.TYPE_ADD) {
            holder.mImage.setVisibility(View.GONE);
            holder.mAdd.setVisibility(View.VISIBLE);
            // The listener field is read at tap time, so a listener set after binding still gets
            // the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddImageClickListener != null) {
                        mAddImageClickListener.onAddClick();
                    }
                }
            });
        } else {
            holder.mAdd.setVisibility(View.GONE);
            holder.mImage.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(bean.getImageUrl()).centerCrop().into(holder.mImage);
            // Holders are recycled, so an image cell must drop a click listener it may have kept
            // from an add cell; otherwise tapping an image would call onAddClick.
            holder.itemView.setOnClickListener(null);
        }
    }

    static class CertificateHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mAdd;

        CertificateHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.iv_certificate);
            mAdd = itemView.findViewById(R.id.tv_add_certificate);
        }
    }

    public interface IAddImageClickListener {
        void onAddClick();
    }
}
