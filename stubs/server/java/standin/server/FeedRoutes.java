package standin.server;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Part of the server stand-in (adding a show by its feed link): a feed host that serves the RSS
 * files under standin/server/feeds/ at {@code <root>feeds/<name>}, and the import of a feed url
 * (POST account/tools/rss) that fetches the feed, reads its channel and items and adds them to the
 * Store as a channel with episodes; GET account/tools/rss then names that channel's cid. A url of
 * a channel the Store already holds is answered by the AppRoutes routes these wrap.
 */
final class FeedRoutes {
    static final String[] FEEDS = {"harbor-weekly"};

    private final StandInServer server;

    FeedRoutes(StandInServer server) {
        this.server = server;
    }

    void register() {
        for (String name : FEEDS) {
            server.route("GET", "feeds/" + name, r -> {
                try (InputStream in = FeedRoutes.class.getResourceAsStream("/standin/server/feeds/" + name + ".xml")) {
                    return new StandInServer.Raw(StandInServer.readAll(in), "application/rss+xml; charset=utf-8", 200);
                }
            });
        }
        StandInServer.Handler known = server.handler("GET", "account/tools/rss");
        StandInServer.Handler knownImport = server.handler("POST", "account/tools/rss");
        server.route("GET", "account/tools/rss", r -> {
            String cid = imported(r.q("url"));
            return cid != null ? AppRoutes.obj("cid", cid) : known.handle(r);
        });
        server.route("POST", "account/tools/rss", r -> {
            r.needUser();
            String url = (String) r.json().get("url");
            try {
                return knownImport.handle(r);
            } catch (StandInServer.Fail notKnown) {
                if (url == null) {
                    throw notKnown;
                }
            }
            if (imported(url) == null) {
                importFeed(url);
            }
            return AppRoutes.obj("url", url);
        });
    }

    /** The cid of the channel imported from the url, or null. */
    private String imported(String url) {
        synchronized (server.store) {
            for (Map<String, Object> c : server.store.channels.values()) {
                if (url != null && url.equals(c.get("rss_url"))) {
                    return Store.str(c, "cid");
                }
            }
        }
        return null;
    }

    /** Fetches the feed and adds its channel and items to the Store; a url that is no feed fails with 400. */
    private void importFeed(String url) throws Exception {
        Element channel;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            try (InputStream in = conn.getInputStream()) {
                Element rss = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
                channel = (Element) rss.getElementsByTagName("channel").item(0);
            }
        } catch (Exception e) {
            throw new StandInServer.Fail(400, "no feed at " + url + ": " + e);
        }
        if (channel == null) {
            throw new StandInServer.Fail(400, "no feed at " + url);
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        synchronized (server.store) {
            String cid = "c" + server.store.ids.incrementAndGet();
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("cid", cid);
            c.put("title", text(channel, "title"));
            c.put("author", text(channel, "itunes:author"));
            c.put("description", text(channel, "description"));
            c.put("categories", new ArrayList<>());
            c.put("rss_url", url);
            List<Map<String, Object>> episodes = new ArrayList<>();
            NodeList items = channel.getElementsByTagName("item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("eid", "e" + server.store.ids.incrementAndGet());
                e.put("cid", cid);
                e.put("title", text(item, "title"));
                e.put("description", text(item, "description"));
                String duration = text(item, "itunes:duration");
                e.put("duration", duration == null ? 0 : Integer.parseInt(duration.trim()));
                // the feed's first item is its newest
                e.put("date", iso.format(new Date(now - i * 60_000L)));
                episodes.add(e);
                server.store.episodes.put((String) e.get("eid"), e);
            }
            c.put("episodes", episodes);
            server.store.channels.put(cid, c);
        }
    }

    /** The text of the first direct child element of that name, or null. */
    private static String text(Element parent, String tag) {
        for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(((Element) n).getTagName())) {
                return n.getTextContent().trim();
            }
        }
        return null;
    }
}
