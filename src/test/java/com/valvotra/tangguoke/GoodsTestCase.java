package com.valvotra.tangguoke;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the goods job tests: a list row bound by the app's adapter, texts, started screens. */
public abstract class GoodsTestCase extends AppTestCase {

    /** Row i of the adapter as the list would show it (created and bound by the adapter itself). */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView.Adapter adapter, ViewGroup parent, int i) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Lays the list out at row position (headers counted) and gives that row as shown. */
    public static View shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of the latest popup shown. */
    public static RecyclerView popupList(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The next screen started by the app (from an activity or the application). */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Scrolls the list to its end and lets the scroll stop there, which asks for the next page. */
    public static void scrollToEnd(XRecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
