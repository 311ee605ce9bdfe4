package com.mb.order.common.constants;

/**
 * Constants of the order plug-in.
 */
public class Constant {

    /**
     * Placeholder pictures on the file server, per role.
     */
    public enum PLACEHOLDER {
        icon_search_no_result_driver("icon_search_no_result_driver.png"),
        icon_search_no_result_consignor("icon_search_no_result_consignor.png");

        private final String fileName;

        PLACEHOLDER(String fileName) {
            this.fileName = fileName;
        }

        public String getPicUrl() {
            return com.mb.order.common.util.ConfigUtil.getFileServerUrl("static/placeholder/" + fileName);
        }
    }
}
