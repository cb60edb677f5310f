/*
 * Shows the merchant's orders of one type, unfinished or finished, in a list that refreshes and
 * loads further pages. The type arrives through newInstance's arguments or later through notifyUi.
 * initWidget binds the views; initData reads the merchant id and wires the refresh listener, the
 * adapter and item clicks; each onResume reloads page 1. getShopOrders fetches one page and either
 * replaces or appends rows, and pageNum and isLoadMore are shared between listeners and callbacks
 * to pick the page and which indicator to stop. Taking an order through the adapter callback sends
 * a status change and, on success, reloads from page 1.
 */
package com.renvotor.lazybearmerchants.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.activity.OrderDetailAct;
import com.renvotor.lazybearmerchants.adapter.MyOrderListAda;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.base.BaseOrderFragment;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.MyOrderBean;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述：我的预约
 */
public class MyOrdersFra extends BaseOrderFragment implements MyOrderListAda.JDOnClickListener {

    /**
     * These values go to the server as text, "0" or "1", through getShopOrders.
     */
    public static final int    UNFINISH_CLASS = 0;
    public static final int    FINISH_CLASS   = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView       mOrderRecycler;
    private LinearLayout       ll_noData;
    /**
     * Stays unfinished when no argument or an unknown type is given.
     */
    private int               mOrderType = UNFINISH_CLASS;
    private String            merId;
    /**
     * Page last requested; reset to 1 on refresh and moved back by one when a load-more fails.
     */
    private int               pageNum    = 1;
    private MyOrderListAda    myOrderListAda;
    private List<MyOrderBean.RowsBean> myOrderList;
    /**
     * True only while the latest request came from load-more; it decides whether pageNum rolls
     * back and which indicator loadMoreRefreshFinish stops.
     */
    private boolean           isLoadMore;

    /**
     * Pass UNFINISH_CLASS or FINISH_CLASS; initBundle reads it back under the same key.
     */
    public static MyOrdersFra newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", type);
        MyOrdersFra myOrdersFra = new MyOrdersFra();
        myOrdersFra.setArguments(bundle);
        return myOrdersFra;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mOrderType = bundle.getInt("order_type", UNFINISH_CLASS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_orders;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refresh_recycler);
        mOrderRecycler = (RecyclerView) root.findViewById(R.id.recycle_view);
        ll_noData = (LinearLayout) root.findViewById(R.id.ll_noData);
    }

    /**
     * Any type other than FINISH_CLASS shows unfinished orders. Called before initWidget has bound
     * the views, it only records the type, and the next onResume loads with it.
     */
    public void notifyUi(int type) {
        pageNum = 1;
        if (type == UNFINISH_CLASS) {
            mOrderType = UNFINISH_CLASS;
        } else if (type == FINISH_CLASS) {
            mOrderType = FINISH_CLASS;
        } else {
            mOrderType = UNFINISH_CLASS;
        }
        if (mRefreshLayout == null) {
            return;
        }
        getRefreshData();
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty merchant id is used if none is stored, and requests are still sent with it.
        merId = AccountHelper.getMerId(getActivity(), "");
        mRefreshLayout.setPrimaryColorsId(R.color.yellowfe);
        //滑动监听
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page moves first, so a load-more from page 1 requests page 2; if that call
                // fails pageNum returns to 1 and the next pull asks for page 2 again.
                pageNum += 1;
                isLoadMore = true;
                getShopOrders(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getRefreshData();
            }
        });
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderListAda = new MyOrderListAda(getActivity(), this);
        mOrderRecycler.setAdapter(myOrderListAda);
        myOrderListAda.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                Intent intent = new Intent(getActivity(), OrderDetailAct.class);
                // The order id travels as a String extra under "orderId".
                intent.putExtra("orderId", myOrderListAda.getItem(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, dropping rows added by earlier
        // load-mores.
        getRefreshData();
    }

    /**
     * Clears shown rows before the request, so the list is empty until page 1 arrives; isLoadMore
     * is reset so the response stops the refresh indicator.
     */
    private void getRefreshData() {
        isLoadMore = false;
        pageNum = 1;
        myOrderListAda.clear();
        getShopOrders(1);
    }

    //根据商家id获取订单信息
    private void getShopOrders(int page) {
        // The call is asynchronous; the handlers use the page argument captured here, not pageNum,
        // so they judge the page that was actually requested.
        APIClient.getInstance().getAPIService().getShopOrders(merId, mOrderType + "", page).enqueue(new Callback<BaseBean<MyOrderBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<MyOrderBean>> call, @NonNull Response<BaseBean<MyOrderBean>> response) {
                // For page 1 the empty view is shown first. Only a successful response below
                // switches back to the list, so a null body or null data leaves the empty view on
                // screen. A later page keeps the rows shown.
                if (page == 1) {
                    ll_noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                BaseBean<MyOrderBean> body = response.body();
                if (body == null || body.getData() == null) {
                    // A failed load-more asks for the same page next time.
                    if (isLoadMore) pageNum--;
                    loadMoreRefreshFinish();
                    return;
                }
                // A response with success false changes no rows; only the indicator is stopped.
                if (body.isSuccess()) {
                    if (myOrderList != null) {
                        myOrderList.clear();
                    }
                    // myOrderList now refers to this page's rows only.
                    myOrderList = body.getData().getRows();
                    if (page == 1) {
                        if (myOrderList == null || myOrderList.size() == 0) {
                            ll_noData.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        } else {
                            ll_noData.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            // Page 1 replaces the rows, also when two refreshes overlap.
                            myOrderListAda.clear();
                            myOrderListAda.addAll(myOrderList);
                        }
                    } else {
                        ll_noData.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        // Later pages are appended after the rows already in the adapter.
                        myOrderListAda.addAll(myOrderList);
                    }
                }
                loadMoreRefreshFinish();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<MyOrderBean>> call, @NonNull Throwable throwable) {
                if (isLoadMore) pageNum--;
                loadMoreRefreshFinish();
            }
        });
    }

    //修改订单的状态
    private void changeOrderStatus(String orderId) {
        // Asynchronous; a null body or null data shows the generic error toast.
        APIClient.getInstance().getAPIService().changeOrderStatus(orderId).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> body = response.body();
                if (body == null || body.getData() == null) {
                    ToastUtils.showErrorMessage(getActivity());
                    return;
                }
                // On success the list reloads from page 1 so it reflects the server's new status.
                if (body.isSuccess()) {
                    ToastUtils.showTextToast(getActivity(), "接单成功!");
                    //刷新界面
                    getRefreshData();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable throwable) {
                ToastUtils.showErrorMessage(getActivity());
            }
        });
    }

    /**
     * 关闭加载更多
     */
    private void loadMoreRefreshFinish() {
        // Stops only the indicator that matches the request that just finished.
        if (isLoadMore) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void jiedan(int position) {
        // Called by the adapter through JDOnClickListener with a row position; that row's id is
        // sent as a String.
        changeOrderStatus(myOrderListAda.getItem(position).getId() + "");
    }
}
