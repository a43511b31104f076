/*
 * Sends an SMS verification code on the background handler, then drives a 60-step countdown on the
 * UI handler. sendCode packs its arguments into a SendCodeRequest. The background handler calls
 * SmsApi and posts either a start message or a failure message to the UI side. The UI side then
 * ticks once per second through the view. countdown is shared between these ticks and
 * resetCountdown.
 */
package app.presenter;

import android.os.Message;

import api.SmsApi;
import mvp.BasePresenter;
import result.HttpRet;

/**
 * 描述: 验证码获取的倒计时
 */
public class CountdownPresenter extends BasePresenter<CountdownPresenter.CountdownView> {
    private static final int MSG_SEND_CODE = 17;
    private static final int MSG_COUNTDOWN_START = 32;
    private static final int MSG_COUNTDOWN_FAILED = 33;
    private static final int MSG_COUNTDOWN = 34;

    private static class SendCodeRequest {
        String phone;
        String captcha;
        String token;
        int scene;
    }

    /**
     * Number of ticks already counted. It is set to 0 when a countdown starts and to 60 by
     * resetCountdown.
     */
    private int countdown;

    public CountdownPresenter(CountdownView view) {
        super(view);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_COUNTDOWN_START:
                view.onCountdownStart();
                countdown = 0;
                sendUiMessage(MSG_COUNTDOWN);
                break;
            case MSG_COUNTDOWN_FAILED:
                view.onCodeSendFailed((String) msg.obj);
                break;
            case MSG_COUNTDOWN:
                // Counts up and shows the remaining seconds. The first tick makes countdown 1 and
                // shows 59. The tick at 59 shows 1. The next tick reaches 60 and calls
                // onCountdownFinished without scheduling another tick.
                if(++countdown < 60) {
                    view.onCountdownTick(60 - countdown);
                    sendUiMessageDelayed(MSG_COUNTDOWN, 1000);
                } else {
                    view.onCountdownFinished();
                }
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == MSG_SEND_CODE) {
            if (msg.obj != null && msg.obj instanceof SendCodeRequest) {
                SendCodeRequest request = (SendCodeRequest) msg.obj;
                HttpRet ret = new SmsApi().sendCode(request.phone, request.captcha, request.token, request.scene);
                if (ret.isSuccess()) {
                    sendUiMessage(MSG_COUNTDOWN_START);
                } else {
                    // The server's failure text has to travel in obj, so this UI message is filled
                    // in by hand and sent to its target.
                    Message failedMsg = obtainUiMessage();
                    failedMsg.what = MSG_COUNTDOWN_FAILED;
                    failedMsg.obj = ret.getMessage();
                    failedMsg.sendToTarget();
                }
            }
        }
    }

    /**
     * Setting 60 makes the next pending tick increment countdown to 61. That fails the < 60 test,
     * so the countdown ends with onCountdownFinished instead of more ticks.
     */
    public void resetCountdown() {
        countdown = 60;
    }

    /**
     * Bundles the arguments into one object so they travel to the background handler as a single
     * msg.obj. The screens pass the phone third.
     */
    public void sendCode(String captcha, String token, String phone, int scene) {
        SendCodeRequest request = new SendCodeRequest();
        request.phone = phone;
        request.captcha = captcha;
        request.token = token;
        request.scene = scene;

        Message msg = obtainBackgroundMessage();
        msg.what = MSG_SEND_CODE;
        msg.obj = request;
        msg.sendToTarget();
    }

    public interface CountdownView {
        void onCountdownStart();

        void onCountdownFinished();

        void onCodeSendFailed(String message);

        void onCountdownTick(int countdown);
    }
}
