/*
 * Base request body that the other request classes here extend, so each of them sends the current
 * user's pid, a language code and a version string. The constructor reads pid and language once,
 * so a body built before sign-in keeps pid 0.
 */
package com.zenletia.ulookvideo.body;

import android.os.Build;

import com.zenletia.ulookvideo.app.ULookVideoApplication;
import com.zenletia.ulookvideo.bean.User;
import com.zenletia.ulookvideo.bean.UserData;

import java.util.Locale;

public class BaseReq {
    public static final String LANGUAGE_EN = "en";
    public static final String LANGUAGE_CN = "cn";
    // 用户pid
    public int pid;
    public String language;
    public String version = "1.1.0";

    public BaseReq() {
        User user = UserData.getUser();
        pid = user == null ? 0 : user.getPid();
        language = getLanguage();
    }

    private String getLanguage() {
        final Locale locale;
        // From Android N the first locale in the configured list is used; older releases read the
        // configuration's single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = ULookVideoApplication.instance.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = ULookVideoApplication.instance.getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        // Any language code containing "zh" maps to cn; every other code, such as fr or en, maps
        // to en.
        if(language.contains("zh")) {
            return LANGUAGE_CN;
        } else {
            return LANGUAGE_EN;
        }
    }

    public int getPid() {
        return pid;
    }

    public String getVersion() {
        return version;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
