package app.dialog;

import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.Map;

/**
 * A released version of the app, read from the version_goga_android collection: its code,
 * whether updating to it is required (1), and the message in the user's language.
 */
public class AppVersionInfo {
    private final Map<String, Object> data;

    public AppVersionInfo(QueryDocumentSnapshot document) {
        data = document.getData();
    }

    private int number(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public int getVersionCode() {
        return number("version_code");
    }

    public int getRequiredVersion() {
        return number("required");
    }

    public String getMessage() {
        Object message = data.get("message_" + AppPreferences.getInstance().getUserLanguage());
        if (message == null) message = data.get("message");
        return message == null ? "" : message.toString();
    }
}
