// Stand-in for the component library's merged version-extractor lambdas: index says which platform value to report.
package lambdas;

import app.libinfo.VersionExtractor;

public final class IndexedLambda implements VersionExtractor {
    public final int index;

    public IndexedLambda(int index) {
        this.index = index;
    }
}
