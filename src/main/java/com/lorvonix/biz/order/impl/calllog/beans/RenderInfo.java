/*
 * Gson model of a rendered item. Each top-level field is read from the JSON key of the same name,
 * and the nested classes hold the structured parts: flag, freight, bottom button and shipper
 * details.
 */
package com.lorvonix.biz.order.impl.calllog.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RenderInfo {

    public class LeftUpFlagInfo {
        public RecomInfo recomInfo;
    }

    public class RecomInfo {
        public String text;
        public String img;
    }

    @SerializedName("addressInfo")
    public String addressInfo;

    @SerializedName("leftUpFlagInfo")
    public LeftUpFlagInfo leftUpFlagInfo;

    @SerializedName("cargoInfo")
    public String cargoInfo;

    @SerializedName("freightInfo")
    public FreightInfo freightInfo;

    public class FreightInfo {
        public String freight;
        public String icons;
    }

    @SerializedName("truckInfo")
    public String truckInfo;

    @SerializedName("distance")
    public String distance;

    @SerializedName("time")
    public String time;

    /**
     * type is a primitive int, so it reads as 0 when the JSON omits it, while the string fields
     * read as null.
     */
    public class BottomBtns {
        public String backgroundColor;

        public String clickUrl;

        public String des;

        public String img;

        public String text;

        public int type;
    }

    @SerializedName("bottomBtns")
    public List<BottomBtns> bottomBtns;

    @SerializedName("shipperInfo")
    public ShipperInfo shipperInfo;

    public class ShipperInfo {
        public List<String> logos;

        public String headImg;

        public String name;

        public String extImages;

        public String des;
    }
}
