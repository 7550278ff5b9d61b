/*
 * Replaces its GeoLocation state with the location carried by each OnLocationChangedAction, while
 * holding the object's lock. Other events, and an event with a null location, leave the state
 * unchanged, because setValue runs only for a non-null result.
 */
package app.store.reducers;

import app.geo.GeoLocation;
import app.store.location.LocationReducer;

public final class SelectedChannelReducer extends n3.rx.flow.Subject<GeoLocation, LocationReducer> {

    public SelectedChannelReducer(GeoLocation initialState, LocationReducer reducer) {
        super(initialState, reducer);
    }

    @Override
    public void handle(n3.rx.flow.Event action) {
        synchronized (this) {
            GeoLocation result = null;

            if (LocationReducer.OnLocationChangedAction.class.isAssignableFrom(action.getClass())) {
                LocationReducer.OnLocationChangedAction realAction = (LocationReducer.OnLocationChangedAction) action;
                result = realAction.location;
            }


            if (result != null) {
                setValue(result);
            }
        }
    }
}
