/*
 * Lets the user pick one cover image and one video with the Matisse picker, preview both, and send
 * them with a title and category as an upload request. A tap on an add button records the wanted
 * pick in pendingPickType and goes through checkPermissionAndPick; when storage read permission is
 * missing, the pick resumes in onRequestPermissionsResult once the user allows it. The picker
 * answers in onActivityResult, which stores coverPath or videoPath and shows a Glide preview.
 * Submitting needs both paths, a category id above zero, a non-empty title and AppFlags.ready,
 * which is cleared before the request is sent.
 */
package com.zenletia.ulookvideo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.body.BaseReq;
import com.zenletia.ulookvideo.body.UploadVideoReq;

import java.io.File;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import app.video.listener2.CommonResponseCallback;
import app.video.listener2.VideoTypeCallback;
import app.video.http.ApiServiceProxy;
import app.media.filter.ImageSizeFilter;
import app.startup.AppFlags;
import app.startup.AppUtils;
import app.startup.UploadFinishedTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class UploadVideoActivity extends BaseActivity {

    /**
     * Request code for the storage permission dialog; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int REQUEST_PERMISSION_READ_EXTERNAL_STORAGE = 23;
    /**
     * Picker request codes, also stored in pendingPickType, so one value marks both which picker
     * to open and which onActivityResult branch handles its answer.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 2;
    /**
     * Not assigned in this class; it must be set before a category tap reaches showAsDropDown in
     * onViewClicked.
     */
    public PopupWindow videoTypePopup;
    /**
     * Zero means no category chosen yet; the submit branch refuses any value of zero or below.
     */
    public int videoType = 0;
    /**
     * Both paths stay null until the matching picker returns a result, and submit refuses to send
     * while either is empty.
     */
    public String videoPath;
    public String coverPath;
    /**
     * 1=cover, 2=video, kept while waiting for the permission result
     */
    public int pendingPickType;
    public Button tdBtnSubmitVideo;
    public EditText tdEdTitle;
    public ImageView tdImgAddCover;
    public ImageView tdImgAddVideo;
    public ImageView tdImgDropdown;
    public ImageView tdImgVideoCover;
    public ImageView tdImgVideoThumb;
    public RelativeLayout tdRlVideoType;
    public TextView tdTvTopNavTitle;
    public TextView tdTvVideoType;
    public TextView tdTvVideoTypeSelect;

    /**
     * Static setter that writes the category id onto the given activity and returns the same id,
     * so a caller can assign and use it in one expression.
     */
    public static int setVideoType(UploadVideoActivity uploadVideoActivity, int videoTypeId) {
        uploadVideoActivity.videoType = videoTypeId;
        return videoTypeId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RequestBuilder request;
        ImageView targetView;
        // Each branch only builds a Glide request and picks its target view; the shared into()
        // call below runs for both, and a cancelled pick or unknown request code returns without
        // changing any field.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            final List<String> pathList = Matisse.obtainPathResult(data);
            // Only the first path is read; both pickers allow a single selection.
            coverPath = pathList.get(0);
            AppUtils.logLong(Log.DEBUG, "photo: " + coverPath);
            RequestManager manager = Glide.with(this);
            File file = new File(coverPath);
            request = manager.asDrawable();
            request = request.load(file);
            targetView = tdImgVideoCover;
        } else if (requestCode == REQUEST_CODE_CHOOSE_VIDEO && resultCode == RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            videoPath = pathList.get(0);
            AppUtils.logLong(Log.DEBUG, "videoPath: " + videoPath);
            RequestManager manager = Glide.with(this);
            // The video preview is a frame decoded on the calling thread from the local file,
            // handed to Glide as an in-memory Bitmap rather than as a path.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            RequestBuilder frameRequest = manager.asDrawable();
            frameRequest = frameRequest.load(bitmap);
            // Disk caching is switched off for this Bitmap source, unlike the cover branch, which
            // keeps Glide's default strategy.
            request = frameRequest.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
            targetView = tdImgVideoThumb;
        } else {
            return;
        }
        request.into(targetView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, keeping the
        // focused title field in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_video_upload);
        // Binding fills the view fields, so it must run before the title is set below and before
        // any click can arrive.
        ButterKnife.bind(this);
        // The category list is requested asynchronously; its answer is handled by
        // VideoTypeCallback, which receives this activity.
        ApiServiceProxy.getInstance().service.getVideoTypeList(new BaseReq())
                .enqueue(new VideoTypeCallback(this));
        tdTvTopNavTitle.setText(getResources().getString(R.string.go_to_upload));
    }

    /**
     * Receives taps from the listeners set by the view binding and dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add_cover:
                // 选择封面
                pendingPickType = REQUEST_CODE_CHOOSE;
                checkPermissionAndPick();
                break;
            case R.id.img_add_video:
                // 选择视频
                pendingPickType = REQUEST_CODE_CHOOSE_VIDEO;
                checkPermissionAndPick();
                break;
            case R.id.tv_top_nav_back:
                // 顶部关闭
                finish();
                break;
            case R.id.tv_video_type_select:
            case R.id.img_dropdown:
                // 视频类别下拉菜单
                videoTypePopup.showAsDropDown(tdTvVideoTypeSelect, 0, dip2px(this, 15));
                break;
            case R.id.btn_submit_video:
                // 上传视频
                if (!AppFlags.ready) {
                    AppUtils.showToast(this, getResources().getString(R.string.operation_too_frequently));
                    return;
                }
                String videoTitle = tdEdTitle.getText().toString().trim();
                // Snapshot of the chosen inputs; each check below returns silently with no
                // message, and because they run before the flag is cleared, a refused tap leaves
                // AppFlags.ready unchanged.
                String videoPath = this.videoPath;
                String coverPath = this.coverPath;
                int videoType = this.videoType;
                if (TextUtils.isEmpty(videoPath)) {
                    return;
                }
                if (TextUtils.isEmpty(coverPath)) {
                    return;
                }
                if (videoType <= 0) {
                    return;
                }
                if (TextUtils.isEmpty(videoTitle)) {
                    return;
                }
                // Cleared only once every input has passed, so later submits are refused until
                // something sets the flag true again.
                AppFlags.ready = false;
                // 随机 15-30 秒后执行 UploadFinishedTask
                new Handler().postDelayed(new UploadFinishedTask(), ((new Random().nextInt(30) % 16) + 15) * 1000);
                // The upload request carries the two local paths, the title and the category id;
                // its answer goes to CommonResponseCallback.
                ApiServiceProxy.getInstance().uploadVideo(new UploadVideoReq(videoPath,
                        coverPath, videoTitle, videoType))
                        .enqueue(new CommonResponseCallback(this));
                break;
            default:
        }
    }

    /**
     * Opens the picker for one still image of the listed formats, with an in-picker camera option;
     * the chosen file comes back to onActivityResult under REQUEST_CODE_CHOOSE.
     */
    public final void pickCoverImage() {
        SelectionCreator request = Matisse.from(this).choose(
                EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP, MimeType.WEBP), false);
        request.countable(true);
        request.capture(true);
        // Camera captures are shared through the FileProvider authority built from the package
        // name, which must match a provider declared in the manifest.
        request.captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider", "test"));
        request.maxSelectable(1);
        request.addFilter(new ImageSizeFilter(320, 320, 5242880));
        request.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        request.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        request.thumbnailScale(0.85f);
        request.imageEngine(new GlideEngine());
        // Both listeners only log: the selected paths here, and the original-size toggle below.
        request.setOnSelectedListener(
                (uriList, pathList) -> AppUtils.logLong(Log.INFO, "onSelected onSelected: pathList=" + pathList));
        request.showPreview(true);
        request.originalEnable(true);
        request.maxOriginalSize(10);
        request.autoHideToolbarOnSingleTap(true);
        request.setOnCheckedListener(
                isChecked -> Log.e("isChecked", "onCheck: isChecked=" + isChecked));
        request.forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Same picker setup as for the cover, limited to video types and without camera capture,
     * answering under REQUEST_CODE_CHOOSE_VIDEO.
     */
    public final void pickVideo() {
        SelectionCreator request = Matisse.from(this).choose(MimeType.ofVideo(), false);
        request.countable(true);
        request.maxSelectable(1);
        // The same size filter used for covers is applied to videos.
        request.addFilter(new ImageSizeFilter(320, 320, 5242880));
        request.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        request.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        request.thumbnailScale(0.85f);
        request.imageEngine(new GlideEngine());
        request.showPreview(true);
        request.originalEnable(true);
        request.maxOriginalSize(10);
        request.autoHideToolbarOnSingleTap(true);
        request.forResult(REQUEST_CODE_CHOOSE_VIDEO);
    }

    /**
     * Check READ_EXTERNAL_STORAGE permission, request it if not granted and no rationale should be shown
     */
    public final void checkPermissionAndPick() {
        // With permission granted the picker opens right away; a pendingPickType other than 1 or 2
        // opens nothing.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (pendingPickType == REQUEST_CODE_CHOOSE_VIDEO) {
                pickVideo();
            } else if (pendingPickType == REQUEST_CODE_CHOOSE) {
                pickCoverImage();
            }
        } else {
            // The system dialog is requested only when no rationale is due; when one is due this
            // method does nothing, so the tap has no visible effect.
            if (!ActivityCompat
                    .shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_READ_EXTERNAL_STORAGE
                );
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /*
         * 若 permissions 不为空，则执行以下操作
         * permissions[0]  : 权限名
         * grantResults[0] : 权限允许(PERMISSION_GRANTED=0) / 被拒绝(PERMISSION_DENIED=-1)
         */
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        Log.d("PermissionsResult", "permissions[0]: " + permissions[0]);
        Log.d("PermissionsResult", "grantResults[0]: " + grantResults[0]);
        if (requestCode == REQUEST_PERMISSION_READ_EXTERNAL_STORAGE) {
            // Only the first result is read because the request asks for a single permission; a
            // denial leaves the pick undone.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户点击了允许，执行选择操作
                if (pendingPickType == REQUEST_CODE_CHOOSE_VIDEO) {
                    pickVideo();
                } else if (pendingPickType == REQUEST_CODE_CHOOSE) {
                    pickCoverImage();
                }
            }
        }
    }

    /**
     * Converts dp to pixels, adding 0.5 before the int cast so positive values round to nearest:
     * 15 dp at density 2.75 is 41.25, plus 0.5 gives 41.75, cast to 41.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

}
