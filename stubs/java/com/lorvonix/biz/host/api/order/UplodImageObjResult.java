/* Stand-in for the host's image upload result: result 0 with the files, or 1 with the reason in info. */
package com.lorvonix.biz.host.api.order;

import java.util.List;

public class UplodImageObjResult {

    public List<UplodImageObj> fileList;
    public int result;
    public String info;
}
