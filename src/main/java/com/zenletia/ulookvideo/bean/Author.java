/*
 * Serializable author profile with public fields, a constructor that sets all nine of them, and a
 * getter and setter for each. Because it is Serializable, it can be written out as part of a
 * VideoListRes.Video.
 */
package com.zenletia.ulookvideo.bean;

import java.io.Serializable;

/**
 * No toString is defined, so it prints as the default class name and hash, for example inside
 * Video.toString.
 */
public class Author implements Serializable {

    public String author;//作者名字
    public int author_id;//作者id
    public String author_avatar;//作者头像
    /**
     * attention holds its count as a String, unlike the long fans, so numeric use needs parsing.
     */
    public String attention;//关注数量
    public long fans;//粉丝数量
    public String author_introduction;//作者简介
    public int video_num;//作品数量
    /**
     * Stored as a raw int; no mapping to labels is made here.
     */
    public int sex;//性别

    // 生日
    public String birthday;

    /**
     * Arguments follow the field order; the five String parameters can be swapped with each other
     * without a compile error, and so can the three ints, so check positions when calling.
     */
    public Author(String author, int author_id, String author_avatar, String attention, long fans, String author_introduction, int video_num, int sex, String birthday) {
        this.author = author;
        this.author_id = author_id;
        this.author_avatar = author_avatar;
        this.attention = attention;
        this.fans = fans;
        this.author_introduction = author_introduction;
        this.video_num = video_num;
        this.sex = sex;
        this.birthday = birthday;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_introduction() {
        return author_introduction;
    }

    public void setAuthor_introduction(String author_introduction) {
        this.author_introduction = author_introduction;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getFans() {
        return fans;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

}
