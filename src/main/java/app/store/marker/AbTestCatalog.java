package app.store.marker;

import n3.rx.flow.Action;
import n3.rx.flow.annotations.Monitored;

/**
 * The published-episodes slice's reducer key; its actions carry no data.
 */
@Monitored
public class AbTestCatalog {

    public static class CatalogItemPrimary implements Action {
    }

    public static class CatalogItemSecondary implements Action {
    }

    public static class CatalogItemTertiary implements Action {
    }
}
