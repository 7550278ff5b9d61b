package app.meditation.ui;

public final class StringSubscribe implements o3.a.u {
    private final String $action;

    public StringSubscribe(String str) {
        this.$action = str;
    }

    @Override
    public final void a(o3.a.t observableEmitter) throws Exception {
        // Each subscription calls postTweet with the stored action and its own emitter.
        MeditationHelper.postTweet(this.$action, observableEmitter);
    }
}
