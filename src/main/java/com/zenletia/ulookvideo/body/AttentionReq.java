package com.zenletia.ulookvideo.body;

/**
 * Names the author to follow or to ask about.
 */
public class AttentionReq extends BaseReq {
    public int author_id;

    public AttentionReq(int authorId) {
        this.author_id = authorId;
    }
}
