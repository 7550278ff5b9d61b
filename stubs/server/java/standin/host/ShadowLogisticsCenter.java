package standin.host;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for ARouter's build plugin (arouter-register) under Robolectric: an Android build has
 * the plugin write, into LogisticsCenter.loadRouterMap, one register call for each route root,
 * provider group and interceptor group in the app's jars; the JVM has no dex files for ARouter to
 * scan instead. This does those register calls, for the classes the app and arouter-api hold.
 */
@Implements(LogisticsCenter.class)
public class ShadowLogisticsCenter {
    static final String[] ROUTE_CLASSES = {
        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
    };

    @Implementation
    protected static void loadRouterMap() {
        ReflectionHelpers.setStaticField(LogisticsCenter.class, "registerByPlugin", false);
        for (String name : ROUTE_CLASSES) {
            ReflectionHelpers.callStaticMethod(LogisticsCenter.class, "register", ClassParameter.from(String.class, name));
        }
    }
}
