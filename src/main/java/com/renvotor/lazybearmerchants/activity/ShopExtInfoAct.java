/*
 * Collects the start time, end time and quantity for one promotion purchase and hands them to
 * PayActivity along with the promotion details it received. initView copies the incoming extras
 * into fields. initData builds two date-time pickers, whose confirmed selections fill the
 * beginTime and endTime fields and their text views. onClick opens a picker, closes the screen or
 * runs gotoBuy, which validates the input and starts payment for a result. When payment reports
 * RESULT_OK, this screen finishes too.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.utils.DateUtils;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.Date;

public class ShopExtInfoAct extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.same_top_title)
    TextView sameTopTitle;
    @BindView(R.id.edit_num)
    EditText edit_num;
    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    private TimePickerView pvBeginTime, pvEndTime;

    private String beginTime;    //开始时间
    private String endTime;      //结束时间
    private String shopId;       //商家id
    private String promoteId;    //活动id
    private String promoteType;  //推广类型
    private String price;        //商品金额
    private String title;        //标题
    private String balance;      //用户余额
    /**
     * Pattern handed to DateUtils for both pickers; it gives minute precision, matching pickers
     * that show no seconds wheel.
     */
    private String timeType = "yyyy-MM-dd HH:mm";
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_shop_ex;
    }

    @Override
    protected void initView() {
        super.initView();
        sameTopTitle.setText("推广选择");
        // Extras are read as strings and stay null if the caller left them out; they are only
        // forwarded to PayActivity, never parsed here.
        price = getIntent().getStringExtra("price");
        title = getIntent().getStringExtra("title");
        shopId = getIntent().getStringExtra("shopId");
        balance = getIntent().getStringExtra("balance");
        promoteId = getIntent().getStringExtra("promoteId");
        promoteType = getIntent().getStringExtra("promoteType");
    }

    @Override
    protected void initData() {
        super.initData();
        initBeginTime();
        initEndTime();
    }

    private void initBeginTime(){
        // The listener runs only on confirm and writes the field and the text view together, which
        // lets gotoBuy check the view but send the field. setType turns on the year, month, day,
        // hour and minute wheels and hides seconds. Empty labels drop the unit text beside each
        // wheel, and cyclic wheels wrap from the last value to the first.
        pvBeginTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                beginTime = DateUtils.getTime(date,timeType);
                tv_begin_time.setText(beginTime);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消").setSubmitText("确定").setTitleText("开始时间")
                .setContentSize(16).setTitleSize(18).setOutSideCancelable(true).isCyclic(true)
                .setTitleColor(Color.parseColor("#FEBD00"))
                .setSubmitColor(Color.parseColor("#FEBD00"))
                .setCancelColor(Color.parseColor("#FEBD00"))
                .setLabel("", "", "", "", "", "").build();
    }

    private void initEndTime(){
        // Same setup as the begin picker; a confirmed selection goes to endTime and tv_end_time.
        pvEndTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endTime = DateUtils.getTime(date,timeType);
                tv_end_time.setText(endTime);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消").setSubmitText("确定").setTitleText("结束时间")
                .setContentSize(16).setTitleSize(18).setOutSideCancelable(true).isCyclic(true)
                .setTitleColor(Color.parseColor("#FEBD00"))
                .setSubmitColor(Color.parseColor("#FEBD00"))
                .setCancelColor(Color.parseColor("#FEBD00"))
                .setLabel("", "", "", "", "", "").build();
    }

    private void gotoBuy(){
        // Checks run in order: quantity, begin time, end time. The first one that fails shows a
        // toast and returns without starting payment.
        String num = edit_num.getText().toString().trim();
        if (StringUtils.isBlank(num)){
            ToastUtils.showCustomToast(this,"请填写购买数量");
            return;
        }else {
            // Only the exact text "0" is rejected here; with input "5" the checks move on to the
            // two times.
            if ("0".equals(num)){
                ToastUtils.showCustomToast(this,"不能购买0");
                return;
            }
        }
        if (StringUtils.isBlank(tv_begin_time.getText().toString())){
            ToastUtils.showCustomToast(this,"请选择开始时间");
            return;
        }
        if (StringUtils.isBlank(tv_end_time.getText().toString())){
            ToastUtils.showCustomToast(this,"请选择结束时间");
            return;
        }
        // The promotion fields pass through unchanged, and orderNum carries the trimmed quantity
        // text.
        Intent intent = new Intent();
        intent.setClass(ShopExtInfoAct.this, PayActivity.class);
        intent.putExtra("price",price);
        intent.putExtra("title",title);
        intent.putExtra("shopId",shopId);
        intent.putExtra("balance",balance);
        intent.putExtra("promoteId",promoteId);
        intent.putExtra("promoteType",promoteType);
        intent.putExtra("beginTime",beginTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("orderNum",num);
        // Request code 200 ties this launch to the check in onActivityResult.
        startActivityForResult(intent,200);
    }

    @OnClick({R.id.tv_begin_time,R.id.tv_end_time,R.id.tv_sure,R.id.ll_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:  //关闭
                finish();
                break;
            case R.id.tv_begin_time:    //开始时间
                // The pickers are built in initData, so these clicks rely on it having run first.
                pvBeginTime.show();
                break;
            case R.id.tv_end_time:      //结束时间
                pvEndTime.show();
                break;
            case R.id.tv_sure:      //确定
                gotoBuy();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of payment, keeps this screen open with
        // its entered values so the purchase can be tried again.
        if (requestCode==200&&resultCode==RESULT_OK){
            finish();
        }
    }
}
