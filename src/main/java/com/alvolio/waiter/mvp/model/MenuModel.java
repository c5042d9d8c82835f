/*
 * Memberless Model implementation; MenuPresenter.createModel returns a new instance of it.
 */
package com.alvolio.waiter.mvp.model;

import com.alvolio.waiter.mvp.contract.MenuContract;

public class MenuModel implements MenuContract.Model {
}
