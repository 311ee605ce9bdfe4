/* Stand-in for the host's ad manager: a closed ad is reported (to android.util.Log) so it is not shown again. */
package com.lorvonix.lib.advert.data;

import android.util.Log;

public class AdvertManager {

    public static void reportCloseForNotShow(Advertisement advertisement) {
        if (advertisement != null) {
            Log.i("Advert", "close for not show: " + advertisement.getText());
        }
    }
}
