package com.lorvonix.lib.comment.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * The summary above a user's comments: the reputation card and the tags given to the user.
 */
public class NewCommentInfo extends BaseResponse {
    @SerializedName("reputationInfo")
    public ReputationInfo reputationInfo;
    @SerializedName("tagList")
    public List<CmtTag> tagList;
}
