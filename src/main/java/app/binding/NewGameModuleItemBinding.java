/*
 * Holds the views of a new-game module item: a label, a left line and a HomeNewGameView list. bind
 * resolves them by id and the instance keeps them for callers to fill in; inflate is layout
 * inflation followed by bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norvatro.android.R;
import com.norvatro.android.ui.widget.container.HomeNewGameView;

public final class NewGameModuleItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView tvLabel;
    public final View leftLine;
    /**
     * Typed as the custom HomeNewGameView, so the view found under game_list must be that class or
     * a subclass, otherwise a ClassCastException is thrown when bind assigns it.
     */
    public final HomeNewGameView gameList;

    private NewGameModuleItemBinding(@NonNull View rootView, TextView tvLabel, View leftLine, HomeNewGameView gameList) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
        this.leftLine = leftLine;
        this.gameList = gameList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NewGameModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewGameModuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the layout root as the result even when a
        // parent is given; adding it afterwards requires parent to be non-null.
        View root = inflater.inflate(R.layout.app_item_new_game_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewGameModuleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) break missingId;
            id = R.id.view_left_line;
            View leftLine = ViewBindings.findChildViewById(rootView, id);
            if (leftLine == null) break missingId;
            id = R.id.game_list;
            HomeNewGameView gameList = ViewBindings.findChildViewById(rootView, id);
            // Reaching the return means all three lookups succeeded; any null jumps past it to the
            // exception naming the id that failed.
            if (gameList == null) break missingId;
            return new NewGameModuleItemBinding(rootView, tvLabel, leftLine, gameList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
