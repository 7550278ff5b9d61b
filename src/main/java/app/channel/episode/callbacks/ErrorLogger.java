package app.channel.episode.callbacks;

public final class ErrorLogger<T> implements o3.a.i0.g<Throwable> {

    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Throwable throwable) {
        // Stateless, so one shared instance can serve every subscription.
        w3.a.a.d_5.a(throwable);
    }
}
