/*
 * Keeps one child view per adapter item and lays them out left to right, wrapping to a new row
 * when the next item would pass the right edge. bindItems rebuilds all children whenever the
 * adapter is set or reports a change. onMeasure and onLayout apply the same wrap rule, so measured
 * height and placed rows agree. Children that are GONE take no space in either pass.
 */
package com.ixdabex.moneygovernor.widget.customList;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * description: 流式标签布局：按行排列 adapter 生成的条目，一行放不下就换行；数据变化时重建
 */
public class CustomListView extends ViewGroup {

    private Adapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Vertical gap between rows and horizontal gap between items, in px.
     */
    private int dividerHeight;
    /**
     * Gap in px placed between neighbouring items on a row.
     */
    private int dividerWidth;

    /**
     * Both notifications rebuild every child from scratch.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindItems();
        }

        @Override
        public void onInvalidated() {
            bindItems();
        }
    };

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        // Detaching from the old adapter keeps its later changes from rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindItems();
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        requestLayout();
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        requestLayout();
    }

    /**
     * The parent passed to the listener is null, since this is not an AdapterView.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void bindItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // getView gets a null convertView, so items are never recycled: each rebuild creates every
        // view anew.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, this);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Item id is read from the adapter at click time, not at bind time.
                        onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
                    }
                }
            });
            addView(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With UNSPECIFIED width no row limit exists, so all items stay on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this view's padding from the parent specs.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the row already has an item, so an item wider than the row sits
            // alone. Example: limit 300, gap 10, widths 120, 120, 120: 120, then 250, then 250 +
            // 10 + 120 = 380 > 300, so the third starts a new row.
            if (lineWidth > 0 && lineWidth + dividerWidth + w > maxLineWidth) {
                // The finished row's height plus one row gap is added before the row resets.
                totalHeight += lineHeight + dividerHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? dividerWidth : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
            count++;
        }
        // The last row is added without a gap; with no visible children the height is just the
        // padding.
        if (count > 0) {
            totalHeight += lineHeight;
        }
        // Under EXACTLY the given width wins; otherwise the widest row plus padding is resolved
        // against the spec.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in this view's own coordinates, since children are placed relative to it.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the previous item's trailing gap, so this is the same test as in
            // onMeasure, as long as the view is laid out at the width it was measured against.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + dividerHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + dividerWidth;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
