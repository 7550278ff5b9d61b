package app.download;

import java.util.Map;

/**
 * What the download engine asks of the app for one file: where it is saved and the headers its
 * request carries.
 */
public interface DownloadRequestProvider {
    String buildDownloadPath(String cid, String eid, String url);

    Map<String, String> buildRequestHeaders(String url);
}
