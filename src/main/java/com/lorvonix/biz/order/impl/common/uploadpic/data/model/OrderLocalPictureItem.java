package com.lorvonix.biz.order.impl.common.uploadpic.data.model;

import java.io.File;

/**
 * A picture picked on the device and not yet uploaded.
 */
public class OrderLocalPictureItem {
    public File file;

    public OrderLocalPictureItem(File file) {
        this.file = file;
    }
}
