package com.lorvonix.biz.order.impl.common.uploadpic.data.model;

import java.io.File;
import java.util.List;

/**
 * A batch of pictures to upload under one business type.
 */
public class OrderPictureUploadModel {
    public final String bizType;
    public final List<File> files;

    public OrderPictureUploadModel(String bizType, List<File> files) {
        this.bizType = bizType;
        this.files = files;
    }
}
