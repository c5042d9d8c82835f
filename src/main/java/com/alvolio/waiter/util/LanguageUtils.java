package com.alvolio.waiter.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import com.alvolio.waiter.base.constants.BaseApplication;

import java.util.Locale;

/**
 * Applies the language chosen in settings (SPUtil's locale string: "en", "zh" or "ms").
 */
public class LanguageUtils {

    /**
     * Returns a context whose resources use the given locale, which also becomes the default
     * locale. Activities wrap their base context with it.
     */
    public static ContextWrapper wrap(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return new ContextWrapper(context.createConfigurationContext(config));
    }

    /**
     * Reads a string in the stored language, also from places without an activity.
     */
    public static String getResStr(int resId) {
        return wrap(BaseApplication.getAppContext(), SPUtil.getLocale()).getString(resId);
    }

    /**
     * The stored language code, e.g. "en", as sent to the help pages.
     */
    public static String getCurentLocalLanguage() {
        return SPUtil.getLocaleStr();
    }
}
