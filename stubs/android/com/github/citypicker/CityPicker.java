// Stand-in for CityPicker (com.github.citypicker, not served): a province → city → district picker dialog over a small built-in list.
package com.github.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows three lists side by side in a dialog at the bottom of the screen: provinces, the cities of
 * the chosen province and the districts of the chosen city, starting at the names given to the
 * builder (or the first entries). 确定 reports province, city, district and the district's adCode
 * to the listener; 取消 or backing out reports onCancel. The lists do not wrap round, so the
 * cyclic settings have no effect.
 */
public class CityPicker {

    /**
     * Built-in areas: provinces split by ';', then "name:adCode" of the province, its cities split
     * by '|', each city "name:adCode=" followed by its districts split by ','.
     */
    private static final String AREAS = "北京市:110000|北京市:110100=东城区:110101,西城区:110102,朝阳区:110105,丰台区:110106,海淀区:110108;"
            + "天津市:120000|天津市:120100=和平区:120101,河西区:120103,南开区:120104;"
            + "上海市:310000|上海市:310100=黄浦区:310101,徐汇区:310104,长宁区:310105,静安区:310106,浦东新区:310115;"
            + "重庆市:500000|重庆市:500100=渝中区:500103,江北区:500105,沙坪坝区:500106;"
            + "江苏省:320000|南京市:320100=玄武区:320102,秦淮区:320104,鼓楼区:320106|苏州市:320500=虎丘区:320505,吴中区:320506,姑苏区:320508;"
            + "浙江省:330000|杭州市:330100=上城区:330102,拱墅区:330105,西湖区:330106,滨江区:330108|宁波市:330200=海曙区:330203,江北区:330205,鄞州区:330212;"
            + "湖北省:420000|武汉市:420100=江岸区:420102,江汉区:420103,武昌区:420106,洪山区:420111;"
            + "广东省:440000|广州市:440100=越秀区:440104,海珠区:440105,天河区:440106,白云区:440111|深圳市:440300=罗湖区:440303,福田区:440304,南山区:440305,宝安区:440306;"
            + "四川省:510000|成都市:510100=锦江区:510104,青羊区:510105,金牛区:510106,武侯区:510107";

    /** One area: its name, adCode and the areas below it. */
    private static class Area {
        final String name;
        final String code;
        final List<Area> children = new ArrayList<>();

        Area(String nameAndCode) {
            String[] parts = nameAndCode.split(":");
            name = parts[0];
            code = parts[1];
        }
    }

    private static List<Area> parseAreas() {
        List<Area> provinces = new ArrayList<>();
        for (String provinceText : AREAS.split(";")) {
            String[] cities = provinceText.split("\\|");
            Area province = new Area(cities[0]);
            for (int i = 1; i < cities.length; i++) {
                String[] cityAndDistricts = cities[i].split("=");
                Area city = new Area(cityAndDistricts[0]);
                for (String district : cityAndDistricts[1].split(",")) {
                    city.children.add(new Area(district));
                }
                province.children.add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }

    private static int indexOf(List<Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).name.equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private final Builder builder;
    private final List<Area> provinces = parseAreas();
    private final AreaList provinceList;
    private final AreaList cityList;
    private final AreaList districtList;
    private final Dialog dialog;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF2F2F2);
        TextView cancel = barButton("取消");
        TextView title = barButton("选择地区");
        title.setTextColor(0xFF333333);
        TextView confirm = barButton("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The columns are plain lists whose rows are chosen by tapping, unlike the library's
        // picker, which shows scrolling wheels and takes the row that stops under their middle; in
        // this stub, scrolling a column changes nothing.
        LinearLayout lists = new LinearLayout(context);
        provinceList = new AreaList(lists);
        cityList = new AreaList(lists);
        districtList = new AreaList(lists);
        int rowHeight = (int) (dp(2 * builder.itemPadding) + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                builder.textSize * 1.4f, context.getResources().getDisplayMetrics()));
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight * builder.visibleItemsCount));

        provinceList.show(provinces, indexOf(provinces, builder.province));
        Area province = provinceList.chosen();
        cityList.show(province.children, indexOf(province.children, builder.city));
        Area city = cityList.chosen();
        districtList.show(city.children, indexOf(city.children, builder.district));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    Area district = districtList.chosen();
                    listener.onSelected(provinceList.chosen().name, cityList.chosen().name, district.name, district.code);
                }
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, builder.context.getResources().getDisplayMetrics());
    }

    private TextView barButton(String text) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(0xFF1E88E5);
        view.setGravity(Gravity.CENTER);
        int pad = (int) dp(12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void show() {
        dialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** One column: a list of areas with one chosen; choosing a province or city refills the next column. */
    private class AreaList extends BaseAdapter {
        private final ListView listView;
        private List<Area> areas = new ArrayList<>();
        private int chosen;

        AreaList(LinearLayout parent) {
            listView = new ListView(builder.context);
            listView.setAdapter(this);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    choose(position);
                }
            });
            parent.addView(listView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        void show(List<Area> areas, int chosen) {
            this.areas = areas;
            this.chosen = chosen;
            notifyDataSetChanged();
            listView.setSelection(chosen);
        }

        Area chosen() {
            return areas.get(chosen);
        }

        void choose(int position) {
            chosen = position;
            notifyDataSetChanged();
            if (this == provinceList) {
                cityList.show(chosen().children, 0);
                districtList.show(cityList.chosen().children, 0);
            } else if (this == cityList) {
                districtList.show(chosen().children, 0);
            }
        }

        @Override
        public int getCount() {
            return areas.size();
        }

        @Override
        public Area getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(builder.context);
            int pad = (int) dp(builder.itemPadding);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(builder.textSize);
            row.setText(areas.get(position).name);
            boolean isChosen = position == chosen;
            row.setTextColor(isChosen ? 0xFF1E88E5 : 0xFF333333);
            row.setBackgroundColor(isChosen ? 0xFFE3F2FD : Color.TRANSPARENT);
            return row;
        }
    }

    public static class Builder {
        private final Context context;
        private int textSize = 16;
        private String province;
        private String city;
        private String district;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        /** The lists do not wrap round; kept for the callers. */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        /** The lists do not wrap round; kept for the callers. */
        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        /** The lists do not wrap round; kept for the callers. */
        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int visibleItemsCount) {
            this.visibleItemsCount = visibleItemsCount;
            return this;
        }

        public Builder itemPadding(int itemPadding) {
            this.itemPadding = itemPadding;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    /** Told the chosen province, city, district and the district's adCode, or that the pick was cancelled. */
    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }
}
