/*
 * Part of the stand-in server (see StandInServer): the Learn tab's courses, their lessons and
 * topics (data.json "learn"), each user's progress through them, and the recordings users make on
 * lesson and topic pages. The rules:
 * - A course's pages follow one another in data.json's order: each lesson, then its topics. A
 *   lesson without topics and each topic is a step to complete, numbered from 1 in that order.
 * - A user's progress in a course is the number of its steps done. Step n opens once progress
 *   reaches n - 1 and is done once it reaches n; a lesson with topics opens with its first topic
 *   and is done with its last, and its quizzes open once it is done. Marking an open step complete
 *   raises progress to n and answers the page after it (the course itself after the last).
 * - A course marked "locked" is for members only, and no account here is a member: it is listed
 *   apart and its pages are refused with err 403.
 * - Opening a lesson or topic makes it the user's current post in its course, with the time.
 * - A recording is kept for its user with the post it belongs to (records/learn-create: the post's
 *   id and the WAV file; learn/v2/sentence-record/create: a sentence_id, with no audio); its audio
 *   is served back from /media/record.wav?id=.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Learn {
    static final int COURSE = 1, LESSON = 2, TOPIC = 3;
    /** The Learn state of the running server (one per process). */
    static Learn running;

    private final StandInServer server;
    private final List<JsonObject> courses = new ArrayList<>();
    /** Every lesson and topic, in course order. */
    private final List<Page> pages = new ArrayList<>();
    private final Map<String, Integer> progress = new HashMap<>();
    private final Map<String, JsonObject> current = new HashMap<>();
    private final Map<Integer, List<Recording>> recordings = new HashMap<>();
    private final List<Recording> all = new ArrayList<>();

    /** A lesson or topic and where it stands in its course. */
    private static final class Page {
        final JsonObject seed, course;
        final int type;
        final Page parent;
        int step, opensAt, doneAt;

        Page(JsonObject seed, JsonObject course, int type, Page parent) {
            this.seed = seed;
            this.course = course;
            this.type = type;
            this.parent = parent;
        }
    }

    /** One recording: its id, the post it belongs to, when it was made and its audio's URL. */
    public static final class Recording {
        public final int id;
        public final JsonObject post;
        public final String createdAt;
        public final String audio;
        final byte[] wav;

        Recording(int id, JsonObject post, String createdAt, String audio, byte[] wav) {
            this.id = id;
            this.post = post;
            this.createdAt = createdAt;
            this.audio = audio;
            this.wav = wav;
        }
    }

    private Learn(StandInServer server) {
        this.server = server;
        for (JsonElement element : server.data.getAsJsonObject("learn").getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            courses.add(course);
            int step = 0;
            for (JsonElement lessonSeed : course.getAsJsonArray("lessons")) {
                Page lesson = new Page(lessonSeed.getAsJsonObject(), course, LESSON, null);
                pages.add(lesson);
                JsonArray topics = lesson.seed.has("topics") ? lesson.seed.getAsJsonArray("topics") : new JsonArray();
                lesson.opensAt = step;
                if (topics.size() == 0) lesson.step = ++step;
                for (JsonElement topicSeed : topics) {
                    Page topic = new Page(topicSeed.getAsJsonObject(), course, TOPIC, lesson);
                    pages.add(topic);
                    topic.opensAt = step;
                    topic.step = topic.doneAt = ++step;
                }
                lesson.doneAt = step;
            }
            course.addProperty("total", step);
        }
    }

    static void install(StandInServer server) {
        Learn learn = running = new Learn(server);
        server.route("GET", "/api/learn", request -> learn.courses(request.user));
        server.route("GET", "/api/learn/get-post", request -> learn.post(request));
        server.route("POST", "/api/learn/mark-complete", request -> learn.complete(request));
        server.route("POST", "/api/records/learn-create", request -> {
            Page page = learn.pageById(request.param("id"));
            return StandInServer.ok(learn.record(request.user, reference(page.seed, page.type), request.files.get("file")));
        });
        server.route("POST", "/api/learn/v2/sentence-record/create", request -> {
            JsonObject post = new JsonObject();
            post.addProperty("_id", request.param("sentence_id"));
            return StandInServer.ok(learn.record(request.user, post, null));
        });
        server.open("GET", "/media/record.wav", request -> {
            int id = request.intParam("id", 0);
            if (id < 1 || id > learn.all.size() || learn.all.get(id - 1).wav == null) throw StandInServer.refuse(404, "No such recording.");
            return new StandInServer.Reply("audio/wav", learn.all.get(id - 1).wav);
        });
    }

    /** The recordings the user made, oldest first. */
    public List<Recording> recordings(Accounts.User user) {
        return recordings.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private JsonObject record(Accounts.User user, JsonObject post, byte[] wav) {
        int id = all.size() + 1;
        String audio = wav == null ? null : server.url("/media/record.wav?id=" + id);
        Recording recording = new Recording(id, post, now(), audio, wav);
        all.add(recording);
        recordings(user).add(recording);
        JsonObject status = new JsonObject();
        status.addProperty("audio", audio);
        // A WAV file with no samples past its header holds nothing to listen to.
        status.addProperty("status", wav != null && wav.length > 44);
        return status;
    }

    private JsonObject courses(Accounts.User user) {
        JsonArray list = new JsonArray();
        for (JsonObject course : courses) {
            JsonObject post = copy(course, "_id", "slug", "title", "description", "thumbnail", "landing_page", "redirect");
            post.addProperty("is_access", !locked(course));
            post.add("mark", mark(0, course.get("total").getAsInt()));
            JsonObject item = new JsonObject();
            item.add("post", post);
            item.add("user_process", process(user, course));
            list.add(item);
        }
        return StandInServer.ok(server.resolve(list));
    }

    private JsonObject post(StandInServer.Request request) throws StandInServer.Refusal {
        int type = request.intParam("post_type", 0);
        String slug = request.param("slug");
        JsonObject data = new JsonObject();
        JsonObject post;
        JsonObject course;
        if (type == COURSE) {
            course = course(slug);
            post = copy(course, "_id", "slug", "title", "banner");
            post.add("content", content(null, course));
            JsonArray lessons = new JsonArray();
            for (Page page : pages) {
                if (page.course == course && page.type == LESSON) lessons.add(section(page));
            }
            post.add("lessons", lessons);
        } else {
            Page page = page(slug, type);
            course = page.course;
            if (page.opensAt > progress(request.user, course)) throw StandInServer.refuse(403, "Finish the lessons before this one first.");
            post = copy(page.seed, "_id", "slug", "title", "banner");
            post.add("content", content(page.seed, course));
            post.addProperty("menu_order", page.doneAt);
            post.add("parent", page.parent == null ? reference(course, COURSE) : reference(page.parent.seed, LESSON));
            JsonArray topics = new JsonArray();
            JsonArray quizzes = new JsonArray();
            for (Page topic : pages) {
                if (topic.parent == page) topics.add(section(topic));
            }
            if (page.seed.has("quizs")) {
                for (JsonElement quiz : page.seed.getAsJsonArray("quizs")) {
                    JsonObject item = quiz.getAsJsonObject().deepCopy();
                    item.add("mark", mark(page.doneAt, page.doneAt));
                    quizzes.add(item);
                }
            }
            post.add("topics", topics);
            post.add("quizs", quizzes);
            JsonObject links = new JsonObject();
            int at = pages.indexOf(page);
            if (at > 0 && pages.get(at - 1).course == course) links.add("previous", reference(pages.get(at - 1).seed, pages.get(at - 1).type));
            if (at + 1 < pages.size() && pages.get(at + 1).course == course) links.add("next", reference(pages.get(at + 1).seed, pages.get(at + 1).type));
            data.add("links", links);
            JsonObject setting = new JsonObject();
            setting.addProperty("is_mark_complete", progress(request.user, course) >= page.doneAt);
            setting.addProperty("total", page.doneAt);
            data.add("setting", setting);
            JsonObject visit = new JsonObject();
            visit.addProperty("post_type", type);
            visit.addProperty("created_at", now());
            JsonObject summary = copy(page.seed, "_id", "slug", "title");
            summary.add("thumbnail", (page.parent == null ? page : page.parent).seed.get("banner"));
            visit.add("post", summary);
            current.put(key(request.user, course), visit);
        }
        data.add("current", process(request.user, course));
        data.add("post", post);
        return StandInServer.ok(server.resolve(data));
    }

    private JsonObject complete(StandInServer.Request request) throws StandInServer.Refusal {
        Page page = page(request.param("slug"), request.intParam("post_type", 0));
        if (page.step == 0) throw StandInServer.refuse(400, "This lesson is done with its topics.");
        if (page.opensAt > progress(request.user, page.course)) throw StandInServer.refuse(403, "Finish the lessons before this one first.");
        progress.put(key(request.user, page.course), Math.max(progress(request.user, page.course), page.step));
        int at = pages.indexOf(page);
        JsonObject data = new JsonObject();
        data.add("link", at + 1 < pages.size() && pages.get(at + 1).course == page.course
                ? reference(pages.get(at + 1).seed, pages.get(at + 1).type) : reference(page.course, COURSE));
        return StandInServer.ok(data);
    }

    /** A lesson as a course's section, or a topic as a lesson's item: what it is and when it opens and is done. */
    private JsonObject section(Page page) {
        JsonObject section = copy(page.seed, "_id", "slug", "title");
        section.addProperty("menu_order", page.doneAt);
        section.add("mark", mark(page.opensAt, page.doneAt));
        if (page.type == LESSON) {
            JsonArray topics = new JsonArray();
            for (Page topic : pages) {
                if (topic.parent == page) topics.add(section(topic));
            }
            section.add("topics", topics);
        }
        return section;
    }

    private static JsonObject content(JsonObject page, JsonObject course) {
        JsonObject content = new JsonObject();
        content.add("title", course.get("title"));
        JsonObject seed = page == null ? course : page;
        if (seed.has("text")) content.add("text", seed.get("text"));
        content.add("subs", seed.has("subs") ? seed.get("subs") : new JsonArray());
        return content;
    }

    private JsonObject process(Accounts.User user, JsonObject course) {
        JsonObject process = new JsonObject();
        process.addProperty("mark", String.valueOf(progress(user, course)));
        process.add("current", current.get(key(user, course)));
        return process;
    }

    private static JsonObject mark(int opensAt, int doneAt) {
        JsonObject mark = new JsonObject();
        mark.addProperty("accessible", opensAt);
        mark.addProperty("completed", doneAt);
        return mark;
    }

    private static JsonObject reference(JsonObject seed, int type) {
        JsonObject reference = copy(seed, "_id", "slug", "title");
        reference.addProperty("post_type", type);
        return reference;
    }

    private static JsonObject copy(JsonObject seed, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (seed.has(key)) copy.add(key, seed.get(key).deepCopy());
        }
        return copy;
    }

    private JsonObject course(String slug) throws StandInServer.Refusal {
        for (JsonObject course : courses) {
            if (course.get("slug").getAsString().equals(slug)) {
                if (locked(course)) throw StandInServer.refuse(403, "This course is for members.");
                return course;
            }
        }
        throw StandInServer.refuse(404, "This course doesn't exist.");
    }

    private Page page(String slug, int type) throws StandInServer.Refusal {
        for (Page page : pages) {
            if (page.type == type && page.seed.get("slug").getAsString().equals(slug)) {
                if (locked(page.course)) throw StandInServer.refuse(403, "This course is for members.");
                return page;
            }
        }
        throw StandInServer.refuse(404, "This post doesn't exist.");
    }

    private Page pageById(String id) throws StandInServer.Refusal {
        for (Page page : pages) {
            if (page.seed.get("_id").getAsString().equals(id)) return page;
        }
        throw StandInServer.refuse(404, "This post doesn't exist.");
    }

    private static boolean locked(JsonObject course) {
        return course.has("locked") && course.get("locked").getAsBoolean();
    }

    private int progress(Accounts.User user, JsonObject course) {
        return progress.getOrDefault(key(user, course), 0);
    }

    private static String key(Accounts.User user, JsonObject course) {
        return user.id + " " + course.get("slug").getAsString();
    }

    private static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }
}
