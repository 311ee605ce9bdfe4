package com.mb.order.biz.common.order.list.driver.interfaces;

/**
 * The page to open for a scan-to-receive order (its redirect link).
 */
public interface IQrRenderCallback {
    void onSuccess(String redirectUrl);
}
