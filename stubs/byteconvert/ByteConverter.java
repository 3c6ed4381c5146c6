// Stand-in for the image loader's byte-array converter: turns bytes into a data stream.
package byteconvert;

public interface ByteConverter {
    Class getStreamType();

    Object toStream(byte[] bytes);
}
