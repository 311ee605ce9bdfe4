/*
 * Sends a delete request for one cargo and fromUid pair through CallLogService. The caller's
 * callback is told only when the request succeeds and the response body reports isSuccess; other
 * results are not passed on to it.
 */
package com.lorvonix.biz.order.impl.calllog.utils;

import android.content.Context;

import com.mb.lib.network.response.BaseResponse;
import com.lorvonix.biz.order.impl.calllog.CallLogService;
import com.lorvonix.biz.order.impl.calllog.request.DeleteByCargoAndUidReq;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.BaseCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;

public class RequestUtil {
  public interface onDeleteByCargoAndUidCallback{
    void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response);
  }

  public static void requestDeleteByCargoAndUid(Context context, String cargoId, String fromUid, final onDeleteByCargoAndUidCallback callback){
    DeleteByCargoAndUidReq req = new DeleteByCargoAndUidReq();
    req.cargoId = cargoId;
    req.fromUid = fromUid;
    getHttpService().deleteByCargoAndUid(req).enqueue(context, new BaseCallback<BaseResponse>() {
      @Override
      public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response) {
        // The response body is used directly, and the callback may be null, in which case the
        // result is dropped.
        if(response.body().isSuccess()){
          if(callback != null){
            callback.onSuccess(call, response);
          }
        }
      }
    });
  }

  /**
   * Looks up the service from ServiceManager on every request instead of keeping it in a field.
   */
  private static CallLogService getHttpService(){
    return ServiceManager.getService(CallLogService.class);
  }
}
