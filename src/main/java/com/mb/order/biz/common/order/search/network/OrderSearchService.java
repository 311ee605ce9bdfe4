/*
 * Declares the one POST call that fetches the order search page's tags: the body carries the entry
 * source, and the reply is read as the tag response.
 */
package com.mb.order.biz.common.order.search.network;

import com.mb.order.biz.common.order.search.model.req.SearchTagInfoRequest;
import com.mb.order.biz.common.order.search.model.resp.SearchTagInfoResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The order search endpoints of the backend.
 */
public interface OrderSearchService {

    @POST("/trade-om-app/order/getSearchTagInfo")
    Call<SearchTagInfoResponse> getSearchTagInfo(@Body SearchTagInfoRequest request);
}
