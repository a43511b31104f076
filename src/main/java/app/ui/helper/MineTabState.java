package app.ui.helper;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bravelor.MineFragment;
import app.core.AppContext;

/**
 * The main screen's fifth tab (Mine, MineFragment): whether it is the tab on show.
 */
public class MineTabState {

    private static final MineTabState instance = new MineTabState();

    public static MineTabState getInstance() {
        return instance;
    }

    public boolean isActive() {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }
}
