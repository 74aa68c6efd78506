/*
 * Shows one message's title, content and publish time, taken from the Serializable record extra
 * that MessageListActivity puts in the launch intent; the back button closes the screen. Nothing
 * is injected and initData does no loading, so all the work happens in initView.
 */
package com.ixdabex.moneygovernor.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.MessageListBean;
import com.ixdabex.moneygovernor.comment.BaseActivity;
import com.ixdabex.moneygovernor.utils.DateUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Package: com.ixdabex.moneygovernor.ui.message
 * ClassName: MessageActivity
 * Description: 消息详情
 */

public class MessageActivity extends BaseActivity {


    @BindView(R.id.title_mid_tv)
    TextView tvTitle;
    @BindView(R.id.tvMsgDetailTitle)
    TextView tvMsgTitle;
    @BindView(R.id.tvMsgDetailContent)
    TextView tvContent;
    @BindView(R.id.tvMsgDetailTime)
    TextView tvMsgTime;

    MessageListBean.RecordsBean recordsBean;

    @Override
    public void inject(ActivityComponent activityComponent) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("消息详情");
        recordsBean= (MessageListBean.RecordsBean) getIntent().getSerializableExtra("record");

        // Without a record extra the three text views keep their layout defaults; a null title
        // falls back to 消息 and null content to an empty string.
        if (recordsBean!=null){
            tvMsgTitle.setText(recordsBean.getMsg_title()==null?"消息":recordsBean.getMsg_title());
            tvContent.setText(recordsBean.getMsg_content()==null?"":recordsBean.getMsg_content());
            tvMsgTime.setText("发布时间 | "+ DateUtils.getDateMonthOfDay(recordsBean.getCreate_time()));
        }

    }

    @OnClick(R.id.title_relative_back)
    @Instrumented
    public void onClick(View view){
        // VdsAgent.onClick receives the click before the activity finishes.
        VdsAgent.onClick(this, view);
        finish();
    }
}
