/*
 * Renders product records into item_market rows for a BaseQuickAdapter list, following the home
 * list's rules. Each row shows the name, a min-max quota, a monthly rate and a Glide-loaded logo.
 * Up to three tags come from the comma-separated feature string, and every branch resets all tag
 * visibilities.
 */
package com.ixdabex.moneygovernor.ui.host.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.utils.Utils;

import java.util.List;

/**
 * description: 产品列表适配器
 */

public class MarketAdapter extends BaseQuickAdapter<MarketListBean.RecordsBean, BaseViewHolder> {

    /**
     * Context passed to Glide when loading each logo.
     */
    private Context mContext;

    public MarketAdapter(Context mContext, List<MarketListBean.RecordsBean> data) {
        // Rows are inflated from item_market, and the data list is handed to the base adapter.
        super(R.layout.item_market, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketListBean.RecordsBean item) {
        helper.setText(R.id.tvMarketItemName, item.getProduct_name());
        helper.setText(R.id.tvMarketItemPerson, Utils.changePrice(item.getMin_limit()) + "-" + Utils.changePrice(item.getMax_limit()) + "元");
        // An empty rate leaves the rate text blank instead of showing only the unit.
        helper.setText(R.id.tvMarketRate, item.getProduct_rate().equals("") ? "" : item.getProduct_rate() + "%/月");
        Glide.with(mContext).load(item.getProduct_logo()).error(R.mipmap.icon_item).placeholder(R.mipmap.icon_item).into((ImageView) helper.getView(R.id.imMarketHeader));
        // With no features the whole tag row is hidden, and the tag views inside it are left as
        // they were.
        if (TextUtils.isEmpty(item.getProduct_feature())) {
            helper.getView(R.id.llMarketListTag).setVisibility(View.GONE);
        }else{

            helper.getView(R.id.llMarketListTag).setVisibility(View.VISIBLE);
            String[] strings = item.getProduct_feature().split(",");

            // All three tag views have their visibility set in every branch, because rows are
            // recycled and would otherwise keep the previous item's state. Example: "fast,low"
            // shows tags 1 and 2 and hides tag 3.
            if (strings.length > 2) {
                helper.getView(R.id.tvMarketListTag1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvMarketListTag2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvMarketListTag3).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvMarketListTag1, strings[0]);
                helper.setText(R.id.tvMarketListTag2, strings[1]);
                helper.setText(R.id.tvMarketListTag3, strings[2]);
            } else if (strings.length > 1) {
                helper.setText(R.id.tvMarketListTag1, strings[0]);
                helper.setText(R.id.tvMarketListTag2, strings[1]);
                helper.getView(R.id.tvMarketListTag3).setVisibility(View.GONE);
                helper.getView(R.id.tvMarketListTag1).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvMarketListTag2).setVisibility(View.VISIBLE);
            } else if (strings.length > 0) {
                helper.getView(R.id.tvMarketListTag2).setVisibility(View.GONE);
                helper.getView(R.id.tvMarketListTag3).setVisibility(View.GONE);
                helper.getView(R.id.tvMarketListTag1).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvMarketListTag1, strings[0]);
            } else {
                helper.getView(R.id.tvMarketListTag1).setVisibility(View.GONE);
                helper.getView(R.id.tvMarketListTag2).setVisibility(View.GONE);
                helper.getView(R.id.tvMarketListTag3).setVisibility(View.GONE);
            }
        }


    }
}
