/*
 * Response wrapper whose data payload is a list of Author records.
 */
package com.zenletia.ulookvideo.bean;

import java.util.List;

public class AttentionListRes extends BaseRes<List<Author>>  {

    public AttentionListRes(int status, String msg, List<Author> data) {
        super(status, msg, data);
    }


}
