/*
 * Shows a shop's products grouped by category, with a category list beside a product list. The
 * shop id arrives as the status of an IntentDataBus EventBus event, which starts a Retrofit
 * request for the categories. A successful reply fills the category adapter and builds the product
 * adapter from the first category's products. Clicking a category then swaps in that category's
 * products. The fragment subscribes to EventBus in onCreateView and unsubscribes in onDestroyView,
 * and the product adapter exists only after a successful reply with at least one category.
 */
package com.renvotor.lazybearmerchants.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.adapter.GoodsCatShowAdapter;
import com.renvotor.lazybearmerchants.adapter.GoodsListShowAdapter;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.base.BaseOrderFragment;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.ShopGoodsBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;
import com.renvotor.lazybearmerchants.view.eventbus.IntentDataBus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopShowGoodsFra extends BaseOrderFragment {

    @BindView(R.id.goods_recycleView)
    RecyclerView goods_recycleView;
    @BindView(R.id.goods_category_list)
    RecyclerView goods_category_list;
    Unbinder unbinder;

    private GoodsCatShowAdapter mGoodsCategoryListAdapter;
    private GoodsListShowAdapter mGoodsListAdapter;

    private Context mContext;

    /**
     * Categories from the latest successful reply; each click reads its product list by position,
     * so it must stay in the same order as the category adapter.
     */
    private List<ShopGoodsBean> goodscatrgoryEntities;
    private List<ShopGoodsBean.ProductListBean> goodsListEntities;

    /**
     * Set only by a non-blank event, and sent as the only request parameter.
     */
    private String shopId;
    @Override
    protected int getLayoutId() {
        return R.layout.act_choose_goods;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        // Subscribing here, after the views are bound, means an event always finds
        // goods_recycleView and goods_category_list ready to fill.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        goods_category_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGoodsCategoryListAdapter = new GoodsCatShowAdapter(getActivity());
        goods_category_list.setAdapter(mGoodsCategoryListAdapter);
        goods_recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mGoodsCategoryListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                // A click before any reply, or after an empty one, does nothing; in both cases the
                // product adapter may not exist yet.
                if (goodscatrgoryEntities != null && goodscatrgoryEntities.size() != 0) {
                    // Clearing first makes the list show only the clicked category, not the
                    // previous one's products as well.
                    mGoodsListAdapter.clear();
                    goodsListEntities = goodscatrgoryEntities.get(position).getProductList();
                    mGoodsListAdapter.addAll(goodsListEntities);
                    mGoodsCategoryListAdapter.setCheckPosition(position);
                }
            }
        });
    }

    /**
     * 获取店铺分类商品列表
     */
    private void getShopGoodsList() {
        // Retrofit runs enqueue off the main thread and, on Android, calls back on the main
        // thread, so the adapters can be touched directly in the callbacks.
        APIClient.getInstance().getAPIService().getShopGoodsList(shopId)
                .enqueue(new Callback<BaseBean<List<ShopGoodsBean>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<List<ShopGoodsBean>>> call, @NonNull Response<BaseBean<List<ShopGoodsBean>>> response) {
                        // A reply that comes after the views were unbound has nowhere to show.
                        if (getView() == null) {
                            return;
                        }
                        BaseBean<List<ShopGoodsBean>> body = response.body();
                        if (body == null) {
                            ToastUtils.showErrorMessage(getActivity());
                            return;
                        }
                        // A reply that is not a success changes nothing on screen and shows no
                        // message.
                        if (body.isSuccess()) {
                            goodscatrgoryEntities = body.getData();
                            // The category adapter is refilled before the empty check. The product
                            // list is only built when at least one category exists.
                            mGoodsCategoryListAdapter.clear();
                            mGoodsCategoryListAdapter.addAll(goodscatrgoryEntities);
                            if (goodscatrgoryEntities == null || goodscatrgoryEntities.size() == 0) {
                                return;
                            }
                            goodsListEntities = goodscatrgoryEntities.get(0).getProductList();
                            // A fresh adapter is made on each successful, non-empty reply, so a
                            // repeated event replaces the product list instead of adding to it.
                            mGoodsListAdapter = new GoodsListShowAdapter(getActivity());
                            mGoodsListAdapter.addAll(goodsListEntities);
                            goods_recycleView.setAdapter(mGoodsListAdapter);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<List<ShopGoodsBean>>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(getActivity());
                    }
                });
    }

    @Subscribe
    public void getShopIdEvent(IntentDataBus event) {
        // Every non-blank status starts a new request, so two events in a row send two requests,
        // and whichever reply comes last sets the lists.
        if (!StringUtils.isBlank(event.getStatus())) {
            shopId = event.getStatus();
            getShopGoodsList();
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
