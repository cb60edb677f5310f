/*
 * Connects GoodsListAct to its layout: the constructor looks up each view by ID, stores it in the
 * activity's field, and hooks five clickable views to the activity's onClick. It keeps its own
 * references to those clickable views so unbind can detach their listeners and null every field it
 * set. unbind may run only once.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvotor.lazybearmerchants.R;

public class GoodsListAct_ViewBinding implements Unbinder {
    private GoodsListAct target;

    private View sameRightTitleView;
    private View tvChooseView;
    private View tvSearchView;
    private View llBackView;
    private View tvAddGoodsView;

    @UiThread
    public GoodsListAct_ViewBinding(GoodsListAct target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListAct_ViewBinding(final GoodsListAct target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the description string when the ID is
        // missing or the view has a different type.
        target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.same_right_title, "field 'sameRightTitle' and method 'onClick'");
        target.sameRightTitle = Utils.castView(view, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
        sameRightTitleView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap does not open two screens or send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_recycler, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mOrderRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tv_choose' and method 'onClick'");
        target.tv_choose = Utils.castView(view, R.id.tv_choose, "field 'tv_choose'", TextView.class);
        tvChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_back and tv_add_goods are bound only for clicks; the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_goods, "method 'onClick'");
        tvAddGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListAct target = this.target;
        // A second unbind throws rather than running again, because the first one set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sameTopTitle = null;
        target.sameRightTitle = null;
        target.ll_noData = null;
        target.mRefreshLayout = null;
        target.mOrderRecycler = null;
        target.tv_choose = null;
        target.edit_search = null;
        target.tv_search = null;

        // Removing the listeners drops their references to the activity, so these views stop
        // calling into it after unbinding.
        sameRightTitleView.setOnClickListener(null);
        sameRightTitleView = null;
        tvChooseView.setOnClickListener(null);
        tvChooseView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        tvAddGoodsView.setOnClickListener(null);
        tvAddGoodsView = null;
    }
}
