/*
 * Records the outcome of an init step as a CampaignHolder that pairs a success flag with a
 * campaign; other events leave the held value untouched.
 */
package app.store.reducers;

import app.splash.v3.CampaignHolder;
import app.splash.v3.SplashDialogStateReducer;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class InitResultReducer extends Subject<CampaignHolder, SplashDialogStateReducer> {

    public InitResultReducer(CampaignHolder campaignHolder, SplashDialogStateReducer SplashDialogStateReducer) {
        super(campaignHolder, SplashDialogStateReducer);
    }

    @Override
    public synchronized void handle(Event event) {
        CampaignHolder campaignHolder = null;
        if (SplashDialogStateReducer.InitResultAction.class.isAssignableFrom(event.getClass())) {
            SplashDialogStateReducer.InitResultAction action = (SplashDialogStateReducer.InitResultAction) event;
            campaignHolder = new CampaignHolder(Boolean.valueOf(action.getSuccess()), action.getCampaign());
        }
        if (campaignHolder != null) {
            setValue(campaignHolder);
        }
    }
}
