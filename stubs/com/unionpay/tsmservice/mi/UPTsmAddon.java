// Stand-in for the UnionPay TSM add-on (not served; it binds to a payment service on the device): the service
// connection's callbacks, which have nothing to do here since no service can bind on the JVM.
package com.unionpay.tsmservice.mi;

public class UPTsmAddon {
  /** Service connected. */
  static void handleWhatZero() {}

  /** Service disconnected. */
  static void handleWhatOne() {}
}
