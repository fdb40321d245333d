/*
 * The GraphQL server stand-in on this machine with the app pointed at it. It records each request;
 * a reply set here is sent instead of the stand-in's answer.
 */
package com.dalnera.airwave.engage.google;

import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.GraphQLServer;

final class LocalGraphQL extends Filter implements AutoCloseable {
    final List<String> requests = new CopyOnWriteArrayList<>();
    final List<Headers> headers = new CopyOnWriteArrayList<>();
    volatile int replyCode;
    volatile String replyBody;
    volatile long replyDelayMs;
    private final HttpContext context;

    LocalGraphQL() throws Exception {
        context = GraphQLServer.start(0, Paths.get("examples/catalog.json"), Paths.get(GraphQLServer.ASSET));
        context.getFilters().add(this);
        System.setProperty("airwave.graphql.endpoint", "http://127.0.0.1:" + context.getServer().getAddress().getPort());
    }

    void reply(int code, String body) {
        replyCode = code;
        replyBody = body;
    }

    @Override
    public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, StandardCharsets.UTF_8));
        headers.add(exchange.getRequestHeaders());
        String reply = replyBody;
        if (reply == null) {
            exchange.setStreams(new ByteArrayInputStream(body), null);
            chain.doFilter(exchange);
            return;
        }
        try {
            Thread.sleep(replyDelayMs);
        } catch (InterruptedException e) {
            return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(replyCode, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @Override
    public String description() {
        return "records requests";
    }

    @Override
    public void close() {
        System.clearProperty("airwave.graphql.endpoint");
        context.getServer().stop(0);
    }
}
