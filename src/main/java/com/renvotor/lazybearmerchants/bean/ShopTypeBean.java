package com.renvotor.lazybearmerchants.bean;

//商户店铺分类
public class ShopTypeBean {
}
