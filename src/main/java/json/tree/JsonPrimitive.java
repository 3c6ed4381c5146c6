package json.tree;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

import com.google.gson.internal.LazilyParsedNumber;

/**
 * A class representing a Json primitive value, held as a Boolean, a Number or a String.
 */
public final class JsonPrimitive extends JsonElement
{
   /**
    * Each constructor rejects null, so this holds a Boolean, a Number or a String.
    */
   public final Serializable value;

   public JsonPrimitive(Boolean bool)
   {
      value = Objects.requireNonNull(bool);
   }

   public JsonPrimitive(Number number)
   {
      value = Objects.requireNonNull(number);
   }

   public JsonPrimitive(String string)
   {
      value = Objects.requireNonNull(string);
   }

   public Number getNumber()
   {
      // A String value is wrapped anew on each call for numeric use; a Number is returned
      // unchanged.
      return value instanceof String ? new LazilyParsedNumber((String)value) : (Number)value;
   }

   @Override
   public boolean equals(Object o)
   {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      JsonPrimitive other = (JsonPrimitive)o;

      Object thisPrimitive  = value;
      Object otherPrimitive = other.value;

      if (thisPrimitive == null)
      {
         return otherPrimitive == null;
      }

      // Integral types compare by long value, so Integer 1 equals Long 1; a BigInteger compares by
      // its low 64 bits.
      if (JsonPrimitive.isIntegral(this) && JsonPrimitive.isIntegral(other))
      {
         return getNumber().longValue() == other.getNumber().longValue();
      }

      if (thisPrimitive instanceof Number && otherPrimitive instanceof Number)
      {
         // Other numbers compare as doubles, so 1 and 1.0 are equal, and NaN is made equal to NaN,
         // which == alone rejects.
         double a = getNumber().doubleValue();
         double b = other.getNumber().doubleValue();
         return a == b || (Double.isNaN(a) && Double.isNaN(b));
      }

      return thisPrimitive.equals(otherPrimitive);
   }

   /**
    * Convenience method to get this value as a {@link String}-converted value.
    *
    * @return this value as a {@link String}-converted value.
    */
   public String getAsString()
   {
      if (value instanceof Number)
      {
         return getNumber().toString();
      }
      else if (value instanceof Boolean)
      {
         return ((Boolean)value).toString();
      }
      else
      {
         return (String)value;
      }
   }

   @Override
   public int hashCode()
   {
      if (value == null) return 31;

      // Integral values hash the bit pattern of their long as a double, folded like other numbers,
      // so 1 and 1.0, which are equal, hash alike.
      if (JsonPrimitive.isIntegral(this))
      {
         long value = Double.doubleToLongBits(getNumber().longValue());
         return (int)(value ^ (value >>> 32));
      }
      else if (value instanceof Number)
      {
         // Other numbers hash the bit pattern of their double value, folded the same way.
         long value = Double.doubleToLongBits(getNumber().doubleValue());
         return (int)(value ^ (value >>> 32));
      }

      return value.hashCode();
   }

   /**
    * Only exact integer types count; a Double holding 2.0 or a numeric String is not integral.
    */
   public static boolean isIntegral(JsonPrimitive primitive)
   {
      if (primitive.value instanceof Number)
      {
         Number number = (Number)primitive.value;
         return number instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
      }

      return false;
   }
}
