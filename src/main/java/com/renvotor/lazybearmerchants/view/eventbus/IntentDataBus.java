package com.renvotor.lazybearmerchants.view.eventbus;

/**
 * The shop page's data for its tabs: value is the environment pictures, status the shop id.
 */
public class IntentDataBus {

    private final String value;
    private final String status;

    public IntentDataBus(String value, String status) {
        this.value = value;
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }
}
