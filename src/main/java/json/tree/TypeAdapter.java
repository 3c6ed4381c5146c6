package json.tree;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Converts Java objects to and from JSON.
 *
 * @param <T> the Java type that this adapter converts to and from JSON.
 */
public abstract class TypeAdapter<T>
{
   /**
    * Writes {@code value}.
    */
   public abstract void write(JsonWriter out, T value);

   /**
    * Reads and returns a value.
    */
   public abstract T read(JsonReader in);

   /**
    * Each call wraps this adapter in a new NullSafeTypeAdapter; no instance is shared between
    * calls.
    */
   public final NullSafeTypeAdapter nullSafe()
   {
      return new NullSafeTypeAdapter(this, 2);
   }
}
