package fm.welvilin.player;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.player.util.AppLogger;

/**
 * The apps that may browse and control the media service: the packages that the XML resource
 * lists as {@code <caller package="..."/>}, read once when it is built.
 */
public class PackageValidator {
    public final Set<String> allowedPackages;

    public PackageValidator(Context context, int xmlResId) {
        Set<String> packages = new HashSet<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "caller".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "package");
                    if (name != null) {
                        packages.add(name);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.warnWithThrowable("PackageValidator", "could not read the allowed callers", e);
        }
        this.allowedPackages = Collections.unmodifiableSet(packages);
    }
}
