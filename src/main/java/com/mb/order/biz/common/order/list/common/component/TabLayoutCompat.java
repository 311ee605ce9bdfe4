/*
 * Subclasses the Material TabLayout with only the two standard constructors and adds no behaviour,
 * so it can be used from code or XML just like the base class.
 */
package com.mb.order.biz.common.order.list.common.component;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab strip of the order tab.
 */
public class TabLayoutCompat extends TabLayout {

    public TabLayoutCompat(Context context) {
        super(context);
    }

    public TabLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
