/*
 * Base JSON tree node, whose toString renders the node as JSON text through a lenient JsonWriter.
 */
package json.tree;

import java.io.IOException;
import java.io.StringWriter;

import com.google.gson.stream.JsonWriter;

import json.util.JsonStreams;

public abstract class JsonElement
{
   @Override
   public final String toString()
   {
      try
      {
         StringWriter stringWriter = new StringWriter();
         JsonWriter   jsonWriter   = new JsonWriter(stringWriter);
         jsonWriter.setLenient(true);

         JsonStreams.write(this, jsonWriter);
         return stringWriter.toString();
      }
      catch (IOException e)
      {
         // A StringWriter does not throw IOException, so reaching here breaks an invariant.
         throw new AssertionError(e);
      }
   }
}
