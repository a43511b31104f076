/*
 * Shows a list of discounted apps below a header that counts down to the end of the sale. The
 * list, its adapter and the EndTimeRequest presenter are wired through BaseListActivity, and the
 * presenter reports the end time to onEndTimeReceived, which replaces any running CountdownTimer.
 * Each tick rewrites the header text from the remaining milliseconds through formatDuration, and
 * onDestroy cancels the timer. The header binding is only created in getHeaderView, so every timer
 * callback checks it for null first.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.ui.widget.CountdownTimer;

import app.adapter.AppListAdapter;
import binding.TimeLimitDiscountBinding;
import app.ui.helper.Navigator;
import app.presenter.EndTimeRequest;

import recycler.RecyclerPoolProvider;

import java.util.concurrent.TimeUnit;

public class TimeLimitDiscountActivity extends BaseListActivity<EndTimeRequest, AppInfo> implements EndTimeRequest.EndTimeView {
    private TimeLimitDiscountBinding binding;
    private CountdownTimer countDownTimer;

    /**
     * Splits milliseconds into whole days, hours, minutes and seconds by subtracting what the
     * larger unit already counted. For example, 90061000 ms gives 1 day, 25 total hours minus 24 =
     * 1 hour, 1501 minutes minus 1500 = 1 minute and 90061 seconds minus 90060 = 1 second.
     */
    private String formatDuration(long duration) {
        long days = TimeUnit.MILLISECONDS.toDays(duration);
        long hours = TimeUnit.MILLISECONDS.toHours(duration) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(duration));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));
        return String.format("%d天%d小时%d分钟%d秒", days, hours, minutes, seconds);
    }

    @Override
    public String getLoadingText() {
        return "暂无限时折扣游戏哦";
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Uses the shared recycled view pool instead of the list's own, after super.initViews has
        // set up recyclerView.
        recyclerView.setRecycledViewPool(RecyclerPoolProvider.getSharedPool());
    }

    @Override
    public View getHeaderView() {
        this.binding = TimeLimitDiscountBinding.inflate(getLayoutInflater());
        // Full width, and the height fits the content.
        this.binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this.binding.getRoot();
    }

    @Override
    protected AppListAdapter createAdapter() {
        return new AppListAdapter();
    }

    @Override
    public void onEndTimeReceived(long endTime) {
        // Stops a timer left from an earlier delivery, so two timers never write to the same text.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // A non-positive end time hides the whole header and starts no timer.
        if (endTime <= 0) {
            if (this.binding != null) {
                this.binding.getRoot().setVisibility(View.GONE);
                return;
            }
            return;
        }
        // The end time is multiplied by 1000 for the timer, and formatDuration reads the remaining
        // time handed back to onTick as milliseconds.
        this.countDownTimer = new CountdownTimer(endTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (TimeLimitDiscountActivity.this.binding != null) {
                    // Visibility is set on each tick, so a header hidden by an earlier
                    // non-positive end time shows again.
                    TimeLimitDiscountActivity.this.binding.getRoot().setVisibility(View.VISIBLE);
                    TimeLimitDiscountActivity.this.binding.countdownText.setText("倒计时：" + TimeLimitDiscountActivity.this.formatDuration(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (TimeLimitDiscountActivity.this.binding != null) {
                    TimeLimitDiscountActivity.this.binding.countdownText.setText("已结束");
                }
            }

            @Override
            public void onTickRefresh(long millisUntilFinished) {
                // Writes the same text as onTick but leaves the header's visibility as it is.
                if (TimeLimitDiscountActivity.this.binding != null) {
                    TimeLimitDiscountActivity.this.binding.countdownText.setText("倒计时：" + TimeLimitDiscountActivity.this.formatDuration(millisUntilFinished));
                }
            }
        };
        this.countDownTimer.start();
    }

    @Override
    public EndTimeRequest createPresenter() {
        return new EndTimeRequest(this);
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        if (item != null) {
            Navigator.openApp(item.getAppId(), item.getAppName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("限时折扣");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from updating the header of a destroyed screen.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }
}
