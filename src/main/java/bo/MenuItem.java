package bo;

/**
 * A drawer entry. An iconId of 0 means no icon.
 */
public class MenuItem {
    private String name;
    private int iconId;

    public MenuItem(String name, int iconId) {
        this.name = name;
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }
}
