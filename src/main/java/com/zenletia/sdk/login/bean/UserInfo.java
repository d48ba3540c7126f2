/*
 * Holds a user's account fields in a mutable bean that can be shallow-copied and printed as JSON.
 * clone copies each field as it is, so the copy shares the same String references. toString
 * serializes through a Gson instance kept on StringCodec, which it creates on first use.
 */
package com.zenletia.sdk.login.bean;

import com.google.gson.Gson;

import app.log.upload.StringCodec;

public class UserInfo implements Cloneable {
    public String email;
    public String ext;
    public String nickname;
    public boolean noAds;
    /**
     * Being transient, it is skipped by Java serialization and by Gson, so toString never includes
     * it.
     */
    public transient String password;
    public String picture;
    public String pid;
    public int plat;
    public String token;
    public String uid;
    public String username;
    
    @Override
    public UserInfo clone() {
        try {
            // Object.clone makes a field-by-field copy, which it allows because the class
            // implements Cloneable.
            return (UserInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable. Wrapping the exception keeps the
            // override free of a checked exception.
            throw new RuntimeException(e);
        }
    }
    
    public String getEmail() {
        return email;
    }
    
    public String getExt() {
        return ext;
    }
    
    public String getNickname() {
        return nickname;
    }
    
    public String getPassword() {
        return password;
    }
    
    public String getPicture() {
        return picture;
    }
    
    public String getPid() {
        return pid;
    }
    
    public int getPlat() {
        return plat;
    }
    
    public String getToken() {
        return token;
    }
    
    public String getUid() {
        return uid;
    }
    
    public String getUsername() {
        return username;
    }
    
    public boolean isNoAds() {
        return noAds;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    public void setExt(String ext) {
        this.ext = ext;
    }
    
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    
    public void setNoAds(boolean noAds) {
        this.noAds = noAds;
    }
    
    public void setPassword(String password) {
        this.password = password;
    }
    
    public void setPicture(String picture) {
        this.picture = picture;
    }
    
    public void setPid(String pid) {
        this.pid = pid;
    }
    
    public void setPlat(int plat) {
        this.plat = plat;
    }
    
    public void setToken(String token) {
        this.token = token;
    }
    
    public void setUid(String uid) {
        this.uid = uid;
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
    
    @Override
    public String toString() {
        // Shared Gson instance is created lazily.
        if (StringCodec.gson == null) {
            // The instance is stored so that later calls reuse it.
            StringCodec.gson = new Gson();
        }
        // Gson writes every non-transient field, so token but not password, and leaves out null
        // fields by default.
        return StringCodec.gson.toJson(this);
    }
}
