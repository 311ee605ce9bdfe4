package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.List;

/**
 * 货主电联记录（按货源）: one page of cargoes, each with the drivers who called about it. all is 1 on
 * the last page.
 */
public class ConsignorGoodsCallLogResponse extends PtrPagerFragment.ListBaseResponse<ConsignorGoodsCallLogResponseItem> implements IGsonBean {
    @SerializedName("all")
    private Integer all;
    @SerializedName("data")
    private List<ConsignorGoodsCallLogResponseItem> data;

    @Override
    public List<ConsignorGoodsCallLogResponseItem> getListData() {
        return data;
    }

    public Integer getAll() {
        return all;
    }
}
