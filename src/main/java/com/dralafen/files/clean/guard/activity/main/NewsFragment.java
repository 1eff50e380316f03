/*
 * Shows a pager of news sub-tabs built from the remote news configuration. createView inflates and
 * binds the layout and sizes the top spacer to the status bar. loadData turns each configured tab
 * into a pager page and links the sliding tab strip to the pager; initViews has no work here.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.LazyFragment;
import com.dralafen.files.clean.guard.model.NewsTabsModel;
import com.dralafen.files.clean.guard.model.RemoteNewsConfig;
import com.dralafen.files.clean.guard.util.StatusBarUtil;
import com.dralafen.files.clean.guard.util.TabPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends LazyFragment {

    private CleanApp app;

    @BindView(R.id.new_top_space)
    Space mTopSpace;
    @BindView(R.id.news_view_pager)
    ViewPager viewPager;
    @BindView(R.id.news_tab_layout)
    SlidingTabLayout news_tab_layout;
    @BindView(R.id.tab_add_btn)
    Button tab_add_btn;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        // Each call inflates and binds a fresh layout; nothing is cached across calls.
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this,rootView);
        app = CleanApp.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTopSpace.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(app);
            mTopSpace.requestLayout();
        }
        return rootView;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void loadData() {

        List<NewsTabsModel> newList = RemoteNewsConfig.getInstance().newsTabs;
        List<TabPagerAdapter.TabInfo> tabInfoList = new ArrayList<>();
        Bundle bundle;
        // Type 1 becomes a native news page with its channel id, and any other type becomes a web
        // page loading model.url; both carry tab_title. For example, a type 1 tab with channel 5
        // gives SingleNewsFragment with tab_channel_id 5, and a type 2 tab gives WebFragment with
        // tab_web_url set.
        for(NewsTabsModel model:newList){

            bundle = new Bundle();
            if(model.type==1){
                bundle.putInt("tab_channel_id",model.channalId);
                bundle.putString("tab_title",model.tabName);
                tabInfoList.add(new TabPagerAdapter.TabInfo(SingleNewsFragment.class, bundle,model.tabName));
            }else{
                bundle.putString("tab_web_url",model.url);
                bundle.putString("tab_title",model.tabName);
                tabInfoList.add(new TabPagerAdapter.TabInfo(WebFragment.class, bundle,model.tabName));
            }
        }

        // Requires an attached fragment, because its child fragment manager is used.
        TabPagerAdapter adapter = new TabPagerAdapter(app, getChildFragmentManager(), tabInfoList);
        viewPager.setAdapter(adapter);
        news_tab_layout.setViewPager(viewPager);
        // Opens on the third tab; with fewer than three tabs ViewPager clamps the index to the
        // last page, and with no tabs it ignores the call.
        viewPager.setCurrentItem(2);
    }
}
