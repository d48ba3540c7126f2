/*
 * A dialog that cannot be dismissed. It shows the "removed_info" tips and support text from remote
 * config, or a built-in message when both are empty. Its close button tries to open the configured
 * link and then always exits the process.
 */
package app.login.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.log.upload.RemoteConfig;
import app.resources.drawable.IdIds;
import app.resources.drawable.LayoutIds;
import app.resources.drawable.StringIds;
import app.sdk.core.SdkContext;
import com.facebook.internal.X.AppHelper;

public class StopDialog extends BaseLoginDialog {

    public StopDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside touches are blocked, so the only way out is the close button,
        // which ends the process.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(LayoutIds.zenletia_login_dialog_stop);

        TextView messageText = findViewById(IdIds.zenletia_msg);
        RemoteConfig loginConfig = SdkContext.getInstance().config.getChild("removed_info");
        String tips = loginConfig.getChild("tips").getString();
        String support = loginConfig.getChild("support").getString();
        String link = loginConfig.getChild("link").getString();
        // The built-in message is used only when both texts are empty or missing. If one is
        // present, a missing one is replaced by an empty string so format never prints "null".
        if (TextUtils.isEmpty(tips) && TextUtils.isEmpty(support)) {
            messageText.setText(StringIds.zenletia_login_msg_notSupported);
        } else {
            if (tips == null) {
                tips = "";
            }
            if (support == null) {
                support = "";
            }
            // Tips and support text are separated by a blank line.
            messageText.setText(String.format("%s\n\n%s", tips, support));
        }

        findViewById(IdIds.zenletia_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is opened with an ACTION_VIEW intent. Any failure, such as no app that
                // can handle the URI, is printed and ignored.
                if (!TextUtils.isEmpty(link)) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(link);
                        intent.setData(uri);
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not the link opened.
                AppHelper.exitProcess();
            }
        });
    }
}
