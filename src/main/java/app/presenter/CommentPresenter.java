/*
 * Drives a comment list for one comment id. Each list request carries that id under "id", and
 * command 10206 is given to the inherited list logic. onCallbackEvent pulls a single comment out
 * of a reply's data and hands it to the view. It also listens for three broadcasts: a sent comment
 * or a login reloads the list after one second, and a deleted comment is removed from the view
 * using the CommentInfo carried in the intent.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.CommentInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter extends BaseListPresenter<CommentPresenter.CommentView, CommentInfo> {
    /**
     * Set once by the constructor and put into every request map built through customizeParams. A
     * null id is stored in the map as is, because LinkedHashMap allows null values.
     */
    private String commentId;
    public CommentPresenter(CommentView view,String commentId) {
        super(view);
        this.commentId=commentId;
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        params.put("id",commentId);
        return params;
    }

    @Override
    protected int getCmd() {
        return 10206;
    }

    @Override
    protected void onCallbackEvent(int cmd, JSONObject response) {
        // The cmd argument is not checked, so any reply routed here is read the same way. The
        // reply's data field is itself a JSON string and is parsed a second time, and its comment
        // field becomes a CommentInfo. If data is not a JSON object the parse throws, only a stack
        // trace is printed, and the view is not told.
        try {
            String data=response.optString("data");
            JSONObject jsonObject=new JSONObject(data);
            String goodCommentInfo=jsonObject.optString("comment");
            CommentInfo info=CommentInfo.objectFromData(goodCommentInfo);
            // objectFromData may give null, and then no comment is added.
            if (info!=null){
                view.addComment(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction();
        if(TextUtils.equals(action, "com.norvatro.android.SEND_COMMENT_SUCCESS")
                || TextUtils.equals(action, "com.norvatro.android.LOGIN_SUCCESS")) {
            // Sending a comment and logging in both reload the list after a 1000 ms delay, instead
            // of inserting the new item locally.
            refreshDelayed(1000);
        } else if (TextUtils.equals(action, "com.norvatro.android.DELETE_COMMENT_SUCCESS")) {
            // The deleted item arrives as the parcelable extra "commentInfo" and is passed to the
            // view, which is left to find and drop the matching entry.
            CommentInfo commentInfo = intent.getParcelableExtra("commentInfo");
            view.removeComment(commentInfo);
        }
    }

    @Override
    protected void addActions(ArrayList<String> list) {
        list.add("com.norvatro.android.SEND_COMMENT_SUCCESS");
        list.add("com.norvatro.android.LOGIN_SUCCESS");
        list.add("com.norvatro.android.DELETE_COMMENT_SUCCESS");
    }

    public interface CommentView extends BaseListPresenter.ListView<CommentInfo> {
        void addComment(CommentInfo commentInfo);
        void removeComment(CommentInfo commentInfo);
    }
}
