/*
 * Builds the app's OkHttpClient by hand from its factories, with WelvilinDns, an HTTP cache,
 * logging and pass-through interceptors. It then drives an IpService made by IpServiceFactory
 * against a StandInServer. ServerSetting.PROPERTY, set in setUp, decides which base URL
 * DnsUrlFactory returns. Each test gets a fresh server and property, and tearDown clears both.
 */
package app.network.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.di.factory.CacheModule;
import app.di.factory.OkHttpClientFactory4;
import app.di.factory.WelvilinDns;
import app.net.ServerSetting;
import app.net.interceptor.PassThroughInterceptor;
import fm.welvilin.net.GsonUtil;
import fm.welvilin.net.ip.Ip;
import fm.welvilin.net.ip.IpService;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import standin.server.StandInServer;

/**
 * The app's own client (its DNS, cache and interceptors) and Retrofit service factory, pointed at
 * the server stand-in by the setting.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {
    private StandInServer server;
    /**
     * Built fresh in setUp for each test and used by the lookup test.
     */
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.root());
        Application app = RuntimeEnvironment.getApplication();
        NetworkModule module = new NetworkModule();
        // The factories take providers, so lambdas supply the application, the cache and the
        // interceptors.
        Cache cache = (Cache) new HttpCacheFactory(module, () -> app).get();
        // One PassThroughInterceptor fills every interceptor slot of the client factory except the
        // logging one.
        PassThroughInterceptor interceptor = new PassThroughInterceptor();
        client = (OkHttpClient) new OkHttpClientFactory4(new CacheModule(), () -> new WelvilinDns(new HashMap<>(), false),
                () -> cache, () -> interceptor, new LoggingInterceptorFactory(module, () -> true), () -> interceptor,
                () -> interceptor, () -> interceptor).get();
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    @Test
    public void lookupGoesThroughTheAppsClientToTheServerTheSettingNames() {
        NetworkModule module = new NetworkModule();
        String url = (String) new DnsUrlFactory(module).get();
        // With the property set, the URL is the server's root followed by dns/.
        assertEquals(server.root() + "dns/", url);
        IpService service = (IpService) new IpServiceFactory(module, GsonUtil.Companion::getGson, () -> client, () -> url).get();

        // blockingFirst waits on this thread for the first emission of the call.
        Ip ip = service.ip("everest.welvilin.fm").blockingFirst();

        // A status of 0 with a non-empty answer is a successful reply. The first logged request
        // shows that the call went to /dns/resolve on this server.
        assertEquals(0, ip.status);
        assertFalse(ip.getAnswer().isEmpty());
        assertTrue(server.requests().toString(), server.requests().get(0).startsWith("GET /dns/resolve"));
    }

    @Test
    public void withTheRegionSettingAHostWithoutAFixedAddressStillResolves() throws Exception {
        // With the flag true and an empty map, localhost has no fixed address, yet it still yields
        // at least one address.
        assertFalse(new WelvilinDns(new HashMap<>(), true).lookup("localhost").isEmpty());
    }

    @Test
    public void withoutTheSettingTheAppKeepsItsOwnUrl() {
        // Clearing the property here leaves tearDown's clear harmless, since clearing an absent
        // property is allowed.
        System.clearProperty(ServerSetting.PROPERTY);

        assertEquals("https://dns.google.com/", new DnsUrlFactory(new NetworkModule()).get());
    }
}
