package com.ch999.jiujibase.view;

/**
 * Holder of the home floor's flash-sale (限时抢购) dialog; the home floor keeps a reference but
 * opens nothing through it.
 */
public class LimitBuyDialog {
}
