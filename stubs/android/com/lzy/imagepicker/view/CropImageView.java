// Stand-in for ImagePicker (com.lzy, not served): holds the crop frame shapes the picker is configured with.
package com.lzy.imagepicker.view;

public class CropImageView {

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE
    }
}
