/*
 * Shows saved credentials with a login button that counts down from four seconds. When the
 * countdown ends, it logs in automatically unless the user has already pressed the button. After
 * the layout is first drawn, it copies the last child of the content layout into a bitmap and
 * hands it to PictureSaver. On API 26 and later it uses PixelCopy; older devices use the view's
 * drawing cache. login counts attempts and sends the stored credentials, and LoginResultHandler
 * deals with the reply.
 */
package app.login.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import app.cache.asset.HttpManager;
import app.cache.asset.HttpRequest;
import app.dialog2.LoadingDialog;
import app.resources.drawable.IdIds;
import app.resources.drawable.LayoutIds;
import app.resources.drawable.StringIds;
import app.util.LogUtil;
import com.zenletia.internal.sdk.base.SdkConstants;

public final class LoginRetryDialog extends BaseLoginDialog {
    public String username;
    public String password;
    public Button loginButton;
    /**
     * Incremented by every call to login. The timer checks it to avoid a second, automatic login.
     */
    public int retryCount;

    public LoginRetryDialog(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setOnCancelListener(new CancelListener(this));

        setContentView(LayoutIds.zenletia_login_dialog_login2);

        TextView usernameText = findViewById(IdIds.zenletia_username);
        TextView passwordText = findViewById(IdIds.zenletia_password);

        usernameText.setText(username);
        passwordText.setText(password);

        loginButton = findViewById(IdIds.zenletia_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(LoginRetryDialog.this);
            }
        });

        // Four seconds with one-second ticks. The label shows the button text followed by the
        // remaining seconds, and plain text once seconds reaches 0.
        new CountDownTimer(4_000, 1_000) {
            int seconds = 4;

            {
                // The initializer runs at construction, so the label shows "4" before the first
                // tick.
                updateButtonText();
            }

            private void updateButtonText() {
                String text = getContext().getString(StringIds.zenletia_login_btn_login);
                if (seconds > 0) {
                    text = LogUtil.newBuilder(text).append(seconds).toString();
                }
                loginButton.setText(text);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                seconds--;
                updateButtonText();
            }

            @Override
            public void onFinish() {
                seconds = 0;
                updateButtonText();
                // If the user has already pressed the button, retryCount is above 0 and the
                // automatic login is skipped.
                if (retryCount == 0) {
                    login(LoginRetryDialog.this);
                }
            }
        }.start();

        final View target;

        // contentLayout comes from BaseLoginDialog. The last child added to it is the view that
        // gets captured.
        if (contentLayout.getChildCount() > 0) {
            target = contentLayout.getChildAt(contentLayout.getChildCount() - 1);
        } else {
            target = null;
        }
        // Without a child there is nothing to save a picture of.
        if (target == null) {
            return;
        }

        // The capture waits for global layout so the view has its size and position.
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Bitmap bitmap;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int[] position = new int[2];
                    target.getLocationInWindow(position);
                    int width = target.getWidth();
                    int height = target.getHeight();
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // PixelCopy reads from the window, so the source rectangle is the view's
                    // bounds in window coordinates from getLocationInWindow.
                    final Rect rect = new Rect(position[0], position[1], position[0] + width, position[1] + height);
                    final Bitmap finalBitmap = bitmap;
                    PixelCopy.OnPixelCopyFinishedListener listener = new PixelCopy.OnPixelCopyFinishedListener() {
                        @Override
                        public void onPixelCopyFinished(int copyResult) {
                            // A failed copy leaves a bitmap no one will use, so it is recycled at
                            // once.
                            if (copyResult == PixelCopy.SUCCESS) {
                                new PictureSaver(finalBitmap).savePicture();
                            } else {
                                finalBitmap.recycle();
                            }
                        }
                    };
                    PixelCopy.request(getWindow(), rect, bitmap, listener, new Handler());
                } else {
                    target.setDrawingCacheBackgroundColor(Color.WHITE);
                    target.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    target.setDrawingCacheEnabled(true);
                    target.buildDrawingCache();
                    // The cache bitmap is copied because the drawing cache is destroyed right
                    // after it is saved.
                    bitmap = Bitmap.createBitmap(target.getDrawingCache());
                    new PictureSaver(bitmap).savePicture();
                    target.destroyDrawingCache();
                    target.setDrawingCacheEnabled(false);
                }

                // Removing the listener limits the capture to the first layout pass; later layouts
                // do not save more pictures.
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Start login
     *
     * @param dialog the retry dialog holding the credentials
     */
    public static void login(LoginRetryDialog dialog) {
        // Incremented before anything else, so a manual press blocks the countdown's automatic
        // login.
        dialog.retryCount++;
        dialog.loginButton.setEnabled(false);

        final LoadingDialog progressDialog = new LoadingDialog(dialog.getContext());
        progressDialog.show();

        HttpRequest request = HttpManager.getInstance().newRequest();
        request.url = SdkConstants.TIT_API_URL;
        request.setMethod("POST");

        request.putParam("func", "Login");
        request.putLongParam("plat_type", 1L);

        request.putParam("username", dialog.username);
        request.putParam("password", dialog.password);

        // The request carries the same fields as the main dialog's password login, with the
        // credentials kept in this dialog.
        request.listener = new LoginResultHandler(dialog, progressDialog);
        request.executeAsync();
    }
}
