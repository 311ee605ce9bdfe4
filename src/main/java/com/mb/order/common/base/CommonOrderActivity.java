package com.mb.order.common.base;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the order module's plain pages.
 */
public class CommonOrderActivity extends AppCompatActivity {

    public Activity getActivity() {
        return this;
    }
}
