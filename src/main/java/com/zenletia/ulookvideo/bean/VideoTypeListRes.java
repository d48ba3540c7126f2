/*
 * Reply carrying a list of category entries, each with a title, an int video_type and an int hot
 * value, and a toString that prints status, msg and the list.
 */
package com.zenletia.ulookvideo.bean;

import java.io.Serializable;
import java.util.List;

public class VideoTypeListRes extends BaseRes<List<VideoTypeListRes.VideoType>> implements Serializable {

    /**
     * Relies on BaseRes having a no-argument constructor; status, msg and data keep whatever it
     * sets.
     */
    public VideoTypeListRes() {
    }

    public VideoTypeListRes(int status, String msg, List<VideoType> data) {
        super(status, msg, data);
    }

    /**
     * A static nested class, serializable like the reply that holds it.
     */
    public static class VideoType implements Serializable {
        public String title;
        public int video_type;
        public int hot;

        public VideoType(String title, int video_type, int hot) {
            this.title = title;
            this.video_type = video_type;
            this.hot = hot;
        }

        public int getHot() {
            return hot;
        }

        public String getTitle() {
            return title;
        }

        public int getVideo_type() {
            return video_type;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }

        @Override
        public String toString() {
            return "VideoType{" + "title='" + title + '\'' + ", video_type=" + video_type + ", hot=" + hot + '}';
        }
    }


    @Override
    public String toString() {
        // The list prints through its own toString, which for an ArrayList calls
        // VideoType.toString on each item, for example data=[VideoType{title='x', video_type=1,
        // hot=0}].
        return "VideoTypeListRes{" + "status=" + status + ", msg='" + msg + '\'' + ", data=" + data + '}';
    }
}
