/*
 * Click handler for the watch-history list that reads the clicked video from the holder's fragment
 * adapter. A video with exactly one type whose id is 10 does not open a screen; instead EventBus
 * events switch the main tab to home and the home tab to 10. Any other video opens
 * VideoDetailActivity with its URL, title, cover and id.
 */
package app.video.feed;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.VideoDetailActivity;
import com.zenletia.ulookvideo.bean.EventData;
import com.zenletia.ulookvideo.bean.VideoListRes;
import com.zenletia.ulookvideo.fragment.MineFragment.WatchHistoryCallback;

import org.greenrobot.eventbus.EventBus;
import ui.adapter.BaseRecyclerAdapter;

public class VideoItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    public final WatchHistoryCallback holder;

    public VideoItemClickListener(WatchHistoryCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder v, View itemView, int position) {
        VideoListRes.Video item = (VideoListRes.Video) holder.fragment.watchHistoryAdapter.getItem(position);
        // Needs exactly one type entry; a video that also has other types opens the detail screen.
        if (item.getVideo_type().size() == 1 && item.getVideo_type().get(0).getId() == 10) {
            EventBus.getDefault().post(new EventData("setMainTab", R.id.menu_home));
            EventBus.getDefault().post(new EventData("setHomeTab", 10));
        } else {
            Intent intent = new Intent(holder.fragment.getActivity(), VideoDetailActivity.class);
            // The whole video object travels as the "video" extra alongside the separate fields
            // passed to start.
            intent.putExtra("video", item);
            VideoDetailActivity.start(holder.fragment.getActivity(), item.getVideo_url(), item.getVideo_title(), item.getVideo_cover(), item.getVideo_id(), false, intent);
        }
    }
}
