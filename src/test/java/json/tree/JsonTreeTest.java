/*
 * Checks that JsonPrimitive compares and hashes equal across Java number types. It also checks its
 * string and number conversions and its JSON text form. Finally, TypeAdapter.nullSafe must handle
 * JSON null itself and pass every other value to the wrapped adapter.
 */
package json.tree;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import org.junit.Test;

public class JsonTreeTest {
    @Test
    public void primitivesCompareAcrossNumberKinds() {
        JsonPrimitive one = new JsonPrimitive(1);
        assertEquals(one, new JsonPrimitive(1L));
        assertEquals(one.hashCode(), new JsonPrimitive(BigInteger.ONE).hashCode());
        assertEquals(one, new JsonPrimitive(1.0));
        // Integer 1 and double 1.0 are equal, so their hash codes must match as well; otherwise
        // hash-based collections would treat equal primitives as different keys.
        assertEquals("equal values hash alike", one.hashCode(), new JsonPrimitive(1.0).hashCode());
        // A double NaN and a float NaN count as equal here, even though NaN never equals itself
        // under ==.
        assertEquals(new JsonPrimitive(Double.NaN), new JsonPrimitive(Float.NaN));
        assertNotEquals(one, new JsonPrimitive("1"));
    }

    @Test
    public void numbersAndStrings() {
        assertEquals("2.5", new JsonPrimitive(2.5).getAsString());
        assertEquals("true", new JsonPrimitive(true).getAsString());
        // A string primitive still yields a Number: "12" reads as 12 and "0.5" as 0.5.
        assertEquals(12L, new JsonPrimitive("12").getNumber().longValue());
        assertEquals(0.5, new JsonPrimitive("0.5").getNumber().doubleValue(), 0);
    }

    @Test
    public void toStringWritesJson() {
        assertEquals("\"a\\\"b\\n\"", new JsonPrimitive("a\"b\n").toString());
        assertEquals("7", new JsonPrimitive(7).toString());
        assertEquals("false", new JsonPrimitive(false).toString());
        assertEquals("NaN", new JsonPrimitive(Double.NaN).toString());
        assertEquals("null", new JsonNull().toString());
    }

    @Test
    public void nullSafeWritesAndReadsNull() {
        List<String> written = new ArrayList<>();
        TypeAdapter<String> strings = new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) {
                written.add(value);
            }

            @Override
            public String read(JsonReader in) {
                return "delegate";
            }
        };
        NullSafeTypeAdapter adapter = strings.nullSafe();
        StringWriter text = new StringWriter();
        adapter.write(new JsonWriter(text), null);
        adapter.write(new JsonWriter(text), "ab");
        // Only the null write reaches the writer, as the literal null. "ab" goes to the delegate,
        // which records it and writes nothing, so the text stays "null".
        assertEquals("null", text.toString());
        assertEquals(List.of("ab"), written);
        // Reading the literal null returns null without asking the delegate; any other token is
        // left to the delegate, which answers "delegate".
        assertNull(adapter.read(new JsonReader(new StringReader("null"))));
        assertEquals("delegate", adapter.read(new JsonReader(new StringReader("\"x\""))));
    }
}
