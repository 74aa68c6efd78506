/*
 * Binds each browsing-history record to an item_browse_log row showing product name, last-visit
 * time and logo, plus a button that opens the product's details. The context given to the
 * constructor is used both for Glide image loading and for starting the details activity.
 */
package com.ixdabex.moneygovernor.ui.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.BrowseLogBean;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity;
import com.ixdabex.moneygovernor.utils.DateUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * ClassName: BrowseLogAdapter
 * Description: 浏览记录
 */

public class BrowseLogAdapter extends BaseQuickAdapter<BrowseLogBean.Records, BaseViewHolder> {
    private Context mContext;

    public BrowseLogAdapter(Context context, List<BrowseLogBean.Records> data) {
        super(R.layout.item_browse_log, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrowseLogBean.Records item) {
        helper.setText(R.id.item_browse_log_title,item.getProduct_name());
        // The visit time is create_time formatted by DateUtils.getDateMonthOfDay, after a fixed
        // label.
        helper.setText(R.id.item_browse_log_time,"最近访问时间:"+ DateUtils.getDateMonthOfDay(item.getCreate_time()));

        // icon_item shows while the logo loads and stays if loading fails.
        Glide.with(mContext).load(item.getProduct_logo())
                .error(R.mipmap.icon_item)
                .placeholder(R.mipmap.icon_item).into((ImageView) helper.getView(R.id.item_browse_log_image));

        // A new listener is set on every bind and captures this row's item, so a recycled row
        // opens the record it currently shows, passing that record's id with type 0.
        helper.getView(R.id.item_browse_log_goto).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("type",0);
                mContext.startActivity(intent);
            }
        });

    }
}
