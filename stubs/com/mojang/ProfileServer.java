// Stand-in for Mojang's profile and session web services (a sign-in service, not rebuilt): serves
// one profile over HTTP on 127.0.0.1, at a port chosen at start.
package com.mojang;

import java.net.InetSocketAddress;
import java.security.*;
import java.util.*;

import com.sun.net.httpserver.*;

public class ProfileServer {
    public final HttpServer server;
    public final String value, signature;

    public ProfileServer(String name) throws Exception {
        String id = UUID.nameUUIDFromBytes(name.getBytes()).toString().replace("-", "");
        value = Base64.getEncoder().encodeToString(("{\"textures\":{\"SKIN\":{\"url\":\"http://127.0.0.1/" + name + ".png\"}}}").getBytes());
        Signature signer = Signature.getInstance("SHA1withRSA");
        // Signs with a fresh key pair, which no Minecraft client trusts, unlike the session
        // service.
        signer.initSign(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate());
        signer.update(value.getBytes());
        signature = Base64.getEncoder().encodeToString(signer.sign());
        String profile = "{\"id\":\"" + id + "\",\"name\":\"" + name + "\"";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/users/profiles/minecraft/" + name, exchange -> answer(exchange, profile + "}"));
        server.createContext("/session/minecraft/profile/" + id, exchange -> answer(exchange, profile + ",\"properties\":[{\"name\":\"textures\",\"value\":\"" + value
                + ("unsigned=false".equals(exchange.getRequestURI().getQuery()) ? "\",\"signature\":\"" + signature : "") + "\"}]}"));
        server.start();
    }

    public String url(){ return "http://127.0.0.1:" + server.getAddress().getPort(); }

    private static void answer(HttpExchange exchange, String body) throws java.io.IOException {
        exchange.sendResponseHeaders(200, body.length());
        exchange.getResponseBody().write(body.getBytes());
        exchange.close();
    }
}
