package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's REST backend (server/Webservice.java), which can't be had here: every
 * endpoint the app calls, answered from in-memory state on 127.0.0.1. Errors answer
 * {"message": "..."} (signup errors {"extra": "..."}); 401 without a valid Bearer token.
 */
public class StubServer {
    private static final long DAY = 86400000L;
    private final Gson _gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").disableHtmlEscaping().create();
    private final HttpServer _server;
    private final JsonArray _banners;
    private final Map<String, User> _users = new LinkedHashMap<>();
    private final Map<String, String> _tokens = new HashMap<>();
    private final Map<String, Trip> _trips = new LinkedHashMap<>();
    private final Map<String, Set<String>> _favourites = new HashMap<>();
    private final Map<String, Chat> _chats = new LinkedHashMap<>();
    private final Map<String, Photo> _photos = new HashMap<>();
    private final Map<String, Map<String, Float>> _ratings = new HashMap<>();
    private final Set<String> _spoke = new HashSet<>();
    private final List<JsonObject> _reports = new ArrayList<>();
    private long _seq;

    private StubServer(int port) throws IOException {
        _banners = _gson.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("banners.json"), StandardCharsets.UTF_8), JsonArray.class);
        _server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        _server.createContext("/", this::handle);
        _server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return _server.getAddress().getPort();
    }

    public void stop() {
        _server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on http://127.0.0.1:" + server.port());
    }

    private static class User {
        String _id, fullname, email, avatar;
        Date birthday;
        Home home;
        transient String password, facebookId, pushToken;
    }

    private static class Home {
        List<Double> coordinates;
    }

    private static class Stop {
        String id, name, description;
        Date date;
        Double latitude, longitude;
    }

    private static class NewItinerary {
        String title, description, vehicule;
        Stop trip_start, trip_return;
        List<Stop> trip_destination;
    }

    private static class Trip {
        String _id, title, start_title, description, vehicule;
        Date start_date, end_date;
        Home destination;
        transient String owner;
        transient List<Stop> stops;
        transient long created;
    }

    private static class Message {
        String _id, user_id, text, url, photo_id;
        Date created_at;
        transient boolean read;
    }

    private static class Chat {
        String id, a, b;
        List<Message> messages = new ArrayList<>();
        boolean blocked;
    }

    private static class Photo {
        String _id, url;
        transient byte[] data;
        transient String type;
    }

    private record Raw(String type, byte[] data) {
    }

    private static class Err extends RuntimeException {
        final int code;
        final JsonObject body;

        Err(int code, String key, String value) {
            this.code = code;
            body = new JsonObject();
            body.addProperty(key, value);
        }
    }

    private static Err err(int code, String message) {
        return new Err(code, "message", message);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object reply = route(ex);
            if (reply instanceof Raw raw) {
                type = raw.type();
                out = raw.data();
            } else {
                out = reply == null ? null : _gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Err e) {
            code = e.code;
            out = _gson.toJson(e.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            out = _gson.toJson(err(400, "bad request: " + e).body).getBytes(StandardCharsets.UTF_8);
        }
        if (out == null) {
            ex.sendResponseHeaders(204, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private static String[] match(String request, String regex) {
        Matcher m = Pattern.compile(regex).matcher(request);
        if (!m.matches()) return null;
        String[] groups = new String[m.groupCount() + 1];
        for (int i = 0; i <= m.groupCount(); i++) groups[i] = m.group(i);
        return groups;
    }

    private Object route(HttpExchange ex) throws IOException {
        String r = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.UTF_8);
        String[] g;
        if (r.equals("POST /v1/auth/signup")) return signup(json(text));
        if (r.equals("POST /v1/auth/login")) {
            User u = byEmail(str(json(text), "email"));
            if (u == null || u.password == null || !u.password.equals(str(json(text), "password")))
                throw err(401, "wrong credentials");
            return tokenData(u);
        }
        if (r.equals("POST /v1/auth/check_email")) return userJson(known(byEmail(str(json(text), "email"))));
        if (r.equals("POST /v1/auth/reset"))
            return "Password reset instructions sent to " + known(byEmail(str(json(text), "email"))).email;
        if (r.equals("POST /v1/auth/facebook")) return facebook(json(text));
        if (r.equals("GET /v1/banner/public")) return _banners;
        if (r.equals("GET /v1/privacy")) return page("Privacy policy", "Your account data and trips are kept only to share trips with other travellers.");
        if (r.equals("GET /v1/help")) return page("Help", "Publish a trip, find trips near you, save favourites, chat with travellers and rate them.");
        if ((g = match(r, "GET /v1/file/([^/]+)")) != null) {
            Photo p = known(_photos.get(g[1]));
            return new Raw(p.type, p.data);
        }

        User me = me(ex);
        if (r.equals("GET /v1/trip")) return search(me, query(ex));
        if (r.equals("POST /v1/trip")) {
            Trip t = new Trip();
            t._id = id();
            t.owner = me._id;
            t.created = System.currentTimeMillis();
            apply(t, _gson.fromJson(text, NewItinerary.class));
            _trips.put(t._id, t);
            return tripJson(t, me);
        }
        if (r.equals("GET /v1/trip/my_trips")) {
            JsonArray a = new JsonArray();
            _trips.values().stream().filter(t -> t.owner.equals(me._id)).forEach(t -> a.add(tripJson(t, me)));
            return a;
        }
        if ((g = match(r, "GET /v1/trip/([^/]+)")) != null) return tripJson(known(_trips.get(g[1])), me);
        if ((g = match(r, "PUT /v1/trip/([^/]+)")) != null) {
            Trip t = known(_trips.get(g[1]));
            if (!t.owner.equals(me._id)) throw err(403, "not your trip");
            apply(t, _gson.fromJson(text, NewItinerary.class));
            return tripJson(t, me);
        }
        if (r.equals("GET /v1/trip_itinerary")) return legs(known(_trips.get(query(ex).get("trip_id"))));
        if (r.equals("GET /v1/favourite")) {
            JsonArray a = new JsonArray();
            for (String id : favourites(me)) a.add(tripJson(_trips.get(id), me));
            return a;
        }
        if ((g = match(r, "GET /v1/favourite/check/([^/]+)")) != null) {
            if (!favourites(me).contains(g[1])) throw err(404, "not a favourite");
            return object("_id", g[1]);
        }
        if ((g = match(r, "POST /v1/favourite/(add|remove)/([^/]+)")) != null) {
            String id = known(_trips.get(g[2]))._id;
            if (g[1].equals("add")) favourites(me).add(id);
            else favourites(me).remove(id);
            return object("_id", id);
        }
        if (r.equals("POST /v1/file")) return upload(ex, body);
        if (r.equals("GET /v1/user")) return userJson(me);
        if (r.equals("PUT /v1/user")) {
            User in = _gson.fromJson(text, User.class);
            if (in.email != null && byEmail(in.email) != null && byEmail(in.email) != me)
                throw err(409, "email already used");
            if (in.fullname != null) me.fullname = in.fullname;
            if (in.email != null) me.email = in.email;
            if (in.avatar != null) me.avatar = in.avatar;
            if (in.birthday != null) me.birthday = in.birthday;
            if (in.home != null) me.home = in.home;
            return userJson(me);
        }
        if (r.equals("PUT /v1/user/update_password")) {
            JsonObject in = json(text);
            if (me.password == null || !me.password.equals(str(in, "current_password")))
                throw err(403, "wrong current password");
            String password = str(in, "new_password");
            if (password == null || password.isEmpty() || !password.equals(str(in, "new_password_confirmation")))
                throw err(400, "new password missing or not confirmed");
            me.password = password;
            JsonObject profile = object("fullname", me.fullname);
            profile.addProperty("email", me.email);
            profile.addProperty("avatar", me.avatar);
            profile.addProperty("rating", Math.round(rating(me)));
            return profile;
        }
        if (r.equals("POST /v1/user/save_push_token")) {
            me.pushToken = str(json(text), "token");
            return object("token", me.pushToken);
        }
        if (r.equals("GET /v1/chat")) {
            JsonArray a = new JsonArray();
            _chats.values().stream()
                    .filter(c -> !c.blocked && !c.messages.isEmpty() && (c.a.equals(me._id) || c.b.equals(me._id)))
                    .sorted(Comparator.comparing((Chat c) -> c.messages.get(c.messages.size() - 1).created_at).reversed())
                    .forEach(c -> a.add(chatJson(c, me, false)));
            return a;
        }
        if ((g = match(r, "GET /v1/chat/user/([^/]+)")) != null) {
            User other = known(_users.get(g[1]));
            if (other == me) throw err(400, "no chat with oneself");
            for (Chat c : _chats.values()) {
                if ((c.a.equals(me._id) && c.b.equals(other._id)) || (c.b.equals(me._id) && c.a.equals(other._id))) {
                    if (c.blocked) throw err(403, "chat blocked");
                    return chatJson(c, me, false);
                }
            }
            Chat c = new Chat();
            c.id = id();
            c.a = me._id;
            c.b = other._id;
            _chats.put(c.id, c);
            return chatJson(c, me, false);
        }
        if ((g = match(r, "GET /v1/chat/([^/]+)")) != null) return chatJson(chat(g[1], me), me, true);
        if ((g = match(r, "POST /v1/chat/read/([^/]+)")) != null) {
            Chat c = chat(g[1], me);
            c.messages.stream().filter(m -> !m.user_id.equals(me._id)).forEach(m -> m.read = true);
            return chatJson(c, me, false);
        }
        if ((g = match(r, "POST /v1/chat/message/([^/]+)")) != null) {
            Chat c = chat(g[1], me);
            Message m = _gson.fromJson(text, Message.class);
            m.url = m.photo_id != null ? known(_photos.get(m.photo_id)).url : null;
            if (m.url != null) m.text = null;
            else if (m.text == null || m.text.trim().isEmpty()) throw err(400, "empty message");
            m._id = id();
            m.user_id = me._id;
            m.created_at = new Date();
            c.messages.add(m);
            _spoke.add(me._id + ">" + other(c, me)._id);
            return messageJson(m, me);
        }
        if ((g = match(r, "DELETE /v1/chat/(block/)?([^/]+)")) != null) {
            Chat c = chat(g[2], me);
            if (g[1] != null) c.blocked = true;
            else _chats.remove(c.id);
            return object("_id", c.id);
        }
        if ((g = match(r, "POST /v1/chat/report/([^/]+)")) != null) {
            JsonObject report = json(text);
            report.addProperty("_id", id());
            report.addProperty("chat_id", chat(g[1], me).id);
            report.addProperty("reporter_id", me._id);
            _reports.add(report);
            return object("_id", str(report, "_id"));
        }
        if (r.equals("GET /v1/rating/pending")) {
            JsonArray a = new JsonArray();
            pending(me).forEach(u -> a.add(brief(u)));
            return a;
        }
        if ((g = match(r, "POST /v1/rating/rate/([^/]+)")) != null) {
            User u = known(_users.get(g[1]));
            if (u == me) throw err(400, "no rating oneself");
            float value = json(text).get("rating").getAsFloat();
            _ratings.computeIfAbsent(u._id, k -> new HashMap<>()).put(me._id, value);
            JsonObject o = new JsonObject();
            o.addProperty("rating", value);
            return o;
        }
        if (r.equals("GET /v1/notification")) return notifications(me);
        throw err(404, "no such endpoint: " + r);
    }

    private Object signup(JsonObject in) {
        String email = str(in, "email"), password = str(in, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty())
            throw new Err(400, "extra", "missing_fields");
        if (byEmail(email) != null) throw new Err(409, "extra", "11000");
        User u = newUser(str(in, "username"));
        u.email = email;
        u.password = password;
        return null;
    }

    private Object facebook(JsonObject in) {
        String facebookId = str(in, "user_id"), name = str(in, "fullname");
        for (User u : _users.values())
            if (u.facebookId != null && u.facebookId.equals(facebookId)) return tokenData(u);
        if (facebookId == null || facebookId.isEmpty() || name == null || name.isEmpty())
            throw err(404, "unknown facebook user");
        User u = newUser(name);
        u.facebookId = facebookId;
        return tokenData(u);
    }

    private User newUser(String fullname) {
        User u = new User();
        u._id = id();
        u.fullname = fullname;
        _users.put(u._id, u);
        return u;
    }

    private JsonObject tokenData(User u) {
        String token = UUID.randomUUID().toString();
        _tokens.put(token, u._id);
        JsonObject o = object("token", token);
        o.addProperty("_id", u._id);
        o.add("home", _gson.toJsonTree(u.home));
        return o;
    }

    private User me(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        User u = auth != null && auth.startsWith("Bearer ") ? _users.get(_tokens.get(auth.substring(7))) : null;
        if (u == null) throw err(401, "unauthorized");
        return u;
    }

    private User byEmail(String email) {
        return _users.values().stream().filter(u -> u.email != null && u.email.equals(email)).findFirst().orElse(null);
    }

    private static <T> T known(T value) {
        if (value == null) throw err(404, "not found");
        return value;
    }

    private String id() {
        return String.format("%024x", ++_seq);
    }

    private JsonObject json(String text) {
        JsonObject o = _gson.fromJson(text, JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject object(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static Raw page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private float rating(User u) {
        Map<String, Float> received = _ratings.get(u._id);
        if (received == null || received.isEmpty()) return 0f;
        float sum = 0f;
        for (float value : received.values()) sum += value;
        return sum / received.size();
    }

    private JsonObject userJson(User u) {
        JsonObject o = _gson.toJsonTree(u).getAsJsonObject();
        o.addProperty("rating", rating(u));
        return o;
    }

    /** The user as other people see them: id, name, avatar and rating. */
    private JsonObject brief(User u) {
        JsonObject o = object("_id", u._id);
        o.addProperty("fullname", u.fullname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("rating", rating(u));
        return o;
    }

    private void apply(Trip t, NewItinerary in) {
        if (in.trip_start == null || in.trip_destination == null || in.trip_destination.isEmpty())
            throw err(400, "trip_start and trip_destination are required");
        t.stops = new ArrayList<>();
        t.stops.add(in.trip_start);
        t.stops.addAll(in.trip_destination);
        if (in.trip_return != null) t.stops.add(in.trip_return);
        Stop destination = in.trip_destination.get(0);
        t.title = in.title != null && !in.title.isEmpty() ? in.title : destination.name;
        t.start_title = in.trip_start.name;
        t.description = in.description;
        t.vehicule = in.vehicule;
        t.start_date = in.trip_start.date;
        t.end_date = t.stops.get(t.stops.size() - 1).date;
        t.destination = new Home();
        t.destination.coordinates = Arrays.asList(destination.longitude, destination.latitude);
    }

    private JsonObject tripJson(Trip t, User me) {
        JsonObject o = _gson.toJsonTree(t).getAsJsonObject();
        o.add("user", brief(_users.get(t.owner)));
        o.addProperty("isFavourite", favourites(me).contains(t._id));
        return o;
    }

    /** One leg per pair of consecutive stops; a leg's description is that of the stop it ends at. */
    private JsonArray legs(Trip t) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < t.stops.size(); i++) {
            JsonObject leg = object("_id", t._id + "-" + i);
            leg.addProperty("vehicule", t.vehicule);
            leg.add("start", _gson.toJsonTree(t.stops.get(i)));
            leg.add("end", _gson.toJsonTree(t.stops.get(i + 1)));
            leg.addProperty("description", t.stops.get(i + 1).description);
            a.add(leg);
        }
        return a;
    }

    /**
     * Without query every trip, soonest departure first. home_distance is in metres: trips must
     * start within it of the home and, when a destination is given, end within it of that place.
     * sort=proximity orders by the sum of both distances.
     */
    private JsonArray search(User me, Map<String, String> q) {
        double[] home = point(q, "home_latitude", "home_longitude"), place = point(q, "destination_latitude", "destination_longitude");
        double radius = q.containsKey("home_distance") ? Double.parseDouble(q.get("home_distance")) : Double.MAX_VALUE;
        List<Trip> list = new ArrayList<>();
        for (Trip t : _trips.values())
            if (distance(home, start(t)) <= radius && distance(place, end(t)) <= radius) list.add(t);
        if ("proximity".equals(q.get("sort")))
            list.sort(Comparator.comparingDouble(t -> distance(home, start(t)) + distance(place, end(t))));
        else
            list.sort(Comparator.comparing(t -> t.start_date, Comparator.nullsLast(Comparator.naturalOrder())));
        JsonArray a = new JsonArray();
        list.forEach(t -> a.add(tripJson(t, me)));
        return a;
    }

    private static double[] point(Map<String, String> q, String latitude, String longitude) {
        return q.containsKey(latitude) && q.containsKey(longitude)
                ? new double[]{Double.parseDouble(q.get(latitude)), Double.parseDouble(q.get(longitude))} : null;
    }

    private static double[] start(Trip t) {
        return new double[]{t.stops.get(0).latitude, t.stops.get(0).longitude};
    }

    private static double[] end(Trip t) {
        return new double[]{t.destination.coordinates.get(1), t.destination.coordinates.get(0)};
    }

    /** Great-circle distance in metres between two [latitude, longitude] points; 0 when a is null. */
    private static double distance(double[] a, double[] b) {
        if (a == null) return 0;
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private Set<String> favourites(User u) {
        return _favourites.computeIfAbsent(u._id, k -> new LinkedHashSet<>());
    }

    private Photo upload(HttpExchange ex, byte[] body) {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) throw err(400, "multipart body expected");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"photo\"")) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            String type = file.find() ? URLConnection.guessContentTypeFromName(file.group(1)) : null;
            Photo p = new Photo();
            p._id = id();
            p.url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/v1/file/" + p._id;
            p.data = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            p.type = type != null ? type : "application/octet-stream";
            _photos.put(p._id, p);
            return p;
        }
        throw err(400, "multipart part \"photo\" missing");
    }

    private Chat chat(String id, User me) {
        Chat c = _chats.get(id);
        if (c == null || !(c.a.equals(me._id) || c.b.equals(me._id))) throw err(404, "not found");
        if (c.blocked) throw err(403, "chat blocked");
        return c;
    }

    private User other(Chat c, User me) {
        return _users.get(c.a.equals(me._id) ? c.b : c.a);
    }

    private int unread(Chat c, User me) {
        return (int) c.messages.stream().filter(m -> !m.read && !m.user_id.equals(me._id)).count();
    }

    private JsonObject chatJson(Chat c, User me, boolean withMessages) {
        JsonObject o = object("_id", c.id);
        o.add("user", brief(other(c, me)));
        o.addProperty("unread_count", unread(c, me));
        Message last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        o.addProperty("last_message", last == null || last.text == null ? "" : last.text);
        if (last != null) o.add("last_message_date", _gson.toJsonTree(last.created_at));
        if (withMessages) {
            JsonArray a = new JsonArray();
            c.messages.forEach(m -> a.add(messageJson(m, me)));
            o.add("messages", a);
        }
        return o;
    }

    private JsonElement messageJson(Message m, User me) {
        JsonObject o = _gson.toJsonTree(m).getAsJsonObject();
        o.addProperty("is_me", m.user_id.equals(me._id));
        return o;
    }

    /** People with whom messages went both ways and whom the user has not rated yet. */
    private List<User> pending(User me) {
        List<User> list = new ArrayList<>();
        for (User u : _users.values())
            if (_spoke.contains(me._id + ">" + u._id) && _spoke.contains(u._id + ">" + me._id)
                    && !_ratings.getOrDefault(u._id, Map.of()).containsKey(me._id)) list.add(u);
        return list;
    }

    /**
     * chats: chats with unread messages; ratings: pending ratings; trips: favourites departing
     * within a week and other people's trips published in the last day.
     */
    private JsonObject notifications(User me) {
        JsonArray chats = new JsonArray(), ratings = new JsonArray(), trips = new JsonArray();
        for (Chat c : _chats.values()) {
            if (c.blocked || !(c.a.equals(me._id) || c.b.equals(me._id)) || unread(c, me) == 0) continue;
            JsonObject n = notification(c.id, other(c, me));
            JsonObject chat = chatJson(c, me, false);
            chat.addProperty("avatar", other(c, me).avatar);
            n.add("chat", chat);
            chats.add(n);
        }
        for (User u : pending(me)) ratings.add(notification(u._id, u));
        long now = System.currentTimeMillis();
        for (Trip t : _trips.values()) {
            boolean departing = favourites(me).contains(t._id) && t.start_date != null
                    && t.start_date.getTime() >= now && t.start_date.getTime() <= now + 7 * DAY;
            if (departing || (!t.owner.equals(me._id) && t.created >= now - DAY)) {
                JsonObject n = notification(t._id, _users.get(t.owner));
                n.add("trip", object("title", t.title));
                trips.add(n);
            }
        }
        JsonObject o = new JsonObject();
        o.add("chats", chats);
        o.add("ratings", ratings);
        o.add("trips", trips);
        return o;
    }

    private JsonObject notification(String extraId, User u) {
        JsonObject n = object("_id", extraId);
        n.addProperty("extra_id", extraId);
        n.addProperty("avatar", u.avatar);
        n.add("user", brief(u));
        return n;
    }
}
