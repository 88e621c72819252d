package app.dialog;

import app.ranking.UserInfo;

/**
 * Holds the signed-in user's language and settings, and the push registration token ("region").
 */
public class LanguageManager {
    private static LanguageManager instance;

    private String language = "";
    private String region = "";
    private UserInfo config;

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language == null ? "" : language;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Makes the language the app's own; screens pick it up as they are created.
     */
    public void applyLanguage(String language) {
        AppPreferences.getInstance().setUserLanguage(language);
    }

    public boolean isCurrentLanguage(String language) {
        return AppPreferences.getInstance().getUserLanguage().equals(language);
    }

    public UserInfo getConfig() {
        return config;
    }

    public void setConfig(UserInfo config) {
        this.config = config;
    }
}
