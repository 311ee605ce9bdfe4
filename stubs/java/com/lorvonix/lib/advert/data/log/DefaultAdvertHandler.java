/* Stand-in for the host's ad event reporter: closes and clicks are written to android.util.Log. */
package com.lorvonix.lib.advert.data.log;

import android.util.Log;

import com.lorvonix.lib.advert.data.Advertisement;

public class DefaultAdvertHandler {

    public static final DefaultAdvertHandler INSTANCE = new DefaultAdvertHandler();

    public void reportClose(Advertisement advertisement) {
        Log.i("Advert", "close: " + (advertisement == null ? null : advertisement.getText()));
    }

    public void reportClick(Advertisement advertisement) {
        Log.i("Advert", "click: " + (advertisement == null ? null : advertisement.getText()));
    }
}
