/*
 * Describes one side-menu entry: its kind, an icon resource, either a string-resource title or a
 * text subtitle, a badge text and two flags, highlighted and destructive. Three constructors fill
 * these fields. The title constructor never sets subtitle, and the subtitle constructors never set
 * titleRes, so readers must check which one is present. forType builds the default entry for a
 * kind from fixed icon and title resources. Every field can be changed later through the setters.
 */
package app.ranking;

import com.lorvario.gogamobile.R;

import app.model.BaseResponse;

public class SidebarItem extends BaseResponse {

    /**
     * Kind of entry; forType chooses its icon and title resources from it.
     */
    public SidebarType type;

    public int iconRes;

    /**
     * String resource id; it stays 0 when a subtitle constructor built the item, since no
     * constructor sets both titleRes and subtitle.
     */
    public int titleRes;

    /**
     * Free text used instead of titleRes; it is null when the title constructor built the item.
     */
    public String subtitle;

    /**
     * Badge text kept as a string. forType passes "0" for notifications and an empty string for
     * every other kind it handles.
     */
    public String badgeCount;

    /**
     * Both flags default to false. forType sets highlighted only for notifications and destructive
     * only for logout.
     */
    public boolean highlighted = false;

    public boolean destructive = false;

    public int getIconRes() {
        return iconRes;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public SidebarType getType() {
        return type;
    }

    public String getBadgeCount() {
        return badgeCount;
    }

    public boolean isDestructive() {
        return destructive;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setDestructive(boolean destructive) {
        this.destructive = destructive;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setType(SidebarType type) {
        this.type = type;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setBadgeCount(String badgeCount) {
        this.badgeCount = badgeCount;
    }

    /**
     * Eleven kinds; SUCCESS has no case in forType.
     */
    public static enum SidebarType {
        NOTIFICATION_TYPE,
        RECORD_TYPE,
        SUCCESS,
        RANKING_TYPE,
        GG_TYPE,
        COMMENT_TYPE,
        RATING_TYPE,
        INVITATION_TYPE,
        LANGUAGE_TYPE,
        REMIND_TYPE,
        LOGOUT_TYPE,
    }

    /**
     * Title-resource constructor; subtitle is left null.
     */
    public SidebarItem(
            SidebarType type,
            int iconRes,
            int titleRes,
            String badgeCount,
            boolean highlighted,
            boolean destructive
    ) {
        this.type = type;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.badgeCount = badgeCount;
        this.highlighted = highlighted;
        this.destructive = destructive;
    }

    /**
     * Subtitle constructor; titleRes is left 0.
     */
    public SidebarItem(
            SidebarType type,
            int iconRes,
            String subtitle,
            String badgeCount,
            boolean highlighted,
            boolean destructive
    ) {
        this.type = type;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        this.badgeCount = badgeCount;
        this.highlighted = highlighted;
        this.destructive = destructive;
    }

    /**
     * Shorter subtitle form that forces both flags to false.
     */
    public SidebarItem(
            SidebarType type,
            int iconRes,
            String subtitle,
            String badgeCount
    ) {
        this.type = type;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        this.badgeCount = badgeCount;
        this.highlighted = false;
        this.destructive = false;
    }

    // Default sidebar entry for a type; null for types without an entry.
    public static SidebarItem forType(SidebarType type) {
        // Switching on a null type throws NullPointerException before any case runs, so a null
        // check belongs with the caller.
        switch (type) {
            case NOTIFICATION_TYPE:
                // The only entry built highlighted. Its badge is "0" from String.valueOf(0), and
                // setBadgeCount can replace it with another count as text.
                return new SidebarItem(
                        type,
                        R.drawable.ic_sidebar_thongbao,
                        R.string.notification_title,
                        String.valueOf(0),
                        true,
                        false
                );
            // This entry and the ones after it, up to logout, use an empty badge with both flags
            // off; only their icon and title resources differ.
            case RECORD_TYPE:
                return new SidebarItem(
                        type,
                        R.drawable.ic_sidebar_banghiam,
                        R.string.record_title,
                        "",
                        false,
                        false
                );
            case RANKING_TYPE:
                return new SidebarItem(
                        type,
                        R.drawable.ic_sidebar_bangxephang,
                        R.string.rank_title,
                        "",
                        false,
                        false
                );
            case GG_TYPE:
                return new SidebarItem(
                        type,
                        R.drawable.ic_sidebar_doiggpoints,
                        R.string.gg_point_title,
                        "",
                        false,
                        false
                );
            case COMMENT_TYPE:
                return new SidebarItem(
                        type,
                        R.drawable.ic_sidebar_gopy,
                        R.string.comment_title,
                        "",
                        false,
                        false
                );
            case RATING_TYPE:
                return new SidebarItem(
                        type,
                        R.drawable.ic_sidebar_danhgia5sao,
                        R.string.rating_title,
                        "",
                        false,
                        false
                );
            case INVITATION_TYPE:
                return new SidebarItem(
                        type,
                        R.drawable.ic_sidebar_themban,
                        R.string.invitation_title,
                        "",
                        false,
                        false
                );
            case LANGUAGE_TYPE:
                return new SidebarItem(
                        type,
                        R.drawable.ic_sidebar_ngonngu,
                        R.string.language_title,
                        "",
                        false,
                        false
                );
            case REMIND_TYPE:
                return new SidebarItem(
                        type,
                        R.drawable.ic_sidebar_nhaclichhoc,
                        R.string.remind_title,
                        "",
                        false,
                        false
                );
            // The only entry built destructive; it is also the last constant in the enum.
            case LOGOUT_TYPE:
                return new SidebarItem(
                        type,
                        R.drawable.ic_sidebar_dangxuat,
                        R.string.logout_title,
                        "",
                        false,
                        true
                );
            // Reached only by SUCCESS, the one enum constant with no case above.
            default:
                return null;
        }
    }
}
