/*
 * Built from a varargs list of Action values; it declares no fields or methods.
 */
package app.playback.event;

import java.util.Arrays;

import n3.rx.flow.Action;

public class ProviderChain {
    public ProviderChain(Action... states) {
        Arrays.asList(states);
    }
}
