/*
 * Chained wrapper around a Dialog inflated from dialog_alert. builder() must run first, since it
 * inflates the view and creates the Dialog that every setter, show and dismiss use; before it
 * those fields are null and the calls throw NullPointerException. The setters only change text,
 * visibility and listeners of views already built.
 */
package com.ixdabex.moneygovernor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixdabex.moneygovernor.R;

/**
 * description: 提示框。builder() 之后设置标题、内容和按钮；没设置的按钮不显示，按钮不会自动关闭弹窗
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView title;
    private TextView msg;
    private TextView positive;
    private TextView negative;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        title = view.findViewById(R.id.alert_title);
        msg = view.findViewById(R.id.alert_msg);
        positive = view.findViewById(R.id.alert_positive);
        negative = view.findViewById(R.id.alert_negative);
        // Uses the transparentFrameWindowStyle theme for the window.
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String text) {
        title.setText(text);
        // The title is made visible only once a title is set.
        title.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Unlike the title and buttons, the message's visibility is left as the layout sets it.
     */
    public AlertDialog setMsg(String text) {
        msg.setText(text);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positive.setText(text);
        positive.setVisibility(View.VISIBLE);
        // The listener receives the View click only; the caller has to call dismiss itself.
        positive.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setVisibility(View.VISIBLE);
        negative.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
