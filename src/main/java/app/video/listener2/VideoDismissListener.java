/*
 * Each time the dialog it listens to is dismissed, calls VideoDetailActivity.triggerPlayNext for
 * the activity it holds.
 */
package app.video.listener2;

import android.content.DialogInterface;

import com.zenletia.ulookvideo.activity.VideoDetailActivity;

public class VideoDismissListener implements DialogInterface.OnDismissListener {
	public final VideoDetailActivity activity;

	public VideoDismissListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		VideoDetailActivity.triggerPlayNext(activity);
	}
}
