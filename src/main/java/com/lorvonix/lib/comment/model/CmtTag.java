package com.lorvonix.lib.comment.model;

import com.google.gson.annotations.SerializedName;

/**
 * A comment tag with how often it was given; score 1 marks a bad-rating tag.
 */
public class CmtTag {
    @SerializedName("tagId")
    public int tagId;
    @SerializedName("tagName")
    public String tagName;
    @SerializedName("tagCount")
    public int tagCount;
    @SerializedName("score")
    public int score;
}
