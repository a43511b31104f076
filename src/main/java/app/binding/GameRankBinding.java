/*
 * Binds the app_fragment_game_rank screen, which combines an included title bar with a
 * SortTypeListVView. The title bar is found by id and then handed to TitleBarBinding.bind, so this
 * binding owns a nested binding rather than a raw view. Callers use titleBar for title-bar
 * children and classTabView for the sort list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;
import com.norvatro.android.ui.widget.container.SortTypeListVView;

public final class GameRankBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Nested binding built from the layout_titlebar view, not a View itself; use titleBar.getRoot
     * for the view.
     */
    public final TitleBarBinding titleBar;
    public final SortTypeListVView classTabView;

    private GameRankBinding(@NonNull View rootView, TitleBarBinding titleBar, SortTypeListVView classTabView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.classTabView = classTabView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached here so the root passed to bind is the inflated layout even when a parent
        // is given.
        View root = inflater.inflate(R.layout.app_fragment_game_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameRankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_titlebar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) break missingId;
            // Runs only after layout_titlebar is found; an exception thrown inside
            // TitleBarBinding.bind passes straight out and is not turned into this method's
            // missing-view message.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            id = R.id.class_tab_view;
            // The generic lookup takes its result type from the assignment, so a view of another
            // class under class_tab_view fails with a ClassCastException rather than the
            // missing-view message.
            SortTypeListVView classTabView = ViewBindings.findChildViewById(rootView, id);
            if (classTabView == null) break missingId;
            return new GameRankBinding(rootView, titleBar, classTabView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
