/*
 * Handles the reply to a collect request on the video detail page. Status 200 shows a toast and
 * marks adapter item 0 as collected; any other status or a null reply is ignored.
 */
package app.video.listener2;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.VideoDetailActivity;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.CommonRes;
import com.zenletia.ulookvideo.bean.VideoListRes;

import app.video.http.BaseCallback;
import app.startup.AppUtils;

public class CollectCallback extends BaseCallback {
	public final VideoDetailActivity activity;

	@Override
	public void onSuccess(BaseRes baseRes) {
		CommonRes commonRes = (CommonRes) baseRes;
		if (commonRes != null && commonRes.getStatus() == 200) {
			AppUtils.showToast(activity,
					activity.getResources().getString(R.string.collect_success));
			VideoListRes.Video video = (VideoListRes.Video) activity.adapter.getItem(0);
			video.setCollected(true);
			// Item 0 is read, flagged and stored back at the same position. The cast assumes it is
			// a VideoListRes.Video.
			activity.adapter.setItem(0, video);
		}
	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	public void onError(Throwable error) {

	}

	public CollectCallback(VideoDetailActivity activity) {
		this.activity = activity;
	}
}
