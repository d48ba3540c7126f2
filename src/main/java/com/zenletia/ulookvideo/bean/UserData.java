/*
 * Caches the signed-in User in a static field backed by the "user_data" preferences as Gson JSON.
 * getUser reads the stored value on first use only. setUser updates the cache and the stored copy
 * together.
 */
package com.zenletia.ulookvideo.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenletia.ulookvideo.app.ULookVideoApplication;

/**
 * The signed-in user of the app, kept in the preferences; null when nobody is signed in.
 */
public class UserData {
    public static User user;
    public static boolean loaded;

    public static SharedPreferences prefs() {
        return ULookVideoApplication.instance.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    public static User getUser() {
        // The loaded flag, not a null user, marks the read as done. A signed-out state, where user
        // is null, therefore does not trigger another read from preferences.
        if (!loaded) {
            loaded = true;
            String json = prefs().getString("user", null);
            user = json == null ? null : new Gson().fromJson(json, User.class);
        }
        return user;
    }

    public static void setUser(User value) {
        user = value;
        loaded = true;
        // Signing out removes the key, so a later fresh load gets null. apply() writes in the
        // background while the cache is already updated.
        if (value == null) {
            prefs().edit().remove("user").apply();
        } else {
            prefs().edit().putString("user", new Gson().toJson(value)).apply();
        }
    }
}
