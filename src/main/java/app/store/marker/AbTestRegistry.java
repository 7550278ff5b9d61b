package app.store.marker;

import n3.rx.flow.Action;
import n3.rx.flow.annotations.Monitored;

/**
 * The published-channels slice's reducer key; its two actions carry no data.
 */
@Monitored
public class AbTestRegistry {

    public static class RegistryGroupAlternate implements Action {
    }

    public static class RegistryGroupDefault implements Action {
    }
}
