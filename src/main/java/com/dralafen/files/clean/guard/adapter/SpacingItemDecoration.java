/*
 * RecyclerView decoration that adds space only at the ends of the list: a gap above the first item
 * and a larger gap below the last, with no space between the other items.
 */
package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralafen.files.clean.guard.common.util.DensityUtil;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int bottomOffset;
    private int topOffset;

    /**
     * Offsets are converted from dp once, here, using the density of the given context: 10 dp on
     * top and 120 dp at the bottom.
     */
    public SpacingItemDecoration(Context context) {
        topOffset = DensityUtil.dpToPx(context, 10.0F);
        bottomOffset = DensityUtil.dpToPx(context, 120.0F);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With a single item, position 0 takes this branch first, so that item gets the top gap
        // and no bottom gap.
        if (0 == position) {
            outRect.top = topOffset;
            outRect.bottom = 0;

        } else if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.top = 0;
            outRect.bottom = bottomOffset;

        } else {
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
