/* Stand-in for the host's comment type: a score (5 good, 3 middle, 1 bad) and its tags. */
package com.lorvonix.biz.host.api.comment;

import java.util.List;

public class CommentTypeModel {

    public int score;
    public List<CommentTag> tagList;
}
