package app.video.listener2;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.VideoAuthorActivity;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.CommonRes;

import app.video.http.BaseCallback;

/**
 * Sets the follow button from the author's status. 404 gives the grey saved look and disables the
 * button, 408 the black follow look with the button left clickable.
 */
public class AuthorStatusCallback extends BaseCallback {
	public final VideoAuthorActivity activity;

	@Override
	public void onSuccess(BaseRes baseRes) {
		CommonRes commonRes = (CommonRes) baseRes;
		if (commonRes != null) {
			if(commonRes.getStatus() == 404){
				activity.tdBtnAttention.setBackground(activity.getResources().getDrawable(R.drawable.rounded_border_grey));
				activity.tdBtnAttention.setText(activity.getString(R.string.save_success));
				activity.tdBtnAttention.setTextColor(activity.getResources().getColor(R.color.cty_font_color_grey));
				// A followed author takes no second follow request.
				activity.tdBtnAttention.setClickable(false);
			}else if(commonRes.getStatus() == 408){
				activity.tdBtnAttention.setBackground(activity.getResources().getDrawable(R.drawable.rounded_border_black));
				activity.tdBtnAttention.setText(activity.getString(R.string.followed));
				activity.tdBtnAttention.setTextColor(activity.getResources().getColor(R.color.cty_font_color_black));
				// Any other status, or a null reply, leaves the button as it was.
				activity.tdBtnAttention.setClickable(true);
			}
		}
	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	public void onError(Throwable error) {

	}

	public AuthorStatusCallback(VideoAuthorActivity activity) {
		this.activity = activity;
	}
}
