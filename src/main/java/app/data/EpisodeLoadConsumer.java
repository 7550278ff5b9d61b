/*
 * RxJava consumer that casts each emitted item to DownloadBatch and passes it, with the boolean
 * fixed at construction, to the controller's autoDownloadBatch; the same flag applies to every
 * batch.
 */
package app.data;

public final class EpisodeLoadConsumer implements io.reactivex.functions.Consumer {

    private final EpisodeDownloadController controller;

    private final boolean flag;

    public EpisodeLoadConsumer(EpisodeDownloadController episodeDownloadController, boolean flag) {
        this.controller = episodeDownloadController;
        this.flag = flag;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        this.controller.autoDownloadBatch(this.flag, (EpisodeDownloadController.DownloadBatch) obj);
    }
}
