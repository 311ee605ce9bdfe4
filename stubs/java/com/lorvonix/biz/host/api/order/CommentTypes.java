/*
 * Stand-in for the host's comment types: the score of each tab of the rating picker (0 good = 5,
 * 1 middle = 3, 2 bad = 1); any other tab, e.g. -1 before a choice, has no score (0).
 */
package com.lorvonix.biz.host.api.order;

public class CommentTypes {

    private static final int[] SCORES = {5, 3, 1};

    public static int get(int tabIndex) {
        return tabIndex >= 0 && tabIndex < SCORES.length ? SCORES[tabIndex] : 0;
    }
}
