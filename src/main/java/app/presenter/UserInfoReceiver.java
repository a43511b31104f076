/*
 * Forwards the ACTION_USERINFO_CHANGED broadcast to its listener's onUserInfoChanged. addActions
 * registers that one action on top of the base class's list, and onReceive takes no action of its
 * own for any other broadcast.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import mvp.BasePresenter;

import java.util.ArrayList;

public class UserInfoReceiver extends BasePresenter<UserInfoReceiver.UserInfoListener> {
    public UserInfoReceiver(UserInfoListener view) {
        super(view);
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The listener is called directly on the receiving thread, with no post to the main thread
        // as in HomeDataPresenter.
        if (TextUtils.equals(intent.getAction(), "com.norvatro.android.ACTION_USERINFO_CHANGED")){
            view.onUserInfoChanged();
        }
    }

    @Override
    protected void addActions(ArrayList<String> list) {
        super.addActions(list);
        list.add("com.norvatro.android.ACTION_USERINFO_CHANGED");
    }

    public interface UserInfoListener{
        void onUserInfoChanged();
    }
}
