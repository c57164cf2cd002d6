package com.dalbetro.shop;

import app.network.SecureApiClient;

import shopserver.ShopServer;

/** One stand-in server for the whole test run; the app's client keeps its first service for good. */
public final class Backend {

    private static ShopServer server;

    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start();
            SecureApiClient.baseUrl = server.baseUrl();
            SecureApiClient.trustedCertificate = server.certificatePem();
        }
        return server;
    }
}
