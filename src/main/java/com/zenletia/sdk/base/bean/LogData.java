package com.zenletia.sdk.base.bean;

/**
 * Row of LOG_DATA: one saved log, its JSON content and level.
 */
public class LogData {
    public long id;
    public String content;
    public int level;
    public long creTime;
    public long modTime;
}
