// Stand-in for the MZBannerView library (not served by any registry): makes one page holder.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
