/*
 * Fills home list rows from a list of product records. getView reuses a row's ViewHolder through
 * the view tag and loads the logo with Glide. It writes the name, a min-max quota range and a
 * monthly rate. It also shows up to three tags taken from the comma-separated feature string.
 * refresh swaps the backing list and asks the list to redraw.
 */
package com.ixdabex.moneygovernor.ui.host.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.utils.Utils;

import java.util.List;

/**
 * description: 首页列表适配器
 */

public class HomeAdapter extends BaseAdapter {

    /**
     * May be null, which getCount treats as empty; refresh replaces it.
     */
    private List<MarketListBean.RecordsBean> data;
    private LayoutInflater layoutInflater;
    private Context context;

    public HomeAdapter(Context context, List<MarketListBean.RecordsBean> data) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound once and its holder is stored as the tag; recycled rows
        // get the holder back without repeating the view lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_market, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // The same icon shows while the logo loads and replaces a failed load.
        Glide.with(context).load(data.get(position).getProduct_logo()).error(R.mipmap.icon_item).placeholder(R.mipmap.icon_item).into(viewHolder.logoIv);
        viewHolder.titleTv.setText(data.get(position).getProduct_name());
        // Both limits pass through Utils.changePrice and are joined by a dash, then followed by
        // the currency unit.
        viewHolder.quotaTv.setText(Utils.changePrice(data.get(position).getMin_limit())+"-"+Utils.changePrice(data.get(position).getMax_limit())+"元");
        // An empty rate string leaves the text blank instead of showing the bare unit.
        viewHolder.rateTv.setText(data.get(position).getProduct_rate().equals("") ? "" : data.get(position).getProduct_rate() + "%/月");
        // Each branch sets the visibility of every tag view, since a recycled row may still hold
        // its previous item's state. Example: features "a,b" give two strings, so tags 1 and 2
        // show a and b and tag 3 is hidden. More than three parts show only the first three.
        if (TextUtils.isEmpty(data.get(position).getProduct_feature())) {
            viewHolder.llTag.setVisibility(View.GONE);
        } else {
            viewHolder.llTag.setVisibility(View.VISIBLE);
            String[] strings = data.get(position).getProduct_feature().split(",");
            if (strings.length > 2) {
                viewHolder.tvTag3.setVisibility(View.VISIBLE);
                viewHolder.tvTag2.setVisibility(View.VISIBLE);
                viewHolder.tvTag1.setVisibility(View.VISIBLE);
                viewHolder.tvTag1.setText(strings[0]);
                viewHolder.tvTag2.setText(strings[1]);
                viewHolder.tvTag3.setText(strings[2]);
            } else if (strings.length > 1) {
                viewHolder.tvTag1.setText(strings[0]);
                viewHolder.tvTag2.setText(strings[1]);
                viewHolder.tvTag3.setVisibility(View.GONE);
                viewHolder.tvTag2.setVisibility(View.VISIBLE);
                viewHolder.tvTag1.setVisibility(View.VISIBLE);
            } else if (strings.length > 0) {
                viewHolder.tvTag3.setVisibility(View.GONE);
                viewHolder.tvTag2.setVisibility(View.GONE);
                viewHolder.tvTag1.setVisibility(View.VISIBLE);
                viewHolder.tvTag1.setText(strings[0]);
            } else {
                viewHolder.tvTag3.setVisibility(View.GONE);
                viewHolder.tvTag2.setVisibility(View.GONE);
                viewHolder.tvTag1.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * The new list is used as it is; passing null makes getCount report an empty list.
     */
    public void refresh(List<MarketListBean.RecordsBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, which ButterKnife binds in the constructor.
     */
    static final class ViewHolder {

        @BindView(R.id.item_home_market_logo)
        ImageView logoIv;
        @BindView(R.id.item_home_market_title)
        TextView titleTv;
        @BindView(R.id.item_home_market_quota)
        TextView quotaTv;
        @BindView(R.id.item_home_market_rate)
        TextView rateTv;
        @BindView(R.id.item_home_market_quota_tag)
        LinearLayout llTag;
        @BindView(R.id.item_home_market_quota_tag1)
        TextView tvTag1;
        @BindView(R.id.item_home_market_quota_tag2)
        TextView tvTag2;
        @BindView(R.id.item_home_market_quota_tag3)
        TextView tvTag3;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
