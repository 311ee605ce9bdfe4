package com.mb.order.biz.common.order.list.common.model.response;

import java.io.Serializable;

/**
 * The dialog of a half-frozen order.
 */
public class HalfFrozenDialogData implements Serializable {
}
