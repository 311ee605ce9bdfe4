/*
 * Stores one unsent rating per order as JSON in a private preferences file, keyed by the order id
 * written as a decimal string. saveDraft builds a CommentDraft and overwrites whatever that order
 * held before, and restoreDraft reads the same key back.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.order.impl.common.comment.model.CommentDraft;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.util.JsonUtils;

import java.util.List;

/**
 * Keeps one unsent rating per order in the app's preferences.
 */
public class CommentDraftManager {

    private static final String PREFS = "comment_draft";

    public static void saveDraft(long orderId, int currentIndex, List<CommentTag> tags, String text) {
        CommentDraft draft = new CommentDraft();
        draft.currentIndex = currentIndex;
        draft.commentTags = tags;
        draft.draft = text;
        // apply() writes in the background; order 42 is stored under the key "42", so a later save
        // of the same order replaces the earlier draft.
        prefs().edit().putString(String.valueOf(orderId), new Gson().toJson(draft)).apply();
    }

    /**
     * The order's draft, or null when there is none.
     */
    public static CommentDraft restoreDraft(long orderId) {
        // Reads the decimal key that saveDraft wrote and parses the Gson-written JSON back into a
        // CommentDraft.
        return JsonUtils.fromJson(prefs().getString(String.valueOf(orderId), null), CommentDraft.class);
    }

    private static SharedPreferences prefs() {
        // Each call looks the preferences up again through ContextUtil's context; MODE_PRIVATE
        // keeps the file to this app.
        return ContextUtil.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
