package target;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * A Glide target that hands the loaded resource (a Bitmap) to onResourceReady.
 */
public abstract class BitmapTarget<T> extends CustomTarget<T> {
}
