/*
 * Lists the gifts passed in the Intent through GiftAdapter, which is given GiftPresenter to act
 * on. When the presenter reports a claim through onGiftReceived, each matching gift gets state 2
 * and its code, the code dialog opens, and the list is redrawn. The dialog shows the code with
 * optional usage text and copies the raw code on request.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.GiftInfo;

import java.util.ArrayList;
import java.util.List;

import app.adapter.GiftAdapter;
import app.dialog.ConfirmDialog;
import app.presenter.GiftPresenter;
import util.AppUtils;
import util.ToastUtils;

/**
 * A game's gift packs (extra "gifts"): claim one, or see and copy the code of a claimed one.
 */
public class GameGiftActivity extends BaseTitleActivity<GiftPresenter> implements GiftPresenter.GiftView {
    public static final String EXTRA_GIFTS = "gifts";

    private List<GiftInfo> gifts;
    private GiftAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_game_gift;
    }

    @Override
    public GiftPresenter createPresenter() {
        return new GiftPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("游戏礼包");
        // Falls back to an empty list so the adapter and onGiftReceived never iterate over null.
        gifts = getIntent().getParcelableArrayListExtra(EXTRA_GIFTS);
        if (gifts == null) {
            gifts = new ArrayList<>();
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GiftAdapter(this, presenter);
        adapter.setData(gifts);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onGiftReceived(String giftId, String giftCode) {
        // Every gift whose id matches is updated, so a duplicated id would open one dialog per
        // match.
        for (GiftInfo gift : gifts) {
            if (TextUtils.equals(gift.getId(), giftId)) {
                gift.setState(2);
                gift.setGiftCode(giftCode);
                useGiftCode(giftCode, gift.getMethod());
            }
        }
        // Redraws the whole list once after the loop, even when no id matched.
        adapter.notifyDataSetChanged();
    }

    public void useGiftCode(String code, String method) {
        // The usage line is appended only when method is non-empty. For example, code ABC with an
        // empty method shows just the code line. The copy button copies the bare code without its
        // label.
        ConfirmDialog dialog = new ConfirmDialog(this, "礼包码：" + code
                + (TextUtils.isEmpty(method) ? "" : "\n使用方法：" + method));
        dialog.setTitle("礼包码");
        dialog.setNegativeText("关闭");
        dialog.setPositiveButton("复制", v -> {
            AppUtils.copyToClipboard(code);
            ToastUtils.show("已复制");
        });
        dialog.show();
    }
}
