package com.mb.order.biz.common.order.list.common.utils.logic;

import android.app.Activity;

import com.mb.order.biz.common.core.event.OrderListRefreshEventWithOrderId;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * A row action that the server carries out (loaded, unloaded, confirm arrival, ...): it posts
 * the action's body to its path; when the server agrees, the order's row is refreshed, otherwise
 * the server's message is shown.
 */
public abstract class NativeOperation<D extends NativeOperation.Data> {

    protected final Activity activity;
    protected final D data;

    protected NativeOperation(Activity activity, D data) {
        this.activity = activity;
        this.data = data;
    }

    /** The server path of the action. */
    protected abstract String path();

    public void execute() {
        Map<String, Object> body = new HashMap<>(data.fields);
        body.put("orderId", data.orderId);
        ServiceManager.getService(Service.class).operate(path(), body)
                .enqueue(activity, new YmmBizCallback<BaseResponse>(activity) {
                    @Override
                    protected void onBizSuccess(BaseResponse response) {
                        EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(data.orderId));
                    }
                });
    }

    /** What an action is about: its order, and the other fields of its request body. */
    public static class Data {
        final long orderId;
        final Map<String, Object> fields = new HashMap<>();

        protected Data(long orderId) {
            this.orderId = orderId;
        }

        protected void put(String key, Object value) {
            fields.put(key, value);
        }
    }

    interface Service {
        @POST
        Call<BaseResponse> operate(@Url String path, @Body Map<String, Object> body);
    }
}
