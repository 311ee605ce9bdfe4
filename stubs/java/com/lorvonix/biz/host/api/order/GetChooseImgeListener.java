/* Stand-in for the host's callback that receives the picked and uploaded images. */
package com.lorvonix.biz.host.api.order;

public interface GetChooseImgeListener {

    void getChooseImgeList(UplodImageObjResult result);
}
