/*
 * Part of the server replacement (see AppServer): the users the app's own servers keep, by id, phone and token.
 * It starts with a few authors of the held pictures (no phone, no password: they cannot log in); users
 * that register through the app are added here.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Users {

    /** A user as the app reads it (the JSON names are the field names); the password is never sent. */
    public static final class User {
        public long userId;
        public String token;
        public String name;
        public String faceUrl;
        public String intro = "";
        public String homeBgUrl = "";
        public int vipType;
        public long vipExpireTime;
        public int genderType;
        public String phoneNum;
        transient String password;
    }

    public final List<User> all = new ArrayList<>();

    Users(AppServer server) {
        String[] authors = {"山川旅人", "像素画师", "猫咪日记"};
        int[] colours = {0x3F7FBF, 0xBF5F3F, 0x5FAF5F};
        for (int i = 0; i < authors.length; i++) {
            User author = add(null, null);
            author.name = authors[i];
            author.faceUrl = server.putFile("img.service.example", "/face/" + author.userId + ".png", "image/png",
                    AppServer.png(96, 96, colours[i]));
        }
    }

    /** Adds a user with a new id and token. */
    public synchronized User add(String phoneNum, String password) {
        User user = new User();
        user.userId = 10001 + all.size();
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.name = "用户" + user.userId;
        user.phoneNum = phoneNum;
        user.password = password;
        all.add(user);
        return user;
    }

    /** A user as others see it: no token, no phone. */
    public static JsonObject shown(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", String.valueOf(user.userId));
        json.addProperty("name", user.name);
        json.addProperty("faceUrl", user.faceUrl);
        json.addProperty("intro", user.intro);
        json.addProperty("homeBgUrl", user.homeBgUrl);
        json.addProperty("genderType", user.genderType);
        return json;
    }

    public synchronized User byId(long userId) {
        for (User user : all) {
            if (user.userId == userId) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byToken(String token) {
        for (User user : all) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User byPhone(String phoneNum) {
        for (User user : all) {
            if (phoneNum != null && phoneNum.equals(user.phoneNum)) {
                return user;
            }
        }
        return null;
    }
}
