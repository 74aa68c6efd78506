/*
 * Subclasses implement click. The listener calls it when a finger lifts over the EditText's end
 * icon and consumes only that event.
 */
package com.ixdabex.moneygovernor.utils;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * description: 点击输入框末端（右侧）图标时回调 click，其它触摸照常交给输入框
 */
public abstract class EditRightOnTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is examined, so down and move events reach the EditText unchanged.
        if (!(v instanceof EditText) || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        EditText editText = (EditText) v;
        // Relative drawables: index 2 is the end drawable (right in left-to-right layouts).
        Drawable end = editText.getCompoundDrawablesRelative()[2];
        if (end == null) {
            // Falls back to the absolute right drawable when no relative end drawable is set.
            end = editText.getCompoundDrawables()[2];
        }
        if (end == null) {
            return false;
        }
        // The hit area runs from here to the right edge. For example, width 600, right padding 20
        // and icon width 48 give 532.
        int iconStart = editText.getWidth() - editText.getPaddingRight() - end.getBounds().width();
        if (event.getX() >= iconStart) {
            click(editText);
            // Returning true consumes the lift, so the EditText does not also handle it.
            return true;
        }
        return false;
    }

    public abstract void click(EditText editText);
}
