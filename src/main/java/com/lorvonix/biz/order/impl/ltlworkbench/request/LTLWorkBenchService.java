/*
 * Endpoint declarations for the workbench: queryMainPage posts a MainPageRequest and returns
 * LTLWorkBenchPackageResponse, closeCargoDetailVoice posts with no body and returns BaseResponse,
 * and changeHintTone posts a ChangeHintToneReq and returns ChangeHintToneResponse.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.request;

import com.mb.lib.network.response.BaseResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.response.ChangeHintToneResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.response.LTLWorkBenchPackageResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LTLWorkBenchService {

    @POST("/ltlline-app/ltlline/workBench/mainPage")
    Call<LTLWorkBenchPackageResponse> queryMainPage(@Body MainPageRequest request);

    @POST("/ltlline-app/ltlline/workBench/closeCargoDetailVoice")
    Call<BaseResponse> closeCargoDetailVoice();

    @POST("/ltlline-app/ltlline/workBench/changeHintTone")
    Call<ChangeHintToneResponse> changeHintTone(@Body ChangeHintToneReq changeHintToneReq);
}
