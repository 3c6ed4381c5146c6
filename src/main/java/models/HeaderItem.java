package models;

/**
 * One header card of the home screen.
 */
public class HeaderItem {
    public String title;
    public String description;
    public int iconRes;
    public String background;
    public String textColor;
}
