package app.libinfo;

/**
 * Picks the platform value a PlatformInfoProvider reports; the provider reads it as an IndexedLambda.
 */
public interface VersionExtractor {
}
