package com.alvolio.waiter.net.response;

/**
 * A taste edited in the taste settings.
 */
public class TasteResponse {
}
