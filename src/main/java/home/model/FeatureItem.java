package home.model;

/**
 * One feature line of the onboarding list.
 */
public class FeatureItem {
    public String title;
}
