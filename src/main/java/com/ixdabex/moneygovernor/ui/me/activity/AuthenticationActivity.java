/*
 * Collects a name and an ID-card number, checks them, and asks the injected presenter to verify
 * them; it can then also request a credit-authorization link and open it in a web view. The
 * activity implements the contract callbacks (onTrueSuccess, onTrueFail, onSuccess, onFail) and
 * supplies the uid, name and ID that the presenter requests are built from. The presenter is
 * attached in initData and detached in onDestroy. When the launching intent already carries both a
 * name and an ID, the fields are shown read-only and submit is hidden. The "isZmf" extra decides
 * whether a successful verification goes on to the link request or closes the screen.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.ZmxyBean;
import com.ixdabex.moneygovernor.comment.BaseActivity;
import com.ixdabex.moneygovernor.presenter.AuthenPresenter;
import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.ui.me.contract.AuthenContract;
import com.ixdabex.moneygovernor.utils.IDCardValidate;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.ixdabex.moneygovernor.widget.AlertDialog;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

/**
 * @ClassName:AuthenticationActivity
 * @Description:芝麻认证
 */
public class AuthenticationActivity extends BaseActivity implements HasDaggerInject<ActivityComponent>, AuthenContract.getZmxyAuthEngine {
    @BindView(R.id.title_mid_tv)
    TextView title_mid_tv;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.tvSubmitAuton)
    Button btnSubmit;

    @Inject
    AuthenPresenter presenter;
    /**
     * Kept in a field so the anonymous button listeners can dismiss it; a new dialog replaces it
     * on each valid submit.
     */
    private AlertDialog dialog;
    /**
     * 1 means a successful verification goes on to the link request. Any other value, including
     * the default 0 when the extra is absent, finishes the screen instead.
     */
    private int isNeedZMF = 0;
    private String title = "";

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authen;
    }

    @Override
    protected void initData() {
        // Attached before any presenter call the form can trigger.
        presenter.attachView(this);

        String trust_name = getIntent().getStringExtra("name");
        String idcard = getIntent().getStringExtra("idcard");
        isNeedZMF = getIntent().getIntExtra("isZmf",0);
        // Both extras must be non-empty. If only one is passed, the form stays editable with
        // submit visible, and the passed value is not filled in.
        if (!TextUtils.isEmpty(trust_name) && !TextUtils.isEmpty(idcard)) {
            btnSubmit.setVisibility(View.GONE);
            etName.setText(trust_name);
            etIdCard.setText(idcard);
            etName.setEnabled(false);
            etIdCard.setEnabled(false);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        // Falls back to the built-in title when the extra is missing or empty.
        title_mid_tv.setText(TextUtils.isEmpty(title) ? "芝麻认证" : title);
        /*限制姓名输入类型*/
        etName.addTextChangedListener(new TextWatcher() {String tmp = "";

            // Characters stripped from the name. The set covers both ASCII and full-width
            // punctuation. Only membership via indexOf matters, so a character listed twice is
            // harmless.
            String digits = "~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Snapshot of the text before the edit. afterTextChanged compares against it, and
                // later overwrites it with the filtered result.
                tmp = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Keeps the cursor at the end after every change, so the emoji check below looks
                // at the last character.
                etName.setSelection(charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // setText below, which runs only when something was stripped, re-enters this
                // watcher. Filtering is idempotent, so the nested call strips nothing and the
                // recursion ends.
                if (!str.equals(tmp)) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < str.length(); i++) {
                        // indexOf gives -1 for characters outside the set, and those are kept; for
                        // example "a#b" becomes "ab".
                        if (digits.indexOf(str.charAt(i)) < 0) {
                            buffer.append(str.charAt(i));
                        }
                    }
                    tmp = buffer.toString();
                    if (!tmp.equals(str)) etName.setText(tmp);
                    // The cursor sits at the end, so this is the index of the last character. The
                    // check needs at least two characters, because index 0 is skipped.
                    int selection = etName.getSelectionStart() - 1;
                    if (selection > 0) {
                        Editable text = etName.getText();
                        char selectedChar = text.charAt(selection);
                        if (Utils.isEmojiCharacter(selectedChar)) {
                            // Removes the last two chars, which is the length of a surrogate pair.
                            text.delete(text.length() - 2, text.length());
                            Toast.makeText(AuthenticationActivity.this, "不支持输入表情符号", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tvSubmitAuton, R.id.title_relative_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.tvSubmitAuton://提交
                if (TextUtils.isEmpty(getTrueName())) {
                    Toast.makeText(this, "请填写名字", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(getIdCard())) {
                    Toast.makeText(this, "请填写身份证号码", Toast.LENGTH_SHORT).show();
                } else if (IDCardValidate.validate_effective(getIdCard()).equals(getIdCard())) {
                    dialog = new AlertDialog(this).builder();
                    dialog.setTitle("温馨提示");
                    dialog.setMsg("请确认您的信息，提交后不能更改哦~");
                    dialog.setNegativeButton("返回修改", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // The verification request is sent only after this confirmation, and the
                    // fields are read again at that moment.
                    dialog.setPositiveButton("确定提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            presenter.getZmxyTrueName(getUid(), getTrueName(), getIdCard());
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(this, IDCardValidate.validate_effective(getIdCard()), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 获取用户id
     */
    @Override
    public String getUid() {
        // Returns an empty string when no user id has been stored.
        return SharedHelper.getString(this, "user_id", "");
    }

    /**
     * 获取真实姓名
     */
    @Override
    public String getTrueName() {
        // Trimmed, so a whitespace-only name counts as empty in the submit check.
        return etName.getText().toString().trim();
    }

    /**
     * 获取身份证号码
     */
    @Override
    public String getIdCard() {
        return etIdCard.getText().toString().trim();
    }

    /**
     * 认证成功
     *
     * @param token
     */
    @Override
    public void onTrueSuccess(String token) {
        Utils.showToast(this, "认证成功");
        // Locks the form after success, the same way it is locked when the intent supplies the
        // data.
        btnSubmit.setVisibility(View.GONE);
        etName.setEnabled(false);
        etIdCard.setEnabled(false);
        if(isNeedZMF == 1){
            presenter.getZmxyAuthEngine(getUid());
        }else{
            finish();
        }
    }

    @Override
    public void onTrueFail(String msg) {
        Utils.showToast(this, msg);
    }

    /**
     * 获取芝麻信用认证链接成功，打开认证页面
     */
    @Override
    public void onSuccess(ZmxyBean result) {
        // A null result is ignored and the screen stays open.
        if (result != null) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("webUrl", result.getZmxy_url());
            startActivity(intent);
            // Finishing here means going back from the web view does not return to this form.
            finish();
        }
    }

    @Override
    public void onFail(String msg) {
        Utils.showToast(this, msg);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData.
        presenter.detachView();
    }
}
