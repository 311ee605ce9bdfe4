package com.mb.order.biz.driver.freightcollect.model.response.model;

import java.io.File;

/**
 * A cell of the certificate grid: a picked image (TYPE_IMAGE) or the add cell (TYPE_ADD, no file).
 */
public class CertificateBean {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_ADD = 2;

    public File file;
    public int type;

    public CertificateBean(File file, int type) {
        this.file = file;
        this.type = type;
    }

    /** The image's local file path. */
    public String getImageUrl() {
        return file == null ? null : file.getAbsolutePath();
    }
}
