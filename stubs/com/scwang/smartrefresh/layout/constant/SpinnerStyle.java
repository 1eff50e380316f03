// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served: how a
// header or footer comes into view, sliding in (Translate) or growing in place (Scale).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
