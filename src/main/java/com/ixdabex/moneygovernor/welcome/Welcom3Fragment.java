/*
 * Last welcome page: its layout has a start image that, when tapped, sets the first-install flag,
 * opens the main activity and finishes the host activity. Lifecycle and visibility changes are
 * forwarded to VdsAgent, as on the other welcome pages.
 */
package com.ixdabex.moneygovernor.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented
public class Welcom3Fragment extends Fragment {
    private ImageView ivNext;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, as on the second page.
        return inflater.inflate(R.layout.fragment_welcom3,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached here because the view returned from onCreateView is available
        // by this point.
        ImageView btn_start = view.findViewById(R.id.iv3);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // "IS_FIRST_INSTALL" is written as true before MainActivity starts and before the
                // host activity finishes.
                SharedHelper.setBoolean(getActivity(), "IS_FIRST_INSTALL", true);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                // Finishing the host activity keeps the welcome pages off the back stack once the
                // main screen opens.
                getActivity().finish();
            }
        });
    }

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
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
