/*
 * Picks an image from the gallery for a report, through ImageSelector; reset starts a new pick.
 */
package helper;

/**
 * Gallery pick for a report's image; reset() starts a new pick.
 */
public class ImageHelper extends ImageSelector {

    public interface Callback {
        void onPathSelected(String path);
    }

    public ImageHelper(boolean compress, Callback callback) {
        super(compress, callback::onPathSelected);
    }

    /**
     * Opens the picker again. The result still arrives only through the inherited handleResult,
     * which the activity must call.
     */
    public void reset() {
        open();
    }
}
