/*
 * Turns each SplashRepository.RequestParams event into a campaign result by calling the
 * repository's checkPromo, under this object's lock.
 */
package app.store.reducers;

import app.splash.v3.CampaignResult;
import app.splash.v3.SplashRepository;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class ReducerV3 extends Subject<CampaignResult, SplashRepository> {

    public ReducerV3(CampaignResult campaignResult, SplashRepository splashRepository) {
        super(campaignResult, splashRepository);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            CampaignResult campaignResult = null;
            if (SplashRepository.RequestParams.class.isAssignableFrom(event.getClass())) {
                campaignResult = ((SplashRepository) this.key).checkPromo((SplashRepository.RequestParams) event);
            }
            // A null result from checkPromo leaves the previous campaign result in place.
            if (campaignResult != null) {
                setValue(campaignResult);
            }
        }
    }
}
