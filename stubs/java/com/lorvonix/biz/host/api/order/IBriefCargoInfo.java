/* Stand-in for the host's brief cargo info that the pay flows take (an order list item is one). */
package com.lorvonix.biz.host.api.order;

import android.os.Parcelable;

public interface IBriefCargoInfo extends Parcelable {

    long getCargoId();
}
