package app.channel.episode.callbacks;

public final class ThrowableLogger<T> implements o3.a.i0.g<Throwable> {

    /**
     * Stateless, so one shared instance can serve every subscription.
     */
    public static final ThrowableLogger INSTANCE = new ThrowableLogger<>();

    @Override
    public void accept(Throwable throwable) {
        w3.a.a.d_5.a(throwable);
    }
}
