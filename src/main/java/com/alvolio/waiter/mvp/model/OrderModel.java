/*
 * Memberless Model implementation; OrderPresenter.createModel returns a new instance of it.
 */
package com.alvolio.waiter.mvp.model;

import com.alvolio.waiter.mvp.contract.OrderContract;

public class OrderModel implements OrderContract.Model {
}
