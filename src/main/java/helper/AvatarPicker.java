/*
 * Lets the user pick an avatar image from the gallery. It renames the picker methods of
 * ImageSelector and adapts its own callback to ImageSelector's listener. The caller's activity
 * must pass its results to handleActivityResult.
 */
package helper;

import android.content.Intent;

/**
 * Gallery pick for the user's avatar.
 */
public class AvatarPicker extends ImageSelector {

    public interface Callback {
        void onAvatarSelected(String path);
    }

    public AvatarPicker(boolean compress, Callback callback) {
        // The method reference turns the avatar callback into the SelectListener the base class
        // calls.
        super(compress, callback::onAvatarSelected);
    }

    public void pickAvatar() {
        open();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, cancelled picks and empty data are ignored by the base
        // class.
        handleResult(requestCode, resultCode, data);
    }
}
