package com.zenletia.internal.sdk.wel.bean;

/**
 * Row of LAUNCH_RECORD: how often a splash page was shown, and its cap.
 */
public class LaunchRecord {
    public String id;
    public int showCount;
    public int maxShowCount;
    public long creTime;
    public long modTime;
}
