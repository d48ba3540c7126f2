/*
 * Wires the upload screen's view fields to the layout and forwards taps on six views to
 * onViewClicked. The constructor looks up each view by id, casts it to its field type, and keeps
 * each clickable view in a private field; unbind uses those to remove the listeners and also
 * clears the activity's view fields. ButterKnife.bind in onCreate creates this binding, so the
 * layout must already be set by then. Binding throws at the first id that is missing or whose view
 * has the wrong type.
 */
package com.zenletia.ulookvideo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenletia.ulookvideo.R;

import app.util.click.DebouncedClickListener;
import butterknife.internal.Utils;

public class UploadVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    protected UploadVideoActivity target;

    /**
     * Held only so unbind can detach the listener from the same view it was set on.
     */
    private View addVideoView;

    private View addCoverView;

    private View submitVideoView;

    private View videoTypeSelectView;

    private View dropdownView;

    private View backView;

    public UploadVideoActivity_ViewBinding(final UploadVideoActivity target, View source) {
        this.target = target;

        View view;
        // Throws an error naming this field if the id is absent from the layout or the view is of
        // another type.
        target.tdTvTopNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_nav_title, "field 'tdTvTopNavTitle'", TextView.class);
        target.tdImgVideoThumb = Utils.findRequiredViewAsType(source, R.id.img_video_thumb, "field 'tdImgVideoThumb'", ImageView.class);
        // For views that are both a field and a click source, lookup and cast are split so the
        // same View fills the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.img_add_video, "field 'tdImgAddVideo' and method 'onViewClicked'");
        target.tdImgAddVideo = Utils.castView(view, R.id.img_add_video, "field 'tdImgAddVideo'", ImageView.class);
        addVideoView = view;
        // Each listener passes the tapped view to onViewClicked, which switches on its id; the
        // anonymous class holds the activity through target.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tdImgVideoCover = Utils.findRequiredViewAsType(source, R.id.img_video_cover, "field 'tdImgVideoCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_add_cover, "field 'tdImgAddCover' and method 'onViewClicked'");
        target.tdImgAddCover = Utils.castView(view, R.id.img_add_cover, "field 'tdImgAddCover'", ImageView.class);
        addCoverView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tdEdTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'tdEdTitle'", EditText.class);
        target.tdTvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tdTvVideoType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit_video, "field 'tdBtnSubmitVideo' and method 'onViewClicked'");
        target.tdBtnSubmitVideo = Utils.castView(view, R.id.btn_submit_video, "field 'tdBtnSubmitVideo'", Button.class);
        submitVideoView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_type_select, "field 'tdTvVideoTypeSelect' and method 'onViewClicked'");
        target.tdTvVideoTypeSelect = Utils.castView(view, R.id.tv_video_type_select, "field 'tdTvVideoTypeSelect'", TextView.class);
        videoTypeSelectView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tdRlVideoType = Utils.findRequiredViewAsType(source, R.id.rl_video_type, "field 'tdRlVideoType'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_dropdown, "field 'tdImgDropdown' and method 'onViewClicked'");
        target.tdImgDropdown = Utils.castView(view, R.id.img_dropdown, "field 'tdImgDropdown'", ImageView.class);
        dropdownView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button has no field, only a listener, so just its view is kept.
        view = Utils.findRequiredView(source, R.id.tv_top_nav_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled first, so the clearing below works on the old
        // activity while any repeat call throws.
        UploadVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tdTvTopNavTitle = null;
        target.tdImgVideoThumb = null;
        target.tdImgAddVideo = null;
        target.tdImgVideoCover = null;
        target.tdImgAddCover = null;
        target.tdEdTitle = null;
        target.tdTvVideoType = null;
        target.tdBtnSubmitVideo = null;
        target.tdTvVideoTypeSelect = null;
        target.tdRlVideoType = null;
        target.tdImgDropdown = null;

        // Removing listeners drops the views' references to the anonymous classes, which hold the
        // activity.
        addVideoView.setOnClickListener(null);
        addVideoView = null;
        addCoverView.setOnClickListener(null);
        addCoverView = null;
        submitVideoView.setOnClickListener(null);
        submitVideoView = null;
        videoTypeSelectView.setOnClickListener(null);
        videoTypeSelectView = null;
        dropdownView.setOnClickListener(null);
        dropdownView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
