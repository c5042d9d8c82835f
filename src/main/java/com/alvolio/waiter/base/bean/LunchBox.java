package com.alvolio.waiter.base.bean;

import java.io.Serializable;

/**
 * The lunch box a take-away dish is packed in (DishBean.box).
 */
public class LunchBox implements Serializable {
}
