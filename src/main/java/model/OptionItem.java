package model;

/**
 * One entry of the tone or language dropdown.
 */
public class OptionItem {
    public final String name;

    public OptionItem(String name) {
        this.name = name;
    }
}
