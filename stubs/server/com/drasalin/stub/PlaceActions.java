package com.drasalin.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The venue's places and place sets (/place/api.html): the home tab and the booking tab.
 */
class PlaceActions {

    PlaceActions(StubServer server) {
        Data data = server.data;
        server.on("/place/api.html", "gethome", request -> {
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("placeList", data.table("places"));
            List<Map<String, Object>> posts = new ArrayList<>(data.table("posts"));
            Collections.reverse(posts);
            answer.put("bbsList", posts.subList(0, Math.min(5, posts.size())));
            answer.put("adList", new ArrayList<>());
            return answer;
        });
        server.on("/place/api.html", "getplaceset", request -> {
            String placeId = request.param("placeid");
            Map<String, Object> answer = StubServer.ok("成功");
            answer.put("placeList", data.where("placeSets",
                    row -> placeId.isEmpty() || placeId.equals(Data.text(row.get("PlaceID")))));
            answer.put("adList", new ArrayList<>());
            return answer;
        });
    }
}
