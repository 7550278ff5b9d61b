/*
 * Creates the root and record storage directories when this singleton is first constructed by the
 * dependency graph.
 */
package app.data;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.deeplink.AppUtils;
import app.navigation.pages.StoragePaths;

@Singleton
public class AppInitializer {

    @Inject
    public AppInitializer() {
        AppUtils.ensureDirectory(StoragePaths.rootDir);
        AppUtils.ensureDirectory(StoragePaths.recordDir);
    }
}
