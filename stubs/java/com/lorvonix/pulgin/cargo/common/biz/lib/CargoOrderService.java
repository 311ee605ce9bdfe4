/*
 * Stand-in for the plug-in common library's cargo order service interface: the host's cargo pages
 * ask the plug-in (HostOrderServiceImpl, registered for it) to place an order and to upload files.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib;

import android.app.Activity;

import com.lorvonix.pulgin.cargo.common.biz.lib.model.IBizCallback;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.PlaceOrderInfo;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.TradeOssCallback;

import java.io.File;
import java.util.List;

public interface CargoOrderService {

    void startToPlaceOrder(Activity activity, PlaceOrderInfo placeOrderInfo);

    void startToPlaceOrder(Activity activity, PlaceOrderInfo placeOrderInfo, IBizCallback callback);

    void ossUpload(List<File> files, TradeOssCallback callback, String sessionKey);
}
