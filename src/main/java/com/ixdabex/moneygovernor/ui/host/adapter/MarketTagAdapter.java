/*
 * Shows MarketTagBean occupation names in a list-style widget, one TextView per tag. The tag at
 * currentPosition gets the selected background colour and white text. The list and the selection
 * can both be replaced at any time, but neither setter refreshes the widget, so the caller must
 * call notifyDataSetChanged afterwards.
 */
package com.ixdabex.moneygovernor.ui.host.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.MarketTagBean;

import java.util.List;

/**
 * description: 贷款超市职业标签适配器，当前选中的标签高亮
 */
public class MarketTagAdapter extends BaseAdapter {

    private Context context;
    private List<MarketTagBean> list;
    /**
     * The default is 0, so the first tag shows as selected until another position is set.
     */
    private int currentPosition;

    public MarketTagAdapter(Context context, List<MarketTagBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<MarketTagBean> list) {
        this.list = list;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget never asks getItem or getView about it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused without re-inflating, so the root of item_market_tag must be a
        // TextView for this cast to hold.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_market_tag, parent, false));
        textView.setText(list.get(position).getOccupation_name());
        boolean selected = position == currentPosition;
        textView.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.tagSelected : R.color.tagNormalBackground));
        // 0xFFFFFFFF is opaque white given as an ARGB int rather than a resource id, so it goes to
        // setTextColor without ContextCompat.
        textView.setTextColor(selected ? 0xFFFFFFFF : ContextCompat.getColor(context, R.color.textMain));
        return textView;
    }
}
