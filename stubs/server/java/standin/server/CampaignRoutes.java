package standin.server;

import standin.server.StandInServer.Raw;
import standin.server.StandInServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.AppRoutes.obj;
import static standin.server.Store.str;

/**
 * Part of the server stand-in: the remote config the Firebase stand-in fetches (config/remote) and
 * the splash campaigns it names. While a test runs a campaign (StandInServer.runSplashCampaign),
 * discover_promo points at the campaign file (splash/config.json), whose campaigns' pictures are
 * media PNGs; while a test runs a splash promo (StandInServer.runSplashPromo), splash_promo points at its
 * campaign (splash/promo.json); with none, the config holds only what a test rolled out
 * (StandInServer.setRemoteConfig), else it is empty, as for every other run.
 */
final class CampaignRoutes {

    private final StandInServer server;
    private final Store store;

    CampaignRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("GET", "config/remote", r -> {
            Map<String, Object> values = new LinkedHashMap<>();
            synchronized (store) {
                values.putAll(store.remoteConfig);
                if (!store.campaigns.isEmpty()) {
                    values.put("discover_promo", StandInServer.GSON.toJson(obj("enable", true, "url", r.root() + "splash/config.json")));
                }
                if (!store.splashPromos.isEmpty()) {
                    Map<String, Object> promo = store.splashPromos.get(store.splashPromos.size() - 1);
                    values.put("splash_promo", StandInServer.GSON.toJson(obj("enable", true, "url", r.root() + "splash/promo.json",
                            "ver", promo.get("ver"), "premium", false)));
                }
            }
            return Raw.json(values);
        });
        server.route("GET", "splash/config.json", r -> {
            List<Object> file = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> c : store.campaigns) {
                    file.add(obj("campaign_id", c.get("campaign_id"), "name", c.get("name"), "ver", c.get("ver"),
                            "picture", r.root() + "media/splash_" + str(c, "campaign_id") + "_" + str(c, "ver") + ".png",
                            "action_uri", c.get("action_uri"), "count_down", 0, "device_type", "android"));
                }
            }
            return Raw.json(file);
        });
        server.route("GET", "splash/promo.json", r -> {
            Map<String, Object> promo;
            synchronized (store) {
                if (store.splashPromos.isEmpty()) {
                    throw new StandInServer.Fail(404, "no splash promo");
                }
                promo = store.splashPromos.get(store.splashPromos.size() - 1);
            }
            return Raw.json(obj("campaign_id", promo.get("campaign_id"), "name", promo.get("name"), "ver", promo.get("ver"),
                    "picture", r.root() + "media/splash_" + str(promo, "campaign_id") + "_" + str(promo, "ver") + ".png",
                    "action_uri", promo.get("action_uri"), "count_down", 3, "device_type", "android"));
        });
    }

    void runPromo(String campaignId, String version, String actionUri) {
        synchronized (store) {
            store.splashPromos.add(obj("campaign_id", campaignId, "name", campaignId, "ver", version, "action_uri", actionUri));
        }
    }

    void run(String campaignId, String version, String actionUri) {
        synchronized (store) {
            store.campaigns.add(obj("campaign_id", campaignId, "name", campaignId, "ver", version, "action_uri", actionUri));
        }
    }
}
