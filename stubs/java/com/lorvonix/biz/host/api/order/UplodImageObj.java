/* Stand-in for the host's uploaded image: the file key and its name. */
package com.lorvonix.biz.host.api.order;

public class UplodImageObj {

    public String file;
    public String name;

    public UplodImageObj(String file, String name) {
        this.file = file;
        this.name = name;
    }
}
