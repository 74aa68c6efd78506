/*
 * Collects a feedback text and up to four picked images, then asks the injected FeedBackPresenter
 * to post them with the stored user id. The image grid screen is started for a result. Its picked
 * list replaces images, and showImages shows one ImageView per item and hides the rest. The
 * presenter must be set through inject before onCreate reaches attachView, and it is detached in
 * onDestroy. It answers through postFeedBackResult, which closes the screen, or postFeedBackFail,
 * which only shows the message.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.presenter.FeedBackPresenter;
import com.ixdabex.moneygovernor.ui.me.contract.IMyContract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

/**
 * 意见反馈: 文字 + 最多4张图片
 */
public class FeedBackActivity extends AppCompatActivity implements HasDaggerInject<ActivityComponent>, IMyContract.FeedBackView {

    @BindView(R.id.title_mid_tv)
    TextView title_mid_tv;
    @BindView(R.id.feedback_content)
    EditText feedback_content;
    @BindView(R.id.feedback_image1)
    ImageView image1;
    @BindView(R.id.feedback_image2)
    ImageView image2;
    @BindView(R.id.feedback_image3)
    ImageView image3;
    @BindView(R.id.feedback_image4)
    ImageView image4;
    /**
     * Filled through inject; onCreate calls attachView on it, so injection has to happen before
     * onCreate runs.
     */
    @Inject
    FeedBackPresenter presenter;

    /**
     * Matched in onActivityResult, so results from other requests are ignored.
     */
    public static final int REQUEST_CODE_SELECT = 1000;
    /**
     * Caps both the picker's selection and the File array handed to the presenter, matching the
     * four image slots.
     */
    private static final int MAX_IMAGES = 4;
    /**
     * The latest pick; a new pick replaces it.
     */
    ArrayList<ImageItem> images = new ArrayList<>();

    @OnClick({R.id.title_relative_back, R.id.feedback_add, R.id.feedback_submit})
    void feedBackClicks(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.feedback_add:
                // PersonalCenterActivity leaves the shared picker at 1.
                ImagePicker.getInstance().setSelectLimit(MAX_IMAGES);
                // The picker answers through onActivityResult with this request code.
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
                break;
            case R.id.feedback_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        title_mid_tv.setText("意见反馈");
        presenter.attachView(this);
    }

    private void submit() {
        // Trimming makes a text of only spaces count as empty, which is rejected with a toast
        // before anything is sent.
        String content = VdsAgent.trackEditTextSilent(feedback_content).toString().trim();
        if (TextUtils.isEmpty(content)) {
            Utils.showToast(this, "请输入反馈内容");
            return;
        }
        // Slots with no picked image stay null, so with two images the presenter gets files[0],
        // files[1], null, null.
        File[] files = new File[MAX_IMAGES];
        // Both bounds keep a longer list from overrunning the array; any items past the fourth are
        // dropped.
        for (int i = 0; i < images.size() && i < MAX_IMAGES; i++) {
            files[i] = new File(images.get(i).path);
        }
        // If no user_id is stored, the default empty string is sent as the user id.
        presenter.postFeedBack(SharedHelper.getString(this, "user_id", ""), content,
                files[0], files[1], files[2], files[3]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled pick or another request code leaves the
        // current images untouched.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            // A missing extra gives null, which is ignored below.
            ArrayList<ImageItem> picked = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (picked != null) {
                // The new list replaces the previous pick rather than adding to it.
                images = picked;
                showImages();
            }
        }
    }

    private void showImages() {
        // Slot i shows images[i]; with one image, image1 is shown and image2 to image4 are set
        // GONE.
        ImageView[] views = {image1, image2, image3, image4};
        for (int i = 0; i < views.length; i++) {
            if (i < images.size()) {
                views[i].setVisibility(View.VISIBLE);
                // Glide loads the file asynchronously into the view.
                Glide.with(this).load(new File(images.get(i).path)).into(views[i]);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void postFeedBackResult(String data) {
        // The returned data is not used; success always ends with a toast and finish.
        Utils.showToast(this, "提交成功,感谢您的反馈");
        finish();
    }

    @Override
    public void postFeedBackFail(String msg) {
        // The screen stays open, so the user can edit and submit again.
        Utils.showToast(this, msg);
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }
}
