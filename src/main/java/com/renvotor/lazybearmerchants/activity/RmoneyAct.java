/*
 * Shows the merchant's current and total dividend amounts passed in by the launching intent, each
 * with a smaller currency sign in front. The right-hand title opens the dividend detail list. The
 * submit button opens RmoneyToBAct with the current amount and closes this screen if that one
 * reports RESULT_OK. initView also prepares an OrderDialog whose show and dismiss listeners dim
 * and restore this window.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.view.dialog.OrderDialog;

/**
 * 描述：我的红利
 */
public class RmoneyAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    @BindView(R.id.tv_rmoney)
    TextView tv_rmoney;
    @BindView(R.id.tv_rmoney_total)
    TextView tv_rmoney_total;

    private String userId;
    /**
     * Both amounts are shown as received; no parsing or formatting is applied to them.
     */
    private String rmoney ;
    private String totalRmoney;

    /**
     * The listeners below dim this window while the dialog is visible.
     */
    private OrderDialog orderDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.act_rmoney;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("我的红利");
        sameRightTitle.setVisibility(View.VISIBLE);
        sameRightTitle.setText("红利明细");
        userId = AccountHelper.getMerId(this, "");
        rmoney = getIntent().getStringExtra("rmoney");
        totalRmoney = getIntent().getStringExtra("totalRmoney");
        orderDialog = new OrderDialog(this);

        // 弹窗消失阴影消失
        orderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // 弹窗消失时执行
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Restores full opacity so the window returns to normal once the dialog closes.
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        // 弹窗出现阴影出现
        orderDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // 弹窗出现时执行
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Half opacity on the activity window darkens the screen behind the dialog while
                // it is showing.
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Three nested small tags make the sign render well below the amount's size. For example,
        // an rmoney of "12.50" shows a small "¥ " followed by a normal-size "12.50".
        String rmoneyStr = String.format("<font><small><small><small>¥ </small></small></small></font>" + rmoney);
        Spanned rmoneyExt = Html.fromHtml(rmoneyStr);
        tv_rmoney.setText(rmoneyExt);

        // Same markup for the total so both figures look alike.
        String rmoneyTotalStr = String.format("<font><small><small><small>¥ </small></small></small></font>" + totalRmoney);
        Spanned rmoneyTotalExt = Html.fromHtml(rmoneyTotalStr);
        tv_rmoney_total.setText(rmoneyTotalExt);



    }

    @OnClick({R.id.ll_back,R.id.same_right_title,R.id.tv_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.same_right_title:
                // Started without a request code, so nothing on this screen depends on how the
                // list closes.
                startActivity(new Intent(this, RmoneyListAct.class));
                break;
            case R.id.tv_submit:
                Intent intent = new Intent(this,RmoneyToBAct.class);
                intent.putExtra("rmoney",rmoney);
                // Request code 200 ties the reply to onActivityResult below, which checks for it.
                startActivityForResult(intent,200);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from RmoneyToBAct closes this screen; cancelling there leaves
        // it open with the old amounts.
        if(requestCode == 200 && resultCode == RESULT_OK){
            finish();
        }
    }
}
