/*
 * Holds one page of call-log entries that Gson fills from a JSON object with success, all, total
 * and data keys, and hands the list to the pull-to-refresh pager base through its overridden
 * accessors. getData, getListData and getDataItems all return the same data list reference. A
 * caller that changes that list changes every view of it, and the list is null when the data key
 * was absent.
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
public class CallLogResponse  extends PtrPagerFragment.ListBaseResponse<CallLogResponseItem> implements IGsonBean {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("all")
    private Integer all;
    @SerializedName("total")
    private Integer total;
    @SerializedName("data")
    private List<CallLogResponseItem> data;

    /**
     * The body sits between AppMethodBeat entry and exit calls that share one id. It returns the
     * list untyped, as the same object getListData returns.
     */
    @Override
    public Object getData() {
        AppMethodBeat.i(266);
        List<CallLogResponseItem> dataItems = getDataItems();
        AppMethodBeat.o(266);
        return dataItems;
    }

    @Override
    public List<CallLogResponseItem> getListData() {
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

    public List<CallLogResponseItem> getDataItems() {
        return data;
    }

    public void setData(List<CallLogResponseItem> data) {
        this.data = data;
    }
}
