/*
 * Callback reporting a tapped view and its position in a list.
 */
package com.belvoro.xyd.utils;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
