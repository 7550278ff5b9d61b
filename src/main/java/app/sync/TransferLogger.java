/*
 * RxJava consumer that TransferDecider runs on each transfer reply; it builds a "check transfer
 * data:" message followed by the flag.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.sync.TransferResult;

import app.util.CommonHelpers;

public final class TransferLogger<T> implements io.reactivex.functions.Consumer {
    public static final TransferLogger logger = new TransferLogger<>();

    @Override
    public void accept(Object o) {
        Result obj = (Result) o;
        StringBuilder newBuilderString = new StringBuilder("check transfer data:");
        TransferResult data = (TransferResult) obj.data;
        // Absent data appends the text null, because the ternary yields a null Boolean and
        // StringBuilder.append writes null for a null object.
        newBuilderString.append(data != null ? Boolean.valueOf(data.getFlag()) : null).toString();
    }
}
