/*
 * Handles the reply to a follow request from the author page. Status 200 raises the author's fan
 * count by one and shows the new count. After 200 or 404, the follow button switches to the grey,
 * non-clickable saved look. Any other status, or a null reply, leaves the page unchanged.
 */
package app.video.listener2;

import android.util.Log;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.VideoAuthorActivity;
import com.zenletia.ulookvideo.bean.Author;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.CommonRes;

import app.video.http.BaseCallback;
import app.startup.AppUtils;

public class AuthorFollowCallback extends BaseCallback {
	public final VideoAuthorActivity activity;

	@Override
	public void onSuccess(BaseRes baseRes) {
		CommonRes commonRes = (CommonRes) baseRes;
		if (commonRes != null) {
			if(commonRes.getStatus() == 200) {
				Author author = activity.author;
				author.setFans(author.getFans() + 1);
				// formatCount renders the incremented total on activity.author, the same object
				// updated just above.
				activity.tdTvFans.setText(AppUtils.formatCount(activity.author.getFans()));
			}else if(commonRes.getStatus() != 404){
				return;
			}
			//行者关注
			activity.tdBtnAttention.setBackground(activity.getResources().getDrawable(R.drawable.rounded_border_grey));
			activity.tdBtnAttention.setText(activity.getString(R.string.save_success));
			activity.tdBtnAttention.setTextColor(activity.getResources().getColor(R.color.cty_font_color_grey));
			activity.tdBtnAttention.setClickable(false);
		}
	}

	@Override
	public void onMessage(String message) {
		AppUtils.logLong(Log.DEBUG, "message:" + message);
	}

	@Override
	public void onError(Throwable error) {

	}

	public AuthorFollowCallback(VideoAuthorActivity activity) {
		this.activity = activity;
	}
}
