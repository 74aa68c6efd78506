/*
 * The list adapter is built in onCreate, so names must be set before the dialog is first shown. A
 * row tap dismisses the dialog and then forwards the tap to the listener. Cancel or a tap outside
 * only dismisses.
 */
package com.ixdabex.moneygovernor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixdabex.moneygovernor.R;

import java.util.List;

/**
 * description: 底部选择框：列出 names 和“取消”，选中一项后回调并关闭
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private SelectDialogListener listener;
    private List<String> names;
    private Activity activity;

    /**
     * names goes straight into the adapter, so positions reported to the listener index this list.
     */
    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's layout size is ignored. The window size set
        // below decides it.
        setContentView(getLayoutInflater().inflate(R.layout.dialog_select, null));
        ListView listView = findViewById(R.id.select_list);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.item_select, names));
        listView.setOnItemClickListener(this);
        findViewById(R.id.select_cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width, as tall as the content, anchored at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed before the callback, so the listener runs while the dialog is already closing.
        dismiss();
        // A null listener is allowed: the tap then only closes the dialog.
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel only dismisses, and the listener is not told.
        dismiss();
    }

    /**
     * Receives the same arguments as the list's own item click.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
