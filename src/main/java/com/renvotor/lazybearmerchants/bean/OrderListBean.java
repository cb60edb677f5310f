/*
 * Declares no fields, so a serialized instance carries no data.
 */
package com.renvotor.lazybearmerchants.bean;

import java.io.Serializable;

public class OrderListBean  implements Serializable {
}
