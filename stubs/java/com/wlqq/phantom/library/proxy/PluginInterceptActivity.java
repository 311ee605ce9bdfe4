/* Stand-in for the plug-in framework's base activity of plug-in pages: a plain Activity here. */
package com.wlqq.phantom.library.proxy;

import android.app.Activity;

public class PluginInterceptActivity extends Activity {
}
