/* Stand-in for the DaVinci engine's view model: the data bound to a template view. */
package io.manbang.davinci.service.engine;

import com.google.gson.JsonObject;

public interface IViewModel {

    JsonObject getBizData();

    void update(JsonObject data);
}
