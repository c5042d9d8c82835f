package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * The server's answer to returning dishes; it travels to the printing code with the returned
 * dish.
 */
public class BackDishResponse implements Serializable {
}
