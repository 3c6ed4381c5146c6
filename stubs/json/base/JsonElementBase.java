// Stand-in for the JSON library's base of value-less tree elements (the base JsonNull extends).
package json.base;

import json.tree.JsonElement;

public abstract class JsonElementBase extends JsonElement {
    protected JsonElementBase(Object unused) {
    }
}
