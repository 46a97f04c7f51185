// Stand-in for Tencent's LBS web service (apis.map.qq.com), which the served map SDK's
// TencentSearch calls for the React pages' POI searches: the place search /ws/place/v1/search
// (keyword, boundary region(city,...) or nearby(lat,lng,radius,...), page_size, page_index, key),
// answered in the service's JSON (status, message, count, data). Seed: seed/lbs.json (pois).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class LbsApi implements Api {
    @Override
    public void register(BackendServer server) {
        server.raw("/ws/place/v1/search", (params, body) -> search(server.store, params));
    }

    /** The POIs whose title or category holds the keyword, in the region's city or within the radius, one page. */
    private static String search(Store store, Map<String, String> params) {
        String keyword = params.getOrDefault("keyword", "");
        String boundary = params.getOrDefault("boundary", "");
        if (params.getOrDefault("key", "").isEmpty()) {
            return status(311, "key格式错误").toString();
        }
        if (keyword.isEmpty() || !boundary.matches("(region|nearby)\\(.+\\)")) {
            return status(310, "请求参数信息有误").toString();
        }
        String[] args = boundary.substring(boundary.indexOf('(') + 1, boundary.length() - 1).split(",");
        boolean nearby = boundary.startsWith("nearby");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject poi : store.table("pois")) {
            String city = Store.text(poi.getAsJsonObject("ad_info"), "city");
            if ((Store.text(poi, "title").contains(keyword) || Store.text(poi, "category").contains(keyword))
                    && (nearby ? distance(poi, args) <= Double.parseDouble(args[2])
                    : city.startsWith(args[0].replaceAll("市$", "")))) {
                JsonObject row = poi.deepCopy();
                if (nearby) {
                    row.addProperty("_distance", Math.round(distance(poi, args)));
                }
                found.add(row);
            }
        }
        if (nearby) {
            found.sort(Comparator.comparingDouble(row -> row.get("_distance").getAsDouble()));
        }
        int size = Integer.parseInt(params.getOrDefault("page_size", "10"));
        int from = (Integer.parseInt(params.getOrDefault("page_index", "1")) - 1) * size;
        JsonArray data = new JsonArray();
        found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())).forEach(data::add);
        JsonObject answer = status(0, "query ok");
        answer.addProperty("count", found.size());
        answer.add("data", data);
        return answer.toString();
    }

    private static JsonObject status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    /** Metres from the centre (args lat, lng) to the POI, on a sphere. */
    private static double distance(JsonObject poi, String[] args) {
        JsonObject at = poi.getAsJsonObject("location");
        double lat1 = Math.toRadians(Double.parseDouble(args[0])), lat2 = Math.toRadians(at.get("lat").getAsDouble());
        double dLng = Math.toRadians(at.get("lng").getAsDouble() - Double.parseDouble(args[1]));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
