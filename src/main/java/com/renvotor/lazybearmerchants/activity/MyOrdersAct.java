/*
 * Shows the merchant's orders as two swipeable pages, each a MyOrdersFra built with a different
 * class constant, under a tab strip. initData sizes a spacer view to the status bar height, builds
 * the fragment list, hands it to OrderPagerAdapter and links the tabs to the pager. The list
 * index, the page position and the tabTitles index line up, so the fragment at position i is
 * titled tabTitles[i]. Selecting a tab tells the matching fragment to refresh through notifyUi.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.fragment.MyOrdersFra;
import com.renvotor.lazybearmerchants.utils.MyStatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersAct extends BaseActivity {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.order_tab_layout)
    TabLayout mOrderTabLayout;
    @BindView(R.id.order_pager)
    ViewPager mOrderPager;
    @BindView(R.id.viewTop)
    View viewTop;
    /**
     * Its length sets the page count in getCount, so it must match the number of fragments added
     * to the list in initData.
     */
    private final String[] tabTitles = {"未接单", "已接单"};
    private int auto_order;

    @Override
    protected void initData() {
        super.initData();
        sameTopTitle.setText("我的订单");
        auto_order = getIntent().getIntExtra("auto_order",0);
        // Gives the spacer the status bar's height so the content below it clears the bar.
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        layoutParams.height = MyStatusBarUtils.getStatusbarHeight(mContext);
        viewTop.setLayoutParams(layoutParams);
        MyOrdersFra fra0 = MyOrdersFra.newInstance(MyOrdersFra.UNFINISH_CLASS);
        MyOrdersFra fra1 = MyOrdersFra.newInstance(MyOrdersFra.FINISH_CLASS);
        List<MyOrdersFra> fragmentList = new ArrayList<>();
        fragmentList.add(fra0);
        fragmentList.add(fra1);
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragmentList);
        mOrderPager.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both fragments alive instead of letting the
        // off-screen one be torn down.
        mOrderPager.setOffscreenPageLimit(3);
        mOrderTabLayout.setupWithViewPager(mOrderPager);
        mOrderTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes the same list the adapter serves, so selecting position
                // 1 reaches fra1 and passes 1 to it.
                fragmentList.get(tab.getPosition()).notifyUi(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * Serves fragments from the list built in initData rather than creating new ones, so the tab
     * listener and the pager act on the same instances.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        List<MyOrdersFra> mFragmentList;

        private OrderPagerAdapter(FragmentManager fm, List<MyOrdersFra> fragmentList) {
            super(fm);
            this.mFragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the titles array, not the list; a title without a matching
            // fragment would make getItem fail for that position.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @OnClick(R.id.ll_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_orders;
    }
}
