/*
 * Stand-in for the app's own collecting routes that the resource search re-posts its results to, fire and forget:
 * api.app-backend.example/yiso/addItems (Yiso), api.service.example/yiso/addItems (HH pan),
 * api.appserver.example/wx/ali/addItems and /wx/lz/addItems (article pan search). Part of the server replacement
 * (see AppServer): it keeps each posted body (a JSON list) under its route and answers in the app's envelope.
 */
package server;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PanItemsService implements AppServer.Service {

    /** The bodies received, by route. */
    public final Map<String, List<String>> received = new ConcurrentHashMap<>();

    @Override
    public boolean serve(Call call) throws IOException {
        switch (call.route) {
            case "api.app-backend.example/yiso/addItems":
            case "api.service.example/yiso/addItems":
            case "api.appserver.example/wx/ali/addItems":
            case "api.appserver.example/wx/lz/addItems":
                int count = JsonParser.parseString(call.text()).getAsJsonArray().size();
                received.computeIfAbsent(call.route, r -> Collections.synchronizedList(new ArrayList<>())).add(call.text());
                call.reply(0, count, "");
                return true;
            default:
                return false;
        }
    }
}
