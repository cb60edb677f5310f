/*
 * One saved bank card: its id, the bank name and the full card number as a string.
 */
package com.renvotor.lazybearmerchants.bean;

//银行卡
public class BankListBean {

    private int id;
    private String bank_name;
    private String bank_account;

    public int getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }
}
