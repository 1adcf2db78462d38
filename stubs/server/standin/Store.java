/*
 * Stand-in for the app's web service, written from the app's calls: its state. Every table is a list of
 * JSON rows loaded from /standin/seed.json (stubs/server-data); the operations read and change them, so
 * what one call writes the next one reads back. Image fields hold file names (seed placeholders under
 * /standin/img/ or uploads in "uploads"); replies turn them into addresses on the host the app called.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    // Tables (field name = key in seed.json). Ids are strings; region ids are numbers.
    public List<JsonObject> users, regions, addresses, categories, products, goods, banners, favorites, cart,
            coupons, orders, comments, messages, bankCards, accountDetails, designCates, designItems, albumPages,
            albumWorks;
    /** SMS codes issued by SendMobileCode / SendMobileFindPwd: phone -> code. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded images (avatars, works, album pages) by file name, served under /img/. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 10000;

    Store() {
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/standin/seed.json"),
                StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
            for (Field f : Store.class.getFields()) {
                if (f.getType() == List.class) {
                    List<JsonObject> rows = new ArrayList<>();
                    JsonArray a = seed.getAsJsonArray(f.getName());
                    if (a != null) {
                        for (JsonElement e : a) {
                            rows.add(e.getAsJsonObject());
                        }
                    }
                    f.set(this, rows);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("standin: cannot load seed.json", e);
        }
    }

    /** The first row whose key has the value, or null. */
    public JsonObject find(List<JsonObject> table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows matching every key, value pair. */
    public List<JsonObject> where(List<JsonObject> table, String... keyValues) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table) {
            boolean match = true;
            for (int i = 0; i < keyValues.length && match; i += 2) {
                match = WebService.str(row, keyValues[i]).equals(keyValues[i + 1]);
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject user(String userId) {
        return userId == null || userId.isEmpty() ? null : find(users, "UserId", userId);
    }

    public JsonObject product(String productId) {
        return find(products, "ProductId", productId);
    }

    public JsonObject goods(String goodId) {
        return find(goods, "GoodId", goodId);
    }

    public JsonObject category(String categoryId) {
        return find(categories, "CategoryId", categoryId);
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** Stores a Base64 image (line breaks allowed) and returns its file name, or null when there is none. */
    String saveImage(String base64) {
        if (base64 == null || base64.trim().isEmpty()) {
            return null;
        }
        String data = base64.substring(base64.indexOf(',') + 1); // drops a "data:...;base64," prefix if any
        byte[] bytes = Base64.getMimeDecoder().decode(data);
        boolean png = bytes.length > 4 && bytes[0] == (byte) 0x89 && bytes[1] == 'P';
        String name = "up" + newId() + (png ? ".png" : ".jpg");
        uploads.put(name, bytes);
        return name;
    }

    /** The name a user is shown by: the nickname, else the user name. */
    static String shownName(JsonObject user) {
        String nick = WebService.str(user, "NickName");
        return nick.isEmpty() ? WebService.str(user, "UserName") : nick;
    }
}
