// Stand-in for the engine's BitmapTextureAtlasTextureRegionFactory (obfuscated name), written from the project's callers: regions sized from the PNG.
package org.andengine.opengl.c.a.a;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.c.c.TextureRegion;

public final class b {
    private static String assetBasePath = "";

    private b() {
    }

    /** setAssetBasePath */
    public static void a(String path) {
        assetBasePath = path;
    }

    /** createTiledFromAsset */
    public static org.andengine.opengl.c.c.c a(c atlas, Context context, String file, int columns, int rows) {
        return load(context, file, columns, rows);
    }

    /** createFromAsset */
    public static org.andengine.opengl.c.c.b a(c atlas, Context context, String file) {
        return load(context, file, 1, 1);
    }

    /** createFromAsset into a plain atlas */
    public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String file) {
        return load(context, file, 1, 1);
    }

    /** The image's size comes from its PNG header: width and height are the big-endian ints at bytes 16 and 20. */
    private static TextureRegion load(Context context, String file, int columns, int rows) {
        String path = assetBasePath + file;
        try (InputStream in = context.getAssets().open(path)) {
            DataInputStream data = new DataInputStream(in);
            // The PNG signature is not checked, unlike AndEngine, which decodes the whole bitmap.
            data.readFully(new byte[16]);
            int width = data.readInt();
            int height = data.readInt();
            return new TextureRegion(width, height, columns, rows);
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not read the image " + path, e);
        }
    }
}
