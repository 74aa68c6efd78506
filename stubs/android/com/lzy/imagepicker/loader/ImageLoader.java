// Stand-in for ImagePicker (com.lzy, not served): the loader the app plugs in to draw pictures.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Draws a local image file into a view; the app's GlideImageLoader implements it.
 */
public interface ImageLoader {

    /** Draws a grid thumbnail. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

}
