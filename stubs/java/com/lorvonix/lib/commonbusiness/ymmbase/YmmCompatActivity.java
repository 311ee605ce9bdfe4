/* Stand-in for the host's base activity of its pages: a plain AppCompat activity here. */
package com.lorvonix.lib.commonbusiness.ymmbase;

import androidx.appcompat.app.AppCompatActivity;

public class YmmCompatActivity extends AppCompatActivity {
}
