package com.ew.intl.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SDK's account server, a sign-in service that can't be had here: its accounts
 * live in memory and it answers over HTTP on this machine.
 * POST login {username, password, visitor} and POST inheritance {username, token} answer
 * {code, msg, data: {openId, username, password, token}}; code 0 is a login, 11001 an unknown
 * username, 11002 a wrong password, 11003 a wrong inheritance code. A visitor's first login
 * creates an account.
 */
public class AccountServer {
    private final Map<String, JSONObject> accounts = new ConcurrentHashMap<String, JSONObject>();
    private final HttpServer server;

    /** Listens at the address, such as http://127.0.0.1:18080/. */
    public AccountServer(String address) throws IOException {
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath() + "login", exchange -> answer(exchange, "password", 11002));
        server.createContext(uri.getPath() + "inheritance", exchange -> answer(exchange, "token", 11003));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String secret, int wrongSecretCode) throws IOException {
        JSONObject response = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            boolean visitor = request.optBoolean("visitor");
            JSONObject account = visitor ? newAccount() : accounts.get(request.optString("username"));
            if (account == null) {
                response.put("code", 11001).put("msg", "Unknown account");
            } else if (!visitor && !account.getString(secret).equals(request.optString(secret))) {
                response.put("code", wrongSecretCode).put("msg", "Wrong " + secret);
            } else {
                response.put("code", 0).put("data", account);
            }
        } catch (JSONException e) {
            response = new JSONObject(Map.of("code", 400, "msg", "Bad request"));
        }
        byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject newAccount() throws JSONException {
        String username = "guest" + UUID.randomUUID().toString().substring(0, 8);
        JSONObject account = new JSONObject()
                .put("openId", UUID.randomUUID().toString())
                .put("username", username)
                .put("password", UUID.randomUUID().toString().substring(0, 12))
                .put("token", UUID.randomUUID().toString().substring(0, 12));
        accounts.put(username, account);
        return account;
    }
}
