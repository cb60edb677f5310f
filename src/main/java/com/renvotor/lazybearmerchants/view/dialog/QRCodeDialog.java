/*
 * Shows a centered dialog holding an image that Glide loads from the given source, with a bundled
 * image shown if loading fails. The constructor only stores the source; the load happens in
 * onCreate, once the window exists. The single click listener dismisses the dialog.
 */
package com.renvotor.lazybearmerchants.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.renvotor.lazybearmerchants.R;

public class QRCodeDialog extends Dialog implements View.OnClickListener {
    private LinearLayout ll;
    private ImageView img;
    private String qrcodeImg;

    public QRCodeDialog(@NonNull Context context, String qrcodeImg) {
        super(context, R.style.DialogStyle);
        this.qrcodeImg = qrcodeImg;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qr_code, null);
        setContentView(view);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        img = (ImageView) view.findViewById(R.id.img_qrcode);

        ll.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获得默认显示屏
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        //获得对话框当前的参数值
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Integer math multiplies first: a 1080-pixel-wide display gives 1080 * 4 / 5 = 864
        // pixels.
        lp.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(lp);
        // A failed load shows the error image, so the dialog never stays blank after an error.
        Glide.with(getContext()).load(qrcodeImg).error(R.mipmap.xlx_shd_skm).into(img);
    }

    @Override
    public void onClick(View v) {
        // The only branch is default, so every click reaching this listener dismisses the dialog.
        switch (v.getId()) {
            default:
                break;
        }
        this.dismiss();

    }
}
