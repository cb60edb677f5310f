/*
 * Paged list of balance records for the current merchant. Page 1 loads at start. Pull-to-refresh
 * clears the adapter and reloads page 1, while pull-up requests the next page. The pageNum field
 * and isLoadMore flag are shared by the refresh listener and the request callbacks. isLoadMore
 * selects which indicator to stop and whether a failed request rolls pageNum back. Each successful
 * page is appended to MyBalanceListAda, and the empty view replaces the list only when page 1 has
 * no rows.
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
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.adapter.MyBalanceListAda;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.BalanceListBean;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceListAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;
    @BindView(R.id.refresh_recycler)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mOrderRecycler;
    private MyBalanceListAda myBalanceListAda;
    /**
     * Holds only the rows of the most recent reply, not everything shown.
     */
    private List<BalanceListBean.RowsBean> myBalanceList;
    /**
     * Page last requested. It starts at 1, is raised before each load-more and lowered again when
     * that load fails.
     */
    private int pageNum = 1;
    /**
     * True when the latest request came from pull-up; refresh sets it back to false.
     */
    private boolean isLoadMore;

    private String merId;

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("小金库明细");
        merId = AccountHelper.getMerId(this,"");
    }

    @Override
    protected void initData() {
        super.initData();
        mRefreshLayout.setPrimaryColorsId(R.color.yellowfe);
        // Lets pull-up work even when a short first page does not fill the screen.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the call. For example, with pages 1 and 2 loaded, pageNum becomes
                // 3 and page 3 is requested.
                pageNum++;
                isLoadMore = true;
                getBalanceList(pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoadMore = false;
                pageNum = 1;
                // Cleared before the request so the new page 1 is not appended after the old rows.
                myBalanceListAda.clear();
                getBalanceList(1);
            }
        });

        mOrderRecycler.setLayoutManager(new LinearLayoutManager(this));
        myBalanceListAda = new MyBalanceListAda(this);
        mOrderRecycler.setAdapter(myBalanceListAda);

        // isLoadMore is still false here, so this first load ends through finishRefresh.
        getBalanceList(1);
    }

    /**
     * The parameter pageNum shadows the field. The callbacks read the requested page through it
     * and change the field only through BalanceListAct.this.pageNum.
     */
    private void getBalanceList(int pageNum) {
        APIClient.getInstance().getAPIService()
                .getBalanceList("0",merId,pageNum)
                .enqueue(new Callback<BaseBean<BalanceListBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<BalanceListBean>> call, @NonNull Response<BaseBean<BalanceListBean>> response) {
                        hideWaitDialog();
                        // For page 1 the empty view is the default; only a successful body with
                        // data can switch back to the list. A later page keeps the rows shown.
                        if (pageNum == 1) {
                            ll_noData.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                        BaseBean<BalanceListBean> baseBean = response.body();
                        if (baseBean != null && baseBean.getData() != null) {
                            if (baseBean.isSuccess()) {
                                if (myBalanceList != null) {
                                    myBalanceList.clear();
                                }
                                myBalanceList = baseBean.getData().getRows();
                                // For example, a refresh returning no rows shows the empty view.
                                // Page 3 returning an empty list appends nothing and leaves
                                // earlier rows visible.
                                if(pageNum==1 && (myBalanceList==null || myBalanceList.size()==0)){
                                    ll_noData.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                }else {
                                    ll_noData.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                    myBalanceListAda.addAll(myBalanceList);
                                }
                            }
                            // Called whether or not isSuccess holds, so the indicator stops either
                            // way.
                            loadMoreRefreshFinish();
                        } else {
                            // A failed load-more asks for the same page next time.
                            if (isLoadMore) BalanceListAct.this.pageNum--;
                            loadMoreRefreshFinish();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<BalanceListBean>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(mContext);
                        // For example, if page 3 fails, pageNum returns to 2 and the next pull-up
                        // asks for page 3 again.
                        if (isLoadMore) BalanceListAct.this.pageNum--;
                        loadMoreRefreshFinish();
                    }
                });
    }

    /**
     * Relies on isLoadMore still matching the request that just finished, since it picks which of
     * the two indicators to stop.
     */
    private void loadMoreRefreshFinish() {
        if (isLoadMore) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.ll_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_balance;
    }
}
