/*
 * Shows the paged detail rows for the stored merchant id in a pull-to-refresh list, and swaps in
 * an empty view when page 1 has no rows. initView reads the merchant id. initData then sets the
 * refresh listeners and the adapter and requests page 1. Every request goes through getRmoneyList,
 * whose callback toggles visibility, appends rows to the adapter and stops the spinner through
 * loadMoreRefreshFinish. The pageNum and isLoadMore fields carry state from the refresh callbacks
 * to the network callback.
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
import com.renvotor.lazybearmerchants.adapter.RmoneyListAda;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.RmoneyListBean;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RmoneyListAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;
    @BindView(R.id.refresh_recycler)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mOrderRecycler;
    /**
     * Read in initView with an empty default, so it is set before initData sends the first
     * request.
     */
    private String merId;
    /**
     * Refers only to the rows of the latest successful response; what is on screen is held by the
     * adapter.
     */
    private List<RmoneyListBean.RowsBean> rmoneyList;
    private RmoneyListAda rmoneyListAda;
    /**
     * 1-based page of the last request: raised before a load-more, set back to 1 on refresh, and
     * lowered again when a load-more fails.
     */
    private int pageNum = 1; // 页码
    /**
     * Chooses which spinner loadMoreRefreshFinish stops and whether a failure rolls pageNum back.
     * It stays false for the first load from initData.
     */
    private boolean isLoadMore;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_balance;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("红利明细");
        merId = AccountHelper.getMerId(this, "");
    }

    @Override
    protected void initData() {
        super.initData();

        mRefreshLayout.setPrimaryColorsId(R.color.yellowfe);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                isLoadMore = true;
                getRmoneyList(pageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                pageNum = 1;
                // The adapter is emptied before page 1 is fetched, so refreshed rows replace the
                // old ones instead of being added after them.
                rmoneyListAda.clear();
                getRmoneyList(1);
            }
        });

        // 初始化recycleview
        mOrderRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Built before the first getRmoneyList call, because the response callback adds rows to
        // it.
        rmoneyListAda = new RmoneyListAda(this);
        mOrderRecycler.setAdapter(rmoneyListAda);

        //获取红利明细数据
        getRmoneyList(1);
    }

    /**
     * 获取红利明细数据
     */
    private void getRmoneyList(int pageNum) {
        // The parameter pageNum shadows the field. The callback's pageNum == 1 checks use this
        // parameter, while the rollbacks go through RmoneyListAct.this.pageNum.
        Call<BaseBean<RmoneyListBean>> call = APIClient.getInstance().getAPIService().getRmoneyList(merId, "0",pageNum);
        call.enqueue(new Callback<BaseBean<RmoneyListBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<RmoneyListBean>> call, @NonNull Response<BaseBean<RmoneyListBean>> response) {
                hideWaitDialog();
                // Page 1 starts in the empty state; a missing body or missing data leaves the
                // list hidden and only stops the spinner. A later page keeps the rows shown.
                if (pageNum == 1) {
                    ll_noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                BaseBean<RmoneyListBean> bean = response.body();
                if(bean == null || bean.getData() == null){
                    // A failed load-more asks for the same page next time.
                    if (isLoadMore) RmoneyListAct.this.pageNum--;
                    loadMoreRefreshFinish();
                    return;
                }
                // If isSuccess is false, nothing is added, and for page 1 the empty view set above
                // stays shown.
                if (bean.isSuccess()) {
                    if (rmoneyList != null)
                        rmoneyList.clear();
                    rmoneyList = bean.getData().getRows();
                    // Only page 1 with no rows shows the empty view. Otherwise the rows are
                    // appended; for example, page 3's rows follow those of pages 1 and 2.
                    if (pageNum == 1 && (rmoneyList == null || rmoneyList.size() == 0)) {
                        ll_noData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    } else {
                        ll_noData.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        rmoneyListAda.addAll(rmoneyList);
                    }
                }
                loadMoreRefreshFinish();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<RmoneyListBean>> call, @NonNull Throwable e) {
                ToastUtils.showErrorMessage(mContext);
                // Rolls the page back so the next load-more retries the same page; a failed
                // refresh leaves pageNum at 1.
                if (isLoadMore) RmoneyListAct.this.pageNum--;
                loadMoreRefreshFinish();
            }
        });
    }

    /**
     * Stops whichever indicator matches the last request type, so the refresh layout does not keep
     * spinning after a response or a failure.
     */
    private void loadMoreRefreshFinish() {
        if (isLoadMore) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    @OnClick({R.id.ll_back})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back)
            finish();
    }

}
