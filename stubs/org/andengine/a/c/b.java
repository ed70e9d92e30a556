// Stand-in for the engine's SoundFactory (obfuscated name), written from the project's callers: opens the asset to make sure it exists.
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class b {
    private static String assetBasePath = "";

    private b() {
    }

    /** setAssetBasePath */
    public static void a(String path) {
        assetBasePath = path;
    }

    /** createSoundFromAsset */
    public static a_2 a(c soundManager, Context context, String file) throws IOException {
        InputStream in = context.getAssets().open(assetBasePath + file);
        in.close();
        return new a_2();
    }
}
