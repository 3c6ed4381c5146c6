// Stand-in for the JSON library's TypeToken<T> (a type parameter of TypeAdapterFactory.create).
package json;

public class TypeToken<T> {
}
