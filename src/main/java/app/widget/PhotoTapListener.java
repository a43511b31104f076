/*
 * Declares a single tap callback that gets the tapped view and the relative position of the tap.
 */
package app.widget;

import android.widget.ImageView;

/** Tap on a PhotoView's picture; x and y are fractions (0-1) of the picture's shown width and height. */
public interface PhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
