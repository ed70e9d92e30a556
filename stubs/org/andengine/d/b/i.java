// Stand-in for the engine's TMXProperties (obfuscated name), written from the project's callers: properties in document order.
package org.andengine.d.b;

import java.util.ArrayList;

public class i<T> extends ArrayList<T> {
}
