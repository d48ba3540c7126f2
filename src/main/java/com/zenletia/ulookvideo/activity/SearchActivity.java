package com.zenletia.ulookvideo.activity;

import android.os.Bundle;

import com.zenletia.ulookvideo.R;

import androidx.appcompat.app.ActionBar;

/**
 * Shows activity_search. If there is an action bar, it receives hide() after the content is set.
 */
public class SearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }
}
