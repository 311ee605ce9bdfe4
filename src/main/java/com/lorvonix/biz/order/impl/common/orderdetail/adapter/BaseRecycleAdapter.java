/*
 * Base RecyclerView adapter for a detail list made of sections. The subclass maps each position to
 * one of eleven TYPE_ constants through getViewType, and onCreateViewHolder and onBindViewHolder
 * route that value to a matching pair of abstract create and bind hooks. Items live in
 * mOrderDetailDataList. onLoadSuccess replaces that list wholesale with the non-null entries of a
 * new list, then asks RecyclerView to redraw everything. The bind hooks read items back by
 * position through getItem. Item count is not defined here, so the concrete adapter supplies it
 * along with the twenty-three abstract methods.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = "BaseRecycleAdapter";
    /**
     * Section type codes run from 1 to 11 and are all distinct. getViewType must return one of
     * them, because both dispatch chains below compare against exactly this set.
     */
    public static final int TYPE_ORDERSTATUSINFO = 1;         // 订单状态布局
    public static final int TYPE_GOODSINFO = 2;               // 货物信息布局
    public static final int TYPE_TRANSPORTINFO = 3;           // 运单信息布局
    public static final int TYPE_MONEYINFO = 4;               // 金额信息布局
    public static final int TYPE_USERINFO = 5;                // 用户信息布局
    public static final int TYPE_UNIVERSALPLAININFO = 6;      // 通用布局
    /**
     * Backing list for getItem. onLoadSuccess clears and refills it in place, so the list object
     * is kept and only its contents change. The field is public and non-final, and getItem checks
     * it for null as well as for emptiness.
     */
    public List<T> mOrderDetailDataList = new ArrayList<>();

    public static final int TYPE_RECEIPTINFO = 7;             // 回单布局
    public static final int TYPE_COMMENTINFO = 8;             // 评价信息布局
    public static final int TYPE_PICTUREINFO = 9;             // 图片信息布局
    public static final int TYPE_OTHERINFO = 10;              // 其它信息布局
    public static final int TYPE_SPEED_CARD = 11;              // 速运手机卡

    /**
     * Picks the factory hook by viewType, one hook per TYPE_ value. Adding a section type
     * therefore means a new constant, a branch here, a branch in onBindViewHolder and a new
     * abstract create/bind pair.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (TYPE_ORDERSTATUSINFO == viewType) {
            return onCreateOrderStatusInfoViewHolder(parent, viewType);
        } else if (TYPE_GOODSINFO == viewType) {
            return onCreateGoodsInfoViewHolder(parent, viewType);
        } else if (TYPE_TRANSPORTINFO == viewType) {
            return onCreateTransportInfoViewHolder(parent, viewType);
        } else if (TYPE_MONEYINFO == viewType) {
            return onCreateMoneyInfoViewHolder(parent, viewType);
        } else if (TYPE_USERINFO == viewType) {
            return onCreateUserInfoViewHolder(parent, viewType);
        } else if (TYPE_UNIVERSALPLAININFO == viewType) {
            return onCreateUniversalPlainInfoViewHolder(parent, viewType);
        } else if (TYPE_RECEIPTINFO == viewType) {
            return onCreateReceiptInfoViewHolder(parent, viewType);
        } else if (TYPE_COMMENTINFO == viewType) {
            return onCreateCommentInfoViewHolder(parent, viewType);
        } else if (TYPE_PICTUREINFO == viewType) {
            return onCreatePictureInfoViewHolder(parent, viewType);
        } else if (TYPE_OTHERINFO == viewType) {
            return onCreateOtherInfoViewHolder(parent, viewType);
        } else if (TYPE_SPEED_CARD == viewType) {
            return onCreateSpeedCardInfoViewHolder(parent, viewType);
        }
        // Reached only when viewType matches none of the eleven constants, and the method then
        // returns null instead of a holder.
        return null;
    }

    /**
     * Re-reads the type from the position through getItemViewType instead of using the holder's
     * stored type, so the bind hook chosen follows the current data at that position. A type
     * outside the eleven constants reaches no bind hook.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (TYPE_ORDERSTATUSINFO == viewType) {
            onBindOrderStatusInfoViewHolder(holder, position);
        } else if (TYPE_GOODSINFO == viewType) {
            onBindGoodsInfoViewHolder(holder, position);
        } else if (TYPE_TRANSPORTINFO == viewType) {
            onBindTransportInfoViewHolder(holder, position);
        } else if (TYPE_MONEYINFO == viewType) {
            onBindMoneyInfoViewHolder(holder, position);
        } else if (TYPE_USERINFO == viewType) {
            onBindUserInfoViewHolder(holder, position);
        } else if (TYPE_UNIVERSALPLAININFO == viewType) {
            onBindUniversalPlainInfoViewHolder(holder, position);
        } else if (TYPE_RECEIPTINFO == viewType) {
            onBindReceiptInfoViewHolder(holder, position);
        } else if (TYPE_COMMENTINFO == viewType) {
            onBindCommentInfoViewHolder(holder, position);
        } else if (TYPE_PICTUREINFO == viewType) {
            onBindPictureInfoViewHolder(holder, position);
        } else if (TYPE_OTHERINFO == viewType) {
            onBindOtherInfoViewHolder(holder, position);
        } else if (TYPE_SPEED_CARD == viewType) {
            onBindSpeedCardInfoViewHolder(holder, position);
        }
    }

    /**
     * Forwards to getViewType, so RecyclerView's view-type pooling and both dispatch chains use
     * one and the same value per position.
     */
    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    /**
     * 返回实际业务类型（表示onCreateViewHoler需要保持的type）
     */
    public abstract int getViewType(int position);

    /**
     * 初始化订单状态栏
     */
    public abstract BaseViewHolder onCreateOrderStatusInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * 填充订单状态栏数据
     */
    public abstract void onBindOrderStatusInfoViewHolder(BaseViewHolder holder, int position);

    /**
     * 初始化货物信息栏
     */
    public abstract BaseViewHolder onCreateGoodsInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * 填充货物信息栏
     */
    public abstract void onBindGoodsInfoViewHolder(BaseViewHolder holder, int position);


    /**
     * 初始化运单信息栏
     */
    public abstract BaseViewHolder onCreateTransportInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * 填充运单信息栏
     */
    public abstract void onBindTransportInfoViewHolder(BaseViewHolder holder, int position);


    /**
     * 初始化金额信息栏
     */
    public abstract BaseViewHolder onCreateMoneyInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * 填充金额信息栏
     */
    public abstract void onBindMoneyInfoViewHolder(BaseViewHolder holder, int position);


    /**
     * 初始化用户信息栏
     */
    public abstract BaseViewHolder onCreateUserInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * 填充用户信息栏
     */
    public abstract void onBindUserInfoViewHolder(BaseViewHolder holder, int position);

    /**
     * 初始化通用布局信息栏
     */
    public abstract BaseViewHolder onCreateUniversalPlainInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * 填充通用布局信息栏
     */
    public abstract void onBindUniversalPlainInfoViewHolder(BaseViewHolder holder, int position);


    /**
     * 初始化回单明细栏
     */
    public abstract BaseViewHolder onCreateReceiptInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * 填充回单明细栏
     */
    public abstract void onBindReceiptInfoViewHolder(BaseViewHolder holder, int position);


    /**
     * 初始化速运手机卡
     */
    public abstract BaseViewHolder onCreateSpeedCardInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * 填充速运手机卡
     */
    public abstract void onBindSpeedCardInfoViewHolder(BaseViewHolder holder, int position);


    /**
     * 初始化评价
     */
    public abstract BaseViewHolder onCreateCommentInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * 填充评价
     */
    public abstract void onBindCommentInfoViewHolder(BaseViewHolder holder, int position);

    /**
     * 图片信息
     */
    public abstract BaseViewHolder onCreatePictureInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * 填充图片信息
     */
    public abstract void onBindPictureInfoViewHolder(BaseViewHolder holder, int position);

    /**
     * 其它信息
     */
    public abstract BaseViewHolder onCreateOtherInfoViewHolder(ViewGroup parent, int viewType);

    /**
     * 填充其它信息
     */
    public abstract void onBindOtherInfoViewHolder(BaseViewHolder holder, int position);

    /**
     * Returns null when the list is null or empty, and otherwise indexes directly. A position
     * outside 0..size-1 therefore throws IndexOutOfBoundsException. Example: with two items,
     * getItem(1) returns the second and getItem(2) throws.
     */
    public T getItem(int position) {
        if (mOrderDetailDataList != null && !mOrderDetailDataList.isEmpty()) {
            return mOrderDetailDataList.get(position);
        }

        return null;
    }


    /**
     * Empties the list, then copies in the non-null entries of list, so a null list leaves the
     * adapter empty. Dropped nulls shift later items up: for [A, null, B] the adapter holds [A,
     * B], with B at position 1, and getViewType has to agree with those shifted positions.
     */
    public void onLoadSuccess(List<T> list) {
        mOrderDetailDataList.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) { // 过滤空数据
                if (list.get(i) != null) {
                    mOrderDetailDataList.add(list.get(i));
                }
            }
        }
        // Runs after the rebuild even when the list ends up empty, so RecyclerView re-queries the
        // types and rebinds the visible rows against the new contents.
        notifyDataSetChanged();
    }
}
