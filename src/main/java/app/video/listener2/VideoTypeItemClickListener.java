/*
 * Applies the type picked in the popup list: it shows the title in the upload page's label, stores
 * the type code in activity.videoType and dismisses the popup. It reaches the activity through the
 * VideoTypeCallback that built it.
 */
package app.video.listener2;

import android.view.View;
import android.widget.AdapterView;

import com.zenletia.ulookvideo.bean.VideoTypeListRes;

import adapter.binding.VideoTypeAdapter;

public class VideoTypeItemClickListener implements AdapterView.OnItemClickListener {
	public final VideoTypeAdapter adapter;
	public final VideoTypeCallback callback;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VideoTypeListRes.VideoType videoType = (VideoTypeListRes.VideoType) adapter.getItem(position);
		callback.activity.tdTvVideoTypeSelect.setText(videoType.getTitle());
		callback.activity.videoType = videoType.getVideo_type();
		callback.activity.videoTypePopup.dismiss();
	}

	public VideoTypeItemClickListener(VideoTypeCallback callback, VideoTypeAdapter adapter) {
		this.callback = callback;
		this.adapter = adapter;
	}
}
