/*
 * Memberless Model implementation; MySelfPresenter.createModel returns a new instance of it.
 */
package com.alvolio.waiter.mvp.model;

import com.alvolio.waiter.mvp.contract.MySelfContract;

public class MySelfModel implements MySelfContract.Model {
}
