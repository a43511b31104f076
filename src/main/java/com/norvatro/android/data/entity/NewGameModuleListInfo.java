/*
 * A grouping of games under a label. Unlike the parsed types nearby, it has no @SerializedName
 * annotations, and every field has a setter. The flags needLeftLine and needOpenTimeLabel stay
 * false until they are set.
 */
package com.norvatro.android.data.entity;

import java.util.List;

public class NewGameModuleListInfo {
    private String label;
    private List<AppInfo> appInfoList;
    private boolean needLeftLine;
    private boolean needOpenTimeLabel;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<AppInfo> getAppInfoList() {
        return appInfoList;
    }

    public void setAppInfoList(List<AppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public boolean isNeedLeftLine() {
        return needLeftLine;
    }

    public void setNeedLeftLine(boolean needLeftLine) {
        this.needLeftLine = needLeftLine;
    }

    public boolean isNeedOpenTimeLabel() {
        return needOpenTimeLabel;
    }

    public void setNeedOpenTimeLabel(boolean needOpenTimeLabel) {
        this.needOpenTimeLabel = needOpenTimeLabel;
    }
}
