/*
 * Models a video feed reply: a list of Video items plus a Config of int ad settings. VideoType and
 * VideoTag are small id/title records attached to each video. The reply's generic payload is
 * itself a VideoListRes, so the list and config on this object are separate from those of the
 * payload passed to the constructor. Video and its nested types are Serializable, and each video
 * can hold a native ad handle in memory only.
 */
package com.zenletia.ulookvideo.bean;

import java.io.Serializable;
import java.util.List;

import nativead.view.NativeAdAssigner;

public class VideoListRes extends BaseRes<VideoListRes>  {

    /**
     * May be null; no empty list is created here.
     */
    public List<Video> list;
    public Config config;

    /**
     * Sets only the inherited fields; the list and config of this instance stay null until their
     * setters run.
     */
    public VideoListRes(int status, String msg, VideoListRes videoListRes) {
        super(status, msg, videoListRes);
    }

    /**
     * Returns this object's own config, not the payload's.
     */
    public Config getConfig() {
        return config;
    }

    public List<Video> getList() {
        return list;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setList(List<Video> list) {
        this.list = list;
    }

    /**
     * Every value is an int that is 0 when never set; nothing here checks ranges.
     */
    public static class Config implements Serializable {

        /**
         * Nothing ties ad_jg_max to ad_jg_min; either may hold any int.
         */
        public int ad_jg_max;// 广告间隔时间
        public int ad_jg_min;// 广告间隔个数
        public int full_screen_reta;// 播放完成后，全屏显示广告概率
        public int video_jg;// 视频列表广告间隔个数
        public int ys_ad;// 启动页开屏广告概率
        public int cp_ad;// 视频播放高概率广告id

        public int getAd_jg_max() {
            return ad_jg_max;
        }

        public int getAd_jg_min() {
            return ad_jg_min;
        }

        public int getCp_ad() {
            return cp_ad;
        }

        public int getFull_screen_reta() {
            return full_screen_reta;
        }

        public int getVideo_jg() {
            return video_jg;
        }

        public int getYs_ad() {
            return ys_ad;
        }

        public void setAd_jg_max(int ad_jg_max) {
            this.ad_jg_max = ad_jg_max;
        }

        public void setAd_jg_min(int ad_jg_min) {
            this.ad_jg_min = ad_jg_min;
        }

        public void setCp_ad(int cp_ad) {
            this.cp_ad = cp_ad;
        }

        public void setFull_screen_reta(int full_screen_reta) {
            this.full_screen_reta = full_screen_reta;
        }

        public void setVideo_jg(int video_jg) {
            this.video_jg = video_jg;
        }

        public void setYs_ad(int ys_ad) {
            this.ys_ad = ys_ad;
        }
    }

    /**
     * One feed item, either a video or an ad slot marked by is_ad. It is Serializable, so Author,
     * VideoType, VideoTag and the list objects it holds must be serializable too, while the
     * transient nativeAdToken is skipped.
     */
    public static class Video implements Serializable {

        public long video_id;
        public String video_url;
        public String video_cover;
        public String video_title;
        public String video_dec;
        public long like;
        public long collections;
        public String video_source;
        public long views;
        /**
         * Held as a raw long, with no conversion here.
         */
        public long release_date;
        public List<String> tag_list;
        public List<String> video_type_list;
        public Author author;
        public int is_ad;//是否是广告 0不是广告，1是广告
        /**
         * The explicit false matches the default; isFollowed gets the same false without an
         * initialiser.
         */
        public boolean isLike = false;//是否点赞
        public boolean isFollowed;//是否是关注
        public boolean isCollected = false;//是否是收藏
        /**
         * video_type and video_tag hold id/title objects alongside the String lists
         * video_type_list and tag_list; no code here keeps each pair in step.
         */
        public List<VideoType> video_type;
        public List<VideoTag> video_tag;

        /**
         * Only is_ad is set; ids and counts start at 0, strings and lists at null, flags at false.
         * For example, new Video(1) gives an ad slot with no URL or title.
         */
        public Video(int is_ad) {
            this.is_ad = is_ad;
        }

        /**
         * Because it is transient, Java serialization skips it, so a deserialized Video comes back
         * with a null token.
         */
        public transient NativeAdAssigner nativeAdToken;

        public Author getAuthor() {
            return author;
        }

        public long getCollections() {
            return collections;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public long getLike() {
            return like;
        }

        public NativeAdAssigner getNativeAdToken() {
            return nativeAdToken;
        }

        public long getRelease_date() {
            return release_date;
        }

        public List<String> getTag_list() {
            return tag_list;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public String getVideo_dec() {
            return video_dec;
        }

        public long getVideo_id() {
            return video_id;
        }

        public String getVideo_source() {
            return video_source;
        }

        public List<VideoTag> getVideo_tag() {
            return video_tag;
        }

        public String getVideo_title() {
            return video_title;
        }

        public List<VideoType> getVideo_type() {
            return video_type;
        }

        public List<String> getVideo_type_list() {
            return video_type_list;
        }

        public String getVideo_url() {
            return video_url;
        }

        public long getViews() {
            return views;
        }

        public boolean isCollected() {
            return isCollected;
        }

        public boolean isFollowed() {
            return isFollowed;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setAuthor(Author author) {
            this.author = author;
        }

        /**
         * Changes only the flag, never the collections count, which has its own setter.
         */
        public void setCollected(boolean collected) {
            isCollected = collected;
        }

        public void setCollections(long collections) {
            this.collections = collections;
        }

        public void setFollowed(boolean followed) {
            isFollowed = followed;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }

        /**
         * This overload takes a long and sets the like count; setLike(5) resolves here because an
         * int widens to long.
         */
        public void setLike(long like) {
            this.like = like;
        }

        /**
         * This overload takes a boolean and sets the isLike flag, for example setLike(true); the
         * like count is not changed.
         */
        public void setLike(boolean like) {
            isLike = like;
        }

        public void setNativeAdToken(NativeAdAssigner nativeAdToken) {
            this.nativeAdToken = nativeAdToken;
        }

        public void setRelease_date(long release_date) {
            this.release_date = release_date;
        }

        public void setTag_list(List<String> tag_list) {
            this.tag_list = tag_list;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public void setVideo_dec(String video_dec) {
            this.video_dec = video_dec;
        }

        public void setVideo_id(long video_id) {
            this.video_id = video_id;
        }

        public void setVideo_source(String video_source) {
            this.video_source = video_source;
        }

        public void setVideo_tag(List<VideoTag> video_tag) {
            this.video_tag = video_tag;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public void setVideo_type(List<VideoType> video_type) {
            this.video_type = video_type;
        }

        public void setVideo_type_list(List<String> video_type_list) {
            this.video_type_list = video_type_list;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setViews(long views) {
            this.views = views;
        }

        @Override
        public String toString() {
            // Leaves out video_type, video_tag and nativeAdToken; author prints through Author's
            // default toString, as a class name and hash.
            return "Video{" +
                    "video_id=" + video_id +
                    ", video_url='" + video_url + '\'' +
                    ", video_cover='" + video_cover + '\'' +
                    ", video_title='" + video_title + '\'' +
                    ", video_dec='" + video_dec + '\'' +
                    ", like=" + like +
                    ", collections=" + collections +
                    ", video_source='" + video_source + '\'' +
                    ", views=" + views +
                    ", release_date=" + release_date +
                    ", tag_list=" + tag_list +
                    ", video_type_list=" + video_type_list +
                    ", author=" + author +
                    ", is_ad=" + is_ad +
                    ", isLike=" + isLike +
                    ", isFollowed=" + isFollowed +
                    ", isCollected=" + isCollected +
                    '}';
        }
    }

    /**
     * Shares its simple name with VideoTypeListRes.VideoType, which has different fields (title,
     * video_type, hot), so imports must pick the right one.
     */
    public static class VideoType implements Serializable {
        public int id;
        public String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    /**
     * Same id/title shape as VideoType but a distinct type; neither can be assigned to the other.
     */
    public static class VideoTag implements Serializable {
        public int id;
        public String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
