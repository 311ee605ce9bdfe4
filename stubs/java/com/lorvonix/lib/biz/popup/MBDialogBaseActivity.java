/*
 * Stand-in for the host popup manager's base of dialog-styled popup pages: buildIntent puts the
 * popup's data (a Parcelable) into the intent; onCreate reads it back into mData (initData), and a
 * page without data closes at once; otherwise it shows the page's layout and calls initView.
 * startBySchema opens a link through the router; showError toasts a request's error.
 */
package com.lorvonix.lib.biz.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.scheme.Router;

public abstract class MBDialogBaseActivity<T extends Parcelable> extends Activity {

    private static final String KEY_DATA = "intent_key_data";

    protected T mData;

    public static Intent buildIntent(Context context, Class<?> pageClass, Parcelable data) {
        Intent intent = new Intent(context, pageClass);
        intent.putExtra(KEY_DATA, data);
        return intent;
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected void initData(Intent intent) {
        if (intent != null) {
            mData = intent.getParcelableExtra(KEY_DATA);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getIntent());
        if (mData == null) {
            finish();
            return;
        }
        setContentView(getLayoutResId());
        initView();
    }

    protected void startBySchema(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = Router.route(this, URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
        if (intent != null) {
            startActivity(intent);
        }
    }

    protected void showError(ErrorInfo error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
