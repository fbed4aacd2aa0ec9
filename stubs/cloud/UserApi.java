/*
 * Part of the cloud server stand-in: users (register, sign-in, activation, forgotten password, user
 * info, sign-out) and the device gateway address. Users live in memory, keyed by their account
 * (e-mail or mobile). A mail is "sent" by printing it and keeping its link in mails: a link on this
 * server that carries the account and the current code. Registering and asking again send the
 * activation link; the forget-password page sends a link back to itself with the code that sets a
 * new password. A code works until the next one is sent.
 */
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UserApi {

    /** One registered account. */
    public static class User {
        public String userId;
        public String account;
        public String password;
        public boolean actived;
        public String nickName;
        public String avatar;
        public String accessToken;
        public String activationCode;
        public String resetCode;
    }

    /** The link of the last mail sent to each account. */
    public final Map<String, String> mails = new ConcurrentHashMap<String, String>();
    private final CloudServer server;
    private final Map<String, User> byAccount = new LinkedHashMap<String, User>();
    private final Random random = new Random();

    UserApi(CloudServer server) {
        this.server = server;
        server.route("/commonapp/users/register", (path, body, ex) -> register(body.getAsJsonObject("user"), body));
        server.route("/uhome/acbiz/register", (path, body, ex) -> register(
                body.getAsJsonObject("uacc").getAsJsonObject("user"), body.getAsJsonObject("uacc")));
        server.route("/uhome/acbiz/login", (path, body, ex) -> login(body));
        server.route("/commonapp/users/verification", (path, body, ex) -> {
            User user = byAccount.get(text(body, "loginId"));
            if (user == null) {
                return CloudServer.retAnswer("22820", "no such account");
            }
            issueCode(user);
            return CloudServer.retAnswer("00000", "sent");
        });
        server.route("/commonapp/users/activate/([^/]+)", (path, body, ex) -> activate(path.group(1), text(body, "activationCode")));
        server.route("/commonapp/forget_password.jsp", (path, body, ex) -> forgetPassword(body, "POST".equals(ex.getRequestMethod())));
        server.route("/commonapp/users/([^/]+)/userinfo/get", (path, body, ex) -> {
            User user = byId(path.group(1));
            if (user == null) {
                return CloudServer.retAnswer("22820", "no such user");
            }
            JsonObject profile = new JsonObject();
            profile.addProperty("nickName", user.nickName);
            profile.addProperty("avatar", user.avatar);
            JsonObject u = new JsonObject();
            u.add("userProfile", profile);
            JsonObject answer = CloudServer.retAnswer("00000", "success");
            answer.add("user", u);
            return answer;
        });
        server.route("/commonapp/users/([^/]+)/userinfo/set", (path, body, ex) -> {
            User user = byId(path.group(1));
            if (user == null) {
                return CloudServer.retAnswer("22820", "no such user");
            }
            JsonObject profile = body.getAsJsonObject("userProfile");
            user.nickName = text(profile, "nickName");
            return CloudServer.retAnswer("00000", "success");
        });
        server.route("/security/userlogout", (path, body, ex) -> {
            String token = ex.getRequestHeaders().getFirst("accessToken");
            for (User user : byAccount.values()) {
                if (token != null && token.equals(user.accessToken)) {
                    user.accessToken = null;
                }
            }
            return CloudServer.retAnswer("00000", "success");
        });
        server.route("/pms/userag/assign", (path, body, ex) -> {
            JsonObject answer = CloudServer.retAnswer("00000", "success");
            answer.addProperty("agAddr", "http://127.0.0.1:" + ex.getLocalAddress().getPort());
            return answer;
        });
    }

    public User byId(String userId) {
        for (User user : byAccount.values()) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    public User byAccount(String account) {
        return byAccount.get(account);
    }

    private synchronized JsonObject register(JsonObject userBean, JsonObject request) {
        JsonObject base = userBean.getAsJsonObject("userBase");
        String email = text(base, "email");
        String account = email != null && !email.isEmpty() ? email : text(base, "mobile");
        String password = text(request, "password");
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            return CloudServer.retAnswer("00002", "account and password are required");
        }
        if (byAccount.containsKey(account)) {
            return CloudServer.retAnswer("22105", "account already registered");
        }
        add(account, password);
        return CloudServer.retAnswer("00000", "registered");
    }

    /** Adds a new, not yet activated account and issues its activation code. */
    public synchronized User add(String account, String password) {
        User user = new User();
        user.userId = String.valueOf(100001 + byAccount.size());
        user.account = account;
        user.password = password;
        issueCode(user);
        byAccount.put(account, user);
        return user;
    }

    private synchronized void issueCode(User user) {
        user.activationCode = newCode();
        mail(user, "activate your account", "/commonapp/users/activate/" + encode(user.account) + "?activationCode=" + user.activationCode);
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    /** "Sends" a mail to the account: prints it and keeps its link. */
    private void mail(User user, String subject, String path) {
        String link = server.address() + path;
        mails.put(user.account, link);
        System.out.println("mail to " + user.account + ": " + subject + ": " + link);
    }

    /** The forget-password page: an account alone gets a code by mail; with that code a new password is set. */
    private synchronized String forgetPassword(JsonObject form, boolean posted) {
        String account = text(form, "account");
        String code = text(form, "code");
        String password = text(form, "password");
        User user = byAccount.get(account);
        String note = "";
        if (posted) {
            if (user == null) {
                note = "No such account.";
            } else if (code == null || code.isEmpty()) {
                user.resetCode = newCode();
                mail(user, "your code for a new password", "/commonapp/forget_password.jsp?account=" + encode(account) + "&code=" + user.resetCode);
                note = "A code was sent to " + account + ".";
            } else if (!code.equals(user.resetCode) || password == null || password.isEmpty()) {
                note = "Wrong code or no new password.";
            } else {
                user.password = password;
                user.resetCode = null;
                return "<html><body><p>Your password was changed.</p></body></html>";
            }
        }
        return "<html><body><p>" + note + "</p><form method=\"post\" action=\"/commonapp/forget_password.jsp\">"
                + "Account <input name=\"account\" value=\"" + html(account) + "\"><br>"
                + "Code (empty: send one) <input name=\"code\" value=\"" + html(code) + "\"><br>"
                + "New password <input name=\"password\" type=\"password\"><br>"
                + "<input type=\"submit\" value=\"OK\"></form></body></html>";
    }

    private synchronized JsonObject activate(String account, String code) {
        User user = byAccount.get(account);
        if (user == null) {
            return CloudServer.retAnswer("22820", "no such account");
        }
        if (code == null || !code.equals(user.activationCode)) {
            return CloudServer.retAnswer("22813", "wrong activation code");
        }
        user.actived = true;
        user.activationCode = null;
        return CloudServer.retAnswer("00000", "activated");
    }

    private synchronized JsonObject login(JsonObject body) {
        User user = byAccount.get(text(body, "loginId"));
        if (user == null || !user.password.equals(text(body, "password"))) {
            return CloudServer.retAnswer("22820", "wrong account or password");
        }
        user.accessToken = UUID.randomUUID().toString();
        JsonObject answer = CloudServer.retAnswer("00000", "success");
        answer.addProperty("userId", user.userId);
        answer.addProperty("accessToken", user.accessToken);
        answer.addProperty("actived", String.valueOf(user.actived));
        return answer;
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
