/*
 * Fragment that calls loadData once its view exists and it has been made visible through
 * setUserVisibleHint, in either order. onCreateView builds the root view, binds it with
 * ButterKnife and runs initViews before marking the view as ready.
 */
package com.dralafen.files.clean.guard.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class LazyFragment extends BaseFragment {

    /**
     * 视图是否已经初初始化
     */
    private boolean viewCreated = false;

    /**
     * 当前 Fragment 是否可见
     */
    private boolean visibleToUser = false;

    /**
     * 根视图
     */
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(inflater, container);
        ButterKnife.bind(this, rootView);
        initViews();
        viewCreated = true;
        tryLoadData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            tryLoadData();
        } else {
            visibleToUser = false;
        }
    }

    /**
     * 初始化 View 控件
     */
    protected abstract void initViews();

    /**
     * 尝试加载数据
     * 该方法只有在视图创建成功并且视图可见的情况下才可以被调用
     */
    protected abstract void loadData();


    private void tryLoadData() {
        if (viewCreated && visibleToUser) {
            loadData();
            // Both flags are cleared, so loading repeats only after a new view and a new visible
            // hint. For example, showing an already loaded page again sets visibleToUser, but
            // viewCreated is false, so nothing loads.
            viewCreated = false;
            visibleToUser = false;
        }
    }
}
