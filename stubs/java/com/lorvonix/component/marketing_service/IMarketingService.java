/* Stand-in for the host's marketing service; the host's stand-in is StandInMarketingService. */
package com.lorvonix.component.marketing_service;

import com.lorvonix.lib.commonbusiness.merge.response.InfoBaseResponse;
import com.lorvonix.lib.network.core.Call;

public interface IMarketingService {

    /** Grants the points of an action (type, e.g. 30 = an order rated) on an order. */
    Call<InfoBaseResponse<SavePointsModel>> savePointsAboutOrder(int type, long orderId);
}
