package com.mb.order.common.interfaces;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * A page that is shown inside another app's container works with that container's context.
 */
public interface IOutContext {

    void setOutContext(Context context);

    Context getOutContext(Context context);

    LayoutInflater getOuterInflater();
}
