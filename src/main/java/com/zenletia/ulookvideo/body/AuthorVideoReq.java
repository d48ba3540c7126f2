/*
 * Request body for one page of an author's videos. It carries the author id and page number, plus
 * the pid, language and version from BaseReq.
 */
package com.zenletia.ulookvideo.body;

public class AuthorVideoReq extends BaseReq {
    public int author_id;
    public int page;

    public AuthorVideoReq(int author_id, int page) {
        this.author_id = author_id;
        this.page = page;
    }


    public int getAuthor_id() {
        return author_id;
    }

    public int getPage() {
        return page;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
