package com.mb.order.common.util.uploadpic.model.bean;

import java.io.File;

/**
 * A picture picked on the device, not uploaded yet.
 */
public class OrderLocalPictureItem {

    public File file;

    public OrderLocalPictureItem(File file) {
        this.file = file;
    }
}
