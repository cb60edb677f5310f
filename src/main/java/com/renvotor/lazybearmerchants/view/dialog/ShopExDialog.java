/*
 * Collects a number and a begin and end time in a centered dialog, handing time picking and
 * submission to a caller-supplied OrderCallback. Clicking either time label passes that TextView
 * to the callback, and the dialog stays open, so the callback can write the chosen time into it.
 * The submit button passes the number field and both labels to onSure and then dismisses. The
 * callback works on the live views, not on copied strings.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvotor.lazybearmerchants.R;

public class ShopExDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvBeginTime,tvEndTime;
    private EditText editNum;
    private TextView tvTip;

    private OrderCallback mListener;

    /**
     * Each method receives the views themselves, so the callback reads or writes their text
     * directly.
     */
    public interface OrderCallback {
        void onSure(EditText editText, TextView begin, TextView end);
        void chooseBeginTime(TextView begin);
        void chooseEndTime(TextView end);
    }

    public ShopExDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_ex, null);
        setContentView(view);
        tvTip = view.findViewById(R.id.dialog_tip);
        editNum = view.findViewById(R.id.edit_num);
        tvBeginTime = view.findViewById(R.id.tv_begin_time);
        tvEndTime = view.findViewById(R.id.tv_end_time);
        // Kept local; clicks on it are recognised in onClick by its id alone.
        Button sure = view.findViewById(R.id.tv_sure);

        sure.setOnClickListener(this);
        tvBeginTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获得默认显示屏
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        //获得对话框当前的参数值
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Integer math multiplies first: a 720-pixel-wide display gives 720 * 3 / 4 = 540 pixels.
        lp.width = display.getWidth() * 3 / 4;
        getWindow().setAttributes(lp);
    }

    public void setTip(String tip) {
        // Null or empty text keeps the tip from the layout.
        if (!TextUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }
    }

    public void setCallback(OrderCallback l) {
        this.mListener = l;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This is the only branch that dismisses, and it does so even when no callback is set.
            case  R.id.tv_sure:
                if (this.mListener != null) {
                    mListener.onSure(editNum, tvBeginTime, tvEndTime);
                }
                this.dismiss();
                break;
            // The time branches leave the dialog open, so a picked time can be written into the
            // label before submitting.
            case R.id.tv_begin_time:
                if (this.mListener != null) {
                    mListener.chooseBeginTime(tvBeginTime);
                }
                break;
            case R.id.tv_end_time:
                if (this.mListener != null) {
                    mListener.chooseEndTime(tvEndTime);
                }
                break;
            default:
                break;
        }


    }
}
