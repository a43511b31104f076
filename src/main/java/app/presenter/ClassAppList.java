/*
 * Shows the apps of a selected class, or the hub list when no class is chosen, and loads the class
 * list that the view offers for selection. The class id decides both the command in getCmd and the
 * extra parameters in customizeParams. setClassId and setSort store their value before calling
 * refresh, so the next request uses it. A class-list request with command 10003 is queued at
 * construction and again whenever the class is cleared; choosing a class cancels pending requests
 * instead.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListPresenter;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.ClassInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import callback.ListResponseCallback;
import util.AppUtils;
import http.ParamsBuilder;

public class ClassAppList extends BaseListPresenter<ClassAppList.ClassAppListView, AppInfo> {
    public interface ClassAppListView extends BaseListPresenter.ListView<AppInfo> {
        void selectClass(String classId);

        void showClasses(ArrayList<ClassInfo> classes);
    }

    private String classId;
    /**
     * Starts at 1. It is sent only when positive, and only while a class is selected.
     */
    private int sort = 1;
    /**
     * Never changed in this class, so clearing the class always reloads the class list.
     */
    private boolean autoLoadClasses = true;

    public ClassAppList(ClassAppListView view) {
        super(view);
        LinkedHashMap<String, Object> params = new ParamsBuilder().put("cmd", 10003).put("type", 0).build();
        addRequest(10003, params, new ListResponseCallback<ClassInfo>() {
            @Override
            public void onSuccess(ArrayList<ClassInfo> list, String message) {
                view.showClasses(list);
            }

            @Override
            public void onFailure(String message) {
                view.showClasses(null);
            }
        });
    }

    @Override
    protected LinkedHashMap<String, Object> customizeParams(LinkedHashMap<String, Object> params) {
        // With no class selected, no extra parameters are added, so typeId and sort are not sent
        // for the hub list.
        if (!TextUtils.isEmpty(classId)) {
            params.put("classid", classId);
            params.put("typeId", 0);
            if (this.sort > 0) {
                params.put("sort", this.sort);
            }
        }
        return params;
    }

    // without a selected class the hub list is loaded, otherwise the list of that class
    @Override
    protected int getCmd() {
        return TextUtils.isEmpty(classId) ? 10107 : 10103;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // Reacts only to the show-class action, and only while AppUtils reports the view valid.
        // The classId extra goes to the view's selectClass and is not applied here.
        if (TextUtils.equals("com.norvatro.android.HOME_GAME_HUB_SHOW_CLASS", intent.getAction()) && AppUtils.isViewValid(view)) {
            String classId = intent.getStringExtra("classId");
            view.selectClass(classId);
        }
    }

    public void setClassId(String classId) {
        this.classId = classId;
        if (TextUtils.isEmpty(classId) && autoLoadClasses) {
            LinkedHashMap<String, Object> params = new ParamsBuilder().put("cmd", 10003).put("type", 0).build();
            addRequest(10003, params, new ListResponseCallback<ClassInfo>() {
                @Override
                public void onSuccess(ArrayList<ClassInfo> list, String message) {
                    view.showClasses(list);
                }

                @Override
                public void onFailure(String message) {
                    view.showClasses(null);
                }
            });
        } else {
            // A non-empty class cancels pending requests, such as a class-list load that is still
            // in flight.
            cancelRequests();
        }
        refresh();
    }

    public void setSort(int sort) {
        this.sort = sort;
        refresh();
    }

    public String getClassId() {
        return classId;
    }

    public int getSort() {
        return sort;
    }

    @Override
    protected void addActions(ArrayList<String> actions) {
        actions.add("com.norvatro.android.HOME_GAME_HUB_SHOW_CLASS");
    }
}
