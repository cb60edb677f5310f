/*
 * Gives every screen the same setup order: set the layout, bind views with ButterKnife, set
 * mContext, register the exit receiver, then initView and initData. onDestroy closes any wait
 * dialog and then undoes the registration and binding in reverse order.
 */
package com.renvotor.lazybearmerchants.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds its views, then calls initView and initData.
 * Every open screen finishes on the "action.exit" broadcast that logout sends.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog waitDialog;

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Set before initView so subclasses can use it there, as BankCardListAct does when
        // building its adapter.
        mContext = this;
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, exitReceiver, new IntentFilter("action.exit"), ContextCompat.RECEIVER_NOT_EXPORTED);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * One non-cancelable dialog is reused and only its message changes; nothing is shown once the
     * screen is finishing.
     */
    protected void showWaitDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            waitDialog.setCancelable(false);
        }
        waitDialog.setMessage(message);
        waitDialog.show();
    }

    protected void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideWaitDialog();
        // Paired with the single registration in onCreate.
        unregisterReceiver(exitReceiver);
        unbinder.unbind();
        super.onDestroy();
    }
}
