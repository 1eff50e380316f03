// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served: a spinner
// shown at the top while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends FrameLayout implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        // Only a spinner is shown; the library's header also shows an arrow and status text.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }
}
