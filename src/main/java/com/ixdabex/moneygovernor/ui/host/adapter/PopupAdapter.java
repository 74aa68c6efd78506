/*
 * Shows MarketPopupBean screen names as TextViews and colours the entry at currentPosition with
 * the primary colour. All other entries get the main text colour. setCurrentPosition refreshes the
 * widget by itself, but the list is fixed at construction.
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
import com.ixdabex.moneygovernor.bean.MarketPopupBean;

import java.util.List;

/**
 * description: 弹出菜单适配器（排序条件、网页菜单），当前项高亮；默认不选中任何项
 */
public class PopupAdapter extends BaseAdapter {

    private Context context;
    private List<MarketPopupBean> list;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set. Any index outside the
     * list likewise highlights nothing.
     */
    private int currentPosition = -1;

    public PopupAdapter(Context context, List<MarketPopupBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // This makes the widget call getView again for the visible rows, so the new highlight
        // appears at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for one.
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
        // A recycled view is reused as it is, so item_popup must have a TextView at its root.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_popup, parent, false));
        textView.setText(list.get(position).getScreen_name());
        textView.setTextColor(ContextCompat.getColor(context,
                position == currentPosition ? R.color.colorPrimary : R.color.textMain));
        return textView;
    }
}
