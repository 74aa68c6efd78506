/*
 * Runs the search screen: an edit box above a container that shows either a default fragment or
 * the result fragment. Submitting text from the keyboard, or a SearchEvent posted on EventBus
 * while the activity is registered, fills the box and switches to the result fragment with the
 * keyword. An empty submit goes back to the default fragment. Fragments are added once and after
 * that only hidden and shown, so later keywords reach the result fragment through its search
 * method rather than through arguments.
 */
package com.ixdabex.moneygovernor.ui.search.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.SearchEvent;
import com.ixdabex.moneygovernor.comment.BaseActivity;
import com.ixdabex.moneygovernor.ui.search.fragment.SearchDefaultFragment;
import com.ixdabex.moneygovernor.ui.search.fragment.SearchResultFragment;
import com.ixdabex.moneygovernor.utils.EditRightOnTouchListener;
import com.ixdabex.moneygovernor.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {


    @BindView(R.id.search_edit)
    EditText editText;
    @BindView(R.id.search_content)
    FrameLayout searchContent;

    /**
     * Index 0 holds the default fragment and index 1 the result fragment; replaceFragment and
     * search rely on this order.
     */
    private List<Fragment> fragmentList;
    /**
     * Index of the fragment now shown, or -1 before any fragment has been added.
     */
    private int mCurrent=-1;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        initFragment();
        replaceFragment(0, null);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setupEditText();
    }

    public void initFragment() {
        fragmentList = new ArrayList<>();
        Fragment searchDefaultFragment = new SearchDefaultFragment();
        Fragment searchResultFragment = new SearchResultFragment();
        fragmentList.add(searchDefaultFragment);
        fragmentList.add(searchResultFragment);
    }

    private void setupEditText() {
        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(this);
        // The click callback clears the text, and afterTextChanged then removes the clear icon.
        editText.setOnTouchListener(new EditRightOnTouchListener() {
            @Override
            public void click(EditText editText) {
                editText.setText("");
            }
        });
    }

    /**
     * Positions at or beyond the list size are ignored. Example: the first call replaceFragment(0,
     * null) adds the default fragment. A later replaceFragment(1, bundle) hides it and adds the
     * result fragment with the bundle as its arguments. A further call with position 1 only asks
     * that fragment to search the bundle's "name". For position 1 the bundle must hold "name" once
     * the fragment is already added.
     */
    public void replaceFragment(int position, Bundle bundle) {
        if (position < fragmentList.size()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = fragmentList.get(position);
            if(mCurrent==-1){
                fragment.setArguments(bundle);
                ft.add(R.id.search_content, fragment);
                ft.commit();
            }else{
                //隐藏上一个界面，显示下一个界面
                if(mCurrent==position){
                    // The same fragment is already visible, so the transaction stays empty and the
                    // new keyword goes straight to the result fragment.
                    if(fragment instanceof SearchResultFragment){
                        ((SearchResultFragment)fragment).search(bundle.getString("name"));
                    }
                    ft.commit();
                }else{
                    // Arguments are set only on this first add; after that the keyword travels
                    // through search.
                    if(!fragment.isAdded()){
                        fragment.setArguments(bundle);
                        ft.hide(fragmentList.get(mCurrent)).add(R.id.search_content,fragment).commit();
                    }else{
                        ft.hide(fragmentList.get(mCurrent)).show(fragment).commit();
                        if(fragment instanceof SearchResultFragment){
                            ((SearchResultFragment)fragment).search(bundle.getString("name"));
                        }
                    }

                }
            }
            mCurrent = position;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The search icon stays at the start either way, and the clear icon appears at the end
        // only while there is text.
        if (editable.toString().length() > 0) {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_search, 0, R.drawable.icon_search_clear, 0);
        } else {
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_search, 0, 0, 0);
        }
    }

    /**
     * Returns true for every action, so the editor never runs its own handling. Non-empty text
     * hides the keyboard and calls search directly rather than through EventBus, and empty text
     * returns to the default fragment.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = textView.getText().toString();
            if (text.length() > 0) {
                KeyboardUtils.hideSoftInput(this);
                search(new SearchEvent(text));
            } else {
                replaceFragment(0, null);
            }
        }
        return true;
    }

    @Override
    public void inject(ActivityComponent activityComponent) {

    }

    /**
     * Also called directly from onEditorAction. Setting the text fires afterTextChanged, and the
     * cursor moves to the end of the keyword. The keyword is then handed to the fragment at index
     * 1 under "name".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(SearchEvent searchEvent) {
        editText.setText(searchEvent.getName());
        editText.setSelection(searchEvent.getName().length());
        Bundle bundle = new Bundle();
        bundle.putString("name",searchEvent.getName());
        replaceFragment(1, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_search_cancel)
    public void onViewClicked() {
        finish();
    }
}
