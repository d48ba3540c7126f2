/*
 * Runs an upload from the user tab through to the lists that show it. Files are written into the
 * emulated DCIM folder, the app logs in, and the upload screen gets a cover and a video through
 * pick. A titled submit is then confirmed on the server before the test goes back and checks the
 * newest row of the first home list and the author's screen. pick taps a button, checks that a
 * content picker was started for a result, and feeds back a result carrying the file's URI.
 */
package com.zenletia.ulookvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.idleUntil;
import static testsupport.AppTestSupport.tap;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenletia.ulookvideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

@RunWith(AppTestRunner.class)
public class UploadVideoActivityTest {
    /** Taps an add button and picks the file in the system picker it opens. */
    private static void pick(Activity activity, View button, File file) {
        tap(button);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void anUploadWithCoverVideoAndTitleIsListedUnderItsAuthor() throws Exception {
        // Grants storage read permission to the app before any screen asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Creates the DCIM folder so the file writes below do not fail on a missing directory.
        dcim.mkdirs();
        File cover = new File(dcim, "cover.png");
        File video = new File(dcim, "clip.mp4");
        // A four-byte file serves as the cover image.
        Files.write(cover.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The path is relative to the working directory, and Files.copy without a replace option
        // throws if the target already exists.
        Files.copy(Paths.get("stubs/server/data/static/placeholder.mp4"), video.toPath());

        MainActivity main = (MainActivity) AppTestSupport.startApp();
        AppTestSupport.logIn("demo", "demo1234");
        tap(main.findViewById(R.id.menu_user));
        tap(main.findViewById(R.id.td_btn_upload));
        UploadVideoActivity upload = (UploadVideoActivity) AppTestSupport.next(main);
        // The type selector is filled asynchronously, so the test waits for the first type before
        // picking files.
        idleUntil(() -> upload.tdTvVideoTypeSelect.getText().toString().equals("Funny"));
        pick(upload, upload.tdImgAddCover, cover);
        pick(upload, upload.tdImgAddVideo, video);

        // No title: the submit does nothing, not even the cooldown.
        tap(upload.tdBtnSubmitVideo);
        upload.tdEdTitle.setText("My first upload");
        tap(upload.tdBtnSubmitVideo);
        // No toast at all appears from either submit tap.
        assertNull(ShadowToast.getLatestToast());
        // Once the server has taken it (the screen shows nothing)
        idleUntil(() -> AppTestSupport.server().store().api("video-list", new JsonObject(), "").toString().contains("My first upload"));
        tap(upload.findViewById(R.id.tv_top_nav_back));

        // The newest Funny video, under the list's ad row.
        View top = AppTestSupport.videoList(main, 0).recyclerView.getChildAt(1);
        assertEquals("My first upload", ((TextView) top.findViewById(R.id.selection_video)).getText().toString());
        tap(top.findViewById(R.id.layout_author));
        VideoAuthorActivity author = (VideoAuthorActivity) AppTestSupport.next(main);
        assertEquals("Demo", author.tdTvTopNavTitle.getText().toString());
        // The author's list is filled asynchronously, so the test polls for its first row.
        idleUntil(() -> author.swipeTarget.getChildCount() > 0);
        View first = author.swipeTarget.getChildAt(0);
        assertEquals("My first upload", ((TextView) first.findViewById(R.id.video_title)).getText().toString());
    }
}
