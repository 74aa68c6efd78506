// Stand-in for DataPickerDialog (com.newzqxq.mypicker, not served): a bottom dialog that picks one entry of a list of strings.
package com.newzqxq.mypicker;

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
 * Lists the builder's data with the given selection highlighted; a tap moves the highlight. The
 * bar's left button shows the title (both callers title it 取消) and cancels; 确定 reports the
 * highlighted entry and its index to the listener. Cancelling, by that button or backing out,
 * reports onCancel.
 */
public class DataPickerDialog extends Dialog {

    private DataPickerDialog(Context context) {
        super(context);
    }

    /** Told the chosen entry and its index, or that the pick was cancelled. */
    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue, int index);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private List<String> data = new ArrayList<>();
        private int selection;
        private String title = "";
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data = data == null ? new ArrayList<String>() : data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }

        private TextView barButton(String text) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(16);
            view.setTextColor(0xFF1E88E5);
            view.setPadding(dp(16), dp(12), dp(16), dp(12));
            return view;
        }

        public DataPickerDialog create() {
            final DataPickerDialog dialog = new DataPickerDialog(context);
            final List<String> items = data;
            final int[] chosen = {selection >= 0 && selection < items.size() ? selection : 0};

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(0xFFF2F2F2);
            TextView cancel = barButton(title);
            TextView confirm = barButton("确定");
            bar.addView(cancel);
            bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(confirm);
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            final ListView list = new ListView(context);
            final BaseAdapter adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return items.size();
                }

                @Override
                public String getItem(int position) {
                    return items.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                    row.setGravity(Gravity.CENTER);
                    row.setTextSize(16);
                    row.setPadding(0, dp(12), 0, dp(12));
                    row.setText(items.get(position));
                    boolean isChosen = position == chosen[0];
                    row.setTextColor(isChosen ? 0xFF1E88E5 : 0xFF333333);
                    row.setBackgroundColor(isChosen ? 0xFFE3F2FD : Color.TRANSPARENT);
                    return row;
                }
            };
            list.setAdapter(adapter);
            list.setSelection(chosen[0]);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    chosen[0] = position;
                    adapter.notifyDataSetChanged();
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.min(items.size(), 5) * dp(48)));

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
                    if (listener != null && !items.isEmpty()) {
                        listener.onDataSelected(items.get(chosen[0]), chosen[0]);
                    }
                }
            });
            return dialog;
        }
    }
}
