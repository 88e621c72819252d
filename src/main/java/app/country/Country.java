package app.country;

import java.io.Serializable;

/**
 * A country the user can register with: its code (sent to the server; "error" stands for none
 * chosen), its display name and its flag drawable (0 for none).
 */
public class Country implements Serializable {
    private final String code;
    private final String name;
    private final int flagResId;

    public Country(String code, String name, int flagResId) {
        this.code = code;
        this.name = name;
        this.flagResId = flagResId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getFlagResId() {
        return flagResId;
    }
}
