// Stand-in for Facebook's CallbackManagerImpl (obfuscated name): a plain local stand-in with nothing to route here.
package com.facebook.b;

public class f {
}
