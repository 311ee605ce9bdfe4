/* Stand-in for the host's pull-to-refresh layout: ultra-ptr's frame layout with its classic header. */
package com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommonSwipeRefreshLayout extends PtrClassicFrameLayout {

    public CommonSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
