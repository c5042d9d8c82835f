/*
 * Memberless Model implementation; TakeAwayPresenter.createModel returns a new instance of it.
 */
package com.alvolio.waiter.mvp.model;

import com.alvolio.waiter.mvp.contract.TakeAwayContract;

public class TakeAwayModel implements TakeAwayContract.Model {
}
