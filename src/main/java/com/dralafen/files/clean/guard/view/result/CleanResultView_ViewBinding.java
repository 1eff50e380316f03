/*
 * Binds CleanResultView's recycler_view to mRecyclerView, throwing an exception if the id is
 * absent or not a RecyclerView, and clears the field on unbind.
 */
package com.dralafen.files.clean.guard.view.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class CleanResultView_ViewBinding implements Unbinder {

    private CleanResultView target;

    public CleanResultView_ViewBinding(CleanResultView target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CleanResultView target = this.target;
        // Clearing target first makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
