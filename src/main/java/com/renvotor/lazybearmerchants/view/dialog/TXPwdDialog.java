/*
 * Confirms either a withdrawal that needs a password or an order completion, chosen by the type
 * string. With "tx" the password field is shown and an outside touch cancels. Any other value
 * hides the field and blocks outside-touch cancel. onClick checks the same string to call
 * txBalance or orderFinish and then dismisses. setCallback also decides whether the amount line is
 * shown.
 */
package com.renvotor.lazybearmerchants.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

public class TXPwdDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText edit_pwd;
    private TXBalanceOnclick txBalanceOnclick;
    private TextView tv_title;
    private TextView tv_sure,tv_fact_money;
    private String type;

    /**
     * type must be non-null, since equals is called on it here and again in onClick.
     */
    public TXPwdDialog(@NonNull Context context,String type) {
        super(context, R.style.DialogStyle);
        mContext=context;
        this.type=type;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tx_pwd, null);
        setContentView(view);
        edit_pwd = (EditText) view.findViewById(R.id.edit_pwd);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_fact_money = (TextView) view.findViewById(R.id.tv_fact_money);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        if(type.equals("tx")){
            setCanceledOnTouchOutside(true);
            edit_pwd.setVisibility(View.VISIBLE);
        }else{
            setCanceledOnTouchOutside(false);
            edit_pwd.setVisibility(View.GONE);
        }

        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The confirm label changes only together with a non-blank title; a blank title leaves both as
     * they are.
     */
    public void setTitle(String title,String sureTxt) {
        if (!StringUtils.isBlank(title)) {
            tv_title.setText(title);
            tv_sure.setText(sureTxt);
        }
    }

    /**
     * This int is separate from the constructor's mode string: 0 shows the amount with two
     * decimals in the default locale, so 12.5 becomes "12.50", and any other value hides the line.
     */
    public void setCallback(TXBalanceOnclick txBalance,double money,int type) {
        this.txBalanceOnclick=txBalance;
        tv_fact_money.setVisibility(View.VISIBLE);
        if(type==0)
        tv_fact_money.setText("实际到账金额："+ String.format("%.2f",money));
        else tv_fact_money.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                if(type.equals("tx")){
                    // A blank password shows a toast and returns before the dismiss, so the dialog
                    // stays open for another try.
                    if(StringUtils.isBlank(edit_pwd.getText().toString())){
                        ToastUtils.showCustomToast(mContext,"请输入正确的提现密码");
                        return;
                    }else {
                        // The raw field text is passed as typed, without trimming.
                        if(txBalanceOnclick!=null)
                            txBalanceOnclick.txBalance(edit_pwd.getText().toString());
                    }
                }else{
                    if(txBalanceOnclick!=null)
                        txBalanceOnclick.orderFinish();
                }
                // Reached after either callback; control then falls into default, which only
                // breaks.
                this.dismiss();
            default:
                break;
        }
    }

    public interface TXBalanceOnclick {
        void txBalance(String pwd);
        void orderFinish();
    }


}
