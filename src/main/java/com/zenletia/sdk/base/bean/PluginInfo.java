package com.zenletia.sdk.base.bean;

/**
 * Row of PLUGIN_INFO: the schema version each registered migration has reached.
 */
public class PluginInfo {
    public int id;
    public String name;
    public int version;
    public long creTime;
    public long modTime;
}
