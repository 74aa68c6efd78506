/*
 * Shows a list of HomeTypeBean entries as a paged grid. setData splits the list into pages of
 * rowNum × colNum items and builds one GridView per page. The pages reach a ViewPager through a
 * list that is shared with the pager adapter. With more than one page, a row of disabled radio
 * buttons marks the current page. A tapped cell is reported to the listener by its index in the
 * whole list, and the pager's height comes from one measured cell times the row count.
 */
package com.ixdabex.moneygovernor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.HomeTypeBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page-change and item-click listener, so every page's GridView reports taps here.
 */
public class GridPageView extends FrameLayout implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {

    /**
     * Column and row counts used when the layout sets no colNum or rowNum attribute; rowNum is
     * replaced whenever non-empty data arrives.
     */
    private static final int DEFAULT_COL_NUM = 5;
    private static final int DEFAULT_ROW_NUM = 2;

    private ViewPager viewPager;
    private MPagerAdapter mPagerAdapter;

    private List<HomeTypeBean> typeData = new ArrayList<>();


    private int itemCount;
    private RadioGroup radioGroup;
    private int rowNum;
    private int colNum;
    /**
     * The same list instance is held by mPagerAdapter, so adding to or clearing it changes the
     * adapter's page count directly; it must not be swapped for a new list.
     */
    private List<GridView> gridViews;
    /**
     * One indicator per page, in page order; stays empty when there is only one page.
     */
    private List<RadioButton> indexBtns;
    private OnItemClickListener onItemClickListener;

    public GridPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
        setBackgroundColor(Color.WHITE);
        initView();
    }

    public GridPageView(Context context) {
        this(context, null);
    }

    public GridPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Reads colNum and rowNum from the GridPageView styleable, falling back to the defaults; the
     * TypedArray is recycled right after use, as the framework requires.
     */
    private void setup(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridPageView);
        colNum = typedArray.getInteger(R.styleable.GridPageView_colNum, DEFAULT_COL_NUM);
        rowNum = typedArray.getInteger(R.styleable.GridPageView_rowNum, DEFAULT_ROW_NUM);
        typedArray.recycle();
    }

    /**
     * The pager is added at child index 0 and the indicator group at index 1, so the FrameLayout
     * draws the dots over the pager's bottom edge.
     */
    private void initView() {
        viewPager = new ViewPager(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        viewPager.setLayoutParams(layoutParams);
        addView(viewPager, 0);
        indexBtns = new ArrayList<>();
        radioGroup = new RadioGroup(getContext());
        LayoutParams indexLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indexLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        radioGroup.setLayoutParams(indexLayoutParams);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        addView(radioGroup, 1);
        gridViews = new ArrayList<>();
        mPagerAdapter = new MPagerAdapter(gridViews);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Clears the pages and indicators before rebuilding, so each call replaces the previous
     * content; the list is kept by reference.
     */
    public void setData(List<HomeTypeBean> data){
        gridViews.clear();
        indexBtns.clear();
        radioGroup.removeAllViews();
        typeData = data;
        itemCount = data.size();
        initItemPage();
    }


    private void initItemPage() {
        // An empty list builds no pages and returns early, once the pager has dropped the old ones.
        if (typeData == null || itemCount <= 0) {
            viewPager.setAdapter(mPagerAdapter);
            return;
        }
        // Fewer than six items fit in one row (with five columns, 1 to 5 items); six or more use
        // two rows, whatever rowNum the layout set.
        if (typeData.size() > 0 && typeData.size() < 6){
            rowNum = 1;
        } else {
            rowNum = 2;
        }
        int itemNumPerPage = rowNum * colNum;
        // Ceiling division: 12 items at 2 rows × 5 columns give 12 / 10 = 1, plus 1 for the
        // remainder, so 2 pages; 10 items give exactly 1.
        int pageCount = (itemCount / itemNumPerPage) + (itemCount % itemNumPerPage > 0 ? 1 : 0);
        for (int i = 0; i < pageCount; i++) {
            // Indicators are added only when there is more than one page, which keeps indexBtns
            // aligned with page positions.
            if (pageCount > 1) addIndex();
            GridView gridView = getGridView(getItems(i));
            gridViews.add(gridView);
        }
        if (pageCount > 1) {
            indexBtns.get(0).setChecked(true);
        }

        // Old page views are detached and the adapter is set again, so the pager rebuilds its
        // pages from the refreshed gridViews list.
        viewPager.removeAllViews();

        viewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();

        // Inflates a spare view of the first cell and measures it unconstrained, then sizes the
        // pager to rowNum cell heights; for example, two rows of 80px cells give 160px. This
        // assumes all cells share one height.
        if (gridViews.size() > 0) {
            GridView gridView = gridViews.get(0);
            View itemView = gridView.getAdapter().getView(0, null, gridView);
            itemView.measure(0, 0);
            int measuredHeight = itemView.getMeasuredHeight();
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowNum * measuredHeight);
            viewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns one page's slice of typeData, clipped at itemCount; page 1 at 10 per page covers
     * indices 10 to 19, so 12 items yield only 10 and 11.
     */
    private List<HomeTypeBean> getItems(int page) {
        int itemNumPerPage = rowNum * colNum;
        int start = page * itemNumPerPage;
        int end = start + itemNumPerPage;

        List<HomeTypeBean> gridItems = new ArrayList<>();
        for (int x = start; x < end && x < itemCount; x++) {
            gridItems.add(typeData.get(x));
        }

        return gridItems;
    }

    private GridView getGridView(List<HomeTypeBean> data) {

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A measure spec keeps its mode in the top two bits, so the size is shifted right by two
        // to fit the remaining bits while still being large enough for every row.
        GridView gridView = new GridView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Let the grid take its full content height
                int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                super.onMeasure(widthMeasureSpec, expandSpec);
            }
        };

        gridView.setNumColumns(colNum);
        gridView.setLayoutParams(layoutParams);

        ItemAdapter itemAdapter = new ItemAdapter(getContext(), data);
        gridView.setAdapter(itemAdapter);
        gridView.setOnItemClickListener(this);

        return gridView;
    }

    /**
     * Binds one page's items to cells with the view-holder pattern: the text and image views are
     * looked up once per inflated cell and cached in its tag.
     */
    private static class ItemAdapter extends BaseAdapter {
        private Context context;
        private List<HomeTypeBean> data;

        static final class ViewHolder {
            TextView textView;
            ImageView imageView;
        }

        private ItemAdapter(Context context, List<HomeTypeBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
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
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.textView = convertView.findViewById(R.id.tvGridItem);
                viewHolder.imageView = convertView.findViewById(R.id.imGridItem);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            HomeTypeBean typeBean = data.get(position);
            // A null category name shows as empty text; Glide shows the home icon while the image
            // loads and if loading fails.
            viewHolder.textView.setText( typeBean.getCategory_name() == null ? "": typeBean.getCategory_name());
            Glide.with(context)
                    .load(typeBean.getCategory_url())
                    .placeholder(R.mipmap.icon_home)
                    .error(R.mipmap.icon_home)
                    .into(viewHolder.imageView);
            return convertView;
        }

    }

    /**
     * Indicator buttons are disabled, so only page selection changes them, never a tap.
     */
    private void addIndex() {
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 0);
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setLayoutParams(layoutParams);
        radioButton.setGravity(Gravity.BOTTOM);
        radioButton.setButtonDrawable(R.drawable.selecotr_radio_index);
        radioButton.setEnabled(false);
        radioGroup.addView(radioButton);
        indexBtns.add(radioButton);
    }

    /**
     * Checks only the button at position and unchecks the rest; with a single page the list is
     * empty and nothing happens.
     */
    private void checkoutIndexBtn(int position) {
        for (int i = 0; i < indexBtns.size(); i++) {
            indexBtns.get(i).setChecked(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        checkoutIndexBtn(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reports the tap to the GrowingIO agent, then turns the in-page position into a list index:
     * position 2 on page 1 with 10 cells per page becomes 12.
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position + rowNum * colNum * viewPager.getCurrentItem(), id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        @Instrumented
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Serves the GridViews from the shared list; instantiateItem returns the page view itself as
     * the key, which is why isViewFromObject compares by identity.
     */
    private static final class MPagerAdapter extends PagerAdapter {

        private List<GridView> gridViews;

        private MPagerAdapter(List<GridView> gridViews) {
            this.gridViews = gridViews;
        }


        @Override
        public int getCount() {
            return gridViews == null ? 0 : gridViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(gridViews.get(position));
            return gridViews.get(position);
        }
    }
}
