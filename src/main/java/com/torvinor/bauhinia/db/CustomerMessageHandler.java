package com.torvinor.bauhinia.db;

/** Stores incoming customer-service messages (stand-in: none arrive without the IM server). */
public class CustomerMessageHandler {
    private static final CustomerMessageHandler instance = new CustomerMessageHandler();

    public static CustomerMessageHandler getInstance() {
        return instance;
    }
}
