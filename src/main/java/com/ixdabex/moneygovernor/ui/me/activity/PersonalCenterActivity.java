/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, address and real-name
 * status. The injected presenter is attached in onCreate and detached in onDestroy. It loads the
 * profile for the stored user_id and answers through onSuccessInfo, which fills the views and
 * keeps the address position, the verified name and the ID card for the other screens. Nickname
 * and address are edited in separate activities whose results arrive in onActivityResult. Gender
 * is picked in a dialog and sent straight to the presenter. A new avatar goes from the image
 * picker through Luban compression to the presenter's upload, with a progress dialog shown from
 * the start of compression until the upload callback.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.UserInfoBean;
import com.ixdabex.moneygovernor.presenter.PersonCenterPresenter;
import com.ixdabex.moneygovernor.ui.me.contract.IPersonCenterContract;
import com.ixdabex.moneygovernor.utils.SelectDialog;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.newzqxq.mypicker.DataPickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.melrenor.evderel.core.HasDaggerInject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalCenterActivity extends AppCompatActivity implements HasDaggerInject<ActivityComponent>, IPersonCenterContract.IPersonCenterInfoView {

    @BindView(R.id.title_mid_tv)
    TextView title_mid_tv;
    @BindView(R.id.imAvatar)
    ImageView imAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvMyAddress)
    TextView tvMyAddress;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    /**
     * Filled by inject(ActivityComponent). onCreate uses it immediately, so injection has to have
     * happened before that.
     */
    @Inject
    PersonCenterPresenter centerPresenter;
    /**
     * Request codes for the nickname and address screens. onActivityResult tells their results
     * apart by these values.
     */
    private static final int NICK_NAME_CODE = 9;
    private static final int CHOICE_ADDRESS_CODE = 10;
    ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * REQUEST_CODE_SELECT is used for both the camera pick and the album pick.
     * REQUEST_CODE_PREVIEW is only ever compared against in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 1000;
    public static final int REQUEST_CODE_PREVIEW = 1001;
    /**
     * Address detail from the last loaded profile, passed to AddressActivity as the "position"
     * extra. It is null until onSuccessInfo has run.
     */
    private String positions;
    /**
     * Real name and ID card, set only when a loaded profile counts as verified, then forwarded to
     * AuthenticationActivity. They stay null otherwise.
     */
    String name;
    String idCard;
    /**
     * Progress dialog shown while an avatar is compressed and uploaded.
     */
    private ProgressDialog progressDialog;

    /**
     * Handles the back button and all five profile rows, dispatching on view id.
     */
    @OnClick({R.id.personalCenter_head, R.id.personalCenter_name, R.id.personalCenter_sex, R.id.personalCenter_where, R.id.personalCenter_authentication, R.id.title_relative_back})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.personalCenter_head:
                setHeadImage();
                break;
            case R.id.personalCenter_name:
                // The current nickname text is passed in as "name". The edited value comes back
                // under "nickName" with NICK_NAME_CODE.
                Intent intent = new Intent(this, NicknameActivity.class);
                intent.putExtra("name", tvNickName.getText().toString());
                startActivityForResult(intent, NICK_NAME_CODE);
                break;
            case R.id.personalCenter_sex:
                // Options come from the gender string array, and the chosen index plus one is sent
                // as the gender code. The array's order therefore decides which code each entry
                // sends.
                List<String> gender = new ArrayList<>();
                if (gender.size() > 0) {
                    gender.clear();
                }
                String[] data = getResources().getStringArray(R.array.gender);
                for (String aData : data) {
                    gender.add(aData);
                }
                showSexChooseDialog(limitIndex, gender);
                break;
            case R.id.personalCenter_where:
                // Both the shown city text and the stored position go to the address editor, which
                // returns a new "address" string with CHOICE_ADDRESS_CODE.
                Intent intent1 = new Intent(this, AddressActivity.class);
                intent1.putExtra("address", tvMyAddress.getText().toString().trim());
                intent1.putExtra("position", positions);
                startActivityForResult(intent1, CHOICE_ADDRESS_CODE);
                break;
            case R.id.personalCenter_authentication:
                // Started without waiting for a result. A changed verification status appears
                // through the profile reload in onResume.
                Intent intent2 = new Intent(this, AuthenticationActivity.class);
                intent2.putExtra("name", name);
                intent2.putExtra("idcard", idCard);
                intent2.putExtra("title", "实名认证");
                startActivity(intent2);
                break;
            case R.id.title_relative_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);
        // The view is attached before the first findAppUserArchivesInfo call below and is detached
        // again in onDestroy.
        centerPresenter.attachView(this);
        settitle();
        // Non-cancelable, so the back key cannot close the dialog while an upload is in flight.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        centerPresenter.findAppUserArchivesInfo(SharedHelper.getString(PersonalCenterActivity.this, "user_id", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so edits made in the nickname, address or verification screens
        // appear on return. On first start this runs after onCreate's request, giving two loads.
        centerPresenter.findAppUserArchivesInfo(SharedHelper.getString(PersonalCenterActivity.this, "user_id", ""));
    }

    /**
     * Offers camera (position 0) or album (position 1). Both open the picker grid with a select
     * limit of one and REQUEST_CODE_SELECT. The camera path also sets TAKE=true so capture opens
     * directly.
     */
    private void setHeadImage() {
        List<String> names = new ArrayList<>();
        names.add("照相机");
        names.add("相册");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                switch (position) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(PersonalCenterActivity.this, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent1 = new Intent(PersonalCenterActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, names);
    }

    /**
     * Shows the dialog only while the activity is not finishing, because showing a window for a
     * finishing activity can fail. The dialog is returned in either case.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Index of the last gender chosen on this screen, used as the picker's initial selection. It
     * starts at 0 and is never set from the loaded profile.
     */
    private int limitIndex = 0;

    /**
     * Example: choosing the entry at index 1 shows its text, stores 1 in limitIndex and sends
     * gender 2 for getUid(). The label changes before the presenter answers.
     */
    private void showSexChooseDialog(int selectitemIndex, List<String> dataList) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        Dialog dialog = builder.setData(dataList).setSelection(selectitemIndex).setTitle("取消").
                setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String value, int index) {
                        tvGender.setText(value);
                        limitIndex = index;
                        centerPresenter.modifyUserGender(getUid(), index + 1);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).create();
        VdsAgent.showDialog(dialog);
    }

    private void settitle() {
        title_mid_tv.setText(R.string.my_tv_personal_center);
    }

    /**
     * Branches on result code. RESULT_OK carries text from the nickname or address screen,
     * ImagePicker.RESULT_CODE_ITEMS carries picked images, and 1005 carries a preview list that is
     * only stored in images.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CHOICE_ADDRESS_CODE) {
                String address = data.getStringExtra("address");
                tvMyAddress.setText(address);
            } else if (requestCode == NICK_NAME_CODE) {
                tvNickName.setText(data.getStringExtra("nickName"));
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Only the first picked image is used, matching the select limit of one set before
                // the picker opened.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    getLuBan(new File(images.get(0).path));
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                }
            }
        }
    }

    /**
     * Opened when compression starts. disMiss closes it on a compression error or on either upload
     * callback.
     */
    public void disPlay() {
        progressDialog.setMessage("提交数据中...");
        VdsAgent.showDialog(progressDialog);
    }

    public void disMiss() {
        progressDialog.dismiss();
    }

    /**
     * Compresses the picked file asynchronously with Luban. On success the compressed file is
     * uploaded for the stored user_id and drawn into the avatar view.
     */
    private File getLuBan(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        disPlay();
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            centerPresenter.modifyUserHeadUrl(PersonalCenterActivity.this, file, SharedHelper.getString(PersonalCenterActivity.this, "user_id", ""));
                        }
                        // Drawn without the circle crop that onSuccessInfo applies, until a later
                        // profile load redraws the avatar from the server URL.
                        Glide.with(PersonalCenterActivity.this).load(file).into(imAvatar);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disMiss();
                    }
                }).launch();
        return outFile;
    }

    File outFile;

    /**
     * Fills centerPresenter through the component's inject method.
     */
    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * A null bean leaves every view unchanged. The head URL loads with the launcher icon as
     * placeholder and error image, cropped to a circle. A null city shows 未知, and a null user name
     * falls back to the stored phone passed through Utils.subPhone. Gender 1 shows 男, 2 shows 女,
     * and any other value, including 0, shows 保密.
     */
    @Override
    public void onSuccessInfo(UserInfoBean data) {
        if (data != null) {
            Glide.with(this)
                    .load(data.getHead_url())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .bitmapTransform(new CropCircleTransformation(this)).into(imAvatar);
            tvMyAddress.setText(data.getCity() == null ? "未知" : data.getCity());
            tvNickName.setText(data.getUser_name() == null ? Utils.subPhone(SharedHelper.getString(PersonalCenterActivity.this, "phone", "未知")) : data.getUser_name());
            positions = data.getAddress();
            int gender = data.getGender();
            if (gender == 1) {
                tvGender.setText("男");
            } else if (gender == 2) {
                tvGender.setText("女");
            } else {
                tvGender.setText("保密");
            }

            // Either flag equal to 2 counts as verified. A later unverified load changes only the
            // label and keeps any name and ID card already stored.
            if (data.getIs_real_name() == 2 || data.getIs_zmf() == 2) {
                name = data.getReal_name();
                idCard = data.getIdcard();
                tvAuth.setText("已实名");
            } else {
                tvAuth.setText("未实名");
            }

        }

    }

    /**
     * A failed load is ignored, and the views keep whatever they last showed.
     */
    @Override
    public void oonFailInfo(String data) {

    }

    /**
     * Either upload outcome closes the progress dialog that was opened when compression started.
     */
    @Override
    public void onHeaderSuccess() {
        disMiss();
    }

    @Override
    public void onHeaderFail(String msg) {
        disMiss();
    }

    /**
     * The gender label was already set when the value was picked, so neither result changes the
     * screen.
     */
    @Override
    public void onGenderSuccess(String data) {

    }

    @Override
    public void onGenderFail(String data) {
    }

    /**
     * Returns the stored user_id, or an empty string when none is saved. The gender update also
     * uses it.
     */
    @Override
    public String getUid() {
        return SharedHelper.getString(PersonalCenterActivity.this, "user_id", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        centerPresenter.detachView();
    }
}
