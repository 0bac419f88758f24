/*
 * Stand-in for the school's API server, which can't be had here: a small working replacement on
 * the JDK's HttpServer and Gson, written from the app's jobs. It listens on this machine only and
 * keeps its data in memory, seeded from stubs/server/school.json at each start. Every request is
 * a JSON POST to /api/<name>; the answer carries statusCode 1, or 0 with a statusMessage. Files
 * named in the data (gallery images, attachments) are served from stubs/server/files. The OTP of
 * a forgotten password is "mailed" by printing it, and kept for tests as lastOtp.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class StandInServer {

    private static final Path FILES = Paths.get("stubs/server/files");
    private static final int INBOX = 1;

    static class School {
        String schoolName;
        int pageSize;
        List<User> users;
        List<Message> messages;
        List<Notification> notifications;
        List<Item> events;
        List<Item> gallery;
        List<Object> noticeCategories;
        List<Division> divisions;
        List<Subject> subjects;
        List<Plan> weeklyPlans;
        Map<String, Map<String, String>> labels;
    }

    static class User {
        String userId, userName, password, email, userType, name, profileImage, language, className;
        List<String> children;
    }

    static class Message {
        int msgId, threadId;
        String senderId, subject, message, date;
        List<String> to, cc, readBy = new ArrayList<>(), deletedBy = new ArrayList<>();
        List<Map<String, String>> attachments = new ArrayList<>();
    }

    static class Notification {
        String notificationId, userId, studentId, type, message, date;
        boolean read;
    }

    /** A calendar event or a gallery image, shown to the users listed. */
    static class Item {
        String text, details, start_date, end_date, title, image;
        List<String> userIds;
    }

    static class Division {
        String divId, division;
    }

    static class Subject {
        String subject_id, subject_name;
    }

    static class Plan {
        String divId, subjectId, date, plan;
    }

    /** Every field that some request of the app carries. */
    static class Request {
        String userId = "", userName = "", password = "", siblingId = "", VEmail = "", otp = "", newPassword = "",
                currentPassword = "", reapeatNewPassword = "", notificationId = "", searchText = "", to = "", cc = "",
                subject = "", message = "", fromDate = "", toDate = "", Div_Id = "", Sub_Id = "";
        int paginationNumber, msgId, markType, msgType, parentId, isLatest;
        List<String> msgIds = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final School school;
    private final HttpServer server;
    private final Map<String, User> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    public volatile String lastOtp;

    /**
     * Starts on the given port of this machine's loopback address; 0 takes a free port.
     */
    public StandInServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/school.json"))) {
            school = gson.fromJson(reader, School.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::answer);
        server.createContext("/files/", this::serveFile);
        server.start();
    }

    /**
     * The address the app's BASE_URL setting takes.
     */
    public String apiUrl() {
        return url("api/");
    }

    public void stop() {
        server.stop(0);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = FILES.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        boolean found = file.startsWith(FILES) && Files.isRegularFile(file);
        send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        Object response;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            Request request = gson.fromJson(reader, Request.class);
            synchronized (this) {
                User user = find(school.users, u -> u.userId.equals(request.userId));
                response = "login".equals(name) ? login(request)
                        : "forgotPassword".equals(name) ? forgotPassword(request)
                        : "resetPassword".equals(name) ? resetPassword(request)
                        : user == null ? error("Unknown user.") : answer(name, user, request);
            }
        } catch (RuntimeException e) {
            response = error("Bad request: " + e);
        }
        send(exchange, response == null ? 404 : 200, response == null ? new byte[0] : gson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The requests of a signed-in user; null for a name the server doesn't know.
     */
    private Object answer(String name, User user, Request request) {
        switch (name) {
            case "readNotification": return readNotification(user, request);
            case "updatePassword": return updatePassword(user, request);
            case "studentDetails": return labelled(ok(), "changePassword");
            case "inbox": return inbox(user, request);
            case "messageDetails": return messageDetails(user, request);
            case "markMessages": return changeMessages(user, request, request.markType == 1, false);
            case "deleteMessages": return changeMessages(user, request, true, true);
            case "sendMail": return sendMail(user, request);
            case "calendarEvents": return with(labelled(ok(), "calendar"), "events", visible(school.events, user));
            case "noticeBoard": return with(ok(), "categories", school.noticeCategories);
            case "weeklyPlans": return weeklyPlans(request);
            case "gallery": return gallery(user);
            default: return null;
        }
    }

    private Object login(Request request) {
        User user = find(school.users, u -> u.userName.equals(request.userName) && u.password.equals(request.password));
        if (user == null) {
            return error("Invalid username or password.");
        }
        List<String> siblingIds = "Parent".equals(user.userType) ? user.children
                : "Student".equals(user.userType) ? List.of(user.userId) : List.of();
        if (!request.siblingId.isEmpty() && !siblingIds.contains(request.siblingId)) {
            return error("Unknown sibling.");
        }
        String siblingId = request.siblingId.isEmpty() && !siblingIds.isEmpty() ? siblingIds.get(0) : request.siblingId;
        List<Object> siblings = new ArrayList<>();
        for (String id : siblingIds) {
            User student = find(school.users, u -> u.userId.equals(id));
            siblings.add(Map.of("studentID", id, "studentName", student.name, "className", student.className,
                    "profileImage", url(student.profileImage)));
        }
        List<Notification> notifications = new ArrayList<>();
        for (Notification notification : school.notifications) {
            if (notification.userId.equals(user.userId) && !notification.read && (siblingIds.isEmpty() || notification.studentId.equals(siblingId))) {
                notifications.add(notification);
            }
        }
        Map<String, Object> response = ok();
        response.put("userId", user.userId);
        response.put("userType", user.userType);
        response.put("name", user.name);
        response.put("language", user.language);
        response.put("profileImage", url(user.profileImage));
        response.put("schoolName", school.schoolName);
        response.put("siblings", siblings);
        return with(response, "notification", notifications);
    }

    private Object forgotPassword(Request request) {
        User user = find(school.users, u -> u.userName.equals(request.userName) && u.email.equalsIgnoreCase(request.VEmail));
        if (user == null) {
            return error("No user has that username and email.");
        }
        String otp = String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000));
        otps.put(otp, user);
        lastOtp = otp;
        System.out.println("Stand-in mail to " + user.email + ": your OTP is " + otp);
        return ok();
    }

    private Object resetPassword(Request request) {
        User user = otps.remove(request.otp);
        if (user == null) {
            return error("The OTP is not valid.");
        }
        user.password = request.newPassword;
        return ok();
    }

    private Object updatePassword(User user, Request request) {
        if (!user.password.equals(request.currentPassword)) {
            return error("The current password is wrong.");
        }
        if (!request.newPassword.equals(request.reapeatNewPassword)) {
            return error("The new passwords do not match.");
        }
        user.password = request.newPassword;
        return ok();
    }

    private Object readNotification(User user, Request request) {
        Notification notification = find(school.notifications, n -> n.notificationId.equals(request.notificationId) && n.userId.equals(user.userId));
        if (notification == null) {
            return error("Unknown notification.");
        }
        notification.read = true;
        return ok();
    }

    /**
     * One page of the user's received messages, newest first, optionally searched by subject or
     * sender.
     */
    private Object inbox(User user, Request request) {
        List<Message> messages = new ArrayList<>();
        for (Message message : school.messages) {
            String text = message.subject + " " + sender(message).name;
            if (inBox(message, user, INBOX) && text.toLowerCase(Locale.ENGLISH).contains(request.searchText.toLowerCase(Locale.ENGLISH))) {
                messages.add(message);
            }
        }
        messages.sort(Comparator.comparing((Message message) -> message.date).reversed());
        int from = Math.min(messages.size(), Math.max(0, request.paginationNumber - 1) * school.pageSize);
        return with(labelled(ok(), "communicate"), "messageList", shown(messages.subList(from, Math.min(from + school.pageSize, messages.size())), user));
    }

    /**
     * The thread of a message, oldest first, as far as the user may see it.
     */
    private Object messageDetails(User user, Request request) {
        Message shown = find(school.messages, m -> m.msgId == request.msgId);
        if (shown == null || !(inBox(shown, user, INBOX) || inBox(shown, user, 0))) {
            return error("Message not found.");
        }
        List<Message> thread = new ArrayList<>();
        for (Message message : school.messages) {
            if (message.threadId == shown.threadId && (inBox(message, user, INBOX) || inBox(message, user, 0))) {
                thread.add(message);
            }
        }
        thread.sort(Comparator.comparing((Message message) -> message.date));
        return with(labelled(ok(), "messageDetails"), "messageList", shown(thread, user));
    }

    /**
     * Marks the messages of the user's inbox read or unread, or deletes them for the user.
     */
    private Object changeMessages(User user, Request request, boolean add, boolean delete) {
        if (request.msgType != INBOX) {
            return error("Unknown mail box.");
        }
        List<Message> messages = new ArrayList<>();
        for (String msgId : request.msgIds) {
            Message message = find(school.messages, m -> String.valueOf(m.msgId).equals(msgId));
            if (message == null || !inBox(message, user, INBOX)) {
                return error("Message not found.");
            }
            messages.add(message);
        }
        for (Message message : messages) {
            List<String> users = delete ? message.deletedBy : message.readBy;
            users.remove(user.userId);
            if (add) {
                users.add(user.userId);
            }
        }
        return ok();
    }

    /**
     * Delivers a mail to the users named in to and cc (by name or user name); an answer joins the
     * thread of the message it answers.
     */
    private Object sendMail(User user, Request request) {
        Message message = new Message();
        message.to = new ArrayList<>();
        message.cc = new ArrayList<>();
        for (String[] field : new String[][]{{"to", request.to}, {"cc", request.cc}}) {
            for (String name : field[1].split(",")) {
                User recipient = find(school.users, u -> u.name.equalsIgnoreCase(name.trim()) || u.userName.equalsIgnoreCase(name.trim()));
                if (recipient == null && !name.trim().isEmpty()) {
                    return error("Unknown recipient: " + name.trim());
                } else if (recipient != null) {
                    ("to".equals(field[0]) ? message.to : message.cc).add(recipient.userId);
                }
            }
        }
        if (message.to.isEmpty() || request.subject.isEmpty()) {
            return error("A mail needs a recipient and a subject.");
        }
        Message parent = find(school.messages, m -> m.msgId == request.parentId);
        message.msgId = school.messages.stream().mapToInt(m -> m.msgId).max().orElse(0) + 1;
        message.threadId = parent != null ? parent.threadId : message.msgId;
        message.senderId = user.userId;
        message.subject = request.subject;
        message.message = request.message;
        message.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        school.messages.add(message);
        return ok();
    }

    /**
     * The latest plans (those of the week up to the newest), or those of a class, an optional
     * subject and a dd/MM/yyyy date range; each answer also carries the classes, subjects and
     * labels of the filter.
     */
    private Object weeklyPlans(Request request) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        format.setLenient(false);
        Map<Plan, Date> dates = new LinkedHashMap<>();
        Date from;
        Date to = new Date(0);
        try {
            for (Plan plan : school.weeklyPlans) {
                dates.put(plan, format.parse(plan.date));
                to = dates.get(plan).after(to) ? dates.get(plan) : to;
            }
            if (request.isLatest == 1) {
                from = new Date(to.getTime() - 6L * 24 * 60 * 60 * 1000);
            } else if (request.Div_Id.isEmpty()) {
                return error("Choose a class.");
            } else {
                from = format.parse(request.fromDate);
                to = format.parse(request.toDate);
            }
        } catch (ParseException e) {
            return error("The dates must be written dd/MM/yyyy.");
        }
        List<Plan> found = new ArrayList<>();
        for (Plan plan : school.weeklyPlans) {
            if (!dates.get(plan).before(from) && !dates.get(plan).after(to) && (request.isLatest == 1
                    || plan.divId.equals(request.Div_Id) && (request.Sub_Id.isEmpty() || plan.subjectId.equals(request.Sub_Id)))) {
                found.add(plan);
            }
        }
        found.sort(Comparator.comparing(dates::get));
        List<Object> plans = new ArrayList<>();
        for (Plan plan : found) {
            plans.add(Map.of("date", plan.date, "plan", plan.plan,
                    "division", find(school.divisions, d -> d.divId.equals(plan.divId)).division,
                    "subject", find(school.subjects, s -> s.subject_id.equals(plan.subjectId)).subject_name));
        }
        Map<String, Object> response = with(labelled(ok(), "weeklyPlan"), "weeklyPlans", plans);
        response.put("classes", Map.of("divisions", school.divisions));
        return with(response, "subjects", Map.of("subjectlist", school.subjects));
    }

    private Object gallery(User user) {
        List<Object> items = new ArrayList<>();
        for (Item item : visible(school.gallery, user)) {
            items.add(Map.of("title", item.title, "image", url(item.image)));
        }
        return with(ok(), "gallery", items);
    }

    private List<Object> shown(List<Message> messages, User user) {
        List<Object> shown = new ArrayList<>();
        for (Message message : messages) {
            List<Object> members = new ArrayList<>();
            for (String id : recipients(message)) {
                members.add(Map.of("name", find(school.users, u -> u.userId.equals(id)).name));
            }
            List<Object> attachments = new ArrayList<>();
            for (Map<String, String> attachment : message.attachments) {
                attachments.add(Map.of("linkName", attachment.get("linkName"), "link", url(attachment.get("link"))));
            }
            shown.add(Map.of("msgId", message.msgId, "sender", sender(message).name, "senderProfileImg", url(sender(message).profileImage),
                    "sujbect", message.subject, "date", message.date, "message", message.message, "read", message.readBy.contains(user.userId),
                    "recipients", Map.of("members", members), "attachments", attachments));
        }
        return shown;
    }

    private User sender(Message message) {
        return find(school.users, u -> u.userId.equals(message.senderId));
    }

    private static List<String> recipients(Message message) {
        List<String> recipients = new ArrayList<>(message.to);
        recipients.addAll(message.cc);
        return recipients;
    }

    /**
     * Whether the message is in the user's inbox (box 1) or, for any other box, among what the
     * user sent, and not deleted by the user.
     */
    private static boolean inBox(Message message, User user, int box) {
        boolean mine = box == INBOX ? recipients(message).contains(user.userId) : message.senderId.equals(user.userId);
        return mine && !message.deletedBy.contains(user.userId);
    }

    private static List<Item> visible(List<Item> items, User user) {
        List<Item> visible = new ArrayList<>();
        for (Item item : items) {
            if (item.userIds.contains(user.userId)) {
                visible.add(item);
            }
        }
        return visible;
    }

    private static <T> T find(List<T> items, Predicate<T> test) {
        for (T item : items) {
            if (test.test(item)) {
                return item;
            }
        }
        return null;
    }

    private String url(String path) {
        return path.isEmpty() ? "" : "http://localhost:" + server.getAddress().getPort() + "/" + path;
    }

    private Map<String, Object> labelled(Map<String, Object> response, String group) {
        response.putAll(school.labels.get(group));
        return response;
    }

    private static Map<String, Object> with(Map<String, Object> response, String key, Object value) {
        response.put(key, value);
        return response;
    }

    private static Map<String, Object> ok() {
        return status(1, "Success");
    }

    private static Map<String, Object> error(String message) {
        return status(0, message);
    }

    private static Map<String, Object> status(int statusCode, String message) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("statusCode", statusCode);
        response.put("statusMessage", message);
        return response;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
