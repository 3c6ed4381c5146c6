/*
 * Represents JSON null, passing null as its held value.
 */
package json.tree;

import json.base.JsonElementBase;

public final class JsonNull extends JsonElementBase
{
   protected JsonNull()
   {
      super(null);
   }
}
