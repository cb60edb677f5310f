/*
 * Screen where a merchant fills in bank name, opening branch, card number and holder name to add a
 * bank card. initView reads the merchant id through AccountHelper. onClick validates the four
 * fields in order, and only when all pass does addBankCard send them with that id through the API
 * service. A successful reply closes the screen; otherwise the server message is shown and the
 * form stays as typed.
 */
package com.renvotor.lazybearmerchants.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankCardAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.edit_bank_name)
    EditText edit_bank_name;
    @BindView(R.id.edit_bank_khname)
    EditText edit_bank_khname;
    @BindView(R.id.edit_bank_no)
    EditText edit_bank_no;
    @BindView(R.id.edit_name)
    EditText edit_name;

    /**
     * Read once in initView with "" as the default, and sent with every request.
     */
    private String merId;

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("添加银行卡");
        merId = AccountHelper.getMerId(this,"");
    }

    /**
     * The request runs asynchronously and the second argument is the fixed string "0". The screen
     * closes only when the reply says success, so a rejected card leaves the form open for another
     * try.
     */
    private void addBankCard(String bankname,String bankNo,String holderName,String bankKhName){
        APIClient.getInstance().getAPIService()
                .addBankCard(merId,"0",bankname,bankNo,holderName,bankKhName)
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                        hideWaitDialog();
                        BaseBean<String> baseBean = response.body();
                        // Only a missing body shows no toast; the flag decides the rest, with or
                        // without data.
                        if (baseBean != null) {
                            if (baseBean.isSuccess()) {
                                finish();
                                ToastUtils.showTextToast(AddBankCardAct.this, "添加成功");
                            }else {
                                ToastUtils.showTextToast(AddBankCardAct.this, baseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                        // Network or conversion failures only show a generic error; the inputs
                        // stay filled so the user can tap add again.
                        ToastUtils.showErrorMessage(mContext);
                    }
                });
    }

    @OnClick({R.id.ll_back,R.id.tv_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add:
                // All inputs are trimmed, so a spaces-only field counts as blank and surrounding
                // spaces are neither checked nor sent.
                String bankName = edit_bank_name.getText().toString().trim();//所属银行
                String bankKHName = edit_bank_khname.getText().toString().trim();//开户银行
                String bankNo = edit_bank_no.getText().toString().trim();//银行卡号
                String holderName = edit_name.getText().toString().trim();//持卡人

                // Checks run in field order and stop at the first problem, so one tap shows at
                // most one toast and makes no request.
                if (StringUtils.isBlank(bankName)) {
                    ToastUtils.showCustomToast(this, "请填写所属银行");
                } else if (StringUtils.isBlank(bankKHName)) {
                    ToastUtils.showCustomToast(this, "请填写开户行");
                } else if (StringUtils.isBlank(bankNo)) {
                    ToastUtils.showCustomToast(this, "请填写储蓄卡银行卡号");
                } else if (bankNo.length()<12) {
                    ToastUtils.showCustomToast(this, "请填写至少12位以上的银行卡号");
                } else if (StringUtils.isBlank(holderName)) {
                    ToastUtils.showCustomToast(this, "请填写当前银行卡绑定的真实姓名");
                } else {
                    addBankCard(bankName,bankNo,holderName,bankKHName);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_bankcard;
    }
}
