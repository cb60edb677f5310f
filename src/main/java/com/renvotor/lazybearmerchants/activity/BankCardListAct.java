/*
 * Shows the merchant's bank cards in a list, and shows an empty-state panel instead when there are
 * none. initView builds the list and its adapter once. onResume then calls getBankCardList each
 * time the screen comes to the front, so a card added on AddBankCardAct appears on return. The
 * request runs on Retrofit's queue, and its callback refills the shared adapter and picks which of
 * the two views is visible.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.adapter.BankCardAdapter;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.BankListBean;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的银行卡: the merchant's cards, and the way to add one. The list reloads on every return.
 */
public class BankCardListAct extends BaseActivity implements View.OnClickListener {

    /**
     * Empty-state panel; after each answered load, exactly one of it and recycle_view is visible.
     */
    private LinearLayout ll_noData;
    private RecyclerView recycle_view;
    private BankCardAdapter bankCardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_bankcard_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.same_top_title)).setText("我的银行卡");
        ll_noData = findViewById(R.id.ll_noData);
        recycle_view = findViewById(R.id.recycle_view);
        recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        // Created once and reused by every reload, which is why each reload clears it first.
        bankCardAdapter = new BankCardAdapter(mContext);
        recycle_view.setAdapter(bankCardAdapter);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBankCardList();
    }

    private void getBankCardList() {
        // The merchant id from AccountHelper goes as the userId field and "0" as the type field,
        // in the order getBankCardList declares them.
        APIClient.getInstance().getAPIService().getBankCardList("0", AccountHelper.getMerId(this, ""))
                .enqueue(new Callback<BaseBean<List<BankListBean>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<List<BankListBean>>> call, @NonNull Response<BaseBean<List<BankListBean>>> response) {
                        BaseBean<List<BankListBean>> baseBean = response.body();
                        // Retrofit gives a null body for an HTTP error status or an empty reply;
                        // the list and panels are then left as they were.
                        if (baseBean == null) {
                            ToastUtils.showErrorMessage(mContext);
                            return;
                        }
                        // Cleared before refilling so a repeat visit doesn't stack the same cards
                        // twice. It is also cleared when the answer has no cards, so no old list
                        // lingers behind the empty panel.
                        bankCardAdapter.clear();
                        // A failed flag, a null list and an empty list all lead to the empty-state
                        // panel.
                        if (baseBean.isSuccess() && baseBean.getData() != null && baseBean.getData().size() > 0) {
                            bankCardAdapter.addAll(baseBean.getData());
                            ll_noData.setVisibility(View.GONE);
                            recycle_view.setVisibility(View.VISIBLE);
                        } else {
                            ll_noData.setVisibility(View.VISIBLE);
                            recycle_view.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<List<BankListBean>>> call, @NonNull Throwable t) {
                        // A network or parse failure only shows a toast; the list already shown
                        // stays.
                        ToastUtils.showErrorMessage(mContext);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. Add opens AddBankCardAct, and returning from it runs onResume
        // and a fresh load.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, AddBankCardAct.class));
                break;
        }
    }
}
