/*
 * Hosts one MyFragment over the whole window and builds its "infoLayout" argument from the "title"
 * and "tagId" extras. setRootView stays empty because the fragment is added straight to
 * android.R.id.content.
 */
package com.seldafen.info.pkpaochemi.Activity;

import android.os.Bundle;

import com.seldafen.info.pkpaochemi.BaseActivity;
import com.seldafen.info.pkpaochemi.fragment.MyFragment;
import com.seldafen.info.pkpaochemi.model.InfoLayout;

/**
 * Shows MyFragment full screen for the list of the extras "title" and "tagId", the ones
 * InfoListActivity takes.
 */
public class InfoLayoutActivity extends BaseActivity {

    @Override
    public void setRootView() {
    }

    @Override
    public void initData() {
        super.initData();
        // After a configuration change the fragment manager restores the fragment already in the
        // content view; this check keeps a second copy from being stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            Bundle args = new Bundle();
            args.putSerializable("infoLayout", new InfoLayout(getIntent().getStringExtra("title"), getIntent().getStringExtra("tagId")));
            MyFragment fragment = new MyFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
