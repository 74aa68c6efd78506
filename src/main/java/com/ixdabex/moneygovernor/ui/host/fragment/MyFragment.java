/*
 * Profile tab that, on each resume, shows the stored phone number and, for a logged-in user, asks
 * the presenter for the user's archive info. onSuccess loads the head image from that info into
 * the avatar, cropped to a circle. Menu rows open their screens, and lifecycle and visibility
 * changes are forwarded to VdsAgent. The presenter is attached in onCreateView and detached in
 * onDestroy, so it must already be injected when the view is created.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.UserInfoBean;
import com.ixdabex.moneygovernor.presenter.MyPresenter;
import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.ui.me.activity.AboutUsActivity;
import com.ixdabex.moneygovernor.ui.me.activity.BrowseLogActivity;
import com.ixdabex.moneygovernor.ui.me.activity.FeedBackActivity;
import com.ixdabex.moneygovernor.ui.me.activity.PersonalCenterActivity;
import com.ixdabex.moneygovernor.ui.me.activity.SettingActivity;
import com.ixdabex.moneygovernor.ui.me.contract.IMyContract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.melrenor.evderel.core.HasDaggerInject;

@Instrumented
public class MyFragment extends Fragment implements IMyContract.MyView, HasDaggerInject<ActivityComponent> {

    @BindView(R.id.my_tv_phone)
    TextView my_tv_phone;
    @Inject
    MyPresenter presenter;

    @BindView(R.id.rl_header)
    RelativeLayout header;
    @BindView(R.id.imAvatars)
    ImageView imAvatars;

    private String phone = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binds the fields that onResume and onSuccess write to.
        ButterKnife.bind(this, view);

        presenter.attachView(this);
        return view;
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);

        super.onResume();
        // Read on every resume so the label follows the stored value; a masked placeholder is
        // shown when none is stored.
        phone = SharedHelper.getString(getActivity(), "phone", "***-****-****");
        my_tv_phone.setText(phone);
        // Archive info is requested only when the stored login flag is set, and the user id
        // defaults to an empty string.
        boolean is_login = SharedHelper.getBoolean(getContext(), "is_login", false);
        if (is_login) {
            presenter.findAppUserArchivesInfo(SharedHelper.getString(getContext(), "user_id", ""));
        }
    }

    @OnClick({R.id.my_tv_personal_center,
            R.id.my_tv_setting,
            R.id.my_tv_about_us,
            R.id.my_tv_feed_back,
            R.id.my_tv_help_center,
            R.id.my_tv_browse_log})
    void myClicks(View view) {
        switch (view.getId()) {
            case R.id.my_tv_browse_log:
                startActivity(new Intent(getActivity(), BrowseLogActivity.class));
                break;
            case R.id.my_tv_help_center:
                // Opens the web view with its page address passed in a Bundle under the key
                // "webUrl".
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "http://app.example/help/index.html");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.my_tv_personal_center:
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
            case R.id.my_tv_feed_back:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.my_tv_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.my_tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }

    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onSuccess(UserInfoBean data) {
        // A null result leaves the avatar unchanged; the same image serves as the placeholder
        // while loading and on error.
        if (data != null) {
            Glide.with(this).load(data.getHead_url())
                    .placeholder(R.mipmap.pictogram_din)
                    .error(R.mipmap.pictogram_din)
                    .bitmapTransform(new CropCircleTransformation(getActivity()))
                    .into(imAvatars);
        }
    }

    /**
     * Failures are ignored, so the avatar keeps whatever it last showed.
     */
    @Override
    public void onFail(String message) {

    }

    /**
     * Detaches the presenter attached in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * These overrides call through and report the change to VdsAgent; onResume reports before
     * super, while onPause and the others report after it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
