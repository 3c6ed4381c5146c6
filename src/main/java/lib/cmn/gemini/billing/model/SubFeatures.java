/*
 * Holds one feature entry: a numeric id, a title and a checked flag.
 */
package lib.cmn.gemini.billing.model;

public class SubFeatures {

    public int id;
    public String title;
    public boolean isChecked;
}
