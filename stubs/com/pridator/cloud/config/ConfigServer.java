/*
 * Stand-in for the cloud's config service, which cannot be had: answers
 * GET /dataSave/car/customConfig/no/getAll/v1?sn=SN with the config stored for SN in
 * custom_config.json beside this file, and 404 for a serial number it has none for.
 */
package com.pridator.cloud.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class ConfigServer {

    private static final String PATH = "/dataSave/car/customConfig/no/getAll/v1";

    private final JsonObject mConfigs;
    private final HttpServer mServer;

    /** Starts on a free loopback port. */
    public ConfigServer() throws IOException {
        try (Reader reader = new InputStreamReader(
                ConfigServer.class.getResourceAsStream("custom_config.json"), StandardCharsets.UTF_8)) {
            mConfigs = new JsonParser().parse(reader).getAsJsonObject();
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext(PATH, this::handle);
        mServer.start();
    }

    /** The base URL to hand to the network facade. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String sn = serialNumber(exchange.getRequestURI().getRawQuery());
        JsonElement config = sn != null && PATH.equals(exchange.getRequestURI().getPath()) ? mConfigs.get(sn) : null;
        byte[] body = (config == null ? "{}" : config.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(config == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String serialNumber(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("sn=")) {
                    return URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
