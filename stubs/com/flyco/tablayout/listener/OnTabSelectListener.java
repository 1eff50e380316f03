// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served: told when the user picks another
// tab.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
}
