// Stand-in for the JSON library's Gson instance handed to TypeAdapterFactory.create.
package json.tree;

public final class Gson {
}
