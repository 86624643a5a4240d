/*
 * Stand-in for the ad server, not part of the SDK and not a real server: a plain placeholder so that the SDK
 * runs here. It serves stubs/adserver.json on 127.0.0.1 (a free port): POST /config and POST /strategy take and
 * give AdProto bytes, GET /umn/slot gives a UMN slot's sources (UmnSlots), POST /report keeps each report's body
 * for whoever started the server to read.
 */
package standin;

import com.google.protobuf.nano.MessageNano;
import com.lantedex.base.nano.AdProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Answers the SDK's HTTP calls from one JSON document read at start. /config and /strategy parse
 * an AdProto body, compare its appId with the document's "appId" and return an encoded AdProto
 * that echoes that appId; /report only records bodies. Requests are handled on the server's own
 * thread, not the caller's, which is why reports is a synchronized list and reports() copies it
 * under its lock. The system picks the port, so callers read url() after start() and call stop()
 * to release it.
 */
public final class AdServer {
    public static final String FILE = "stubs/adserver.json";
    /** AdItemProto.code of a slot the server doesn't have. */
    public static final int UNKNOWN_SLOT = 1;
    /** AdConfigProto.code and AdRequestProto.code for an app id the server doesn't have. */
    public static final int UNKNOWN_APP = 1;
    /**
     * Every slot the document holds is served at this one version, so an SDK that sends version 1
     * back for a slot gets an unchanged item with no content.
     */
    private static final int SLOT_VERSION = 1;

    private final JSONObject data;
    private final HttpServer server;
    /**
     * Written by the /report handler and copied by reports(); the synchronized wrapper keeps an
     * add and a copy from running at the same time.
     */
    private final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    private AdServer(JSONObject data) throws IOException {
        this.data = data;
        // Port 0 lets the system choose a free port, bound to the loopback address only; a backlog
        // of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // parse answers 400 and rethrows on a body it cannot read, so config and strategy only
        // ever see a parsed request.
        server.createContext("/config", exchange -> answer(exchange, config(parse(exchange))));
        server.createContext("/strategy", exchange -> answer(exchange, strategy(parse(exchange))));
        // The raw, undecoded query string is passed on unchanged, and the reply bytes come from
        // UmnSlots.
        server.createContext("/umn/slot", exchange -> answer(exchange, UmnSlots.response(data, exchange.getRequestURI().getRawQuery())));
        server.createContext("/report", exchange -> {
            // The body is stored as UTF-8 text before the empty 200 goes out, so it is already in
            // reports() by the time the SDK has its answer.
            reports.add(new String(body(exchange), StandardCharsets.UTF_8));
            answer(exchange, new byte[0]);
        });
        // No executor is set, so requests are handled on a thread the server creates, beginning at
        // once.
        server.start();
    }

    /** Reads stubs/adserver.json from the working directory and starts serving it. */
    public static AdServer start() {
        try {
            // The relative path resolves against the working directory; a missing file, bad JSON
            // or a failed bind all surface as IllegalStateException carrying the cause.
            return new AdServer(new JSONObject(new String(Files.readAllBytes(Paths.get(FILE)), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("ad server stand-in: " + e, e);
        }
    }

    public String url() {
        // The port is read from the bound address, the one the system chose at creation.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String appId() {
        // config and strategy compare each request's appId with this value.
        return data.optString("appId");
    }

    /** The bodies POSTed to /report so far, oldest first. */
    public List<String> reports() {
        // The copy is taken under the list's own lock, as iterating a synchronizedList requires;
        // reports that arrive later are not in the returned list.
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    public void stop() {
        // A delay of 0 stops without waiting for exchanges still in progress.
        server.stop(0);
    }

    private byte[] config(AdProto request) {
        // For a known app the document must hold a "config" object, since every field below is
        // read from it; keys it lacks read as 0.
        JSONObject json = data.optJSONObject("config");
        AdProto.AdConfigProto config = new AdProto.AdConfigProto();
        // A request whose appId differs, null included, gets only code UNKNOWN_APP, with every
        // other config field left at its default.
        if (!appId().equals(request.appId)) {
            config.code = UNKNOWN_APP;
        } else {
            // Each optInt gives 0 for a missing key, so a document without "retry" sends retry 0.
            config.code = json.optInt("code");
            config.timeout = json.optInt("timeout");
            config.retry = json.optInt("retry");
            config.cacheCount = json.optInt("cacheCount");
            config.cacheSeconds = json.optInt("cacheSeconds");
            config.materialQueryMinSize = json.optInt("materialQueryMinSize");
            config.materialQueryMaxSize = json.optInt("materialQueryMaxSize");
            config.materialQueryEnabled = json.optInt("materialQueryEnabled");
            JSONObject strategy = json.optJSONObject("strategy");
            // Without a "strategy" object, config.strategy is left unset rather than filled with
            // zeros.
            if (strategy != null) {
                config.strategy = new AdProto.AdConfigProto.StrategyParams();
                config.strategy.version = strategy.optInt("version");
                config.strategy.maxRetry = strategy.optInt("maxRetry");
                config.strategy.maxPoolSize = strategy.optInt("maxPoolSize");
            }
        }
        AdProto response = new AdProto();
        // The request's appId is echoed even when it was unknown.
        response.appId = request.appId;
        response.config = config;
        return MessageNano.toByteArray(response);
    }

    /**
     * The strategies of the slots asked for (all slots when none is named; a slot whose version the SDK
     * holds is unchanged) and every network's slot info.
     */
    private byte[] strategy(AdProto request) {
        AdProto.AdRequestProto answer = new AdProto.AdRequestProto();
        if (!appId().equals(request.appId)) {
            answer.code = UNKNOWN_APP;
        } else {
            JSONObject slots = data.optJSONObject("slots");
            // slotIds keeps the request's order and any duplicates, while heldVersions keeps one
            // version per slot id.
            List<String> slotIds = new ArrayList<>();
            Map<String, Integer> heldVersions = new HashMap<>();
            if (request.request != null) {
                for (AdProto.AdRequestProto.AdItemProto wanted : request.request.ads) {
                    slotIds.add(wanted.slotId);
                    // For a duplicated slot id the later entry's version wins, and both items are
                    // still answered.
                    heldVersions.put(wanted.slotId, wanted.version);
                }
            }
            // A missing request or an empty ads array falls back to every slot key of the
            // document, in JSONObject key order; no versions are held then, so every known slot
            // comes back updated.
            if (slotIds.isEmpty()) {
                for (Iterator<String> keys = slots.keys(); keys.hasNext(); ) {
                    slotIds.add(keys.next());
                }
            }
            answer.ads = new AdProto.AdRequestProto.AdItemProto[slotIds.size()];
            for (int i = 0; i < slotIds.size(); i++) {
                AdProto.AdRequestProto.AdItemProto item = new AdProto.AdRequestProto.AdItemProto();
                item.slotId = slotIds.get(i);
                JSONObject slot = slots.optJSONObject(item.slotId);
                // An id the document lacks gets code UNKNOWN_SLOT and no version or content.
                if (slot == null) {
                    item.code = UNKNOWN_SLOT;
                } else if (Integer.valueOf(SLOT_VERSION).equals(heldVersions.get(item.slotId))) {
                    // The SDK holds this version already: unchanged, no content.
                    item.version = SLOT_VERSION;
                } else {
                    // Here the SDK held another version or none (for example 0), so the item
                    // carries the slot's whole JSON as content, with the slot id reused as
                    // strategyId.
                    item.updated = true;
                    item.version = SLOT_VERSION;
                    item.content = slot.toString();
                    item.strategyId = item.slotId;
                }
                answer.ads[i] = item;
            }
            // For a known app, every answer carries all networks' slot infos, whichever slots were
            // asked for.
            answer.slotInfos = slotInfos();
        }
        AdProto response = new AdProto();
        response.appId = request.appId;
        response.request = answer;
        return MessageNano.toByteArray(response);
    }

    private Map<String, AdProto.AdRequestProto.AdSlotInfoProto> slotInfos() {
        // Builds one AdSlotInfoProto per key of "slotInfos", keyed by that key, which also fills
        // appAdnId; fields missing from an entry take the optLong, optInt or optString default.
        Map<String, AdProto.AdRequestProto.AdSlotInfoProto> infos = new HashMap<>();
        JSONObject json = data.optJSONObject("slotInfos");
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String appAdnId = keys.next();
            JSONObject entry = json.optJSONObject(appAdnId);
            AdProto.AdRequestProto.AdSlotInfoProto info = new AdProto.AdRequestProto.AdSlotInfoProto();
            info.appAdnId = appAdnId;
            info.adnId = entry.optLong("adnId");
            info.appKey = entry.optString("appKey");
            info.initType = entry.optInt("initType");
            info.initClass = entry.optString("initClass");
            info.adapterMode = entry.optInt("adapterMode");
            info.adapterClassName1 = entry.optString("adapterClassName1");
            info.adapterClassName2 = entry.optString("adapterClassName2");
            info.adapterClassName3 = entry.optString("adapterClassName3");
            info.adapterClassName5 = entry.optString("adapterClassName5");
            info.adnAppId = entry.optString("adnAppId");
            info.adnAppName = entry.optString("adnAppName");
            infos.put(appAdnId, info);
        }
        return infos;
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns 0 only for an empty buffer, so with 4096 bytes the loop runs until end
            // of stream (-1), and try-with-resources closes the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The request's AdProto; a body that isn't one gets 400. */
    private static AdProto parse(HttpExchange exchange) throws IOException {
        try {
            // Nano's parse errors are IOExceptions, so a malformed body and a failed read both end
            // in the 400 below.
            return AdProto.parseFrom(body(exchange));
        } catch (IOException e) {
            // Length -1 means no response body; the exchange is closed before rethrowing so the
            // client gets its reply, and the rethrow stops the handler before config or strategy
            // runs.
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            throw e;
        }
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        // Length -1 marks the empty /report reply as having no body; any other length is sent as a
        // fixed content length, and closing the stream ends the exchange.
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
