/*
 * Shows a list of videos, each with its cover, title, view count and a relative age: a count of
 * years, months, days, hours or minutes, or just now. The given videos are added to the adapter's
 * items at construction, and every row uses the same layout. The age compares the release date,
 * held in seconds, with the current clock.
 */
package app.video.feed2;

import android.content.Context;
import android.widget.ImageView;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.VideoListRes;

import java.util.Date;
import java.util.List;

import app.startup.AppUtils;
import ui.adapter.BaseRecyclerAdapter;
import ui.adapter.ViewHelper;
import com.bumptech.glide.Glide;

public class VideoTimeAdapter extends BaseRecyclerAdapter {

    public VideoTimeAdapter(Context context, int layoutRes, List<VideoListRes.Video> items) {
        super(context, layoutRes);
        // addAll copies the elements, so later changes to the caller's list do not reach the
        // adapter.
        this.items.addAll(items);
    }


    @Override
    public int getItemType(Object item, int position) {
        VideoListRes.Video video = (VideoListRes.Video) item;
        return R.layout.video_recyclevideo_item;

    }

    @Override
    public void bind(ViewHelper helper, Object item, int position) {
        VideoListRes.Video videoItem = (VideoListRes.Video) item;
        Glide.with(context)
                .load(videoItem.getVideo_cover())
                .placeholder(android.R.color.white)
                .override(800, 450)
                .into((ImageView) helper.findView(R.id.video_cover));

        helper.setText(R.id.video_title, videoItem.getVideo_title());
        helper.setText(R.id.video_subtitle, AppUtils.formatCount(videoItem.getViews()) + context.getResources().getString(R.string.views));

        StringBuilder ageText = new StringBuilder();
        ageText.append(" ");
        long createtime = videoItem.getRelease_date();
        if (createtime < 0) {
            // a negative release date is shown as "null"
            ageText.append((String) null);
        } else {
            // Example: a video released 3 days and 5 hours ago gives a diff of 277200000 ms. That
            // is over one day but under 31 days, so the text reads 3 plus the day string. A future
            // release gives a negative diff and falls through to just now.
            Long diff = new Date().getTime() - createtime * 1000;
            // A year here is 372 days and a month is 31 days. Each test is strict, so exactly 24
            // hours still reads as 24 hours.
            if (diff > 86400000L * 31 * 12) {
                long result = diff / (86400000L * 31 * 12);
                ageText.append(result).append(context.getResources().getString(R.string.year));
            } else if (diff > 86400000L * 31) {
                long result = diff / (86400000L * 31);
                ageText.append(result).append(context.getResources().getString(R.string.month));
            } else if (diff > 86400000) {
                long result = diff / (86400000);
                ageText.append(result).append(context.getResources().getString(R.string.day));
            } else if (diff > 3600000) {
                long result = diff / (3600000);
                ageText.append(result).append(context.getResources().getString(R.string.hours));
            } else if (diff > 60000) {
                long result = diff / (60000);
                ageText.append(result).append(context.getResources().getString(R.string.minutes));
            } else {
                ageText.append(context.getResources().getString(R.string.justnow));
            }

        }

        helper.setText(R.id.video_extra, ageText.toString());
        helper.findView(R.id.ic_video_more).setOnClickListener(new NoOpTimeClickListener(this));

    }


}
