/*
 * Holds the holiday configuration. A HolidayRequest has key.loadHolidayConfig produce a new
 * config, and a ConfigStatus event sets the enabled flag on a copy of the current config. Handling
 * runs under synchronized(this).
 */
package app.store.reducers;

import k.a.a.a.a.b.a.holiday.HolidayConfig;
import k.a.a.a.a.b.a.holiday.HolidayRepository;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class ProfileReducer extends Subject<HolidayConfig, HolidayRepository> {

    public ProfileReducer(HolidayConfig state, HolidayRepository key) {
        super(state, key);
    }

    @Override
    public void handle(Event message) {
        synchronized (this) {
            HolidayConfig result = null;
            Class<?> clazz = message.getClass();
            if (HolidayRepository.HolidayRequest.class.isAssignableFrom(clazz)) {
                result = key.loadHolidayConfig((HolidayRepository.HolidayRequest) message);
            }
            if (HolidayRepository.ConfigStatus.class.isAssignableFrom(clazz)) {
                result = value;
                // With no config loaded yet, the status event is dropped: result stays null and
                // setValue is skipped.
                if (result != null) {
                    // copies the state before changing it
                    result = new HolidayConfig(result);
                    result.enabled = ((HolidayRepository.ConfigStatus) message).enabled;
                }
            }
            if (result != null) {
                setValue(result);
            }
        }
    }

}
