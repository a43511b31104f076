// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, served by no registry here):
// the base of the app's binding classes.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
