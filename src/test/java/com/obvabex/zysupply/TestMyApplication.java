package com.obvabex.zysupply;

import com.facebook.soloader.SoLoader;

import java.io.FileInputStream;

import supplyserver.SupplyServer;

/**
 * The host's part under Robolectric: it gives the app no native library folder, so Fresco's SoLoader
 * goes into test mode first. The replacement backend starts once on a free loopback port and the app is
 * pointed at it before Util loads; then the real MyApplication runs.
 */
public class TestMyApplication extends MyApplication {
    public static SupplyServer server;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // Started only once per loaded class. Later onCreate calls reuse the same server and port.
        if (server == null) {
            try (FileInputStream seed = new FileInputStream("stubs/supplyserver/seed.json")) {
                // Port 0 lets the system pick a free port, read back below.
                server = SupplyServer.start(0, seed);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("zysupply.host", "http://127.0.0.1:" + server.port());
        }
        super.onCreate();
    }
}
