package history;

/**
 * One stored caption: its text and the picture it was written for.
 */
public class HistoryItem {
    public String result;
    public String path;
}
