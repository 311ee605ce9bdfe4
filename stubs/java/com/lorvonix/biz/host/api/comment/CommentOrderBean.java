/* Stand-in for the host's comment bean: the order shown on the comment page (other party, cargo, route). */
package com.lorvonix.biz.host.api.comment;

public class CommentOrderBean {

    public String username;
    public String cargoName;
    public String imageUrl;
    public String startCity;
    public String endCity;
}
