/*
 * Rx function that calls applyUploadUrl with a CoverItem fixed at construction and the emitted
 * UploadFile.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import app.wallet.dialog.CoverItem;
import io.reactivex.functions.Function;

public final class UploadFileMapper implements Function {
    private final CoverItem $item;

    public UploadFileMapper(CoverItem coverItem) {
        this.$item = coverItem;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        PersonalEditActivity.applyUploadUrl(this.$item, (UploadFile) obj);
        // Emits the captured item instead of the UploadFile, so the next stage works with the
        // cover, not the upload result.
        return this.$item;
    }
}
