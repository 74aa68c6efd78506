/*
 * A Dialog with an image and two controls, built fully in the constructor from dialog_home;
 * setImages loads the picture, setOkButton and setCancelButton wire the clicks. Touches outside
 * the window do not close it.
 */
package com.ixdabex.moneygovernor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdabex.moneygovernor.R;

/**
 * description: 首页活动弹窗：一张图片，点击图片或“立即查看”走 OK，点击“关闭”走取消
 */
public class HomeDialog extends Dialog {

    private Activity activity;
    private ImageView image;
    private View okView;
    private View closeView;

    public HomeDialog(Activity activity) {
        super(activity, R.style.transparentFrameWindowStyle);
        this.activity = activity;
        setContentView(R.layout.dialog_home);
        image = findViewById(R.id.home_dialog_image);
        okView = findViewById(R.id.home_dialog_ok);
        closeView = findViewById(R.id.home_dialog_close);
        // Only outside touches are blocked; the back key can still cancel, since setCancelable is
        // left as it is.
        setCanceledOnTouchOutside(false);
    }

    public void setImages(String url) {
        // Glide is bound to the activity, so the load follows that activity's lifecycle.
        Glide.with(activity).load(url)
                .placeholder(R.mipmap.icon_item)
                .error(R.mipmap.icon_item)
                .into(image);
    }

    public void setOkButton(View.OnClickListener listener) {
        // One listener for both, so tapping the picture acts exactly like the OK control.
        image.setOnClickListener(listener);
        okView.setOnClickListener(listener);
    }

    public void setCancelButton(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}
