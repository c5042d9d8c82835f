/*
 * Memberless Model implementation; MessagePresenter.createModel returns a new instance of it.
 */
package com.alvolio.waiter.mvp.model;

import com.alvolio.waiter.mvp.contract.MessageContract;

public class MessageModel implements MessageContract.Model {
}
