/*
 * Lets a merchant edit one shop's settings: industry and category, opening and closing times,
 * per-person spend, a full-reduction amount with its discount, and the logo and environment
 * picture. On start it reads the shop id and name from the launching intent and the phone from
 * AccountHelper, builds two hour-and-minute pickers, loads the industry list, and fetches the
 * shop's current info to prefill the fields. Choosing a category needs an industry first, because
 * its id is used to fetch the categories that fill a popup list. Logo and picture values come back
 * from ShopLogoAct and ShopPicAct as activity results. Submit validates the fields in a fixed
 * order and then sends everything in one request.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.account.AccountHelper;
import com.renvotor.lazybearmerchants.adapter.ShopInfoPopAdapter;
import com.renvotor.lazybearmerchants.api.APIClient;
import com.renvotor.lazybearmerchants.api.APIService;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.base.BaseBean;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.ShopInfoBean;
import com.renvotor.lazybearmerchants.bean.ShopInfoTypeBean;
import com.renvotor.lazybearmerchants.utils.DateUtils;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述：门店设置界面
 */
public class ShopSettingAct extends BaseActivity implements View.OnClickListener {

    /**门店logo请求码*/
    private static final int LOGO_CODE = 200;

    /**门店环境图请求码*/
    private static final int PIC_CODE = 201;

    /**
     * Shows the chosen industry name; a tap goes to onClick, which opens the industry popup.
     */
    @BindView(R.id.tv_hangye)
    TextView tvHY;
    /**
     * Shows the chosen category name; a tap fetches the categories of the current parentId before
     * the popup opens.
     */
    @BindView(R.id.tv_leibie)
    TextView tvLB;
    /**
     * Holds the picked or loaded start time; on submit its text, not the beginTime field, is the
     * value that gets checked and sent.
     */
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    /**
     * Holds the picked or loaded end time and is re-read into endTime on submit, like tvBeginTime.
     */
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Prefilled from the server, then trimmed and read into personMoney on submit.
     */
    @BindView(R.id.edit_person_money)
    EditText edit_person_money;
    /**
     * Its trimmed text becomes allMoney, the amount the discount is compared against.
     */
    @BindView(R.id.edit_all_money)
    EditText edit_all_money;
    /**
     * Its trimmed text becomes reduceMoney, which may not exceed allMoney.
     */
    @BindView(R.id.edit_reduce_money)
    EditText edit_reduce_money;

    /**
     * Replaced on every showPopupWindow call; the item listener dismisses whichever popup is
     * current.
     */
    private PopupWindow popupWindow;
    /**
     * Rebuilt with each popup, so it only holds the list for the popup being shown.
     */
    private ShopInfoPopAdapter shopInfoPopAdapter;
    /**
     * Both pickers are built once in initData and only shown from onClick.
     */
    private TimePickerView pvBeginTime;
    private TimePickerView pvEndTime;

    /**
     * Industry list; null until findShopHY succeeds, and onClick treats null and empty the same.
     */
    private List<ShopInfoTypeBean> shopInfoTypePList;
    /**
     * Category list, fetched again for the current parentId on every tap of the category field.
     */
    private List<ShopInfoTypeBean> shopInfoTypeCList;

    private String shopPhone;
    private APIService apiService;
    private String shopName;

    /**
     * Blank blocks both opening the category list and submitting.
     */
    private String parentId;//父行业Id
    /**
     * Set from the server or a popup pick, and reset to "" when a different industry is chosen.
     */
    private String catId;//行业Id
    /**
     * beginTime and endTime are HH:mm strings from the pickers or from the loaded businessTime.
     */
    private String beginTime;
    private String endTime;
    /**
     * The three amounts start as server values and are overwritten with the trimmed EditText text
     * on submit.
     */
    private String personMoney;
    private String allMoney;
    private String reduceMoney;
    /**
     * shopLogo and shopPic start as server values and are replaced by activity results; each must
     * be non-blank to submit.
     */
    private String shopLogo;
    private String shopPic;

    /**
     * Passed as an extra to the logo and picture screens; null until getShopInfoChange succeeds.
     */
    private ShopInfoBean shopInfoBean;
    private String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_shop_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        // ADJUST_PAN pans the window to keep the focused amount field visible, rather than
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        apiService = APIClient.getInstance().getAPIService();
        shopPhone = AccountHelper.getMerPhone(this,"");
        // getStringExtra returns null for a missing extra, so shopId and shopName may be null and
        // are sent unchanged.
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
    }

    @Override
    protected void initData() {
        super.initData();
        // The pickers are built before any click can show them. The two requests are asynchronous,
        // so the industry list and the prefilled fields can arrive in either order.
        initBeginTime();
        initEndTime();
        findShopHY();
        getShopInfoChange();
    }


    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {//点击除输入框以外的地方收起键盘
        // Only ACTION_DOWN is checked, so the keyboard hides once at the start of a touch. The
        // event always goes on to super, so the tapped view still receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (StringUtils.isShouldHideKeyBord(v, event)) {
                StringUtils.hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /***
     * 显示PopupWindow
     * @param v 附着哪个View
     */
    public void showPopupWindow(View v, final String type) {
        // Inflated with a null parent, so the popup's own WRAP_CONTENT size decides its layout.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_shopinfo, null);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recyc_pop);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        shopInfoPopAdapter = new ShopInfoPopAdapter(this);
        // "hy" fills the popup with industries and "lb" with categories; any other type leaves the
        // adapter empty.
        if (type.equals("hy")){
            shopInfoPopAdapter.addAll(shopInfoTypePList);
        }else if (type.equals("lb")){
            shopInfoPopAdapter.addAll(shopInfoTypeCList);
        }
        recycler.setAdapter(shopInfoPopAdapter);
        // position indexes the list that filled the adapter, so the listener picks the same list
        // again by type.
        shopInfoPopAdapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                if (type.equals("hy")){
                    tvHY.setText(shopInfoTypePList.get(position).getCategory_name());
                    // The id becomes a string by concatenation; for example, id 12 gives "12".
                    parentId = ""+shopInfoTypePList.get(position).getId();
                    // Categories belong to an industry, so picking a new industry blanks the shown
                    // category and its id.
                    tvLB.setText("");
                    catId = "";
                }else if (type.equals("lb")){
                    tvLB.setText(shopInfoTypeCList.get(position).getCategory_name());
                    catId = ""+shopInfoTypeCList.get(position).getId();
                }
                // Closing after a pick keeps one choice per opening.
                popupWindow.dismiss();
            }
        });
        // Passing true makes the popup focusable, so it takes key and touch focus while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.grayf9));
        // Anchors the list just below the field that was tapped.
        popupWindow.showAsDropDown(v);

    }

    /**
     * 初始化开始时间选择器
     */
    private void initBeginTime() {
        // Only hour and minute columns are enabled, and the choice is formatted as HH:mm; for
        // example, 9:05 gives "09:05". The text is shown only after the user confirms.
        pvBeginTime = new TimePickerView.Builder(ShopSettingAct.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                beginTime = DateUtils.getTime(date, "HH:mm");
                tvBeginTime.setText(beginTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("开始时间")
                .setContentSize(16)
                .setTitleSize(18)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.parseColor("#FEBD00"))
                .setSubmitColor(Color.parseColor("#FEBD00"))
                .setCancelColor(Color.parseColor("#FEBD00"))
                .setLabel("", "", "", "", "", "")
                .build();

    }

    /**
     * 初始化结束时间选择器
     */
    private void initEndTime() {
        // Same setup as the start picker, but it writes to endTime and tvEndTime.
        pvEndTime = new TimePickerView.Builder(ShopSettingAct.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTime = DateUtils.getTime(date, "HH:mm");
                tvEndTime.setText(endTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("结束时间")
                .setContentSize(16)
                .setTitleSize(18)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.parseColor("#FEBD00"))
                .setSubmitColor(Color.parseColor("#FEBD00"))
                .setCancelColor(Color.parseColor("#FEBD00"))
                .setLabel("", "", "", "", "", "")
                .build();
    }


    /**
     * On success it stores the industry list. On a null body, an unsuccessful result or a network
     * failure, the list stays as it was and a toast is shown.
     */
    private void findShopHY() {//查询行业
        Call<BaseBean<List<ShopInfoTypeBean>>> findShopHYCall = apiService.findShopHY();
        findShopHYCall.enqueue(new Callback<BaseBean<List<ShopInfoTypeBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<ShopInfoTypeBean>>> call, @NonNull Response<BaseBean<List<ShopInfoTypeBean>>> response) {
                BaseBean<List<ShopInfoTypeBean>> bean = response.body();
                if (bean == null){
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(ShopSettingAct.this);
                    return;
                }
                String message = bean.getMessage();
                if (bean.isSuccess()){
                    // getData may itself be null here, and the tap check in onClick covers that
                    // case.
                    shopInfoTypePList = bean.getData();
                }else {
                    ToastUtils.showCustomToast(ShopSettingAct.this,message);
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<ShopInfoTypeBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(ShopSettingAct.this);
                hideWaitDialog();
            }
        });

    }

    /**
     * Called on every category tap with the current parentId. Only a successful response stores
     * the list and opens the popup under tvLB, so the popup lists the categories of the industry
     * passed as cid.
     */
    private void findShopCategory(String cid) {//查询类别
        Call<BaseBean<List<ShopInfoTypeBean>>> findShopCateGoryCall = apiService.findShopCategory(cid);
        findShopCateGoryCall.enqueue(new Callback<BaseBean<List<ShopInfoTypeBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<List<ShopInfoTypeBean>>> call, @NonNull Response<BaseBean<List<ShopInfoTypeBean>>> response) {
                BaseBean<List<ShopInfoTypeBean>> bean = response.body();
                if (bean == null){
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(ShopSettingAct.this);
                    return;
                }
                String message = bean.getMessage();
                if (bean.isSuccess()){
                    shopInfoTypeCList = bean.getData();
                    showPopupWindow(tvLB,"lb");
                }else {
                    ToastUtils.showCustomToast(ShopSettingAct.this,message);
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<List<ShopInfoTypeBean>>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(ShopSettingAct.this);
                hideWaitDialog();
            }
        });
    }

    /**
     * Prefills state and views from the server. A null body or an unsuccessful result is ignored
     * without a message, and the fields stay empty.
     */
    private void getShopInfoChange() {//根据门店Id获得商家信息
        Call<BaseBean<ShopInfoBean>> getShopInfoCall = apiService.getShopInfoChange(shopId);
        getShopInfoCall.enqueue(new Callback<BaseBean<ShopInfoBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<ShopInfoBean>> call, @NonNull Response<BaseBean<ShopInfoBean>> response) {
                BaseBean<ShopInfoBean> bean = response.body();
                if (bean == null){
                    return;
                }
                if (bean.isSuccess()){
                    shopInfoBean = bean.getData();
                    if (shopInfoBean != null){
                        // Storing both ids lets an existing shop pass the industry check and open
                        // its categories without picking again.
                        parentId = ""+shopInfoBean.getCategoryId();
                        catId = ""+shopInfoBean.getCategoryTwoId();
                        // businessTime is split at its first "-". For example, "09:00-22:00" gives
                        // beginTime "09:00" and endTime "22:00". A shop without one leaves both
                        // times to be picked.
                        if (shopInfoBean.getBusinessTime() != null && shopInfoBean.getBusinessTime().contains("-")) {
                            beginTime = shopInfoBean.getBusinessTime().substring(0,shopInfoBean.getBusinessTime().indexOf("-"));
                            endTime = shopInfoBean.getBusinessTime().substring(shopInfoBean.getBusinessTime().indexOf("-")+1);
                        }
                        personMoney = shopInfoBean.getConsumptionPerPerson();
                        // The amounts are stored as strings so they can go into the EditTexts and
                        // the request as they are.
                        allMoney = ""+shopInfoBean.getFullReducAmount();
                        reduceMoney = ""+shopInfoBean.getCouponAmount();
                        // Logo and picture are only kept in fields, not shown, and they satisfy
                        // the submit checks until an activity result replaces them.
                        shopLogo = shopInfoBean.getShopImg();
                        shopPic = shopInfoBean.getEnvironmentImg();
                        tvHY.setText(shopInfoBean.getCategoryName());
                        tvLB.setText(shopInfoBean.getCategoryTwoName());
                        // If businessTime had no "-", these receive null, and a TextView shows
                        // null text as empty.
                        tvBeginTime.setText(beginTime);
                        tvEndTime.setText(endTime);
                        edit_person_money.setText(personMoney);
                        edit_all_money.setText(allMoney);
                        edit_reduce_money.setText(reduceMoney);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<ShopInfoBean>> call, @NonNull Throwable t) {
                // Unlike the other requests, this one only shows a toast on failure and does not
                // call hideWaitDialog.
                ToastUtils.showErrorMessage(mContext);
            }
        });
    }

    /**
     * Sends all twelve values positionally in the order submitShopInfo declares. It is only called
     * from the submit branch of onClick after every check passes.
     */
    private void submitShopInfo() {//提交商家信息，修改门店设置

        Call<BaseBean<String>> submitShopInfoCall = apiService.submitShopInfo(shopId,shopPhone,shopName,parentId,catId,beginTime,endTime,
                personMoney,allMoney,reduceMoney,shopLogo,shopPic);
        submitShopInfoCall.enqueue(new Callback<BaseBean<String>>() {
            @Override
            public void onResponse(@NonNull Call<BaseBean<String>> call, @NonNull Response<BaseBean<String>> response) {
                BaseBean<String> bean = response.body();
                if (bean == null){
                    hideWaitDialog();
                    ToastUtils.showErrorMessage(ShopSettingAct.this);
                    return;
                }
                // The message here comes from getData, not getMessage. It is shown as the success
                // toast before finish(), or as the error toast.
                String message = bean.getData();
                if (bean.isSuccess()){
                    ToastUtils.showTextToast(ShopSettingAct.this,message);
                    finish();
                }else {
                    ToastUtils.showCustomToast(ShopSettingAct.this,message);
                }
                hideWaitDialog();
            }

            @Override
            public void onFailure(@NonNull Call<BaseBean<String>> call, @NonNull Throwable t) {
                ToastUtils.showErrorMessage(ShopSettingAct.this);
                hideWaitDialog();
            }
        });
    }

    @OnClick({R.id.ll_back,R.id.tv_hangye,R.id.tv_leibie,R.id.tv_begin_time,R.id.tv_end_time,R.id.tv_shop_logo,R.id.tv_shop_pic,R.id.tv_submit})
    @Override
    public void onClick(View v) {
        // Built on every click but used only by the logo and picture branches.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.ll_back://返回事件
                finish();
                break;
            case R.id.tv_hangye://选择行业
                // Opens only when the industry list has loaded and is non-empty; otherwise a toast
                // explains that there is nothing to choose.
                if (shopInfoTypePList != null && shopInfoTypePList.size() > 0){
                    showPopupWindow(tvHY,"hy");
                }else {
                    ToastUtils.showCustomToast(ShopSettingAct.this,"暂无行业可选");
                }
                break;
            case R.id.tv_leibie://选择类别
                if (StringUtils.isBlank(parentId)){
                    ToastUtils.showCustomToast(ShopSettingAct.this,"请先选择所属行业");
                    return;
                }
                // Each tap sends a request; the popup opens only from its response.
                findShopCategory(parentId);
                break;
            case R.id.tv_begin_time://选择开始时间
                pvBeginTime.show();
                break;
            case R.id.tv_end_time://选择结束时间
                pvEndTime.show();
                break;
            case R.id.tv_shop_logo://上传店铺Logo图
                intent.setClass(this, ShopLogoAct.class);
                // Passes the current shopInfoBean, which is null if the shop info request has not
                // succeeded.
                intent.putExtra("shopInfoBean",shopInfoBean);
                startActivityForResult(intent,LOGO_CODE);
                break;
            case R.id.tv_shop_pic://上传店铺环境图片
                intent.setClass(this,ShopPicAct.class);
                intent.putExtra("shopInfoBean",shopInfoBean);
                startActivityForResult(intent,PIC_CODE);
                break;
            case R.id.tv_submit://提交信息
                // Checks run top to bottom and stop at the first failure, so one tap shows at most
                // one toast. Each check also copies its view's text into the field that is
                // submitted.
                if (StringUtils.isBlank(parentId)){
                    ToastUtils.showCustomToast(ShopSettingAct.this,"请选择所属行业");
                    return;
                }
                // Read from the TextView, so a time prefilled from the server counts as chosen.
                beginTime = tvBeginTime.getText().toString();
                if (StringUtils.isBlank(beginTime)){
                    ToastUtils.showCustomToast(ShopSettingAct.this,"请选择开始时间");
                    return;
                }
                endTime = tvEndTime.getText().toString();
                if (StringUtils.isBlank(endTime)){
                    ToastUtils.showCustomToast(ShopSettingAct.this,"请选择结束时间");
                    return;
                }
                personMoney = edit_person_money.getText().toString().trim();
                if (StringUtils.isBlank(personMoney)){
                    ToastUtils.showCustomToast(ShopSettingAct.this,"请填写人均消费金额");
                    return;
                }
                allMoney = edit_all_money.getText().toString().trim();
                if (StringUtils.isBlank(allMoney)){
                    ToastUtils.showCustomToast(ShopSettingAct.this,"请填写满减金额");
                    return;
                }
                reduceMoney = edit_reduce_money.getText().toString().trim();
                if (StringUtils.isBlank(reduceMoney)){
                    ToastUtils.showCustomToast(ShopSettingAct.this,"请填写折扣金额");
                    return;
                }
                // Compares the amounts as numbers. For example, allMoney "100" with reduceMoney
                // "120" gives 100 < 120 and stops; equal amounts pass.
                if (Double.parseDouble(allMoney) < Double.parseDouble(reduceMoney)){//折扣金额大于满减金额
                    ToastUtils.showCustomToast(ShopSettingAct.this,"折扣金额不能大于满减金额");
                    return;
                }
                // Logo and picture are checked last; they are set only from the server or by
                // returning from their screens.
                if (StringUtils.isBlank(shopLogo)){
                    ToastUtils.showCustomToast(ShopSettingAct.this,"请上传店铺logo");
                    return;
                }
                if (StringUtils.isBlank(shopPic)){
                    ToastUtils.showCustomToast(ShopSettingAct.this,"请上传店铺图片");
                    return;
                }

                submitShopInfo();
                break;
                default:
                    break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or other result leaves the previous shopLogo/shopPic in place, whether it
        // came from the server or an earlier pick.
        if (resultCode == RESULT_OK){
            // LOGO_CODE results are read for "shopLogo" and PIC_CODE results for "shopPic"; other
            // request codes are ignored.
            if (requestCode == LOGO_CODE){
                shopLogo = data.getStringExtra("shopLogo");
            }else if (requestCode == PIC_CODE){
                shopPic = data.getStringExtra("shopPic");
            }
        }
    }
}
