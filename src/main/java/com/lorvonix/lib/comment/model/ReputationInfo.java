package com.lorvonix.lib.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user's reputation card: title, a tip with a link, the score and the good/bad rating texts.
 */
public class ReputationInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("tipText")
    public String tipText;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("isShowScore")
    public boolean isShowScore;
    @SerializedName("score")
    public double score;
    @SerializedName("goodEvaText")
    public String goodEvaText;
    @SerializedName("badEvaText")
    public String badEvaText;
}
