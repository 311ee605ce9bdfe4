/*
 * Gson envelope returned by changeHintTone, in which result, errorMsg and stackTrace wrap a nested
 * Data object that holds the toast text, the resulting hint-tone status, a tone description and an
 * image.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class ChangeHintToneResponse implements IGsonBean{

    @SerializedName("errorMsg")
    public String errorMsg;

    @SerializedName("result")
    public String result;

    @SerializedName("data")
    public Data data;

    @SerializedName("stackTrace")
    public String stackTrace;

    public class Data implements IGsonBean {

        @SerializedName("toastWord")
        public String toastWord;

        @SerializedName("hintToneStatus")
        public int hintToneStatus;

        @SerializedName("hintToneContext")
        public String hintToneContext;

        /**
         * Has no SerializedName, so Gson maps it by its field name, image.
         */
        public String image;
    }

}
