package com.mb.order.common.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * A dialog the server asks the page to show, carried inside a response.
 */
public class DialogData implements IGsonBean {
}
