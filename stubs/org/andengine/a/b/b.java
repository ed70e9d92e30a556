// Stand-in for the engine's MusicFactory (readable name, called by the menu resources' loading): opens the asset to make sure it exists.
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class b {
    private static String assetBasePath = "";

    private b() {
    }

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static a_2 createMusicFromAsset(c musicManager, Context context, String file) throws IOException {
        InputStream in = context.getAssets().open(assetBasePath + file);
        in.close();
        return new a_2();
    }
}
