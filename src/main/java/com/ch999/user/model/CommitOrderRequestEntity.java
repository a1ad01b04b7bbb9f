package com.ch999.user.model;

/** Answer to a submitted phone recharge order: the same order entity as the cart's. */
public class CommitOrderRequestEntity extends com.ch999.cart.model.CommitOrderRequestEntity {
}
