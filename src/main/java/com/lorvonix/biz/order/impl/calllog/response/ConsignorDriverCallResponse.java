/*
 * Carries one page of consignor-to-driver call entries that Gson parses from success, all, total
 * and data keys, and exposes the data list to the pull-to-refresh pager base class. It has the
 * same shape as CallLogResponse but holds ConsignorDriverCallResponseItem elements. getData,
 * getListData and getDataItems return one shared list reference, which is null when data was
 * absent.
 */
package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.List;

/**
 * 通话记录
 */
public class ConsignorDriverCallResponse  extends PtrPagerFragment.ListBaseResponse<ConsignorDriverCallResponseItem> implements IGsonBean {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("all")
    private Integer all;
    @SerializedName("total")
    private Integer total;
    @SerializedName("data")
    private List<ConsignorDriverCallResponseItem> data;

    /**
     * The body is wrapped in AppMethodBeat entry and exit calls that share one id. The returned
     * Object is the typed list from getDataItems, so callers can cast it back.
     */
    @Override
    public Object getData() {
        AppMethodBeat.i(269);
        List<ConsignorDriverCallResponseItem> dataItems = getDataItems();
        AppMethodBeat.o(269);
        return dataItems;
    }

    @Override
    public List<ConsignorDriverCallResponseItem> getListData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getAll() {
        return all;
    }

    public void setAll(Integer all) {
        this.all = all;
    }


    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ConsignorDriverCallResponseItem> getDataItems() {
        return data;
    }

    public void setData(List<ConsignorDriverCallResponseItem> data) {
        this.data = data;
    }
}
