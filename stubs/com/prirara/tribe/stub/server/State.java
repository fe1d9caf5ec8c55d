// In-memory stand-in of the app's server (see TribeServer): what the server keeps (users,
// sessions, members, posts, comments, notifications ...), the work of each endpoint, and the JSON
// the app's Gson models read.
package com.prirara.tribe.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.prirara.tribe.stub.server.Wire.ApiError;
import com.prirara.tribe.stub.server.Wire.Req;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds the whole in-memory world of the stub server and does each endpoint's work: a method reads
 * a Req, changes the maps and lists below, and either returns a JsonObject or throws the ApiError
 * made by error(). A caller is known by its SessionToken header, which sessions maps to a User,
 * and memberOf gives each user exactly one Member, made on first use. person, post, comment and
 * notice build the replies and repeat each value under several key names, so models that expect
 * any of those names find it. Check-ins, posts, comments and likes add reputation, which feeds
 * level() and the leaderboards, and notify appends the Notices that the notification endpoints
 * read. No method here takes a lock.
 */
final class State {

    /**
     * The only community id; community() and joinCommunity answer 404 for any other id.
     */
    static final String COMMUNITY = "haizeiwang";
    /** Reputation a member needs for each level, 1 to 20. */
    private static final int[] LEVELS = {0, 5, 10, 25, 50, 100, 200, 500, 1000, 2000, 3000, 5000,
            7000, 10000, 20000, 40000, 60000, 100000, 250000, 500000};
    /**
     * Each reward goes through reward(), which also dates it for the 24-hour and 7-day scores.
     */
    private static final int CHECKIN_REWARD = 5;
    private static final int POST_REWARD = 5;
    private static final int COMMENT_REWARD = 2;
    /**
     * A first like pays this to the liker and, unless the liker wrote the item, the same to its
     * author.
     */
    private static final int LIKE_REWARD = 1;
    private static final long HOUR = 3600_000L;
    /**
     * Formats in UTC with milliseconds and a literal Z, so epoch 0 becomes
     * 1970-01-01T00:00:00.000Z.
     */
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /**
     * The password is kept as sent, and login compares it with equals.
     */
    static final class User {
        String id;
        String phone;
        String areaCode;
        String password;
        long createdAt;
    }

    /**
     * One per user, linked by userId. No method in this class changes role from "User";
     * requireStaff accepts only "Curator" or "Leader".
     */
    static final class Member {
        String id;
        String userId;
        String nickname;
        String avatar;
        String bio;
        List<String> wall = new ArrayList<>();
        String role = "User";
        /**
         * Running total that level() reads; earned keeps the dated parts of it.
         */
        int reputation;
        /** Reputation earned, as {time, points}, for the 24-hour and 7-day boards. */
        final List<long[]> earned = new ArrayList<>();
        /** Members this one follows, with the time of the follow. */
        final Map<String, Long> following = new LinkedHashMap<>();
        /**
         * Date in the system default zone; checkin allows one check-in per such date.
         */
        LocalDate lastCheckin;
        long createdAt;
        long updatedAt;
    }

    /**
     * type is "Blog" or "Link" for stories and "Wall" for the per-member post that wall() makes.
     */
    static final class Post {
        String id;
        String type;
        String authorId;
        String title;
        String link;
        String linkTitle;
        String topicId;
        String background;
        List<String> keywords = new ArrayList<>();
        /**
         * Blocks shaped as {type, data}; text() joins the "text" blocks and firstImage takes the
         * first "image" block.
         */
        JsonArray contents = new JsonArray();
        final Set<String> likers = new LinkedHashSet<>();
        /**
         * Likes added by adminLikes; likeCount counts them, but they have no liker and so no entry
         * in the likes list.
         */
        int extraLikes;
        final Map<String, Long> collectors = new LinkedHashMap<>();
        /**
         * Null while unfeatured; featured() then also checks featureUntil, where 0 means no end.
         */
        String featureType;
        long featuredAt;
        long featureUntil;
        long createdAt;
        long updatedAt;
    }

    static final class Comment {
        String id;
        String postId;
        /**
         * Null for a top-level comment; a reply's parent is always on the same post.
         */
        String parentId;
        String authorId;
        JsonArray contents;
        final Set<String> likers = new LinkedHashSet<>();
        long createdAt;
    }

    /**
     * memberId is who receives it and operatorId who acted. targetId is the follower for Follow,
     * the new comment for Comment, the liked item for Like and the post for Collect.
     */
    static final class Notice {
        String id;
        String memberId;
        String operatorId;
        String targetId;
        String type;
        String postId;
        String commentId;
        boolean read;
        long createdAt;
        long updatedAt;
    }

    /**
     * Uploaded or seeded bytes with their MIME type, kept in images under their file name.
     */
    static final class Image {
        final String contentType;
        final byte[] data;

        Image(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final Gson gson = new Gson();
    /**
     * Supplies the random part of ids, session tokens and SMS codes.
     */
    private final SecureRandom random = new SecureRandom();
    private final String base;
    /**
     * Counter inside id(), making each id's first part distinct.
     */
    private long seq;
    /**
     * Last time handed out by now(), so that times never repeat.
     */
    private long lastTime;

    /**
     * Insertion-ordered, so scans such as userByPhone and memberOf see the oldest first.
     */
    final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Token to user id. Each register or login adds a token and only logout removes one, so a user
     * can hold several tokens and a password reset leaves them valid.
     */
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    /**
     * Phone to its pending code; a new sendCode replaces the old code and useCode removes it once
     * it matches.
     */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Image> images = new HashMap<>();
    final List<String> feedbacks = new ArrayList<>();
    final List<String> events = new ArrayList<>();
    /**
     * Keys "memberId:itemId" that have already paid like rewards, so liking, unliking and liking
     * again pays only once.
     */
    private final Set<String> rewardedLikes = new java.util.HashSet<>();
    /**
     * Member id to the id of that member's Wall post, filled lazily by wall().
     */
    private final Map<String, String> walls = new HashMap<>();
    /**
     * The seed's community fields, with file names turned into URLs; community() hands out copies
     * of it.
     */
    private final JsonObject community;
    private final List<JsonObject> topics = new ArrayList<>();

    /** Loads the community and its topics from the seed; draws the seed's images. */
    State(JsonObject seed, String base) {
        // base prefixes every file URL, so the seed names files and this server answers with URLs.
        this.base = base;
        community = new JsonObject();
        JsonObject files = seed.getAsJsonObject("files");
        for (Map.Entry<String, JsonElement> file : files.entrySet()) {
            // Each seed file value is a colour written after one leading character, such as
            // "#336699", parsed as hex to 0x336699 and drawn as a 64x64 PNG of that colour.
            int rgb = Integer.parseInt(file.getValue().getAsString().substring(1), 16);
            images.put(file.getKey(), new Image("image/png", Wire.png(rgb, 64, 64)));
        }
        for (Map.Entry<String, JsonElement> field : seed.getAsJsonObject("community").entrySet()) {
            JsonElement value = field.getValue();
            // Fields ending in "Images" hold arrays of file names, and fields ending in "Url", or
            // named "backgroundImage", hold one name; both become URLs, and all other fields are
            // copied as they are.
            if (field.getKey().endsWith("Images")) {
                JsonArray urls = new JsonArray();
                for (JsonElement name : value.getAsJsonArray()) {
                    urls.add(fileUrl(name.getAsString()));
                }
                value = urls;
            } else if (field.getKey().endsWith("Url") || field.getKey().equals("backgroundImage")) {
                value = new JsonPrimitive(fileUrl(value.getAsString()));
            }
            community.add(field.getKey(), value);
        }
        for (JsonElement element : seed.getAsJsonArray("topics")) {
            JsonObject t = element.getAsJsonObject();
            String icon = fileUrl(t.get("icon").getAsString());
            String name = t.get("name").getAsString();
            // A topic without "locked" is open and one without "minLevel" needs level 0; fill()
            // enforces both when a post moves into the topic.
            boolean locked = t.has("locked") && t.get("locked").getAsBoolean();
            // Each topic carries its name, icon and lock under several keys so that different
            // models can read them.
            topics.add(obj("id", t.get("id").getAsString(), "communityId", COMMUNITY,
                    "topicName", name, "name", name, "title", name,
                    "topicIconUrl", icon, "iconUrl", icon, "imageUrl", icon,
                    "description", t.get("description").getAsString(),
                    "minLevel", t.has("minLevel") ? t.get("minLevel").getAsInt() : 0,
                    "locked", locked, "staffOnly", locked,
                    "createdAt", date(now()), "updatedAt", date(now())));
        }
    }

    /**
     * With base B, the name a.png gives B/files/a.png.
     */
    String fileUrl(String name) {
        return base + "/files/" + name;
    }

    // ---------------------------------------------------------------- helpers

    private long now() {
        // Strictly increasing even within one millisecond: two calls while the clock reads 1000
        // give 1000 and then 1001, so sorting by creation time has no ties.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /**
     * Prefix, then the counter in base 36, then a random number below 2^20 in base 36; for
     * example, the 36th id made with prefix "p" starts "p10".
     */
    private String id(String prefix) {
        return prefix + Long.toString(++seq, 36) + Long.toString(random.nextInt(1 << 20), 36);
    }

    /**
     * Used for every createdAt and updatedAt in the replies.
     */
    private static String date(long ms) {
        return ISO.format(Instant.ofEpochMilli(ms));
    }

    /**
     * Keeps the last threshold that is met: reputation 30 meets 0, 5, 10 and 25, which gives level
     * 4. Below 0 the result is still 1, and 500000 or more gives 20.
     */
    static int level(int reputation) {
        int level = 1;
        for (int i = 0; i < LEVELS.length; i++) {
            if (reputation >= LEVELS[i]) {
                level = i + 1;
            }
        }
        return level;
    }

    /** A JSON object of key/value pairs; values are turned into JSON as Gson would. */
    JsonObject obj(Object... kv) {
        // kv alternates String keys and values, and an odd count throws
        // ArrayIndexOutOfBoundsException. Null becomes JSON null, JSON elements are added as they
        // are, and anything else goes through gson.toJsonTree.
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    /**
     * Returns rather than throws, so callers write "throw error(...)" and the compiler sees that
     * the path ends.
     */
    static ApiError error(int status, String message) {
        return new ApiError(status, message);
    }

    /**
     * True for null and for strings of only whitespace.
     */
    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * page is zero-based and count defaults to 20, at least 1. For 45 items, page 2 with count 20
     * gives items 40 to 44, and a page past the end gives an empty list, which is a view of the
     * list passed in.
     */
    private static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(0, r.intQuery("page", 0));
        int count = Math.max(1, r.intQuery("count", 20));
        int from = Math.min(all.size(), page * count);
        return all.subList(from, Math.min(all.size(), from + count));
    }

    // ---------------------------------------------------------------- who is asking

    /** The user of the SessionToken header, or null. */
    User user(Req r) {
        // A missing header, an unknown token or a token whose user is gone all give null.
        String token = r.header("SessionToken");
        String userId = token == null ? null : sessions.get(token);
        return userId == null ? null : users.get(userId);
    }

    /**
     * 403 when the caller is not logged in; the other checks in this class answer 400 or 404.
     */
    User requireUser(Req r) {
        User user = user(r);
        if (user == null) {
            throw error(403, "请先登录");
        }
        return user;
    }

    /** The caller's member of the community, made on first use; null when not logged in. */
    Member me(Req r) {
        // Reading with an anonymous caller gives null here, and person() then reports no follow
        // relation.
        User user = user(r);
        return user == null ? null : memberOf(user);
    }

    /**
     * Used by every endpoint that acts as a member; it also creates the member on a user's first
     * call.
     */
    Member requireMe(Req r) {
        return memberOf(requireUser(r));
    }

    /**
     * Linear scan by userId. A new member is named from the last four digits of the phone, such as
     * "用户1234", and freeNickname turns that into "用户12342" when it is taken.
     */
    Member memberOf(User user) {
        for (Member m : members.values()) {
            if (m.userId.equals(user.id)) {
                return m;
            }
        }
        Member m = new Member();
        m.id = id("m");
        m.userId = user.id;
        m.nickname = freeNickname("用户" + user.phone.substring(Math.max(0, user.phone.length() - 4)));
        m.createdAt = m.updatedAt = now();
        members.put(m.id, m);
        return m;
    }

    /**
     * Adds 2, 3 and so on until no member holds the name, ignoring case: with "Ann" and "ann2"
     * taken, the result is "Ann3".
     */
    private String freeNickname(String wanted) {
        String name = wanted;
        for (int i = 2; nicknameTaken(name, null); i++) {
            name = wanted + i;
        }
        return name;
    }

    /**
     * except lets a member keep its own nickname on rename without counting as taken.
     */
    private boolean nicknameTaken(String nickname, Member except) {
        for (Member m : members.values()) {
            if (m != except && nickname.equalsIgnoreCase(m.nickname)) {
                return true;
            }
        }
        return false;
    }

    /**
     * member and post turn an unknown id into a 404 for the endpoints.
     */
    Member member(String id) {
        Member m = members.get(id);
        if (m == null) {
            throw error(404, "用户不存在");
        }
        return m;
    }

    Post post(String id) {
        Post p = posts.get(id);
        if (p == null) {
            throw error(404, "帖子不存在");
        }
        return p;
    }

    /**
     * Answers 400, not 403, when the member is neither Curator nor Leader.
     */
    private static void requireStaff(Member me) {
        if (!"Curator".equals(me.role) && !"Leader".equals(me.role)) {
            throw error(400, "没有权限");
        }
    }

    /**
     * Points of zero or less are ignored; each award is kept with its time for scoreSince.
     */
    private void reward(Member m, int points) {
        if (points > 0) {
            m.reputation += points;
            m.earned.add(new long[] {now(), points});
        }
    }

    /**
     * Sums the awards dated at or after since. earned is never trimmed, so each call walks the
     * member's whole history.
     */
    private int scoreSince(Member m, long since) {
        int score = 0;
        for (long[] e : m.earned) {
            if (e[0] >= since) {
                score += (int) e[1];
            }
        }
        return score;
    }

    /**
     * The reward reply shared by check-in, comment and like, giving each value under two keys and
     * the level computed from the new total.
     */
    private JsonObject checkin(Member m, int earned, String message) {
        return obj("reputationEarned", earned, "gainedReputation", earned,
                "newReputation", m.reputation, "reputation", m.reputation, "level", level(m.reputation),
                "rewardMessage", message, "message", message);
    }

    /**
     * Makes no notice for a missing recipient or for acting on oneself, such as liking one's own
     * post.
     */
    private void notify(Member to, Member operator, String type, String targetId, String postId, String commentId) {
        if (to == null || to == operator) {
            return;
        }
        Notice n = new Notice();
        n.id = id("n");
        n.memberId = to.id;
        n.operatorId = operator.id;
        n.targetId = targetId;
        n.type = type;
        n.postId = postId;
        n.commentId = commentId;
        n.createdAt = n.updatedAt = now();
        notices.add(n);
    }

    // ---------------------------------------------------------------- JSON the app reads

    JsonObject person(Member m, Member me, boolean full) {
        // following is whether me follows m, and followsMe whether m follows me; both are false
        // for an anonymous caller.
        boolean following = me != null && me.following.containsKey(m.id);
        boolean followsMe = me != null && m.following.containsKey(me.id);
        int followers = followersOf(m).size();
        // The 24-hour and 7-day scores are computed from the clock at the moment of each call.
        long now = System.currentTimeMillis();
        List<String> wall = new ArrayList<>(m.wall);
        JsonObject o = obj("id", m.id, "memberId", m.id, "userId", m.userId, "communityId", COMMUNITY,
                "nickName", m.nickname, "nickname", m.nickname, "avatar", m.avatar, "avatarUrl", m.avatar,
                "level", level(m.reputation), "reputation", m.reputation, "role", m.role,
                "bio", m.bio, "introduction", m.bio, "wallBackgrounds", wall, "images", wall, "gallery", wall,
                "followersCount", followers, "followerCount", followers,
                "followingsCount", m.following.size(), "followingCount", m.following.size(),
                "following", following, "followed", following, "isFollowing", following,
                "isFollowingMe", followsMe, "followedBack", followsMe,
                "score24Hours", scoreSince(m, now - 24 * HOUR), "score7Days", scoreSince(m, now - 7 * 24 * HOUR),
                "createdAt", date(m.createdAt), "updatedAt", date(m.updatedAt));
        // The phone number goes only into one's own profile; the identity check holds because each
        // member id maps to one object.
        if (me == m) {
            User user = users.get(m.userId);
            o.addProperty("mobilePhoneNumber", user.phone);
        }
        if (full) {
            o.add("profile", obj("nickName", m.nickname, "nickname", m.nickname, "avatar", m.avatar,
                    "avatarUrl", m.avatar, "introduction", m.bio, "bio", m.bio, "wallBackgrounds", wall,
                    "gallery", wall));
        }
        return o;
    }

    /** A user as the account endpoints answer: the user's id, with the member's name and looks. */
    JsonObject userPerson(User user, String token) {
        // Starts from the member's own view and then overwrites id and userId with the user's id.
        // sessionToken appears only when a token is passed, which register and login do.
        Member m = memberOf(user);
        JsonObject o = person(m, m, false);
        o.addProperty("id", user.id);
        o.addProperty("userId", user.id);
        o.addProperty("memberId", m.id);
        o.addProperty("areaCode", user.areaCode);
        o.addProperty("createdAt", date(user.createdAt));
        if (token != null) {
            o.addProperty("sessionToken", token);
        }
        return o;
    }

    /**
     * Linear search of the seeded topics; an unknown id gives null.
     */
    private JsonObject topic(String id) {
        for (JsonObject t : topics) {
            if (t.get("id").getAsString().equals(id)) {
                return t;
            }
        }
        return null;
    }

    /**
     * A featureUntil of 0 never ends; otherwise the post counts as featured until the clock passes
     * that time.
     */
    private boolean featured(Post p) {
        return p.featureType != null && (p.featureUntil == 0 || System.currentTimeMillis() < p.featureUntil);
    }

    private int likeCount(Post p) {
        return p.likers.size() + p.extraLikes;
    }

    /**
     * Scans every comment, so each post rendered costs one pass over all comments.
     */
    private int commentCount(Post p) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.postId.equals(p.id)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The like has no stored id of its own, so one is made as "itemId:likerId".
     */
    private JsonObject like(String itemId, Member liker, Member me) {
        JsonObject who = person(liker, me, false);
        return obj("id", itemId + ":" + liker.id, "postId", itemId, "memberId", liker.id,
                "member", who, "person", who);
    }

    /**
     * Likers come out in the order they first liked, because likers is a LinkedHashSet.
     */
    private JsonArray likes(String itemId, Collection<String> likers, Member me) {
        JsonArray a = new JsonArray();
        for (String liker : likers) {
            a.add(like(itemId, members.get(liker), me));
        }
        return a;
    }

    /**
     * Joins the data of the text blocks with newlines and skips elements that are not objects:
     * [text "a", image, text "b"] gives "a\nb".
     */
    private static String text(JsonArray contents) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : contents) {
            JsonObject block = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if ("text".equals(Wire.str(block, "type")) && Wire.str(block, "data") != null) {
                b.append(b.length() > 0 ? "\n" : "").append(Wire.str(block, "data"));
            }
        }
        return b.toString();
    }

    /**
     * The data of the first image block, which may itself be null, or null when there is no image
     * block.
     */
    private static String firstImage(JsonArray contents) {
        for (JsonElement e : contents) {
            JsonObject block = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if ("image".equals(Wire.str(block, "type"))) {
                return Wire.str(block, "data");
            }
        }
        return null;
    }

    /**
     * Comments are listed only when withComments is set, in creation order. The summary is the
     * first 100 characters of the text, and the thumbnail is the first image or else the
     * background.
     */
    JsonObject post(Post p, Member me, boolean withComments) {
        Member author = members.get(p.authorId);
        JsonObject who = person(author, me, false);
        JsonObject topic = p.topicId == null ? null : topic(p.topicId);
        // A featured post reports its featureType, such as "Super", and any other post reports
        // "Item".
        String display = featured(p) ? p.featureType : "Item";
        String summary = text(p.contents);
        JsonArray commentList = new JsonArray();
        if (withComments) {
            for (Comment c : comments.values()) {
                if (c.postId.equals(p.id)) {
                    commentList.add(comment(c, me));
                }
            }
        }
        String image = firstImage(p.contents);
        return obj("id", p.id, "blogId", p.id, "postId", p.id, "communityId", COMMUNITY,
                "type", p.type, "postType", p.type, "blogType", p.type, "category", p.type,
                "kind", display, "displayType", display, "featured", featured(p),
                "title", p.title == null ? "" : p.title, "summary", summary.length() > 100 ? summary.substring(0, 100) : summary,
                "author", who, "owner", who, "contents", p.contents,
                "coverUrl", p.background, "backgroundImageUrl", p.background,
                "thumbnail", image != null ? image : p.background,
                "link", p.link, "linkUrl", p.link, "linkTitle", p.linkTitle,
                "topicId", p.topicId, "topicName", topic == null ? null : topic.get("topicName").getAsString(),
                "tags", p.keywords, "keywords", p.keywords,
                "likes", likes(p.id, p.likers, me), "likeCount", likeCount(p),
                "liked", me != null && p.likers.contains(me.id),
                "comments", commentList, "commentCount", commentCount(p),
                "collected", me != null && p.collectors.containsKey(me.id), "collectCount", p.collectors.size(),
                "createdAt", date(p.createdAt), "updatedAt", date(p.updatedAt));
    }

    /**
     * likeCount counts only real likers, since comments have no extra likes.
     */
    JsonObject comment(Comment c, Member me) {
        JsonObject who = person(members.get(c.authorId), me, false);
        return obj("id", c.id, "blogId", c.postId, "postId", c.postId, "parentId", c.parentId,
                "type", "Comment", "author", who, "user", who, "contents", c.contents,
                "liked", me != null && c.likers.contains(me.id), "likeCount", c.likers.size(),
                "likes", likes(c.id, c.likers, me),
                "createdAt", date(c.createdAt), "createTime", date(c.createdAt));
    }

    /** A comment where a post is expected (a notification of a like on a comment). */
    private JsonObject commentAsPost(Comment c, Member me) {
        // Adds post-shaped keys so that a comment can fill the "post" slot of a notice.
        JsonObject o = comment(c, me);
        JsonObject who = o.getAsJsonObject("author");
        o.addProperty("postType", "Comment");
        o.addProperty("blogType", "Comment");
        o.addProperty("title", "");
        o.addProperty("summary", text(c.contents));
        o.add("owner", who);
        return o;
    }

    /**
     * A Like on a comment puts the comment, shaped as a post, in "post"; other notices with a post
     * id show that post, and a Follow has "post" null.
     */
    JsonObject notice(Notice n, Member me) {
        Member operator = members.get(n.operatorId);
        Comment c = n.commentId == null ? null : comments.get(n.commentId);
        Post p = n.postId == null ? null : posts.get(n.postId);
        JsonObject post = null;
        if ("Like".equals(n.type) && c != null) {
            post = commentAsPost(c, me);
        } else if (p != null) {
            post = post(p, me, false);
        }
        JsonObject o = obj("id", n.id, "memberId", n.memberId, "operatorId", n.operatorId,
                "targetId", n.targetId, "read", n.read, "operationType", n.type,
                "createdAt", date(n.createdAt), "updatedAt", date(n.updatedAt),
                "operator", person(operator, me, false), "member", person(members.get(n.memberId), me, false),
                "post", post, "comment", c == null ? null : comment(c, me));
        // Like and Collect notices carry a synthetic like or collection record built from targetId
        // and the operator.
        if ("Like".equals(n.type)) {
            o.add("like", like(n.targetId, operator, me));
        }
        if ("Collect".equals(n.type)) {
            o.add("collection", obj("id", n.targetId + ":" + operator.id, "postId", n.targetId,
                    "memberId", operator.id, "createdAt", date(n.createdAt)));
        }
        return o;
    }

    /**
     * Pages first, then renders each post of the page with its comments.
     */
    JsonObject feed(List<Post> all, Req r, Member me) {
        JsonArray list = new JsonArray();
        for (Post p : page(all, r)) {
            list.add(post(p, me, true));
        }
        return obj("list", list);
    }

    // ---------------------------------------------------------------- accounts

    JsonObject nickname(Req r) {
        // A blank or missing name counts as available; the check is made on the trimmed name and
        // ignores case.
        String name = r.query.get("nickName");
        boolean taken = !empty(name) && nicknameTaken(name.trim(), null);
        return obj("nickNameAvailable", !taken, "registered", taken);
    }

    /**
     * Takes the phone from either key. It keeps one pending code per trimmed phone and prints the
     * message to standard output in place of sending an SMS.
     */
    JsonObject sendCode(Req r) {
        String phone = Wire.str(r.json(), "mobilePhoneNumber", "phone");
        if (empty(phone)) {
            throw error(400, "请输入手机号");
        }
        // Always four digits, zero-padded: 42 becomes "0042".
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        codes.put(phone.trim(), code);
        System.out.println("[SMS to " + phone.trim() + "] 您的验证码是 " + code);
        return obj("mobilePhoneNumber", phone.trim());
    }

    /**
     * The sent code is trimmed but the phone is not. A wrong code leaves the pending code in
     * place, and a right one is used up.
     */
    private void useCode(String phone, String code) {
        String expected = phone == null ? null : codes.get(phone);
        if (expected == null || !expected.equals(code == null ? null : code.trim())) {
            throw error(400, "验证码错误");
        }
        codes.remove(phone);
    }

    /**
     * Counts chars, so "12345" fails and "123456" passes.
     */
    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw error(400, "密码至少需要6位");
        }
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /**
     * id("s") followed by a random long in hex, mapped to the user id in sessions.
     */
    private String session(User user) {
        String token = id("s") + Long.toHexString(random.nextLong());
        sessions.put(token, user.id);
        return token;
    }

    /**
     * Checks the phone, that it is unused, and the password before useCode, so a request that
     * fails those checks does not use up the code. Success makes the member, applies any nickname
     * through freeNickname, and logs in at once with a new token.
     */
    JsonObject register(Req r) {
        JsonObject b = r.json();
        String phone = Wire.str(b, "mobilePhoneNumber");
        String password = Wire.str(b, "password");
        if (empty(phone)) {
            throw error(400, "请输入手机号");
        }
        phone = phone.trim();
        if (userByPhone(phone) != null) {
            throw error(400, "该手机号已注册");
        }
        checkPassword(password);
        useCode(phone, Wire.str(b, "verifyCode", "code"));
        User user = new User();
        user.id = id("u");
        user.phone = phone;
        user.areaCode = Wire.str(b, "areaCode");
        user.password = password;
        user.createdAt = now();
        users.put(user.id, user);
        Member m = memberOf(user);
        String nickname = Wire.str(b, "nickName", "nickname");
        if (!empty(nickname)) {
            m.nickname = freeNickname(nickname.trim());
        }
        return userPerson(user, session(user));
    }

    /**
     * Gives the same error for an unknown phone and a wrong password. Each success adds another
     * token and leaves the older ones valid.
     */
    JsonObject login(Req r) {
        String phone = Wire.str(r.json(), "mobilePhoneNumber");
        User user = phone == null ? null : userByPhone(phone.trim());
        if (user == null || !user.password.equals(Wire.str(r.json(), "password"))) {
            throw error(400, "手机号或密码错误");
        }
        return userPerson(user, session(user));
    }

    /**
     * A missing or unknown token still gets an empty object.
     */
    JsonObject logout(Req r) {
        String token = r.header("SessionToken");
        if (token != null) {
            sessions.remove(token);
        }
        return new JsonObject();
    }

    /**
     * The phone must belong to a user and the code must have been sent to that user's stored
     * phone.
     */
    JsonObject resetPassword(Req r) {
        JsonObject b = r.json();
        String phone = Wire.str(b, "mobilePhoneNumber");
        User user = phone == null ? null : userByPhone(phone.trim());
        if (user == null) {
            throw error(400, "该手机号未注册");
        }
        String password = Wire.str(b, "password");
        checkPassword(password);
        useCode(user.phone, Wire.str(b, "verifyCode", "code"));
        user.password = password;
        return new JsonObject();
    }

    /** PATCH users/me: the nickname (the app's UserRequest) and the avatar. */
    JsonObject updateUser(Req r) {
        User user = requireUser(r);
        String avatar = Wire.str(r.json(), "avatar", "avatarUrl");
        Member m = memberOf(user);
        // rename throws before the avatar is touched, so a rejected nickname leaves the avatar
        // unchanged; only an avatar change moves updatedAt.
        rename(m, Wire.str(r.json(), "nickName", "nickname"));
        if (!empty(avatar)) {
            m.avatar = avatar;
            m.updatedAt = now();
        }
        return userPerson(user, null);
    }

    /** POST members: the caller's member of the community, made when there is none. */
    JsonObject joinCommunity(Req r) {
        // Reads a form body, unlike most endpoints here; a missing communityId is accepted.
        Map<String, String> form = r.form();
        String communityId = form.get("communityId");
        if (communityId != null && !COMMUNITY.equals(communityId)) {
            throw error(404, "社区不存在");
        }
        Member me = requireMe(r);
        String avatar = form.get("avatarUrl");
        // The form's avatar is taken only when the member has none yet and the value starts with
        // "http".
        if (me.avatar == null && avatar != null && avatar.startsWith("http")) {
            me.avatar = avatar;
        }
        return person(me, me, true);
    }

    /** Gives the member the nickname, when one is sent. */
    private void rename(Member me, String nickname) {
        // null leaves the name unchanged. Otherwise the trimmed name needs 2 to 8 chars, so an
        // empty or blank string is rejected, and no other member may hold it ignoring case.
        if (nickname != null) {
            nickname = nickname.trim();
            if (nickname.length() < 2 || nickname.length() > 8) {
                throw error(400, "昵称需要2到8个字");
            }
            if (nicknameTaken(nickname, me)) {
                throw error(400, "昵称已被占用");
            }
            me.nickname = nickname;
        }
    }

    /**
     * Each field changes only when sent. A blank avatar is ignored, while an empty bio clears the
     * bio, and updatedAt moves on every call.
     */
    JsonObject updateProfile(Req r) {
        Member me = requireMe(r);
        JsonObject b = r.json();
        rename(me, Wire.str(b, "nickName", "nickname"));
        String avatar = Wire.str(b, "avatar", "avatarUrl");
        if (!empty(avatar)) {
            me.avatar = avatar;
        }
        List<String> wall = Wire.strings(b, "wallBackgrounds", "images", "albums", "gallery");
        if (wall != null) {
            me.wall = wall;
        }
        String bio = Wire.str(b, "introduction", "bio");
        if (bio != null) {
            me.bio = bio;
        }
        me.updatedAt = now();
        return person(me, me, true);
    }

    // ---------------------------------------------------------------- images and links

    JsonObject storeImage(byte[] data, String fileName) {
        // Wire.imageType gives a MIME type; substring(6) drops "image/" and jpeg is shortened, so
        // "image/jpeg" gives a name ending in ".jpg".
        if (data == null || data.length == 0) {
            throw error(400, "图片不能为空");
        }
        String type = Wire.imageType(data);
        String name = id("img") + "." + type.substring(6).replace("jpeg", "jpg");
        images.put(name, new Image(type, data));
        String url = fileUrl(name);
        // fileName echoes the caller's name when one is given, otherwise the stored name.
        return obj("url", url, "imageUrl", url, "fileName", fileName == null ? name : fileName);
    }

    /**
     * Any logged-in user may upload; the body may be multipart or JSON with base64 data.
     */
    JsonObject uploadImage(Req r) {
        requireUser(r);
        if (r.contentType().startsWith("multipart/")) {
            Map<String, Wire.Part> parts = r.parts();
            // The "avatar" part wins. Without it the last part that has a file name is taken,
            // because the loop keeps overwriting file.
            Wire.Part file = parts.get("avatar");
            if (file == null) {
                for (Wire.Part part : parts.values()) {
                    if (part.fileName != null) {
                        file = part;
                    }
                }
            }
            Wire.Part name = parts.get("fileName");
            return storeImage(file == null ? null : file.data, name == null ? null : name.text());
        }
        JsonObject b = r.json();
        String data = Wire.str(b, "image", "data", "base64", "file", "content", "imageData", "avatar");
        if (data == null) {
            // With none of the known keys, the longest primitive value is taken:
            // {"a":"x","b":"iVBOR..."} picks b.
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                if (e.getValue().isJsonPrimitive() && (data == null || e.getValue().getAsString().length() > data.length())) {
                    data = e.getValue().getAsString();
                }
            }
        }
        byte[] bytes;
        try {
            // The MIME decoder accepts base64 broken over lines; malformed data answers 400, and
            // missing data reaches storeImage's empty check.
            bytes = data == null ? null : Base64.getMimeDecoder().decode(data.trim());
        } catch (IllegalArgumentException e) {
            throw error(400, "图片格式错误");
        }
        return storeImage(bytes, Wire.str(b, "fileName", "name"));
    }

    /** The answer to POST links once the page was fetched (title may be null). */
    JsonObject linkInfo(String link, String title) {
        // The title falls back to the link itself when the page gave none.
        String shown = empty(title) ? link : title.trim();
        return obj("link", link, "linkUrl", link, "url", link, "linkTitle", shown, "title", shown);
    }

    // ---------------------------------------------------------------- community, topics, members

    JsonObject community(String id) {
        if (!COMMUNITY.equals(id)) {
            throw error(404, "社区不存在");
        }
        // A deep copy, so changes to the reply never reach the stored community.
        return community.deepCopy();
    }

    JsonObject topics() {
        JsonArray a = new JsonArray();
        for (JsonObject t : topics) {
            a.add(t);
        }
        return obj("topics", a);
    }

    JsonObject profile(Req r, String memberId) {
        return person(member(memberId), me(r), true);
    }

    /**
     * Every member gets one Wall post, made on first view; stories() leaves walls out of feeds and
     * updatePost refuses them, but comments on them are allowed.
     */
    JsonObject wall(Req r, String memberId) {
        Member owner = member(memberId);
        String wallId = walls.get(owner.id);
        if (wallId == null) {
            Post p = new Post();
            p.id = wallId = id("w");
            p.type = "Wall";
            p.authorId = owner.id;
            p.title = "";
            p.createdAt = p.updatedAt = now();
            posts.put(p.id, p);
            walls.put(owner.id, p.id);
        }
        return post(posts.get(wallId), me(r), true);
    }

    /**
     * Newest follow first, ordered by the time kept in each follower's following map.
     */
    private List<Member> followersOf(Member m) {
        List<Member> result = new ArrayList<>();
        for (Member other : members.values()) {
            if (other.following.containsKey(m.id)) {
                result.add(other);
            }
        }
        result.sort(Comparator.comparing((Member f) -> f.following.get(m.id)).reversed());
        return result;
    }

    JsonObject followers(Req r, String memberId) {
        Member me = me(r);
        JsonArray a = new JsonArray();
        for (Member f : page(followersOf(member(memberId)), r)) {
            a.add(person(f, me, false));
        }
        return obj("followers", a);
    }

    JsonObject followings(Req r, String memberId) {
        Member me = me(r);
        List<String> ids = new ArrayList<>(member(memberId).following.keySet());
        // following keeps insertion order and follow adds a member only when absent, so reversing
        // puts the newest follow first; unfollowing and following again moves that member to the
        // front.
        Collections.reverse(ids);
        JsonArray a = new JsonArray();
        for (String id : page(ids, r)) {
            a.add(person(members.get(id), me, false));
        }
        return obj("follows", a);
    }

    /**
     * Following oneself answers 400. A repeated follow changes nothing and sends no notice, and
     * the reply echoes on whether or not anything changed.
     */
    JsonObject follow(Req r, String memberId, boolean on) {
        Member me = requireMe(r);
        Member target = member(memberId);
        if (target == me) {
            throw error(400, "不能关注自己");
        }
        if (on && !me.following.containsKey(target.id)) {
            me.following.put(target.id, now());
            notify(target, me, "Follow", me.id, null, null);
        } else if (!on) {
            me.following.remove(target.id);
        }
        return obj("following", on);
    }

    JsonObject leaderboard(Req r) {
        String type = r.query.get("leadboardType");
        long now = System.currentTimeMillis();
        // The query key is spelled "leadboardType". Any other value, or none, gives -1, which
        // means all time and ranks by total reputation.
        final long since = "24hours".equals(type) ? now - 24 * HOUR : "7days".equals(type) ? now - 7 * 24 * HOUR : -1;
        List<Member> board = new ArrayList<>();
        for (Member m : members.values()) {
            // All-time boards list every member, those with 0 included; the timed boards list only
            // members who earned something in the window.
            if (since < 0 || scoreSince(m, since) > 0) {
                board.add(m);
            }
        }
        // The timed score is recomputed on every comparison, so sorting walks earned lists many
        // times.
        board.sort(Comparator.comparingInt((Member m) -> since < 0 ? m.reputation : scoreSince(m, since)).reversed());
        Member me = me(r);
        JsonArray a = new JsonArray();
        // At most the top 100, with no paging.
        for (Member m : board.subList(0, Math.min(100, board.size()))) {
            a.add(person(m, me, false));
        }
        return obj("users", a);
    }

    JsonObject checkin(Req r) {
        Member me = requireMe(r);
        // Uses the server's default zone, so check-ins at 23:59 and at 00:01 the next day both
        // succeed.
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        if (today.equals(me.lastCheckin)) {
            throw error(400, "今天已经签到过了，明天再来吧");
        }
        me.lastCheckin = today;
        reward(me, CHECKIN_REWARD);
        return checkin(me, CHECKIN_REWARD, "签到成功，声望 +" + CHECKIN_REWARD);
    }

    // ---------------------------------------------------------------- posts

    private void fill(Post p, JsonObject b, Member me) {
        // Shared by create and update; only keys present in the body change a field. The checks at
        // the end run on the merged post, so an edit may leave out fields that are already set.
        String type = Wire.str(b, "postType", "type", "blogType");
        if (type != null) {
            if (!"Blog".equals(type) && !"Link".equals(type)) {
                throw error(400, "帖子类型错误");
            }
            p.type = type;
        }
        String title = Wire.str(b, "title");
        if (title != null) {
            p.title = title.trim();
        }
        String link = Wire.str(b, "linkUrl", "link");
        if (link != null) {
            p.link = link.trim();
        }
        String linkTitle = Wire.str(b, "linkTitle");
        if (linkTitle != null) {
            p.linkTitle = linkTitle;
        }
        List<String> keywords = Wire.strings(b, "keywords", "tags");
        if (keywords != null) {
            p.keywords = keywords;
        }
        JsonArray contents = Wire.array(b, "contents", "blogData", "blocks");
        if (contents != null) {
            p.contents = contents;
        }
        String background = Wire.str(b, "backgroundImageUrl", "coverUrl", "backgroundUrl");
        if (background != null) {
            // An empty string clears the background, while a missing key leaves it as it is.
            p.background = background.isEmpty() ? null : background;
        }
        String topicId = Wire.str(b, "topicId");
        // The level and lock checks run only when the topic changes, so a post already in a topic
        // keeps it after its author's role or level changes.
        if (topicId != null && !topicId.equals(p.topicId)) {
            JsonObject topic = topic(topicId);
            if (topic == null) {
                throw error(400, "话题不存在");
            }
            // A member with reputation 30 is level 4 and cannot post into a topic whose minLevel
            // is 5.
            if (level(me.reputation) < topic.get("minLevel").getAsInt()) {
                throw error(400, "等级不足，不能在该话题发帖");
            }
            // Any role other than "User" may post into a locked topic.
            if (topic.get("locked").getAsBoolean() && "User".equals(me.role)) {
                throw error(400, "该话题只有管理员可以发帖");
            }
            p.topicId = topicId;
        }
        if (empty(p.title)) {
            throw error(400, "请输入标题");
        }
        if ("Link".equals(p.type) && empty(p.link)) {
            throw error(400, "请输入链接");
        }
        if (!"Link".equals(p.type) && p.contents.size() == 0) {
            throw error(400, "请输入内容");
        }
    }

    JsonObject createPost(Req r) {
        Member me = requireMe(r);
        Post p = new Post();
        p.type = "Blog";
        p.authorId = me.id;
        fill(p, r.json(), me);
        // The id is assigned and the post stored only after fill passes, so a rejected post leaves
        // no trace and pays no reward.
        p.id = id("p");
        p.createdAt = p.updatedAt = now();
        posts.put(p.id, p);
        reward(me, POST_REWARD);
        return post(p, me, true);
    }

    JsonObject updatePost(Req r, String postId) {
        Member me = requireMe(r);
        Post p = post(postId);
        if ("Wall".equals(p.type)) {
            throw error(400, "留言板不能编辑");
        }
        // The author or a Leader may edit; a Curator may not.
        if (!p.authorId.equals(me.id) && !"Leader".equals(me.role)) {
            throw error(400, "只能编辑自己的帖子");
        }
        // The edit carries the whole post: a background it leaves out was removed.
        p.background = null;
        fill(p, r.json(), me);
        p.updatedAt = now();
        return post(p, me, true);
    }

    JsonObject getPost(Req r, String postId) {
        return post(post(postId), me(r), true);
    }

    /**
     * Staff only. Re-featuring replaces the type and restarts featuredAt and featureUntil.
     */
    JsonObject feature(Req r, String postId) {
        Member me = requireMe(r);
        requireStaff(me);
        Post p = post(postId);
        JsonObject b = r.json();
        String[] names = {"Normal", "Super", "Banner"};
        String type = Wire.str(b, "type");
        String reason = Wire.str(b, "reason");
        Integer plate = Wire.integer(b, "plateCode");
        // Without "type", a "reason" that is one of the three names is used. Failing that,
        // plateCode 0 to 2 picks a name by index, and with nothing at all the type is Normal.
        if (type == null && reason != null && java.util.Arrays.asList(names).contains(reason)) {
            type = reason;
        }
        if (type == null && plate != null && plate >= 0 && plate < 3) {
            type = names[plate];
        }
        if (type != null && !java.util.Arrays.asList(names).contains(type)) {
            throw error(400, "加精类型错误");
        }
        Integer duration = Wire.integer(b, "duration");
        // A plateCode of 3 or more is read as a duration in seconds when no duration is given:
        // plateCode 3600 features as Normal for one hour.
        if (duration == null && plate != null && plate >= 3) {
            duration = plate;
        }
        p.featureType = type == null ? "Normal" : type;
        p.featuredAt = now();
        // A duration missing or of zero or less means no end; seconds become milliseconds in long
        // arithmetic.
        p.featureUntil = duration == null || duration <= 0 ? 0 : p.featuredAt + duration * 1000L;
        return obj("featureType", p.featureType);
    }

    /**
     * Staff only; each call adds n more likes to extraLikes.
     */
    JsonObject adminLikes(Req r) {
        Member me = requireMe(r);
        requireStaff(me);
        JsonObject b = r.json();
        Post p = post(Wire.str(b, "postId"));
        Integer n = Wire.integer(b, "likeCount", "count");
        if (n == null || n <= 0) {
            throw error(400, "点赞数错误");
        }
        p.extraLikes += n;
        return obj("likeCount", likeCount(p));
    }

    JsonObject feedback(Req r) {
        Member me = requireMe(r);
        String content = Wire.str(r.json(), "content");
        if (empty(content)) {
            throw error(400, "请输入反馈内容");
        }
        // Stored as "memberId: text".
        feedbacks.add(me.id + ": " + content.trim());
        return new JsonObject();
    }

    JsonObject comment(Req r, String postId) {
        Member me = requireMe(r);
        Post p = post(postId);
        JsonObject b = r.json();
        String parentId = Wire.str(b, "parentId");
        Comment parent = null;
        // A reply must name a comment on the same post, or the request answers 400.
        if (!empty(parentId)) {
            parent = comments.get(parentId);
            if (parent == null || !parent.postId.equals(p.id)) {
                throw error(400, "回复的评论不存在");
            }
        }
        JsonArray contents = Wire.array(b, "contents");
        // Contents need non-blank text or at least one image block.
        if (contents == null || (text(contents).trim().isEmpty() && firstImage(contents) == null)) {
            throw error(400, "评论内容不能为空");
        }
        Comment c = new Comment();
        c.id = id("c");
        c.postId = p.id;
        c.parentId = parent == null ? null : parent.id;
        c.authorId = me.id;
        c.contents = contents;
        c.createdAt = now();
        comments.put(c.id, c);
        reward(me, COMMENT_REWARD);
        Member author = members.get(p.authorId);
        notify(author, me, "Comment", c.id, p.id, c.id);
        // The post's author is notified, and the parent's author too unless that is the same
        // member; notify skips the commenter. When A replies on C's post to B's comment, both C
        // and B get a notice.
        if (parent != null && !parent.authorId.equals(p.authorId)) {
            notify(members.get(parent.authorId), me, "Comment", c.id, p.id, c.id);
        }
        // Reuses the reward reply and adds the new comment's id and the comment itself.
        JsonObject o = checkin(me, COMMENT_REWARD, "评论成功，声望 +" + COMMENT_REWARD);
        o.addProperty("id", c.id);
        o.add("comment", comment(c, me));
        return o;
    }

    JsonObject like(Req r, String itemId, boolean on) {
        Member me = requireMe(r);
        Post p = posts.get(itemId);
        // The id is looked up as a post first and then as a comment, so a single endpoint likes
        // both.
        Comment c = p == null ? comments.get(itemId) : null;
        if (p == null && c == null) {
            throw error(404, "帖子不存在");
        }
        Set<String> likers = p != null ? p.likers : c.likers;
        Member author = members.get(p != null ? p.authorId : c.authorId);
        // Unliking removes the like but keeps all reputation already paid.
        if (!on) {
            likers.remove(me.id);
            return new JsonObject();
        }
        int earned = 0;
        if (likers.add(me.id)) {
            // A like that is new pays only the first time for each member and item, while the
            // notice is sent again on every new like, so like, unlike and like pays once and
            // notifies twice.
            if (rewardedLikes.add(me.id + ":" + itemId)) {
                earned = LIKE_REWARD;
                reward(me, earned);
                if (author != me) {
                    reward(author, LIKE_REWARD);
                }
            }
            // For a comment like, postId is the comment's post and commentId is the comment.
            notify(author, me, "Like", itemId, p != null ? p.id : c.postId, c == null ? null : c.id);
        }
        return checkin(me, earned, earned > 0 ? "点赞成功，声望 +" + earned : "点赞成功");
    }

    /**
     * Collecting twice keeps the first time and sends no second notice; the reply echoes on.
     */
    JsonObject collect(Req r, String postId, boolean on) {
        Member me = requireMe(r);
        Post p = post(postId);
        if (on && !p.collectors.containsKey(me.id)) {
            p.collectors.put(me.id, now());
            notify(members.get(p.authorId), me, "Collect", p.id, p.id, null);
        } else if (!on) {
            p.collectors.remove(me.id);
        }
        return obj("collected", on);
    }

    // ---------------------------------------------------------------- feeds and search

    /** The posts of feeds (not walls), newest first. */
    private List<Post> stories() {
        // Sorted on the unique times from now(), so the order is total.
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (!"Wall".equals(p.type)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingLong((Post p) -> p.createdAt).reversed());
        return list;
    }

    /**
     * Newest first, paged by feed.
     */
    JsonObject latest(Req r) {
        return feed(stories(), r, me(r));
    }

    /** Ranked by likes, comments and collects, each post losing weight with its age in hours. */
    JsonObject smart(Req r) {
        // Score is (likes + 2*comments + collects + 1) / (ageHours + 2)^1.5. A new post with no
        // activity scores 1/2^1.5, about 0.35, and a 2-hour-old post with 3 likes scores 4/4^1.5 =
        // 0.5 and so ranks above it.
        final long now = System.currentTimeMillis();
        final Map<Post, Double> score = new HashMap<>();
        List<Post> list = stories();
        for (Post p : list) {
            double votes = likeCount(p) + 2.0 * commentCount(p) + p.collectors.size() + 1;
            score.put(p, votes / Math.pow((now - p.createdAt) / (double) HOUR + 2, 1.5));
        }
        list.sort(Comparator.comparingDouble((Post p) -> score.get(p)).reversed());
        return feed(list, r, me(r));
    }

    JsonObject featuredFeed(Req r) {
        String wanted = r.query.get("featuredType");
        // A comma list such as "Super,Banner"; with no featuredType, every featured post
        // qualifies. The result is ordered by featuredAt, newest first.
        List<String> types = wanted == null ? null : java.util.Arrays.asList(wanted.split(","));
        List<Post> list = new ArrayList<>();
        for (Post p : stories()) {
            if (featured(p) && (types == null || types.contains(p.featureType))) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingLong((Post p) -> p.featuredAt).reversed());
        return feed(list, r, me(r));
    }

    /**
     * Posts of members the caller follows, newest first.
     */
    JsonObject followingFeed(Req r) {
        Member me = requireMe(r);
        List<Post> list = new ArrayList<>();
        for (Post p : stories()) {
            if (me.following.containsKey(p.authorId)) {
                list.add(p);
            }
        }
        return feed(list, r, me);
    }

    /**
     * An unknown topic answers 404, while a known topic without posts gives an empty list.
     */
    JsonObject topicFeed(Req r, String topicId) {
        if (topic(topicId) == null) {
            throw error(404, "话题不存在");
        }
        List<Post> list = new ArrayList<>();
        for (Post p : stories()) {
            if (topicId.equals(p.topicId)) {
                list.add(p);
            }
        }
        return feed(list, r, me(r));
    }

    JsonObject memberFeed(Req r, String memberId) {
        // Called only for its 404 on an unknown member.
        member(memberId);
        List<Post> list = new ArrayList<>();
        for (Post p : stories()) {
            if (memberId.equals(p.authorId)) {
                list.add(p);
            }
        }
        return feed(list, r, me(r));
    }

    /**
     * Scans posts.values() rather than stories(), so collected walls are included; the newest
     * collect comes first.
     */
    JsonObject collections(Req r) {
        final Member me = requireMe(r);
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.collectors.containsKey(me.id)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingLong((Post p) -> p.collectors.get(me.id)).reversed());
        return feed(list, r, me);
    }

    /** Posts whose title, text or keywords hold every word of q (case ignored), newest first. */
    JsonObject search(Req r) {
        // A blank or missing q gives an empty list. The link title is searched as well, and each
        // word is matched as a substring, so "cat" matches "catalog".
        String q = r.query.get("q");
        List<Post> list = new ArrayList<>();
        if (!empty(q)) {
            String[] words = q.trim().toLowerCase(Locale.ROOT).split("\\s+");
            for (Post p : stories()) {
                String hay = ((p.title == null ? "" : p.title) + "\n" + text(p.contents) + "\n"
                        + String.join("\n", p.keywords) + "\n" + (p.linkTitle == null ? "" : p.linkTitle))
                        .toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) {
                    all &= hay.contains(word);
                }
                if (all) {
                    list.add(p);
                }
            }
        }
        return feed(list, r, me(r));
    }

    // ---------------------------------------------------------------- notifications

    private List<Notice> noticesOf(Member me) {
        // notices grows by appending, so reversing gives the newest first.
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices) {
            if (n.memberId.equals(me.id)) {
                list.add(n);
            }
        }
        Collections.reverse(list);
        return list;
    }

    JsonObject notifications(Req r) {
        Member me = requireMe(r);
        List<Notice> list = noticesOf(me);
        // Only a count, defaulting to 100, with no page; reading does not mark notices read.
        int count = Math.max(1, r.intQuery("count", 100));
        JsonArray a = new JsonArray();
        for (Notice n : list.subList(0, Math.min(count, list.size()))) {
            a.add(notice(n, me));
        }
        return obj("notifications", a, "items", a);
    }

    /** PUT notifications: the ids given are marked read, or all of them when none are given. */
    JsonObject markRead(Req r) {
        // Ids that are not the caller's are ignored. readIds also lists matching notices that were
        // already read, but only unread ones get a new updatedAt.
        Member me = requireMe(r);
        List<String> ids = Wire.strings(r.json(), "ids", "notificationIds");
        List<String> read = new ArrayList<>();
        for (Notice n : noticesOf(me)) {
            if (ids == null || ids.contains(n.id)) {
                if (!n.read) {
                    n.read = true;
                    n.updatedAt = now();
                }
                read.add(n.id);
            }
        }
        return obj("readIds", read);
    }

    /**
     * The same unread total under four key names.
     */
    JsonObject stats(Req r) {
        Member me = requireMe(r);
        int unread = 0;
        for (Notice n : noticesOf(me)) {
            unread += n.read ? 0 : 1;
        }
        return obj("unreadCount", unread, "unreadNotificationCount", unread, "count", unread,
                "notificationCount", unread);
    }

    /**
     * Needs no login; a missing name is stored as an empty string.
     */
    JsonObject event(Req r) {
        String name = Wire.str(r.json(), "name", "event", "eventName");
        events.add(name == null ? "" : name);
        return new JsonObject();
    }
}
