/*
 * Static pass-throughs to theme-aware platform calls. They inflate a Drawable from XML, create one
 * from an XML parser, and read a TypedArray's changing configurations. Exceptions from the
 * platform propagate unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableInflater
{
    public static void inflate(final Drawable drawable, final Resources resources, final XmlPullParser xmlPullParser, final AttributeSet set, final Resources.Theme theme) throws IOException, XmlPullParserException {
        // Inflates into the given drawable in place, so nothing is returned.
        drawable.inflate(resources, xmlPullParser, set, theme);
    }
    
    public static Drawable createFromXml(final Resources resources, final XmlPullParser xmlPullParser, final AttributeSet set, final Resources.Theme theme) throws IOException, XmlPullParserException {
        return Drawable.createFromXmlInner(resources, xmlPullParser, set, theme);
    }
    
    /**
     * Returns the configuration-change bits that the typed array's values depend on.
     */
    public static int changingConfigurationsOf(final TypedArray typedArray) {
        return typedArray.getChangingConfigurations();
    }
}
