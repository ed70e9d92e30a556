// Stand-in for the engine's TMXLoader (readable name, called by the level scene when it is made): reads a TMX map from the assets with the platform's pull parser.
package org.andengine.d.b;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TMXLoader {
    private final AssetManager assetManager;

    public TMXLoader(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    /**
     * Reads the map's size and properties, its object groups and their objects (type, x, y, width, height,
     * properties in document order). Tile layers and tile sets are not read.
     */
    public n loadFromAsset(String assetPath) throws IOException {
        try (InputStream in = assetManager.open(assetPath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            n map = null;
            TMXObjectGroup group = null;
            i<g> properties = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "map":
                            map = new n(intAttribute(parser, "width"));
                            properties = map.getTMXTiledMapProperties();
                            break;
                        case "objectgroup":
                            group = new TMXObjectGroup();
                            map.getTMXObjectGroups().add(group);
                            properties = new i<>(); // a group's own properties are not kept
                            break;
                        case "object":
                            d object = new d(parser.getAttributeValue(null, "type"), intAttribute(parser, "x"),
                                    intAttribute(parser, "y"), intAttribute(parser, "width"), intAttribute(parser, "height"));
                            group.getTMXObjects().add(object);
                            properties = object.e;
                            break;
                        case "property":
                            properties.add(new g(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value")));
                            break;
                        default:
                            break;
                    }
                }
            }
            return map;
        } catch (XmlPullParserException e) {
            // A parse error comes out as an IOException here, unlike AndEngine, which throws
            // TMXLoadException.
            throw new IOException("Could not read " + assetPath, e);
        }
    }

    /** An integer attribute; an absent one (a Tiled point object has no size) reads as 0. */
    private static int intAttribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
