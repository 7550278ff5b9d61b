package unnamed;

import o3.a.i0.g;

/**
 * Error consumer that logs a throwable. The message tag says which stream failed.
 */
public final class NetworkErrorLogger<T> implements g {


    public NetworkErrorLogger(int kind) {
        this.kind = kind;
    }
    /**
     * Kind 0 tags errors "observeCountry" and kind 1 tags them "observeNetworkTrendState". Both
     * pass no format arguments.
     */
    public static final NetworkErrorLogger countryErrorLogger = new NetworkErrorLogger<>(0);
    public static final NetworkErrorLogger trendErrorLogger = new NetworkErrorLogger<>(1);
    public final int kind;
    @Override
    public final void accept(Object it) {
        switch (kind){
            case 0:
                w3.a.a.d_5.b((Throwable) it, "observeCountry", new Object[0]);

                break;
            case 1:
                w3.a.a.d_5.b((Throwable) it, "observeNetworkTrendState", new Object[0]);

                break;
            default:throw null;
        }
    }
}
