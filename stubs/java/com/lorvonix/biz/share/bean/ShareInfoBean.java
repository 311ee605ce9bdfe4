/*
 * Stand-in for the host's share entry: title, description, image path and page url, the channel
 * (1 WeChat, 2 moments, 7 save picture), and for mini programs their option or the fallback route.
 */
package com.lorvonix.biz.share.bean;

import android.graphics.Bitmap;

public class ShareInfoBean {

    private final String title;
    private final String description;
    private final String imagePath;
    private final String pageUrl;
    private int channelCode;
    private String routeScheme;
    private MiniProgramOption miniProgramOption;

    public ShareInfoBean(String title, String description, String imagePath, String pageUrl) {
        this.title = title;
        this.description = description;
        this.imagePath = imagePath;
        this.pageUrl = pageUrl;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setRouteScheme(String routeScheme) {
        this.routeScheme = routeScheme;
    }

    public void setMiniProgramOption(MiniProgramOption miniProgramOption) {
        this.miniProgramOption = miniProgramOption;
    }

    public static class MiniProgramOption {

        private final String webPageUrl;
        private final String path;
        private final String userName;
        private final Bitmap thumb;

        public MiniProgramOption(String webPageUrl, String path, String userName, Bitmap thumb) {
            this.webPageUrl = webPageUrl;
            this.path = path;
            this.userName = userName;
            this.thumb = thumb;
        }
    }
}
