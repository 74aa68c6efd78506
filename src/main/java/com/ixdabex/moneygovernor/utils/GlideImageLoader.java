/*
 * Image loader for the picker library that shows a local file path through Glide.
 */
package com.ixdabex.moneygovernor.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdabex.moneygovernor.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * description: ImagePicker 的图片加载器，用 Glide 加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // width and height are unused. path is treated as a file on disk, and one icon is shown
        // both while loading and on error.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.mipmap.icon_item)
                .error(R.mipmap.icon_item)
                .into(imageView);
    }
}
