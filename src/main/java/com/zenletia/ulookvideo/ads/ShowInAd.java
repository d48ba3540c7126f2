/*
 * Pairs an ad group key with a long partTime, both set by the constructor and read through
 * getters.
 */
package com.zenletia.ulookvideo.ads;

public class ShowInAd {
    public long partTime;//时间片段
    public String groupKey;

    public ShowInAd(String groupKey, long partTime) {
        this.groupKey = groupKey;
        this.partTime = partTime;
    }

    public long getPartTime() {
        return partTime;
    }

    public String getGroupKey() {
        return groupKey;
    }
}
