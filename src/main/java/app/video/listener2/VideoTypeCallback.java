/*
 * Builds the video type dropdown on the upload page from the fetched type list. With at least one
 * type, it creates a DropdownPopup as wide as the type label plus the dropdown image and
 * preselects the first type, both in the label and through setVideoType. It fills the popup's
 * ListView with a VideoTypeAdapter whose item clicks go to VideoTypeItemClickListener. A null or
 * empty list leaves activity.videoTypePopup as it was.
 */
package app.video.listener2;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.UploadVideoActivity;
import com.zenletia.ulookvideo.bean.BaseRes;
import com.zenletia.ulookvideo.bean.VideoTypeListRes;

import adapter.binding.DropdownPopup;
import adapter.binding.VideoTypeAdapter;
import app.video.http.BaseCallback;

public class VideoTypeCallback extends BaseCallback {
	public final UploadVideoActivity activity;

	@Override
	public void onSuccess(BaseRes baseRes) {
		VideoTypeListRes typeListRes = (VideoTypeListRes) baseRes;
		if (typeListRes != null && typeListRes.getData() != null) {
			if(typeListRes.getData().size() > 0){
				View contentView = LayoutInflater.from(activity)
						.inflate(R.layout.popup_select_video_type, null);
				// The widths are read now, so both views must already be laid out, since
				// getWidth() is 0 before layout. For example, a 200 px label plus a 40 px image
				// gives a 240 px popup.
				int popupWidth = activity.tdTvVideoTypeSelect.getWidth() + activity.tdImgDropdown.getWidth();
				// 创建PopupWindow对象
				activity.videoTypePopup = new DropdownPopup(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				activity.videoTypePopup.setContentView(contentView);
				activity.videoTypePopup.setOutsideTouchable(true);

				activity.videoTypePopup.setBackgroundDrawable(new BitmapDrawable());
				activity.tdTvVideoTypeSelect.setText(typeListRes.getData().get(0).getTitle());

				UploadVideoActivity.setVideoType(activity, typeListRes.getData().get(0).getVideo_type());
				ListView listView = contentView.findViewById(R.id.list);
				VideoTypeAdapter videoTypeAdapter = new VideoTypeAdapter(activity, R.layout.item_video_type, typeListRes.getData());
				listView.setAdapter(videoTypeAdapter);
				listView.setOnItemClickListener(new VideoTypeItemClickListener(this, videoTypeAdapter));
			}
		}
	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	public void onError(Throwable error) {

	}

	public VideoTypeCallback(UploadVideoActivity activity) {
		this.activity = activity;
	}
}
