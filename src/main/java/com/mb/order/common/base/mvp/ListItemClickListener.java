package com.mb.order.common.base.mvp;

/**
 * A tap on a list row: the row's data and its position.
 */
public interface ListItemClickListener<T> {

    void onClick(T data, int position);
}
