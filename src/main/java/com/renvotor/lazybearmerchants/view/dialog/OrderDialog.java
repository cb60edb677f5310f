/*
 * Shows a centered two-button confirmation dialog whose title, tip and button labels a caller may
 * replace before showing it. Both buttons go through onClick, which notifies the optional
 * OrderCallback and then dismisses, so the caller reacts to the choice inside onCancel or onSure.
 * Touches outside the window do not close it.
 */
package com.renvotor.lazybearmerchants.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.utils.StringUtils;

public class OrderDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_title;
    private TextView tvTip;
    private TextView btCancel;
    private TextView btSure;

    private OrderCallback mListener;

    /**
     * Receives the button choice; each method runs before the dialog dismisses itself.
     */
    public interface OrderCallback {
        void onCancel();

        void onSure();
    }

    public OrderDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        // Inflated with a null parent, so the width set in onCreate decides the dialog's size
        // rather than the layout root's own params.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_order, null);
        setContentView(view);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tvTip = (TextView) view.findViewById(R.id.dialog_tip);
        btCancel = (TextView) view.findViewById(R.id.dialog_cancel);
        btSure = (TextView) view.findViewById(R.id.dialog_sure);
        btCancel.setOnClickListener(this);
        btSure.setOnClickListener(this);

        // Outside touches are ignored, so the dialog closes through the two buttons, where a
        // callback fires, or through the back key, where none does.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获得默认显示屏
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        //获得对话框当前的参数值
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Integer math multiplies first: a 1080-pixel-wide display gives 1080 * 3 / 4 = 810
        // pixels.
        lp.width = display.getWidth() * 3 / 4;
        getWindow().setAttributes(lp);
    }

    public void setTitle(String title) {
        // Null or empty text keeps the title from the layout.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    public void setTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }
    }

    public void setLeftBtnTxt(String txt) {
        // Text that StringUtils.isBlank rejects keeps the layout's label; the right button follows
        // the same rule.
        if (!StringUtils.isBlank(txt)) {
            btCancel.setText(txt);
        }
    }


    public void setRightBtnTxt(String txt) {
        if (!StringUtils.isBlank(txt)) {
            btSure.setText(txt);
        }
    }

    public void setCallback(OrderCallback l) {
        this.mListener = l;
    }

    @Override
    public void onClick(View v) {
        // Any other id skips both branches but still reaches the dismiss below.
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (this.mListener != null) {
                    this.mListener.onCancel();
                }
                break;
            case R.id.dialog_sure:
                if (this.mListener != null) {
                    this.mListener.onSure();
                }
                break;
        }
        // Runs after the callback for either button, so the dialog is still open while the
        // callback executes.
        this.dismiss();

    }
}
