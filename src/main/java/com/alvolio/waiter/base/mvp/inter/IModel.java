package com.alvolio.waiter.base.mvp.inter;

/**
 * Marker for the models a presenter creates.
 */
public interface IModel {
}
