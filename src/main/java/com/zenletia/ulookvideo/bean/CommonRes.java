/*
 * Response whose payload is the nested Common type, which has no fields.
 */
package com.zenletia.ulookvideo.bean;

public class CommonRes extends BaseRes<CommonRes.Common>  {

    public CommonRes(int status, String msg, CommonRes.Common common) {
        super(status, msg, common);
    }

    public static class Common{

    }


}
