/*
 * Hosts MessageFragment inside frame_content through the base class's showFragment helper and adds
 * nothing else.
 */
package com.gartevia.show.ui.setting;

import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.ui.message.MessageFragment;

public class MessageActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initParams() {
        showFragment(MessageFragment.class, R.id.frame_content);

    }

    @Override
    public void initListener() {

    }

}
