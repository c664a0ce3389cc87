/*
 * Shows guard purchase options for one target user and opens a guard for them. The target's id,
 * nickname and avatar URL travel as intent extras set by start; the id is read into userId and
 * passed to presenter.loadGuardTime, whose result comes back through onGuardListLoaded to fill the
 * horizontal time list. Choosing an option stores it through onItemSelected, and the open button
 * passes that option plus the extras to presenter.openGuard, so nothing is opened until an option
 * has been chosen.
 */
package com.gartevia.show.ui.guard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.bean.GuardList;
import com.gartevia.show.presenter.GuardPresenter;

import app.adapter.GuardPrivilegeAdapter;
import app.adapter.GuardTimeAdapter;
import app.dialog.GuardDialog;
import app.guard.GuardSelectHandler;
import app.view.GuardListCallback;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class GuardActivity extends BaseActivity<GuardPresenter> implements GuardListCallback, GuardTimeAdapter.OnItemSelectListener, View.OnClickListener {
    /**
     * 0 when the "userId" extra is absent; the open button treats 0 as having no target and does
     * nothing.
     */
    public int userId;
    public RecyclerView timeList, privilegeList;
    /**
     * Null until onItemSelected runs; the open button returns early while it is null.
     */
    public GuardList.Guard guard;
    public TextView statusText;

    /**
     * The extra keys "userId", "nick" and "headUrl" must match the keys read in initView and
     * onClick.
     */
    public static void start(Context context, int userId, String nick, String head) {
        Intent intent = new Intent(context, GuardActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("nick", nick);
        intent.putExtra("headUrl", head);
        context.startActivity(intent);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.reset();
        statusBar.transparentStatusBar();
        statusBar.navigationBarColor(R.color.black);
        statusBar.statusBarColor(R.color.black);
        statusBar.statusBarDarkFont(false, 0.2f);
        statusBar.fitsSystemWindows(true);
        statusBar.keyboardEnable(true);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guard2;
    }

    @Override
    public void initParams() {
        initBackButton();
        setTitleText(getString(R.string.guard));

        statusText = findViewById(R.id.tv_guardStatus);
        timeList = findViewById(R.id.rv_time);
        privilegeList = findViewById(R.id.rv_privilege);
        privilegeList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        privilegeList.setAdapter(new GuardPrivilegeAdapter(context, 0));

        // 设置监听器
        findViewById(R.id.tv_open).setOnClickListener(this);
        findViewById(R.id.lin_morePrivilege).setOnClickListener(this);
    }

    @Override
    public void initView() {
        userId = getIntent().getIntExtra("userId", 0);
    }

    @Override
    public void initListener() {
        presenter.loadGuardTime(userId);
    }

    @Override
    public void onGuardListLoaded(List<GuardList.Guard> guardList, String guardTime) {
        // A null or empty list leaves the status text and the time list as they were.
        if (guardList == null || guardList.isEmpty()) {
            return;
        }

        // 设置守护状态
        statusText.setText(guardTime);
        // 设置守护时间
        GuardTimeAdapter adapter = new GuardTimeAdapter(guardList);
        adapter.setOnItemClickListener(new GuardSelectHandler(this));
        timeList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        timeList.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(GuardList.Guard guard) {
        this.guard = guard;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_morePrivilege:
                new GuardDialog(context).show();
                break;
            case R.id.tv_open:
                if (guard == null) {
                    return;
                }
                if (userId == 0) {
                    return;
                }
                // Nickname and avatar are read from the launching intent at click time; either is
                // null if the launcher did not put that extra.
                String nick = getIntent().getStringExtra("nick");
                String head = getIntent().getStringExtra("headUrl");
                presenter.openGuard(guard, userId, nick, head, this);
                break;
        }
    }
}
