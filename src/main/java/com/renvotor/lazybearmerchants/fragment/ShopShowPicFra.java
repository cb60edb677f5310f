/*
 * Shows a shop's pictures in a two-column grid. The fragment subscribes to EventBus in
 * onCreateView and unsubscribes in onDestroyView. Each IntentDataBus event with a non-blank value
 * is turned into a list of strings, which replaces the adapter's contents. The adapter is created
 * in initData before any event can fill it.
 */
package com.renvotor.lazybearmerchants.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.adapter.ShopShowPicAda;
import com.renvotor.lazybearmerchants.base.BaseOrderFragment;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.view.eventbus.IntentDataBus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商家展示图
 */
public class ShopShowPicFra extends BaseOrderFragment {


    @BindView(R.id.recycle_view)
    RecyclerView mOrderRecycler;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;

    private List<String> shopPicList;
    private ShopShowPicAda shopShowPicAda;

    Unbinder unbinder;
    private Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater,container,savedInstanceState);
        //绑定
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        // Registered only after binding, so getShopPicEvent never runs before the views are
        // available.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    protected void initData() {
        super.initData();
        // Each cell gets 5 pixels on all four sides, so two neighbouring cells end up 10 pixels
        // apart and the grid's outer edge keeps 5.
        mOrderRecycler.addItemDecoration(new SpacesItemDecoration(5));  //设置RecyclerView之间的间隔
        mOrderRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        shopShowPicAda = new ShopShowPicAda(getActivity());
        mOrderRecycler.setAdapter(shopShowPicAda);
    }

    /**
     * 接收店铺图片
     */
    @Subscribe
    public void getShopPicEvent(IntentDataBus event) {
        // Blank values are ignored. A non-blank value is split by StringUtils.StringToList and
        // replaces the adapter's pictures.
        if (!StringUtils.isBlank(event.getValue())) {
            shopPicList = StringUtils.StringToList(event.getValue());
            shopShowPicAda.clear();
            shopShowPicAda.addAll(shopPicList);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_norefresh;
    }

    /**
     * Both branches of the position check set the same top, so every item, the first included,
     * gets the same padding on all four sides.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * 行与行的间距
         */
        private int space;
        public SpacesItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
            else
                outRect.top = space;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
