package com.zenletia.sdk.base.bean;

/**
 * Row of HTTP_API_CACHE: the last good reply of a cached request, keyed by "METHOD url", tags and
 * asset name.
 */
public class HttpApiCache {
    public int id;
    public String mainKey;
    public String extKey;
    public String assetName;
    public int version;
    public String data;
    public long creTime;
    public long modTime;
}
