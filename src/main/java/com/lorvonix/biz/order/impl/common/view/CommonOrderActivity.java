package com.lorvonix.biz.order.impl.common.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the plug-in's order pages.
 */
public class CommonOrderActivity extends AppCompatActivity {
}
