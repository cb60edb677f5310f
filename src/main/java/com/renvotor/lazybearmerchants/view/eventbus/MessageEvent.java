/*
 * Bundles the cart's count, total price and goods list into one passable object.
 */
package com.renvotor.lazybearmerchants.view.eventbus;

import com.renvotor.lazybearmerchants.bean.ShopGoodsBean;

import java.util.List;

public class MessageEvent {
    /** 购物车的数量和总价*/
    public int num,price;
    /** 购物车的数据*/
    public List<ShopGoodsBean.ProductListBean> goods;

    /**
     * Stores the list reference itself, so later edits to it show here.
     */
    public MessageEvent(int num, int price, List<ShopGoodsBean.ProductListBean> goods) {
        this.num = num;
        this.price = price;
        this.goods = goods;
    }
}
