/*
 * Screen for setting or changing the withdrawal password from three inputs: old password, new
 * password and confirmation. onClick requires the new password and its confirmation to be present
 * and equal. addChangeTXPwd then sends all three with the merchant id read in initView. On a reply
 * that carries data, the screen closes on success; otherwise the data text is shown.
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

public class AddTXPwdAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.edit_old_pwd)
    EditText edit_old_pwd;
    @BindView(R.id.edit_new_pwd)
    EditText edit_new_pwd;
    @BindView(R.id.edit_again_pwd)
    EditText edit_again_pwd;

    /**
     * Holds the value of AccountHelper.getMerId, read once in initView with "" as the default.
     */
    private String userId;

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("提现密码");
        userId = AccountHelper.getMerId(this,"");
    }

    /**
     * 设置或修改提现密码
     */
    private void addChangeTXPwd(String oldPwd,String newPwd,String againPwd){
        // The old password goes out as typed, even when empty, since onClick never checks it.
        // againPwd is sent as well, although by then it equals newPwd.
        APIClient.getInstance().getAPIService()
                .addChangeTXPwd(userId,"0",oldPwd,newPwd, againPwd)
                .enqueue(new Callback<BaseBean<String>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                        hideWaitDialog();
                        BaseBean<String> baseBean = response.body();
                        // A reply with null data shows nothing, whatever its flag. On failure the
                        // text shown comes from the data field, not from getMessage as on the bank
                        // card screen.
                        if (baseBean != null && baseBean.getData() != null) {
                            if (baseBean.isSuccess()) {
                                finish();
                                ToastUtils.showTextToast(AddTXPwdAct.this, "设置成功");
                            }else {
                                ToastUtils.showTextToast(AddTXPwdAct.this, baseBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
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
                // Trimmed, so leading or trailing spaces are not part of any password and a
                // spaces-only entry counts as blank.
                String old_pwd = edit_old_pwd.getText().toString().trim();
                String new_pwd = edit_new_pwd.getText().toString().trim();
                String again_pwd = edit_again_pwd.getText().toString().trim();

                // Checks stop at the first failure. For example, new "1234" and confirm "1243"
                // both pass the blank checks but differ, so a toast appears and no request is
                // made.
                if (StringUtils.isBlank(new_pwd)) {
                    ToastUtils.showCustomToast(this, "请输入新的密码");
                } else if (StringUtils.isBlank(again_pwd)) {
                    ToastUtils.showCustomToast(this, "请再次输入新的密码");
                } else if (!new_pwd.equals(again_pwd)){
                    ToastUtils.showCustomToast(this, "两次填写密码不一致");
                } else {
                    addChangeTXPwd(old_pwd,new_pwd,again_pwd);
                }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_txpwd;
    }
}
