/*
 * Stand-in for the DaVinci template engine, which is not rebuilt: a template's view is one line of
 * text naming the template and the order of the data bound to it.
 */
package io.manbang.davinci.service;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

public class StandInDavinciService implements DavinciService {

    @Override
    public ILoadResult loadView(Activity activity, final String group, final String template) {
        if (activity == null) {
            return null;
        }
        final TextView view = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        final IViewModel viewModel = new IViewModel() {
            private JsonObject bizData = new JsonObject();

            @Override
            public JsonObject getBizData() {
                return bizData;
            }

            @Override
            public void update(JsonObject data) {
                bizData = data == null ? new JsonObject() : data;
                JsonObject commonInfo = bizData.has("commonInfo") && bizData.get("commonInfo").isJsonObject()
                        ? bizData.getAsJsonObject("commonInfo") : null;
                String orderId = commonInfo != null && commonInfo.has("orderId") ? commonInfo.get("orderId").getAsString() : "";
                view.setText(template + " " + orderId);
            }
        };
        return new ILoadResult() {
            @Override
            public android.view.View getView() {
                return view;
            }

            @Override
            public IViewModel getViewModel() {
                return viewModel;
            }
        };
    }
}
