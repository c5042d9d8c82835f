/*
 * Tag strings used to mark fragments when they are passed down. Each value equals its constant
 * name, which keeps the tags distinct.
 */
package com.alvolio.waiter.arouter;

/**
 * 往下传时进行标记
 */
public interface RouterFragmentTags {

    String TAG_FRAGMENT_HOME = "TAG_FRAGMENT_HOME";

    String TAG_FRAGMENT_MESSAGE = "TAG_FRAGMENT_MESSAGE";

    String TAG_FRAGMENT_MENU = "TAG_FRAGMENT_MENU";

    String TAG_FRAGMENT_ORDER = "TAG_FRAGMENT_ORDER";

    String TAG_FRAGMENT_TAKEAWAY = "TAG_FRAGMENT_TAKEAWAY";
    String TAG_FRAGMENT_TAKEAWAY_MESSAGE = "TAG_FRAGMENT_TAKEAWAY_MESSAGE";

    String TAG_FRAGMENT_SELF = "TAG_FRAGMENT_SELF";

}
