package com.zenletia.ulookvideo.activity;

import android.os.Bundle;

import com.zenletia.ulookvideo.R;

import z.z.Q.S;

/**
 * Shows activity_search. If there is an action bar, it receives o() after the content is set.
 */
public class SearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        S supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.o();
        }
    }
}
