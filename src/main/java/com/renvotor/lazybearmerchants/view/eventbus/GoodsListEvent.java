/*
 * Wraps an int array of buy counts, stored without copying.
 */
package com.renvotor.lazybearmerchants.view.eventbus;

public class GoodsListEvent {
    public int[] buyNums;
    public GoodsListEvent(int[] buyNums) {
        this.buyNums = buyNums;
    }
}
