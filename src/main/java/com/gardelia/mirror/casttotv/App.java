/*
 * Keeps the running Application in a static field so code without a Context can reach it. On
 * request, it also switches the app's resources and the default Locale to the saved language.
 */
package com.gardelia.mirror.casttotv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import unnamed.LanguagePrefs;
import unnamed.Languages;

public class App extends Application {
    /**
     * Set only in onCreate, so both getters return null until the application has been created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    // 应用已保存的语言
    public void onLanguageChanged(Activity activity) {
        Locale locale = Languages.getLocale(LanguagePrefs.getLanguageIndex(activity));
        // A saved index outside the language list gives null here, and the current language stays
        // as it is.
        if (locale == null) return;
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
