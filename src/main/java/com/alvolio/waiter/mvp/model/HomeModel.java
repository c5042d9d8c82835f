/*
 * Memberless Model implementation; HomePresenter.createModel returns a new instance of it.
 */
package com.alvolio.waiter.mvp.model;

import com.alvolio.waiter.mvp.contract.HomeContract;

public class HomeModel implements HomeContract.Model {
}
