/*
 * Lets a merchant withdraw from the balance to a bank card. initView reads the available balance
 * and a password flag from the launching Intent, and leaves for AddTXPwdAct when the flag is
 * blank. onResume loads the bank cards and preselects the first one. A tap on tv_now or
 * tv_tomorrow runs applyBalance(int), which checks the typed amount against the balance and the
 * chosen card. The "now" path first asks the server through userDZBalance, and both paths then
 * open the password dialog, whose callback submits the request. The chosen card is shared through
 * bankCardList, bankCardId and the text of tv_bankcard, which is matched against
 * name-plus-last-four labels.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.api.APIService;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.bean.BankListBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;
import com.renvotor.lazybearmerchants.view.PopupWindow.WPopupWindow;
import com.renvotor.lazybearmerchants.view.WheelView;
import com.renvotor.lazybearmerchants.view.dialog.TXPwdDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 小金库提现
 */
public class BalanceTXAct extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.same_right_title)
    TextView sameRightTitle;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_bankcard)
    TextView tv_bankcard;
    @BindView(R.id.edit_tx_balance)
    EditText edit_tx_balance;

    private APIService apiService;
    /**
     * Null until getBankCardList gets a successful response with data. onClick checks it for null
     * or empty before the card picker or the "now" path uses it.
     */
    private List<BankListBean> bankCardList;
    /**
     * Intent extra "balance". It is shown in tv_balance and parsed with Double.parseDouble as the
     * upper limit in applyBalance(int).
     */
    private String balance;
    private String bankCard;
    /**
     * Holds the last trimmed amount read in applyBalance(int). The password dialog callback sends
     * this field when it fires.
     */
    private String txBalance;
    private String merId;
    /**
     * Id of the selected card, as a string. It is set to the first card on each load, or by
     * confirming the picker. While it is blank, applyBalance(int) refuses to continue.
     */
    private String bankCardId;
    private String isHavePwd;
    /**
     * Created once in initView with mode "tx" and reused by every showTXDialog call, so its show
     * and dismiss listeners stay attached.
     */
    private TXPwdDialog txPwdDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_balance_tixian;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("小金库");
        sameRightTitle.setVisibility(View.VISIBLE);
        sameRightTitle.setText("小金库明细");
        apiService = APIClient.getInstance().getAPIService();
        merId = AccountHelper.getMerId(this, "");
        balance = getIntent().getStringExtra("balance");
        isHavePwd = getIntent().getStringExtra("isHavePwd");
        txPwdDialog = new TXPwdDialog(this, "tx");
        // Dims the activity window to alpha 0.5 while the password dialog is visible, and restores
        // full opacity when it is dismissed.
        txPwdDialog.setOnShowListener(dialog -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);
        });
        txPwdDialog.setOnDismissListener(dialog -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        });
        // A blank flag means no withdrawal password exists yet, so the user is sent to set one and
        // this screen closes.
        if (StringUtils.isBlank(isHavePwd)) {
            startActivity(new Intent(this, AddTXPwdAct.class));
            ToastUtils.showTextToast(this, "暂无提现密码，请先添加提现密码");
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The balance string goes inside an HTML font tag, so Html.fromHtml shows the amount and
        // unit in the highlight colour.
        String balanceText = String.format("当前可提现金额:<font color='#FEBD00'>" + balance + "元</font>");
        tv_balance.setText(Html.fromHtml(balanceText));
        edit_tx_balance.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // If StringUtils.isOnlyPointNumber rejects the new text, the character just before the
            // cursor is deleted and the cursor moves to the end; with the cursor at the start there
            // is none. The setText call runs this watcher again on the corrected text.
            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = edit_tx_balance.getSelectionStart();
                selectionEnd = edit_tx_balance.getSelectionEnd();
                if (!StringUtils.isOnlyPointNumber(edit_tx_balance.getText().toString())) {
                    if (s.length() > 0 && selectionStart > 0) {
                        s.delete(selectionStart - 1, selectionEnd);
                        edit_tx_balance.setText(s);
                        edit_tx_balance.setSelection(s.length());
                    }
                }
            }
        });
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden when StringUtils.isShouldHideKeyBord decides
        // the touch falls outside the focused view. The event is still dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (StringUtils.isShouldHideKeyBord(v, ev)) {
                StringUtils.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cards every time the screen returns, for example after a card was added in
        // BankCardListAct. Each successful load resets the selection to the first card.
        getBankCardList();
    }

    /**
     * Each label is the bank name plus StringUtils.getLastFourNum of the account, the same format
     * getBankCardList writes into tv_bankcard. Because of this, comparing text maps a shown label
     * back to a list index.
     */
    private void chooseBank() {
        View outerView = LayoutInflater.from(this).inflate(R.layout.bank_window_wheel, null);

        final WheelView bankPicker = outerView.findViewById(R.id.wheel);

        for (int i = 0; i < bankCardList.size(); i++) {
            bankPicker.addData(bankCardList.get(i).getBank_name() + StringUtils.getLastFourNum(bankCardList.get(i).getBank_account()));
        }
        // Centres the wheel on the card already shown, or on index 0 when none is shown. For
        // example, with labels ["A1234", "B5678"] and tv_bankcard showing "B5678", item 1 is
        // centred. The loop does not break, so if two cards share a label, the last one wins.
        bankCard = tv_bankcard.getText().toString().trim();
        if (StringUtils.isBlank(bankCard)) {
            bankPicker.setCenterItem(0);
        }
        for (int i = 0; i < bankCardList.size(); i++) {
            if (bankCard.equals(bankCardList.get(i).getBank_name() + StringUtils.getLastFourNum(bankCardList.get(i).getBank_account()))) {
                bankPicker.setCenterItem(i);
            }
        }


        WPopupWindow popupWindowS = new WPopupWindow(outerView);
        popupWindowS.showAtLocation(outerView, Gravity.BOTTOM, 0, 0);
        outerView.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, bankCardId changes only if some card's label equals the centred
                // item. The shown text is updated either way.
                String bankName = bankPicker.getCenterItem() + "";
                for (int i = 0; i < bankCardList.size(); i++) {
                    if (bankName.equals(bankCardList.get(i).getBank_name() + StringUtils.getLastFourNum(bankCardList.get(i).getBank_account()))) {
                        bankPicker.setCenterItem(i);
                        bankCardId = bankCardList.get(i).getId() + "";
                    }
                }
                tv_bankcard.setText(bankName);
                popupWindowS.dismiss();
            }
        });
        outerView.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the picker and leaves tv_bankcard and bankCardId unchanged.
                popupWindowS.dismiss();
            }
        });
    }

    /**
     * 银行卡列表
     */
    private void getBankCardList() {
        apiService.getBankCardList("0", merId).enqueue(new Callback<BaseBean<List<BankListBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<BankListBean>>> call, @NonNull Response<BaseBean<List<BankListBean>>> response) {
                hideWaitDialog();
                BaseBean<List<BankListBean>> baseBean = response.body();
                // bankCardList is replaced only on a successful response with non-null data. An
                // empty list is stored, but the shown card and bankCardId keep their earlier
                // values.
                if (baseBean != null && baseBean.getData() != null && baseBean.isSuccess()) {
                    bankCardList = baseBean.getData();
                    if (bankCardList != null && bankCardList.size() != 0) {
                        bankCard = bankCardList.get(0).getBank_name() + StringUtils.getLastFourNum(bankCardList.get(0).getBank_account());
                        bankCardId = bankCardList.get(0).getId() + "";
                        tv_bankcard.setText(bankCard);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<BankListBean>>> call, @NonNull Throwable t) {
                // On a network failure, bankCardList keeps whatever it held before.
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * 提交提现申请
     */
    private void applyBalance(int timeType, String txBalance, String txPwd) {
        // Sends the amount, timing type, selected card id and password. On success it toasts and
        // closes the screen. On a server-side failure, the response data string is shown as the
        // message.
        apiService.applyBalance("0", merId, txBalance, timeType, bankCardId, txPwd).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(BalanceTXAct.this);
                    return;
                }
                String message = baseBean.getData();
                if (baseBean.isSuccess()) {
                    ToastUtils.showTextToast(BalanceTXAct.this, "申请成功");
                    BalanceTXAct.this.finish();
                } else {
                    ToastUtils.showCustomToast(BalanceTXAct.this, message);
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(BalanceTXAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * 校验能否提现
     */
    private void userDZBalance(String txBalance, final int type) {
        // Server check used only by the "now" path. On success, the returned data is passed to
        // showTXDialog, which parses it with Double.parseDouble, so it must be numeric text.
        apiService.userDZBalance(txBalance).enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> baseBean = response.body();
                if (baseBean == null) {
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(BalanceTXAct.this);
                    return;
                }
                String message = baseBean.getData();
                if (baseBean.isSuccess()) {
                    showTXDialog(baseBean.getData(), type);
                } else {
                    ToastUtils.showCustomToast(BalanceTXAct.this, message);
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(BalanceTXAct.this);
                hideWaitDialog();
            }
        });
    }

    @OnClick({R.id.tv_bankcard, R.id.tv_now, R.id.tv_tomorrow, R.id.ll_back, R.id.same_right_title})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.same_right_title:
                startActivity(new Intent(this, BalanceListAct.class));
                break;
            case R.id.tv_bankcard:
                // Bank card and "now" taps send the user to BankCardListAct when there are no
                // cards. A "tomorrow" tap goes straight to applyBalance(1), where a blank
                // bankCardId stops it.
                if (bankCardList == null || bankCardList.size() == 0) {
                    startActivity(new Intent(this, BankCardListAct.class));
                    ToastUtils.showTextToast(this, "暂无可用银行卡，请先添加银行卡");
                    return;
                }
                chooseBank();
                break;
            case R.id.tv_now:
                if (bankCardList == null || bankCardList.size() == 0) {
                    startActivity(new Intent(this, BankCardListAct.class));
                    ToastUtils.showTextToast(this, "暂无可用银行卡，请先添加银行卡");
                    return;
                }
                applyBalance(0);
                break;
            case R.id.tv_tomorrow:
                applyBalance(1);
                break;
        }
    }

    private void applyBalance(final int timeType) {
        txBalance = edit_tx_balance.getText().toString().trim();
        // The checks run in order: blank or more than the balance, then not above zero, then no
        // card. With balance "100.00", input "150" fails the first check because 150 > 100. Input
        // "0" passes the first check and fails the second.
        if (StringUtils.isBlank(txBalance) || Double.parseDouble(txBalance) > Double.parseDouble(balance)) {
            ToastUtils.showCustomToast(this, "当前可提现金额不足");
            return;
        }
        if (Double.parseDouble(txBalance) <= 0) {
            ToastUtils.showCustomToast(this, "提现金额必须大于0");
            return;
        }
        if (StringUtils.isBlank(bankCardId)) {
            ToastUtils.showCustomToast(this, "请选择提现银行卡");
            return;
        }
        // Type 0 ("now") goes through the server check in userDZBalance first. Type 1 opens the
        // password dialog directly with the typed amount.
        if (timeType == 0) {
            userDZBalance(txBalance, 0);
        } else {
            showTXDialog(txBalance, 1);
        }

    }

    /**
     * Shows the shared dialog and registers a callback that submits applyBalance with the given
     * type, the txBalance field and the entered password. The parsed balance and 0 are handed to
     * the dialog along with the callback.
     */
    private void showTXDialog(String balance, final int type) {
        txPwdDialog.setTitle("请输入提现密码", "确定提现");
        txPwdDialog.show();
        txPwdDialog.setCallback(new TXPwdDialog.TXBalanceOnclick() {
            @Override
            public void txBalance(String txPwd) {
                applyBalance(type, txBalance, txPwd);
            }

            @Override
            public void orderFinish() {

            }
        }, Double.parseDouble(balance), 0);
    }
}
