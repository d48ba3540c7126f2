/*
 * Handles the reply to a follow request on the video detail page by updating adapter item 0.
 * Status 200 marks the item followed, adds one fan to its author and shows a toast; 404 only marks
 * it followed. For any non-null reply the item is written back to position 0, even when the status
 * matches neither case.
 */
package app.video.listener2;

import android.util.Log;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.VideoDetailActivity;
import com.zenletia.ulookvideo.bean.Author;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.CommonRes;
import com.zenletia.ulookvideo.bean.VideoListRes;

import app.video.http.BaseCallback;
import app.startup.AppUtils;

public class VideoFollowCallback extends BaseCallback {
	public final VideoDetailActivity activity;
	public final Author author;

	@Override
	public void onSuccess(BaseRes baseRes) {
		CommonRes commonRes = (CommonRes) baseRes;
		if (commonRes != null) {
			// The cast assumes item 0 is a VideoListRes.Video. A null reply returns before the
			// adapter is touched.
			VideoListRes.Video video = (VideoListRes.Video) activity.adapter.getItem(0);
			// Status 200 adds one fan to item 0's author, which is also the author passed in. Status
			// 404 only marks the video followed.
			if(commonRes.getStatus() == 200) {
				video.setFollowed(true);
				Author author = video.getAuthor();
				author.setFans(author.getFans() + 1);

				AppUtils.showToast(activity,
						activity.getResources().getString(R.string.save_success));
			}else if(commonRes.getStatus() == 404){
				video.setFollowed(true);
			}
			activity.adapter.setItem(0, video);
		}
	}

	@Override
	public void onMessage(String message) {
		AppUtils.logLong(Log.DEBUG, "message:" + message);
	}

	@Override
	public void onError(Throwable error) {

	}

	public VideoFollowCallback(VideoDetailActivity activity, Author author) {
		this.activity = activity;
		this.author = author;
	}
}
