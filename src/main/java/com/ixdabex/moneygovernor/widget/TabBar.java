/*
 * Builds a bar of equal-width text tabs above a 15px grey divider, one tab per MarketPopupBean.
 * Each tab has an underline that is red when selected and white otherwise. A tap goes from
 * TabViewWrap.onClick to the onTabClick defined in setTabs, which notifies the change listener and
 * recolours the underlines. The tab-click listener then receives the tab's product_field. The
 * first tab added starts out selected, and changeSelect recolours tabs without firing any
 * listener.
 */
package com.ixdabex.moneygovernor.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdabex.moneygovernor.bean.MarketPopupBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends LinearLayout {
    private LinearLayout wrap;
    private List<TabViewWrap> tabViewWraps;
    private TabBarChangeListener changeListener;
    /**
     * Each tab captures this listener when it is created, so setOnTabClick must be called before
     * setTabs for those tabs to report taps.
     */
    private onTabClickListener onTabClick;

    public TabBar(Context context) {
        this(context,null);
    }

    public TabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView();
    }

    public onTabClickListener getOnTabClick() {
        return onTabClick;
    }

    public void setOnTabClick(onTabClickListener onTabClick) {
        this.onTabClick = onTabClick;
    }

    public void setChangeListener(TabBarChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Marks only the tab at pos; a pos outside the range leaves every underline white.
     */
    public void changeSelect(int pos){
        for (int p = 0;p<tabViewWraps.size();p++){
            if(p!=pos){
                tabViewWraps.get(p).setBottomColor(Color.WHITE);
            }else{
                tabViewWraps.get(p).setBottomColor(0xffeb2b2a);
            }
        }
    }

    /**
     * wrap holds the tabs in a horizontal row; the plain view added after it is the divider below
     * the tabs.
     */
    private void initView() {
        wrap = new LinearLayout(getContext());
        tabViewWraps = new ArrayList<>();
        wrap.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrap.setLayoutParams(layoutParams);
        View view = new View(getContext());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,15);
        view.setBackgroundColor(0xfff4f4f4);
        view.setLayoutParams(lp);
        addView(wrap);
        addView(view);
    }

    /**
     * Appends tabs, so a second call adds them after the existing ones, with indices continuing
     * from the current count.
     */
    public void setTabs(List<MarketPopupBean> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            TabViewWrap tabViewWrap = new TabViewWrap(getContext(),tabs.get(i).getScreen_name(),tabs.get(i).getProduct_field(),onTabClick) {
                // Runs on a tap: the change listener sees the new index first, then the tapped
                // underline turns red and every other tab's turns white.
                @Override
                void onTabClick(TabView view, int pos) {
                    if(changeListener!=null){
                        changeListener.onChange(TabBar.this,pos);
                    }
                    view.setBottomViewColor(0xffeb2b2a);
                    for (int p = 0;p<tabViewWraps.size();p++){
                        if(p!=pos){
                            tabViewWraps.get(p).setBottomColor(Color.WHITE);
                        }
                    }
                }
            };
            // The tab's index in the bar is kept in the tag. onClick casts it back to int, so it must
            // stay an Integer.
            tabViewWrap.setTag(tabViewWraps.size());
            // The bar's first tab starts out selected.
            if (tabViewWraps.isEmpty()) {
                tabViewWrap.setBottomColor(0xffeb2b2a);
            }
            tabViewWraps.add(tabViewWrap);
            wrap.addView(tabViewWrap);
        }
    }

    /**
     * Tab face: the label above a 10px underline. The underline starts as 0xffffff, whose alpha
     * byte is zero, so it stays invisible until a colour is set.
     */
    private static final class TabView extends LinearLayout {
        public TabView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            textView = new TextView(context);
            textView.setPadding(20,20,20,20);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            bottomView = new View(context);
            bottomView.setBackgroundColor(0xffffff);
            bottomView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
            addView(textView);
            addView(bottomView);
        }
        public void setBottomViewColor(int color){
            bottomView.setBackgroundColor(color);
        }
        private TextView textView;
        private View bottomView;
        public void setText(String text){
            textView.setText(text);
        }
    }

    /**
     * Wraps a TabView so that the abstract onTabClick can be bound for each bar; the layout weight
     * of 1 spreads the tabs evenly across the row.
     */
    private static abstract class TabViewWrap extends LinearLayout implements OnClickListener{
        public TabViewWrap(Context context,String screen_name,String product_field,onTabClickListener onTabClick) {
            super(context);
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            setGravity(Gravity.CENTER_HORIZONTAL);
            setOrientation(LinearLayout.VERTICAL);
            tabView = new TabView(context);
            tabView.setText(screen_name);
            tabView.setOnClickListener(this);
            clickListener = onTabClick;
            name = product_field;
            addView(tabView);
        }
        private onTabClickListener clickListener;
        public void setBottomColor(int color){
            tabView.setBottomViewColor(color);
        }
        private TabView tabView;
        private String name;

        /**
         * Reports the tap to the GrowingIO agent and runs the bar's selection logic. It then
         * passes the tapped TabView and this tab's product_field key to the click listener, if one
         * is set.
         */
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            onTabClick(tabView,(int)getTag());
            if(clickListener!=null){
                clickListener.onClickListener(view,name);
            }
        }
        abstract void onTabClick(TabView view,int pos);
    }

    public interface onTabClickListener{
        public void onClickListener(View view,String key);
    }
}
