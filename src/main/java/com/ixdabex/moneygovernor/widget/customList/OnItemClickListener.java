/*
 * Single-method callback taking the same four parameters as the platform's AdapterView item-click
 * callback: parent, clicked view, position and row id.
 */
package com.ixdabex.moneygovernor.widget.customList;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickListener {
    public void onItemClick( AdapterView<?> parent, View view, int position, long id);
}
