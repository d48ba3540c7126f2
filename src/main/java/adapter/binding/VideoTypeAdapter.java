/*
 * Binds each row of a simple list to a VideoTypeListRes.VideoType and shows only its title in
 * video_type_title.
 */
package adapter.binding;

import android.content.Context;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.bean.VideoTypeListRes;

import java.util.List;

import ui.adapter.SimpleListAdapter;
import ui.adapter.ViewHelper;

public class VideoTypeAdapter extends SimpleListAdapter {

    public VideoTypeAdapter(Context context, int layoutRes, List data) {
        super(context, layoutRes, data);
    }

    @Override
    public void bind(ViewHelper helper, Object item, int position) {
        // Every entry in data must be a VideoType, or this cast throws ClassCastException.
        VideoTypeListRes.VideoType videoType = (VideoTypeListRes.VideoType) item;
        helper.setText(R.id.video_type_title, videoType.getTitle());
    }

}
