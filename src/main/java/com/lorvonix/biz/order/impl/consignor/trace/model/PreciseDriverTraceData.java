/*
 * Models the JSON reply of a precise driver trace query and turns it into objects with Gson. The
 * top class extends BaseResponse and answers isSuccess from its own success field. Cargo details
 * sit in SimpCargoInfoBean, which holds a start city and an end city, each with its own coordinate
 * class. All six classes here offer a static objectFromData that builds a fresh Gson, parses the
 * given string into that class, and brackets the parse with AppMethodBeat.i and AppMethodBeat.o
 * calls that share one id. Nested objects are filled in the same pass, so parsing the top class
 * also fills every nested bean present in the JSON.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.Gson;
import com.mb.order.common.model.DialogData;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class PreciseDriverTraceData extends BaseResponse {

    /**
     * Gson fills every field by reflection from the JSON key that matches the field's name
     * exactly, since no naming annotations are used, so renaming a field silently stops it from
     * being read; these first four string fields are null whenever their keys are missing.
     */
    private String tmp;
    private String var;
    private String overload;
    private String requestId;
    /**
     * Primitive fields such as this long stay 0 when the key is absent or null, so a zero here
     * cannot be told apart from a missing value.
     */
    private long mobile;
    private long cargoMobile;
    /**
     * Null when the reply has no simpCargoInfo object, so callers must check it before reading
     * nested city or coordinate data.
     */
    private SimpCargoInfoBean simpCargoInfo;
    private boolean unloadFlag;
    private String notify;
    /**
     * Held as an int rather than a boolean, so the JSON must carry a number here; a true or false
     * literal makes the parse fail.
     */
    private int isUpload;
    private int currentTime;
    private String truckNumber;
    private int userTag;
    private String memberShipUrl;
    private String freeQueryUrl;
    private int availableTimes;
    private boolean showBtn;
    private String toastMsg;
    private boolean longDistanceFirstQuery;
    private String cmccPositionUrl;
    private boolean success;
    /**
     * For a List field Gson builds an ArrayList of WaybillLogDTOsBean; the field is null, not
     * empty, when the key is missing.
     */
    private List<WaybillLogDTOsBean> waybillLogDTOs;
    /**
     * Both dialog fields are parsed as DialogData in the same Gson pass and stay null if their
     * keys are absent.
     */
    private DialogData cmccPositionDialog;
    private DialogData resultDialog;
    private String accurateFocusAvailableDesc;
    /**
     * Parsed into RemainedViewTruckCountText, which carries two display strings.
     */
    private RemainedViewTruckCountText remainedViewTruckCountText;

    /**
     * 问题描述详情Url
     */
    public List<String> traceAbnormals;

    /**
     * Parses str with a new Gson on each call; Gson returns null for a null or empty string and
     * throws JsonSyntaxException for malformed JSON.
     */
    public static PreciseDriverTraceData objectFromData(String str) {
        // Matrix's AppMethodBeat marks entry here and exit below with the same id, so a change to
        // one id must be matched in the other.
        AppMethodBeat.i(5376);
        PreciseDriverTraceData data = new Gson().fromJson(str, PreciseDriverTraceData.class);
        AppMethodBeat.o(5376);
        return data;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public String getOverload() {
        return overload;
    }

    public void setOverload(String overload) {
        this.overload = overload;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public long getCargoMobile() {
        return cargoMobile;
    }

    public void setCargoMobile(long cargoMobile) {
        this.cargoMobile = cargoMobile;
    }

    public SimpCargoInfoBean getSimpCargoInfo() {
        return simpCargoInfo;
    }

    public void setSimpCargoInfo(SimpCargoInfoBean simpCargoInfo) {
        this.simpCargoInfo = simpCargoInfo;
    }

    public boolean isUnloadFlag() {
        return unloadFlag;
    }

    public void setUnloadFlag(boolean unloadFlag) {
        this.unloadFlag = unloadFlag;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public int getUserTag() {
        return userTag;
    }

    public void setUserTag(int userTag) {
        this.userTag = userTag;
    }

    public boolean isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }

    public int getAvailableTimes() {
        return availableTimes;
    }

    public void setAvailableTimes(int availableTimes) {
        this.availableTimes = availableTimes;
    }

    public String getMemberShipUrl() {
        return memberShipUrl;
    }

    public void setMemberShipUrl(String memberShipUrl) {
        this.memberShipUrl = memberShipUrl;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public boolean isLongDistanceFirstQuery() {
        return longDistanceFirstQuery;
    }

    public void setLongDistanceFirstQuery(boolean longDistanceFirstQuery) {
        this.longDistanceFirstQuery = longDistanceFirstQuery;
    }

    public String getCmccPositionUrl() {
        return cmccPositionUrl;
    }

    public void setCmccPositionUrl(String cmccPositionUrl) {
        this.cmccPositionUrl = cmccPositionUrl;
    }

    /**
     * Overrides the BaseResponse method so the result comes only from this class's success field,
     * which Gson sets from the success key; a reply without that key reads as false.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<WaybillLogDTOsBean> getWaybillLogDTOs() {
        return waybillLogDTOs;
    }

    public void setWaybillLogDTOs(List<WaybillLogDTOsBean> waybillLogDTOs) {
        this.waybillLogDTOs = waybillLogDTOs;
    }

    public DialogData getCmccPositionDialog() {
        return cmccPositionDialog;
    }

    public void setCmccPositionDialog(DialogData cmccPositionDialog) {
        this.cmccPositionDialog = cmccPositionDialog;
    }

    public DialogData getResultDialog() {
        return resultDialog;
    }

    public void setResultDialog(DialogData resultDialog) {
        this.resultDialog = resultDialog;
    }

    public String getAccurateFocusAvailableDesc() {
        return accurateFocusAvailableDesc;
    }

    public void setAccurateFocusAvailableDesc(String accurateFocusAvailableDesc) {
        this.accurateFocusAvailableDesc = accurateFocusAvailableDesc;
    }

    public String getFreeQueryUrl() {
        return freeQueryUrl;
    }

    public void setFreeQueryUrl(String freeQueryUrl) {
        this.freeQueryUrl = freeQueryUrl;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public RemainedViewTruckCountText getRemainedViewTruckCountText() {
        return remainedViewTruckCountText;
    }

    public void setRemainedViewTruckCountText(RemainedViewTruckCountText remainedViewTruckCountText) {
        this.remainedViewTruckCountText = remainedViewTruckCountText;
    }

    /**
     * Cargo summary nested in the trace reply, which can also be parsed on its own through its
     * objectFromData.
     */
    public static class SimpCargoInfoBean implements IGsonBean {

        /**
         * start and end are plain ints kept beside the startCity and endCity objects, and nothing
         * here checks that they agree.
         */
        private int start;
        private int end;
        /**
         * truckLength and weightRange are strings while truckType and truckWeight are ints, so a
         * non-numeric string sent for an int field fails the parse.
         */
        private String truckLength;
        private int truckType;
        private int truckWeight;
        private String weightRange;
        /**
         * The key read is cargoCapacipy exactly as spelled, and the accessors use the same
         * spelling, so changing it breaks the mapping.
         */
        private int cargoCapacipy;
        private String capacityRange;
        private String cargoName;
        private StartCityBean startCity;
        private EndCityBean endCity;
        private int cargoType;
        private String driverName;

        /**
         * Same parse pattern as the top-level objectFromData under its own trace id, returning
         * null for null or empty input.
         */
        public static SimpCargoInfoBean objectFromData(String str) {
            AppMethodBeat.i(5375);
            SimpCargoInfoBean bean = new Gson().fromJson(str, SimpCargoInfoBean.class);
            AppMethodBeat.o(5375);
            return bean;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public String getTruckLength() {
            return truckLength;
        }

        public void setTruckLength(String truckLength) {
            this.truckLength = truckLength;
        }

        public int getTruckType() {
            return truckType;
        }

        public void setTruckType(int truckType) {
            this.truckType = truckType;
        }

        public int getTruckWeight() {
            return truckWeight;
        }

        public void setTruckWeight(int truckWeight) {
            this.truckWeight = truckWeight;
        }

        public String getWeightRange() {
            return weightRange;
        }

        public void setWeightRange(String weightRange) {
            this.weightRange = weightRange;
        }

        public int getCargoCapacipy() {
            return cargoCapacipy;
        }

        public void setCargoCapacipy(int cargoCapacipy) {
            this.cargoCapacipy = cargoCapacipy;
        }

        public String getCapacityRange() {
            return capacityRange;
        }

        public void setCapacityRange(String capacityRange) {
            this.capacityRange = capacityRange;
        }

        public String getCargoName() {
            return cargoName;
        }

        public void setCargoName(String cargoName) {
            this.cargoName = cargoName;
        }

        public StartCityBean getStartCity() {
            return startCity;
        }

        public void setStartCity(StartCityBean startCity) {
            this.startCity = startCity;
        }

        public EndCityBean getEndCity() {
            return endCity;
        }

        public void setEndCity(EndCityBean endCity) {
            this.endCity = endCity;
        }

        public int getCargoType() {
            return cargoType;
        }

        public void setCargoType(int cargoType) {
            this.cargoType = cargoType;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        /**
         * Start and end cities share one shape but are separate types, each with its own
         * coordinate class, so an instance of one cannot be assigned to the other's field.
         */
        public static class StartCityBean implements IGsonBean {

            private int id;
            private String name;
            private String shortName;
            /**
             * Typed as Object, so Gson keeps whatever JSON arrives: a string stays a String, a
             * number becomes a Double by default, and an object becomes a map.
             */
            private Object newId;
            private LnglatBean lnglat;

            public static StartCityBean objectFromData(String str) {
                AppMethodBeat.i(5374);
                StartCityBean bean = new Gson().fromJson(str, StartCityBean.class);
                AppMethodBeat.o(5374);
                return bean;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public Object getNewId() {
                return newId;
            }

            public void setNewId(Object newId) {
                this.newId = newId;
            }

            public LnglatBean getLnglat() {
                return lnglat;
            }

            public void setLnglat(LnglatBean lnglat) {
                this.lnglat = lnglat;
            }

            /**
             * Coordinates are doubles that default to 0.0 when missing, so a point at 0,0 and an
             * absent point look the same.
             */
            public static class LnglatBean implements IGsonBean {

                private double longitude;
                /**
                 * Read from the lantitude key as spelled, and exposed through getLantitude.
                 */
                private double lantitude;

                public static LnglatBean objectFromData(String str) {
                    AppMethodBeat.i(5373);
                    LnglatBean bean = new Gson().fromJson(str, LnglatBean.class);
                    AppMethodBeat.o(5373);
                    return bean;
                }

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public double getLantitude() {
                    return lantitude;
                }

                public void setLantitude(double lantitude) {
                    this.lantitude = lantitude;
                }
            }
        }

        /**
         * Mirror of StartCityBean for the destination, filled from the endCity key.
         */
        public static class EndCityBean implements IGsonBean {

            private int id;
            private String name;
            private String shortName;
            private Object newId;
            private LnglatBeanX lnglat;

            /**
             * Parses a standalone end city, whose nested coordinates use LnglatBeanX.
             */
            public static EndCityBean objectFromData(String str) {
                AppMethodBeat.i(5372);
                EndCityBean bean = new Gson().fromJson(str, EndCityBean.class);
                AppMethodBeat.o(5372);
                return bean;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public Object getNewId() {
                return newId;
            }

            public void setNewId(Object newId) {
                this.newId = newId;
            }

            public LnglatBeanX getLnglat() {
                return lnglat;
            }

            public void setLnglat(LnglatBeanX lnglat) {
                this.lnglat = lnglat;
            }

            /**
             * Same two fields and 0.0 defaults as LnglatBean, kept as a distinct type for endCity.
             */
            public static class LnglatBeanX implements IGsonBean {

                private double longitude;
                private double lantitude;

                public static LnglatBeanX objectFromData(String str) {
                    AppMethodBeat.i(5371);
                    LnglatBeanX bean = new Gson().fromJson(str, LnglatBeanX.class);
                    AppMethodBeat.o(5371);
                    return bean;
                }

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public double getLantitude() {
                    return lantitude;
                }

                public void setLantitude(double lantitude) {
                    this.lantitude = lantitude;
                }
            }
        }
    }
}
