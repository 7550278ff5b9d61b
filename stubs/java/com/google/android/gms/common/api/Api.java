/* Stand-in for Google Play services' Api (play-services-base): names an API a GoogleApiClient is built with; O is its options type. */
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
