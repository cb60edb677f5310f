/*
 * The reviews tab, built on BaseOrderFragment. The base inflates layout_list_norefresh, and this
 * class binds the list and the no-data view with ButterKnife right after super returns. initData
 * later runs from onViewCreated and uses the bound views, so the binding must stay in
 * onCreateView. The Unbinder kept from binding is released in onDestroyView.
 */
package com.renvotor.lazybearmerchants.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.adapter.EvaluateDAdapter;
import com.renvotor.lazybearmerchants.base.BaseOrderFragment;

/**
 * 商家评价: the reviews tab of the shop page. The server has no reviews call, so the list stays
 * empty and the no-data view shows.
 */
public class ShopShowEvFra extends BaseOrderFragment {

    @BindView(R.id.recycle_view)
    RecyclerView mOrderRecycler;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderRecycler.setAdapter(new EvaluateDAdapter(getActivity()));
        // Shown every time, whatever the adapter holds.
        ll_noData.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_norefresh;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
