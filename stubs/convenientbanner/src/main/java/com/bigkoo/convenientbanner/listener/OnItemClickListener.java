// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), written for this project; only the members the app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
