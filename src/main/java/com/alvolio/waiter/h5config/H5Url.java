/*
 * Holds the web page base URLs; the help-center entry is a format string that takes a token and a
 * language, in that order.
 */
package com.alvolio.waiter.h5config;

public class H5Url {
    public static String BASE_URL = "http://www.menuservice.example";
    public static String BASE_H5_URL = BASE_URL + "/OrderingManagerH5/";
    public static String H5URL_HELP_CENTER = BASE_H5_URL + "help.html#/help?token=%s&lang=%s";
    /**
     * Rebuilds both derived URLs, which would otherwise keep the old base.
     */
    public static void setBaseUrl(String baseUrl){
        BASE_URL = baseUrl;
        BASE_H5_URL = BASE_URL + "/OrderingManagerH5/";
        H5URL_HELP_CENTER = BASE_H5_URL + "help.html#/help?token=%s&lang=%s";
    }
}
