package com.lorvonix.biz.order.impl.common.uploadpic.data.model;

import java.io.File;
import java.util.List;

/**
 * Pictures to upload under one business type of the file server.
 */
public class OrderPictureUploadModel {
    public String bizType;
    public List<File> files;

    public OrderPictureUploadModel(String bizType, List<File> files) {
        this.bizType = bizType;
        this.files = files;
    }
}
