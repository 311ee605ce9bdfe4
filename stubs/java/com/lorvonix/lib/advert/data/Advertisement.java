/* Stand-in for the host's advertisement: the ad's text (the ad server is the host's and is not here). */
package com.lorvonix.lib.advert.data;

public class Advertisement {

    private final String text;

    public Advertisement(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
