/*
 * Moves an amount typed by the user out of the available bonus, whose text comes from the
 * launching intent, by posting it through gotoBalance. A text watcher strips characters that fail
 * StringUtils.isOnlyPointNumber. dispatchTouchEvent hides the keyboard on qualifying taps. On
 * submit, onClick checks that the input is non-blank, above zero and not above the available
 * amount before calling gotoBalance. A successful response sets RESULT_OK and closes the screen.
 */
package com.renvotor.lazybearmerchants.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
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

public class RmoneyToBAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.tv_tx_rmoney)
    TextView tv_tx_rmoney;
    @BindView(R.id.edit_tx_rmoney)
    EditText edit_tx_rmoney;
    /**
     * Holds the merchant id from AccountHelper and is sent as the second argument of gotoBalance.
     */
    private String userId;
    /**
     * Raw text of the 'rmoney' intent extra. It is shown in the label and, after
     * StringUtils.getNumbers, parsed as the upper limit on submit.
     */
    private String rmoney;

    @Override
    protected int getLayoutId() {
        return R.layout.act_rmoney_tob;
    }

    @Override
    protected void initView() {
        super.initView();

        sameTopTitle.setText("转到小金库");

        userId = AccountHelper.getMerId(this, "");
        rmoney = getIntent().getStringExtra("rmoney");
        tv_tx_rmoney.setText("当前可转红利：" + rmoney);

        edit_tx_rmoney.addTextChangedListener(new TextWatcher() {
            // Kept as watcher fields, but read only within the same afterTextChanged call.
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text fails StringUtils.isOnlyPointNumber, the character before the
                // cursor is removed (with the cursor at the start there is none). setText fires
                // this watcher again, so deletion repeats until the text passes or is empty, and
                // the cursor is then put at the end.
                selectionStart = edit_tx_rmoney.getSelectionStart();
                selectionEnd = edit_tx_rmoney.getSelectionEnd();
                String str = edit_tx_rmoney.getText().toString();
                if (!StringUtils.isOnlyPointNumber(str)) {
                    if (s.length() > 0 && selectionStart > 0) {
                        s.delete(selectionStart - 1, selectionEnd);
                        edit_tx_rmoney.setText(s);
                        edit_tx_rmoney.setSelection(s.length());
                    }
                }
            }
        });
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Checked only on ACTION_DOWN, so hiding is decided once per gesture. The event always
        // reaches super, so the touched view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (StringUtils.isShouldHideKeyBord(v, ev)) {
                StringUtils.hideKeyboard(v);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private void gotoBalance(String money) {
        // The trimmed text is sent as typed, not the parsed double.
        Call<BaseBean<String>> call = APIClient.getInstance().getAPIService().gotoBalance(money, userId,"0");
        call.enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                hideWaitDialog();
                BaseBean<String> bean = response.body();
                // A missing body or missing data ends with no toast and leaves the screen open.
                // The else branch toasts getData, so this check also keeps that message non-null.
                if(bean == null || bean.getData() == null){
                    return;
                }
                if (bean.isSuccess()) {
                    // Lets the launching activity know the transfer went through before this one
                    // finishes.
                    setResult(RESULT_OK);
                    ToastUtils.showTextToast(RmoneyToBAct.this, "转出成功!");
                    finish();
                } else {
                    ToastUtils.showTextToast(RmoneyToBAct.this, bean.getData());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable e) {
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    @Override
    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                String money = edit_tx_rmoney.getText().toString().trim();
                if (StringUtils.isBlank(money)) {
                    ToastUtils.showCustomToast(this, "请输入转出红利金额");
                    return;
                }
                // Zero and negative values stop here; for example, '0.00' parses to 0.0.
                if(Double.parseDouble(money) <= 0){
                    ToastUtils.showCustomToast(this, "转出金额必须大于0");
                    return;
                }
                // Equality is allowed: with 50.5 available, entering 50.5 passes and entering 60
                // is rejected.
                if(Double.parseDouble(StringUtils.getNumbers(rmoney)) < Double.parseDouble(money)){
                    ToastUtils.showCustomToast(this, "转出红利大于可转金额");
                    return;
                }
                gotoBalance(money);
                break;
        }
    }

}
