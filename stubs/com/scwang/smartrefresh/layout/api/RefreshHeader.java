// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served: the view
// shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
