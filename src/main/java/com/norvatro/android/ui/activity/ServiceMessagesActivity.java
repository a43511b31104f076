/*
 * Lists the user's service messages in the shared list screen, pairing a MessageAdapter for the
 * rows with a MessagePresenter that loads them and reports back through the MessageView callbacks.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.MessageInfo;

import app.adapter.MessageAdapter;
import app.presenter.MessagePresenter;

/**
 * The user's service messages (cmd 501, optype 1); each row's button opens its jump.
 */
public class ServiceMessagesActivity extends BaseListActivity<MessagePresenter, MessageInfo>
        implements MessagePresenter.MessageView {

    /**
     * Called by the base list screen to get the adapter that draws each MessageInfo row.
     */
    @Override
    protected MessageAdapter createAdapter() {
        return new MessageAdapter();
    }

    /**
     * The presenter receives this activity as its MessageView, so loaded messages come back here.
     */
    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    /**
     * Text the base list shows when the loaded list is empty.
     */
    @Override
    public String getEmptyText() {
        return "暂无消息哦！";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshLayout is used only after super.onCreate has run.
        refreshLayout.setBackgroundResource(R.color.view_bg);
        setTitle("服务消息");
    }
}
