/*
 * Shows a paged list of promotion records for one shop, with pull-to-refresh and pull-up
 * load-more. initView reads the shop id from the launching intent. initData wires the refresh
 * layout and adapter, then fetches page 1. getShopTGList requests a given page; its callback
 * switches between the empty-state view and the list, appends rows to the adapter, and calls
 * loadMoreRefreshFinish to stop whichever gesture is running. The listener and the callback share
 * pageNum and isLoadMore, so a failed load-more can step pageNum back.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.adapter.ShopTGListAda;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.ShopTGListBean;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 推广记录
public class ShopExtensionListAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;
    @BindView(R.id.refresh_recycler)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mOrderRecycler;
    /**
     * Next page to request during load-more; it starts at 1 and is reset to 1 on refresh.
     */
    private int pageNum = 1;
    /**
     * True while the current request came from load-more. It makes loadMoreRefreshFinish call
     * finishLoadmore instead of finishRefresh, and it decides whether a failure rolls pageNum
     * back.
     */
    private boolean isLoadMore;
    private ShopTGListAda shopTGListAda;
    /**
     * Rows of the most recent successful response; each new successful response replaces this
     * reference.
     */
    private List<ShopTGListBean.RowsBean> shopTGList;
    private String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_balance;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("推广记录");

        // Sent with every list request; it stays null if the launcher set no "shopId" extra.
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    protected void initData() {
        super.initData();
        // Both callbacks of the first request hide this dialog.
        showWaitDialog("加载中...");
        mRefreshLayout.setPrimaryColorsId(R.color.yellowfe);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request, for example from 1 to 2; the
                // callback decrements it again if that page fails.
                pageNum++;
                isLoadMore = true;
                getShopTGList(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = false;
                pageNum = 1;
                // Old rows are dropped before page 1 is fetched, so the reply is not appended
                // after them.
                shopTGListAda.clear();
                getShopTGList(1);
            }
        });

        mOrderRecycler.setLayoutManager(new LinearLayoutManager(this));
        shopTGListAda = new ShopTGListAda(this);
        mOrderRecycler.setAdapter(shopTGListAda);

        // Called only after the adapter is set, because the callback adds rows to shopTGListAda.
        getShopTGList(1);
    }

    /**
     * The page-1 branch in the callback reads this parameter, not the field, which is why
     * onRefresh and the first load pass 1 directly.
     */
    private void getShopTGList(int pageNum) {
        APIClient.getInstance().getAPIService().getShopTGList(shopId, pageNum).enqueue(new Callback<BaseBean<ShopTGListBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<ShopTGListBean>> call, @NonNull Response<BaseBean<ShopTGListBean>> response) {
                hideWaitDialog();
                // For page 1 the empty-state view is shown by default; only a successful body
                // with data switches back to the list. A later page keeps the rows shown.
                if (pageNum == 1) {
                    ll_noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }

                BaseBean<ShopTGListBean> body = response.body();
                if (body == null || body.getData() == null) {
                    // A failed load-more asks for the same page next time.
                    if (isLoadMore) ShopExtensionListAct.this.pageNum--;
                    loadMoreRefreshFinish();
                    return;
                }
                // A body whose isSuccess is false adds nothing; on page 1 the empty-state view
                // then stays shown.
                if (body.isSuccess()) {
                    ll_noData.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);

                    if (shopTGList != null) {
                        shopTGList.clear();
                    }
                    shopTGList = body.getData().getRows();
                    // Rows are appended to what the adapter already holds, which is how load-more
                    // grows the list; refresh depends on the clear in onRefresh to start empty.
                    shopTGListAda.addAll(shopTGList);
                }
                loadMoreRefreshFinish();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<ShopTGListBean>> call, @NonNull Throwable t) {
                hideWaitDialog();
                ToastUtils.showErrorMessage(mContext);
                // Same rollback as for an empty body. For example, a failed request for page 3
                // leaves pageNum at 2, so the next pull asks for page 3 again.
                if (isLoadMore) ShopExtensionListAct.this.pageNum--;
                loadMoreRefreshFinish();
            }
        });
    }

    // 上拉加载或者刷新收起完
    private void loadMoreRefreshFinish() {
        if (isLoadMore) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @OnClick(R.id.ll_back)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
