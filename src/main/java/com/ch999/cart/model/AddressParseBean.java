package com.ch999.cart.model;

import com.ch999.jiujibase.data.AddressBean;

/** An address recognised in a text (AddressApi.parseAddress): receiver, phone, city, street and detail address. */
public class AddressParseBean extends AddressBean {
}
