/* Stand-in for the host's comment tag: id, text and the ids of tags it excludes. */
package com.lorvonix.biz.host.api.comment;

import java.util.List;

public class CommentTag {

    public int id;
    public String content;
    public List<Integer> mutexTags;
}
