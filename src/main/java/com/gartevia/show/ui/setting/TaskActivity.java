/*
 * Hosts two tabs, daily tasks and sign-in awards, in one frame. The two top buttons and the
 * starting intent extra "type" all go through switchTab. switchTab shows the matching fragment and
 * swaps the background drawables of the two buttons.
 */
package com.gartevia.show.ui.setting;

import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public class TaskActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_TYPE = 0;

    public TextView awardButton, taskButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public void initStatusBar() {
        // Status bar: reset to defaults, fit system windows, white background and dark icons so
        // they stay visible.
        ImmersionBar config = ImmersionBar.with(TaskActivity.this);
        config.reset();
        config.fitsSystemWindows(true);
        config.statusBarColor(R.color.white);
        config.statusBarDarkFont(true);
        config.init();
    }

    @Override
    public void initParams() {
        initBackButton();
        awardButton = findViewById(R.id.btu_award);
        taskButton = findViewById(R.id.btu_task);
        // The method references behave like passing this as the listener.
        awardButton.setOnClickListener(this::onClick);
        taskButton.setOnClickListener(this::onClick);
        // With no "type" extra the default 1 opens daily tasks. Any other value, e.g. 2 or 0,
        // opens the award tab.
        int intExtra = getIntent().getIntExtra("type", 1);
        switchTab(intExtra);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btu_task: //每日任务
                switchTab(1);
                break;
            case R.id.btu_award: //签到奖励
                switchTab(2);
                break;
        }
    }

    /**
     * type为1则为每日任务。为2签到奖励
     */
    public final void switchTab(int type) {
        // Any type other than 1 takes the else branch. In both branches the active tab's button
        // gets bg_task and the other gets bg_award.
        if (type == 1) {
            taskButton.setBackgroundResource(R.drawable.bg_task);
            awardButton.setBackgroundResource(R.drawable.bg_award);
            // Both tabs use R.id.frame_content as the fragment container.
            showFragment(TaskFragment.class, R.id.frame_content);
        } else {
            taskButton.setBackgroundResource(R.drawable.bg_award);
            awardButton.setBackgroundResource(R.drawable.bg_task);
            showFragment(AwardFragment.class, R.id.frame_content);
        }
    }
}
