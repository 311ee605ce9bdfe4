package com.mb.order.biz.common.order.list.common.utils.daVinci;

import com.google.gson.JsonObject;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;

import java.util.Map;

import io.manbang.davinci.service.engine.IViewModel;

/**
 * Keeps the unread count of a DaVinci order row's chat entry ("imInfo": {userId, cargoId}) up to
 * date: the count goes into the row's data as "unreadCount".
 */
public class ImManager {

    /**
     * Registers the row's listener with the IM service and in listeners (key "userId&cargoId",
     * which the page unregisters when it goes).
     */
    public void imListener(final IViewModel viewModel, final JsonObject data,
                           Map<String, OnCargoMsgUnreadCountChangeListener> listeners) {
        IChatHelpService chat = ApiManager.getImpl(IChatHelpService.class);
        if (chat == null || data == null || !data.has("imInfo") || !data.get("imInfo").isJsonObject()) {
            return;
        }
        JsonObject imInfo = data.getAsJsonObject("imInfo");
        if (!imInfo.has("userId") || !imInfo.has("cargoId")) {
            return;
        }
        final long userId = imInfo.get("userId").getAsLong();
        final long cargoId = imInfo.get("cargoId").getAsLong();
        String key = userId + "&" + cargoId;
        OnCargoMsgUnreadCountChangeListener old = listeners.get(key);
        if (old != null) {
            chat.unregisterCargoMsgUnreadCountListener(userId, cargoId, old);
        }
        OnCargoMsgUnreadCountChangeListener listener = (changedUserId, changedCargoId, count) -> {
            if (changedUserId == userId && changedCargoId == cargoId) {
                data.addProperty("unreadCount", count);
                viewModel.update(data);
            }
        };
        listeners.put(key, listener);
        chat.registerCargoMsgUnreadCountListener(userId, cargoId, listener);
        data.addProperty("unreadCount", chat.getCargoUnreadCount(userId, cargoId));
    }
}
