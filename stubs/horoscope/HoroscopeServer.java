/*
 * Stand-in for the horoscope web service that GetHoroscope calls, which can't be reached here.
 * It answers GET /horoscope/<today|week|month|year>/<Sign> on 127.0.0.1 with JSON: the text under
 * "horoscope", wrapped like a list literal, and the period's label under "date", "week", "month"
 * or "year". Text and label are computed from the sign, the period and the current date. Anything
 * else gets a 404. Run alone: java stubs/horoscope/HoroscopeServer.java [port]
 */
package horoscope;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HoroscopeServer implements HttpHandler {

    static final List<String> SIGNS = Arrays.asList("Aries", "Taurus", "Gemini", "Cancer", "Leo",
            "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces");
    static final List<String> PERIODS = Arrays.asList("today", "week", "month", "year");
    static final String[] ELEMENTS = {"a fire", "an earth", "an air", "a water"};
    static final String[] OUTLOOKS = {
            "favours a bold first step in work", "asks for patience with money matters",
            "brings good news from a friend", "is right for finishing what was left open",
            "rewards honest talk at home", "opens a door to learn something new",
            "calls for rest before a busy stretch"};
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private final HttpServer server;
    private volatile int requests;

    public HoroscopeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/horoscope/", this);
        server.start();
    }

    /** The base URL the app's "horoscope.api" setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/horoscope/";
    }

    public int getRequestCount() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        requests++;
        String[] path = exchange.getRequestURI().getPath().split("/");
        String body = path.length == 4 ? answer(path[2], path[3], LocalDate.now()) : null;
        byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON answer for a period and sign on the given date, or null when either is unknown. */
    static String answer(String period, String sign, LocalDate date) {
        int signIndex = SIGNS.indexOf(sign);
        int periodIndex = PERIODS.indexOf(period);
        if (signIndex < 0 || periodIndex < 0) {
            return null;
        }
        String key = periodIndex == 0 ? "date" : period;
        String label;
        long seed;
        if (periodIndex == 0) {
            label = date.format(DAY);
            seed = date.toEpochDay();
        } else if (periodIndex == 1) {
            LocalDate monday = date.with(DayOfWeek.MONDAY);
            label = monday.format(DAY) + " to " + monday.plusDays(6).format(DAY);
            seed = monday.toEpochDay();
        } else if (periodIndex == 2) {
            label = date.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US));
            seed = date.getYear() * 12L + date.getMonthValue();
        } else {
            label = String.valueOf(date.getYear());
            seed = date.getYear();
        }
        String when = periodIndex == 0 ? "Today" : "This " + period;
        String text = when + " " + sign + ", " + ELEMENTS[signIndex % 4] + " sign, "
                + OUTLOOKS[(int) ((seed + 3L * signIndex + periodIndex) % OUTLOOKS.length)]
                + ". Lucky number " + (1 + (seed * 7 + signIndex) % 9) + ".";
        return "{\"horoscope\": \"['" + text + "']\", \"" + key + "\": \"" + label + "\"}";
    }

    public static void main(String[] args) throws IOException {
        HoroscopeServer server = new HoroscopeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Horoscope stand-in at " + server.baseUrl());
    }
}
