// Stand-in for the engine's TMXObjectProperty (obfuscated name), written from the project's callers: a name and its value.
package org.andengine.d.b;

public class g {
    /** The property name. */
    public final String a;
    private final String value;

    public g(String name, String value) {
        this.a = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
