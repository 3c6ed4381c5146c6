// Stand-in for the trace message builder: edits go to a copy once a message is built.
package perfproto;

public class TraceRecordBuilder {
    public TraceRecord instance = new TraceRecord();
    private boolean built;

    public TraceRecordBuilder setName(String name) {
        copyOnWrite();
        instance.name = name;
        return this;
    }

    public TraceRecordBuilder setStartTime(long micros) {
        copyOnWrite();
        instance.startTime = micros;
        return this;
    }

    public TraceRecordBuilder setDuration(long micros) {
        copyOnWrite();
        instance.duration = micros;
        return this;
    }

    public void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public TraceRecord build() {
        built = true;
        return instance;
    }
}
