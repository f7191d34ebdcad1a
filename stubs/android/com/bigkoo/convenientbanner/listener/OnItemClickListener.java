// Stand-in for the ConvenientBanner library (not served by any registry): told the data index of
// a tapped banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
