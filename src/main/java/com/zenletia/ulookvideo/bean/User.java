/*
 * Plain user record with public fields, three constructors for different sets of fields, getters
 * and setters, and a toString listing every field.
 */
package com.zenletia.ulookvideo.bean;

public class User {

    public int pid;
    public String username;
    public String avatar_url;// 头像
    public String email;// 邮箱
    public String nickName;

    /**
     * Leaves pid at 0 and all four Strings null.
     */
    public User() {
    }

    /**
     * nickName stays null with this constructor; set it afterwards if it is needed.
     */
    public User(int pid, String username, String avatar_url, String email) {
        this.pid = pid;
        this.username = username;
        this.avatar_url = avatar_url;
        this.email = email;
    }

    public User(int pid, String username, String avatar_url, String email, String nickName) {
        this.pid = pid;
        this.username = username;
        this.avatar_url = avatar_url;
        this.email = email;
        this.nickName = nickName;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPid() {
        return pid;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes; for example, a User from the
        // four-argument constructor ends with nickName='null'.
        return "User{" + "pid=" + pid + ", username='" + username + '\'' + ", avatar_url='" + avatar_url + '\'' + ", email='" + email + '\'' + ", nickName='" + nickName + '\'' + '}';
    }
}
