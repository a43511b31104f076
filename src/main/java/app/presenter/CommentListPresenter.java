/*
 * Loads a target app's comments through the base list presenter with cmd 10201, adding the app id
 * and the sort order to each request. It listens for five comment and account broadcasts. Login
 * and logout reload at once, while comment changes set needRefresh, which onResume consumes with a
 * single reload.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.CommentInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CommentListPresenter extends BaseListPresenter<CommentListPresenter.CommentView, CommentInfo> {
    /**
     * Sent as sort with each list request. setSort changes it.
     */
    private int sort = 1;
    private String targetAppId;
    /**
     * Set by onReceive and cleared in onResume once the reload has been started.
     */
    private boolean needRefresh = false;

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> baseParams) {
        // Writes into the base map and returns the same instance; a null targetAppId is stored as
        // null.
        baseParams.put("toappid", targetAppId);
        baseParams.put("sort", sort);
        return baseParams;
    }

    @Override
    protected int getCmd() {
        return 10201;
    }

    public CommentListPresenter(CommentView view, String targetAppId) {
        super(view);
        this.targetAppId = targetAppId;
    }

    /**
     * Login or logout refreshes at once. A send, delete or praise broadcast only marks the list
     * stale, and only when the intent carries a commentInfo extra; the refresh then waits for
     * onResume.
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Example: SEND_COMMENT_SUCCESS without a commentInfo extra matches neither branch and is
        // ignored. Any action other than the five listed is ignored as well.
        if (!TextUtils.equals(action, "com.norvatro.android.LOGOUT_SUCCESS")
                && !TextUtils.equals(action, "com.norvatro.android.LOGIN_SUCCESS")) {
            if ((TextUtils.equals(action, "com.norvatro.android.DELETE_COMMENT_SUCCESS")
                    || TextUtils.equals(action, "com.norvatro.android.PRAISE_COMMENT_SUCCESS")
                    || TextUtils.equals(action, "com.norvatro.android.SEND_COMMENT_SUCCESS"))
                    && intent.getParcelableExtra("commentInfo") != null) {
                needRefresh = true;
            }
        } else {
            refresh();
        }
    }

    /**
     * Declares nothing beyond the base list view.
     */
    public interface CommentView extends BaseListPresenter.ListView<CommentInfo> {
    }

    public void setSort(int sort) {
        // Only stored; the new order takes effect on the next list request, which this call does
        // not start.
        this.sort = sort;
    }

    /**
     * Refreshes once for any number of comment broadcasts received while away, then clears the
     * flag so later resumes do not reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            refresh();
            needRefresh = false;
        }
    }

    /**
     * super.addActions is not called here, so only these five actions are added.
     */
    @Override
    protected void addActions(ArrayList<String> actions) {
        actions.add("com.norvatro.android.SEND_COMMENT_SUCCESS");
        actions.add("com.norvatro.android.DELETE_COMMENT_SUCCESS");
        actions.add("com.norvatro.android.PRAISE_COMMENT_SUCCESS");
        actions.add("com.norvatro.android.LOGIN_SUCCESS");
        actions.add("com.norvatro.android.LOGOUT_SUCCESS");
    }
}
