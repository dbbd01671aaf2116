package com.brarotra.host;

import com.brarotra.explode.server.serializable.Scores;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the game's score server: a small HTTP server on a free port of this machine. It
 * reads the serialized Scores a client POSTs, keeps the latest per user id, and answers every
 * request with a plain "OK".
 */
public class ScoreServer
{
    private final HttpServer server;
    private final Map<String, Scores> latest = new ConcurrentHashMap<String, Scores>();
    private final AtomicInteger received = new AtomicInteger();

    private ScoreServer() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public static ScoreServer start() throws IOException
    {
        return new ScoreServer();
    }

    public String url()
    {
        return "http://localhost:" + server.getAddress().getPort() + "/explode/scores";
    }

    public void stop()
    {
        server.stop(0);
    }

    /**
     * The scores a user sent last, or null.
     */
    public Scores latest(String userId)
    {
        return latest.get(userId);
    }

    /**
     * How many scores have been posted.
     */
    public int received()
    {
        return received.get();
    }

    private void answer(HttpExchange exchange) throws IOException
    {
        if ("POST".equals(exchange.getRequestMethod()))
        {
            try (ObjectInputStream input = new ObjectInputStream(exchange.getRequestBody()))
            {
                Scores scores = (Scores) input.readObject();
                latest.put(scores.userId, scores);
                received.incrementAndGet();
            }
            catch (ClassNotFoundException e)
            {
                throw new IOException(e);
            }
        }
        byte[] reply = "OK".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream output = exchange.getResponseBody())
        {
            output.write(reply);
        }
    }
}
