// Stand-in for TalkingData's fragment instrumentation (com.tendcloud.dot). Like
// DotActivityLifeCycleManager, it feeds auto-tracking that isn't stood in for (the app reports its
// pages to TCAgent itself), so the calls end here.
package com.tendcloud.dot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public class DotFragmentManager {
    public static void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
    }

    public static void onVisibilityChangedToUser(Fragment fragment, boolean isVisibleToUser, boolean isHiddenChanged) {
    }
}
