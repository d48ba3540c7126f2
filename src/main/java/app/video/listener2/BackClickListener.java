/*
 * Closes the TikTokActivity it was built with by calling finish() on each click.
 */
package app.video.listener2;

import android.view.View;

import com.zenletia.ulookvideo.activity.TikTokActivity;

public class BackClickListener implements View.OnClickListener {
	public final TikTokActivity activity;

	public BackClickListener(TikTokActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
