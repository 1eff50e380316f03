/*
 * Base fragment that reports to a dispatcher when it becomes visible or hidden, and leaves
 * subclasses to build their view in createView. Visibility is reported on two paths: from
 * onResume/onPause when the user-visible hint is set, and from setUserVisibleHint while the
 * fragment is resumed. The last argument tells the two apart: false for a lifecycle call, true for
 * a hint change.
 */
package com.dralafen.files.clean.guard.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralafen.files.clean.guard.common.util.LogTag;
import com.tendcloud.dot.DotFragmentManager;

public abstract class BaseFragment extends Fragment {
    /**
     * Logger for this class.
     */
    public LogTag logger = LogTag.forClass(getClass());
    /**
     * Called when the fragment is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Called when the fragment become active.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A fragment whose hint is false is reported neither on resume nor on pause.
        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, false, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState is ignored; subclasses build the view from inflater and container
        // only.
        View view = createView(inflater, container);
        return view;
    }

    /**
     * 具体子类在这个方法里创建视图并返回
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void init() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DotFragmentManager.onViewCreated(this,view,savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint change before resume is not reported here; if the hint is then true, onResume
        // reports it instead.
        if(isResumed()){
            DotFragmentManager.onVisibilityChangedToUser(this, isVisibleToUser, true);
        }
    }
}
