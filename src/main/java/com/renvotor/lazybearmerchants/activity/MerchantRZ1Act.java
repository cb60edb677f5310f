/*
 * Collects the shop name, province, city, area, street and longitude/latitude, and passes them to
 * MerchantRZ2Act. initData fills the two coordinate boxes from lastKnownLocation when the device
 * has a fix; the user can still edit them. next checks the fields in a fixed order and, once all
 * are filled, starts the next step for a result. onActivityResult closes this screen only when
 * that step reports RESULT_OK.
 */
package com.renvotor.lazybearmerchants.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseActivity;
import com.renvotor.lazybearmerchants.utils.StringUtils;
import com.renvotor.lazybearmerchants.utils.ToastUtils;

/**
 * 商家入驻验证 step 1: the business name, its place (province, city, area, street) and its
 * position, which starts from the device's last known location. Steps 2 and 3 follow; when they
 * succeed this screen closes too.
 */
public class MerchantRZ1Act extends BaseActivity {

    /**
     * Request code that ties the result in onActivityResult to the MerchantRZ2Act launch.
     */
    private static final int INTENT_NEXT_ACT = 200;
    private EditText edit_name, edit_province, edit_city, edit_area, edit_address, edit_lon, edit_lat;

    @Override
    protected int getLayoutId() {
        return R.layout.act_merchant_rz1;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.same_top_title)).setText("商家入驻验证");
        edit_name = findViewById(R.id.edit_name);
        edit_province = findViewById(R.id.edit_province);
        edit_city = findViewById(R.id.edit_city);
        edit_area = findViewById(R.id.edit_area);
        edit_address = findViewById(R.id.edit_address);
        edit_lon = findViewById(R.id.edit_lon);
        edit_lat = findViewById(R.id.edit_lat);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_next).setOnClickListener(v -> next());
    }

    @Override
    protected void initData() {
        super.initData();
        // With no fix or no permission, the boxes keep whatever the layout gives them and must be
        // filled by hand.
        Location location = lastKnownLocation();
        if (location != null) {
            // Written as plain decimal text, e.g. a longitude of 116.5 becomes "116.5"; the same
            // text is later passed on unparsed.
            edit_lon.setText(String.valueOf(location.getLongitude()));
            edit_lat.setText(String.valueOf(location.getLatitude()));
        }
    }

    /**
     * The location permission is asked for before login; without it there is no position to
     * start from.
     */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // GPS first. The network provider is asked only when GPS has no cached fix, and null
            // comes back if neither has one.
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    private void next() {
        String name = edit_name.getText().toString().trim();
        String province = edit_province.getText().toString().trim();
        String city = edit_city.getText().toString().trim();
        String area = edit_area.getText().toString().trim();
        String street = edit_address.getText().toString().trim();
        String lon = edit_lon.getText().toString().trim();
        String lat = edit_lat.getText().toString().trim();
        // Only the first failing check is reported: with a name but a blank city, the user sees
        // the 省市区 toast and nothing about the street or coordinates.
        if (StringUtils.isBlank(name)) {
            ToastUtils.showCustomToast(this, "请填写店铺名称");
        } else if (StringUtils.isBlank(province) || StringUtils.isBlank(city) || StringUtils.isBlank(area)) {
            ToastUtils.showCustomToast(this, "请填写店铺所在的省市区");
        } else if (StringUtils.isBlank(street)) {
            ToastUtils.showCustomToast(this, "请填写详细地址");
        } else if (StringUtils.isBlank(lon) || StringUtils.isBlank(lat)) {
            ToastUtils.showCustomToast(this, "请填写店铺位置的经纬度");
        } else {
            // Every value goes as trimmed text; the text from edit_address travels under the key
            // busStreet.
            Intent intent = new Intent(this, MerchantRZ2Act.class);
            intent.putExtra("businessName", name);
            intent.putExtra("businessLon", lon);
            intent.putExtra("businessLat", lat);
            intent.putExtra("busProvince", province);
            intent.putExtra("busCity", city);
            intent.putExtra("busArea", area);
            intent.putExtra("busStreet", street);
            startActivityForResult(intent, INTENT_NEXT_ACT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of step 2, leaves this screen open with its
        // entries intact.
        if (requestCode == INTENT_NEXT_ACT && resultCode == RESULT_OK) {
            finish();
        }
    }
}
