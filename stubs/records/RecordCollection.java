// Stand-in for a collection of records.
package records;

import java.util.ArrayList;

public class RecordCollection<T> extends ArrayList<T> {
}
