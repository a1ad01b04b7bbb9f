package com.torvinor.bauhinia.db;

/** Store of customer-service messages: table customer_message of the message database (see MessageDB). */
public class CustomerMessageDB extends MessageDB {
    private static final CustomerMessageDB instance = new CustomerMessageDB();

    public static CustomerMessageDB getInstance() {
        return instance;
    }

    @Override
    protected String table() {
        return "customer_message";
    }
}
