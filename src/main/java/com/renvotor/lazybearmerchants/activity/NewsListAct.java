/*
 * Shows the merchant's messages in a paged list with pull-to-refresh and load-more. refreshData
 * resets to page 1, clears the adapter and fetches; load-more bumps the page field and fetches the
 * next page, appending its rows. The page field and the isLoadMore flag are shared between the
 * refresh listener and the network callbacks: isLoadMore picks which spinner loadMoreRefreshFinish
 * stops and whether a failure steps page back. An empty first page swaps the list for the no-data
 * view.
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
import com.renvotor.lazybearmerchants.adapter.NewsListAdapter;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.NewsListBean;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.refresh_recycler)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_noData)
    LinearLayout ll_noData;
    private NewsListAdapter newsListAdapter;
    /**
     * Next page to request; it starts at 1 and returns to 1 on every refresh.
     */
    private int page = 1;
    private List<NewsListBean.RowsBean> newsList;
    /**
     * True while the request in flight came from load-more; it decides whether a failure rolls
     * page back and which spinner to stop.
     */
    private boolean isLoadMore;
    /**
     * Read once in initView and passed to every list request.
     */
    private String userId;

    @Override
    protected void initView() {
        super.initView();
        userId = AccountHelper.getMerId(this, "");
        sameTopTitle.setText("消息中心");
        mRefreshLayout.setPrimaryColorsId(R.color.yellowfe);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The field is bumped before the request, for example from 1 to 2, and the
                // callbacks undo it if page 2 fails.
                page++;
                isLoadMore = true;
                getNewsList(page);
            }


            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        newsListAdapter = new NewsListAdapter(NewsListAct.this);
        recyclerView.setAdapter(newsListAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // Relies on initView having created newsListAdapter, since refreshData clears it.
        super.initData();
        refreshData();
    }



    private void refreshData() {
        // Clearing the adapter before the request makes old rows vanish at once, even if the fetch
        // then fails.
        showWaitDialog("加载中...");
        isLoadMore = false;
        page = 1;
        newsListAdapter.clear();
        getNewsList(1);
    }


    /**
     * The parameter page shadows the field: inside the callbacks, page is the number requested,
     * while NewsListAct.this.page is the field that load-more changes.
     */
    private void getNewsList(int page) {

        APIClient.getInstance().getAPIService().getNewsList(userId, 0, page)
                .enqueue(new Callback<BaseBean<NewsListBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<NewsListBean>> call, @NonNull Response<BaseBean<NewsListBean>> response) {
                        hideWaitDialog();
                        // A later page keeps the rows shown.
                        if (page == 1) {
                            ll_noData.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                        BaseBean<NewsListBean> bean = response.body();
                        if (bean==null) {
                            ToastUtils.showErrorMessage(NewsListAct.this);
                            // A failed load-more asks for the same page next time.
                            if (isLoadMore) NewsListAct.this.page--;
                            loadMoreRefreshFinish();
                            return;
                        }
                        // When isSuccess is false, the empty-data view set at the top of
                        // onResponse for page 1 stays on screen.
                        if (bean.isSuccess()) {
                            // The previous page's list is emptied before the reference is replaced
                            // by the new rows.
                            if (newsList!=null){
                                newsList.clear();
                            }
                            newsList = bean.getData().getRows();
                            // On page 1 an empty result shows the no-data view; later pages always
                            // show the list, even when they add no rows.
                            if (page == 1) {

                                if (newsList == null || newsList.size() == 0) {
                                    ll_noData.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    ll_noData.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                    newsListAdapter.addAll(newsList);
                                }


                            }else {
                                ll_noData.setVisibility(View.GONE);
                                mRefreshLayout.setVisibility(View.VISIBLE);
                                newsListAdapter.addAll(newsList);
                            }
                        }

                        loadMoreRefreshFinish();
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<NewsListBean>> call, @NonNull Throwable t) {
                        ToastUtils.showErrorMessage(NewsListAct.this);
                        hideWaitDialog();
                        // A failed request for page 3 leaves the field at 2, so the next load-more
                        // asks for 3 again.
                        if (isLoadMore) NewsListAct.this.page--;
                        loadMoreRefreshFinish();
                    }
                });
    }

    /**
     * Stops whichever spinner started this request; every exit path of both callbacks calls it, so
     * a spinner is not left running. A refresh started from initData rather than a pull also ends
     * up in finishRefresh.
     */
    private void loadMoreRefreshFinish() {
        if (isLoadMore) {
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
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
        return R.layout.act_news_list;
    }
}
