/*
 * Shows the user's messages in a paged, pull-to-refresh list, marks messages read and opens a
 * message's details. initView builds the MessageAdapter over msgListBean; initData then attaches
 * this view to the injected MsgPresenter, requests the first page and wires item clicks, refresh
 * and load-more. Each request reads page, the stored user id and a page size of 20 through the
 * View getters. The presenter answers through onSuccess or onFail, which replace or append rows
 * and close the refresh indicators. page is the shared state: refresh resets it and load-more
 * advances it.
 */
package com.ixdabex.moneygovernor.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.MessageListBean;
import com.ixdabex.moneygovernor.comment.BaseActivity;
import com.ixdabex.moneygovernor.presenter.MsgPresenter;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

/**
 * Package: com.ixdabex.moneygovernor.ui.message
 * ClassName: MessageListActivity
 * Description: 消息中心
 */

public class MessageListActivity extends BaseActivity  implements HasDaggerInject<ActivityComponent>,MessageContract.View{
    @BindView(R.id.title_mid_tv)
    TextView tvTitle;
    @Inject
    MsgPresenter msgPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.title_txt_menu)
    TextView title_txt_menu;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
 private MessageAdapter itemAdapter;
    /**
     * List handed to the adapter; the item-click handler, the mark-all action and oneKeySuccess
     * read it.
     */
    private List<MessageListBean.RecordsBean> msgListBean=new ArrayList<>();

    @Override
    public void inject(ActivityComponent activityComponent) {
        // Fills msgPresenter, which initData needs before it can call attachView.
        activityComponent.inject(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.ui_message_list;
    }

    @Override
    protected void initData() {
        msgPresenter.attachView(this);


       // The first request uses page's initial value 1, so its result replaces the adapter's data.
       getListData();


       // itemAdapter exists only after initView has called createAdapter, so this relies on
       // initView running first.
       itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


              final MessageListBean.RecordsBean recordsBean= (MessageListBean.RecordsBean) adapter.getItem(position);
              if (recordsBean!=null){

                  //更新该条数据为已读信息 获取到该条数据的id 发送已读状态
                  msgPresenter.findwaitToReadMsgByid(recordsBean.getId());
                  //（注：进入详情页面，获取该条数据详情，更新该条数据）
                  Intent intent=new Intent(mContext,MessageActivity.class);
                  Bundle bundle=new Bundle();
                  bundle.putSerializable("record",recordsBean);
                  intent.putExtras(bundle);
                  startActivity(intent);

                  // Setting status 2 locally makes MessageAdapter draw the row gray at once,
                  // without waiting for findwaitToReadMsgByid, whose success callback does
                  // nothing.
                  msgListBean.get(position).setMsg_status(2);
                  adapter.notifyDataSetChanged();
              }
           }
       });

       mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
           @Override
           public void onRefresh(RefreshLayout refreshlayout) {
               // Refresh restarts at page 1 and re-enables load-more, which onSuccess may have
               // turned off after the last page.
               page=1;
               mRefreshLayout.setEnableLoadmore(true);
               getListData();



           }
       });


        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request so getPageNo sends the next page.
                page=page+1;
                getListData();
            }
        });
    }

    private void getListData() {
        msgPresenter.findUserMsgPageList(this,getPageNo(),getUid(),getPageSize());
    }

    protected BaseQuickAdapter createAdapter() {
        itemAdapter=new MessageAdapter(this,msgListBean);
        return itemAdapter;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.message_center);
        title_txt_menu.setVisibility(View.VISIBLE);
        title_txt_menu.setText("一键已读");
        // createAdapter assigns itemAdapter as a side effect, and the empty-view setup on the next
        // line depends on it.
        initCommonRecyclerView(createAdapter(), null);
        itemAdapter.setEmptyView(R.layout.include_no_data,recyclerView);
    }


    @OnClick({R.id.title_relative_back,R.id.title_txt_menu})
    @Instrumented
    public void onClick(View view){
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.title_txt_menu:
                // Mark-all is sent only when at least one message is loaded; otherwise a toast is
                // shown.
                if (msgListBean!=null&&msgListBean.size()>0){   //一键已读
                    msgPresenter.onekeyReadMsg(getUid());
                }else {
                    Utils.showToast(this,"亲，您还没有消息(⊙︿⊙)");
                }
                break;
        }
    }

    private int page=1;
    @Override
    public int getPageNo() {
        return page;
    }

    @Override
    public String getUid() {
        // The user id comes from shared preferences under user_id, or an empty string when absent.
        return SharedHelper.getString(this,"user_id","");
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public void onSuccess(MessageListBean data) {
        if (data!=null){
            // Page 1 replaces the rows, so a refresh drops older pages; later pages append.
            if (page==1) { //加载第一页
                itemAdapter.replaceData(data.getRecords());
            }else {
                itemAdapter.addData(data.getRecords());

            }

            //当前页不小于总页数时禁止加载更多
            if (page>=data.getPages()){
                // For example, with 3 total pages, loading page 3 disables load-more until the
                // next refresh.
                mRefreshLayout.setEnableLoadmore(false);
            }

        }

        //关闭刷新
        finishRefreshAndLoadMore();
    }


    /**
     * Only the active indicator is finished, since both success and failure call this after either
     * a refresh or a load-more.
     */
    private void finishRefreshAndLoadMore(){
        //关闭刷新
        if (mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()){
            mRefreshLayout.finishLoadmore();
        }
    }
    @Override
    public void onFail(String msg) {
        Utils.showToast(this,msg);
        // A failed load-more goes back a page, so the next one asks for it again.
        if (mRefreshLayout.isLoading()){
            page=page-1;
        }

        //关闭刷新
        finishRefreshAndLoadMore();
    }

    @Override
    public void oneKeySuccess() {
        // Marks every loaded message read locally only after the server confirms, then redraws all
        // rows in gray.
        if (msgListBean!=null&&msgListBean.size()>0){
            for (MessageListBean.RecordsBean bean:msgListBean){
                bean.setMsg_status(2);
            }
            itemAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void oneKeyFail(String msg) {
        Utils.showToast(this,msg);
    }

    @Override
    public void onDetailsSuccess() {

    }

    @Override
    public void onDetailsFail(String msg) {
        Utils.showToast(this,msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        msgPresenter.detachView();
    }
}
