package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's backend server, which can't be had: a plain HTTP server on loopback that
 * answers each path the app's network layer sends (form-encoded POSTs, signed) with the JSON
 * envelope {code, msg, data} the response beans read. It keeps each user's state by uid: coins,
 * balance (in fen), sign-in days, withdrawals, desktop-widget records, steps and verification.
 */
public class BackendServer {

    /** One user's state. */
    public static class User {
        public int coins;
        public int balanceFen;
        public int signDays;
        public LocalDate lastSign;
        public boolean rtaTarget = true;
        /** The session token of the last login, and the Alipay account bound. */
        public String token;
        public String alipayUserId;
        public LocalDate signReported;
        public int steps;
        public int extraWatched;
        /** Coins of the last coin reward that may still be doubled once. */
        public int doublableCoins;
        public int verifyErrors;
        public boolean phoneVerified;
        /** The SMS check code last sent, and the phone number it went to. */
        public String smsCode;
        public String smsMobile;
        public String nickname;
        public String avatar = "";
        public final List<Map<String, String>> withdrawals = new ArrayList<>();
        public final List<String> widgetRecords = new ArrayList<>();
        /** When each home reward may be taken again (epoch seconds), by tile type or task id, "step", "limitSqhb". */
        public final Map<String, Long> readyAt = new HashMap<>();
        public LocalDate stepWithdrawn;
        /** Red-packet groups: envelopes handed out and taken, messages sent. */
        public final List<String> groupEnvelopes = new ArrayList<>();
        public final List<String> groupTaken = new ArrayList<>();
        public final List<String> groupMessages = new ArrayList<>();
        /** The lottery's draws left today and the cell each draw stopped on. */
        public int lotteryRemain = 3;
        public final List<Integer> lotteryCells = new ArrayList<>();
    }

    /** A refusal: the envelope's code and message. */
    private static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int COIN_REWARD = 100;
    static final int CASH_OUT_COINS = 10000;
    static final int EXTRA_VIDEOS = 3;
    static final int VERIFY_TRIES = 3;
    static final int FLOAT_REWARD = 50;
    static final int HOME_GOLD = 60;
    static final int HOME_RED_FEN = 30;
    static final int HOME_COOLDOWN = 60;
    static final int STEP_TARGET = 3000;

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The uid each WeChat account logged in as. */
    private final Map<String, String> wechatUids = new HashMap<>();
    /** The uid each Alipay account (its user_id) signed in as. */
    private final Map<String, String> alipayUids = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final List<Map<String, String>> todaysTakes = new ArrayList<>();
    private LocalDate takesDay;
    /** The newest app version code released; the version check answers with it. */
    public int latestVersion = 1;
    /**
     * The app config App/config serves (AppConfigBean's fields, the ad slot ids under aid_list):
     * the switches on and the amounts set; a test may change it. tool_mode 1 starts the tool side.
     */
    public final Map<String, Object> config = new LinkedHashMap<>();

    {
        config.put("tool_mode", 1);
        config.put("isApp_open_screen_hj_switch", true);
        config.put("videoTextTipsSwitch", 1);
        config.put("videoSwitch", 1);
        config.put("isIs_show_zfb_sign_in", true);
        config.put("isZfb_rta_switch", true);
        config.put("rta_money", "1.00");
        config.put("sytxcs", EXTRA_VIDEOS);
        config.put("isKspjssmsy_switch", true);
        config.put("isKspjssmjlgn_switch", true);
        config.put("kspjssmjlgn_num", 3);
        config.put("is_view_nuser_red", "1");
        config.put("userData", Map.of("isNew", 1, "new_money_text", "0.30", "nuser_red_time", 3));
        config.put("aid_list", Map.of("TT_App_id", "5001001", "splash_id", "890000001", "splash_dd_id", "890000002",
                "cqp_id", "890000003", "cqp_hj_id", "890000004", "reward_id", "890000005", "skip_reward_id", "890000006",
                "feed_id", "890000007", "feedSmall_id", "890000008", "full_screen_id", "890000009"));
    }

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on a free loopback port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Whether a uid has state here (an account deletion drops it). */
    public synchronized boolean hasUser(String uid) {
        return users.containsKey(uid);
    }

    /** The state kept for a uid; a uid not seen yet starts a new user. */
    public synchronized User user(String uid) {
        return users.computeIfAbsent(uid, k -> new User());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("h5/")) {
            send(exchange, 200, "text/html", "<html><body><h3>" + path.substring(3) + "</h3></body></html>");
            return;
        }
        int status = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!sign(form).equals(form.get("sign"))) throw new Fail(403, "签名错误");
            Object data;
            synchronized (this) {
                data = answer(path, form, user(form.getOrDefault("uid", "")));
            }
            envelope.put("code", 200);
            envelope.put("msg", "success");
            envelope.put("data", data);
        } catch (Fail fail) {
            envelope.put("code", fail.code);
            envelope.put("msg", fail.getMessage());
            status = fail.code == 404 ? 404 : 200;
        } catch (RuntimeException e) {
            status = 500;
            envelope.put("code", 500);
            envelope.put("msg", String.valueOf(e));
        }
        send(exchange, status, "application/json", gson.toJson(envelope));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> form, User user) throws Fail {
        LocalDate today = LocalDate.now();
        switch (path) {
            case "Users/rtaIsTarget":
                return Map.of("is_rta_target", user.rtaTarget);
            case "Users/desktopComponentRecord":
                user.widgetRecords.add(form.getOrDefault("type", ""));
                return null;
            case "Users/mineInfo":
                return mineInfo(user);
            case "Users/clearUser":
                users.remove(form.getOrDefault("uid", ""));
                return null;
            case "App/config": {
                Map<String, Object> served = new LinkedHashMap<>(config);
                served.put("isRta_is_tx", !user.rtaTarget);
                return served;
            }
            case "App/checkVersion":
                return Map.of("version", latestVersion);
            case "Walk/uploadStep":
                user.steps = Math.max(user.steps, Integer.parseInt(form.getOrDefault("step", "0")));
                return Map.of("step", user.steps);
            case "Walk/targetWithdraw":
                if (!user.rtaTarget) throw new Fail(1001, "已经提现过了");
                user.rtaTarget = false;
                String money = String.valueOf(config.get("rta_money"));
                user.withdrawals.add(Map.of("amount", money, "pay_type", "2", "type", "rta"));
                return Map.of("money", money);
            case "Walk/signReward":
                return signReward(form.getOrDefault("uid", ""), user, today);
            case "Walk/signReport":
                user.signReported = today;
                return null;
            case "Walk/newerRedShown":
                return null;
            case "Walk/withdrawCoin": {
                user.coins += COIN_REWARD;
                user.doublableCoins = COIN_REWARD;
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("gold", COIN_REWARD);
                bean.put("userGold", user.coins);
                bean.put("jindu_num", Math.min(100, user.coins * 100 / CASH_OUT_COINS));
                bean.put("btn_text", "看视频翻倍");
                bean.put("jiaobiao_text", "x2");
                bean.put("reward_text", "+" + COIN_REWARD);
                return bean;
            }
            case "Walk/doubleGold": {
                if (user.doublableCoins <= 0) throw new Fail(1006, "没有可翻倍的奖励");
                int gold = user.doublableCoins;
                user.coins += gold;
                user.doublableCoins = 0;
                return Map.of("gold", gold, "remain", 0, "jindu_num", Math.min(100, user.coins * 100 / CASH_OUT_COINS));
            }
            case "Walk/extraVideoInfo": {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("needNum", EXTRA_VIDEOS);
                bean.put("finishNum", user.extraWatched);
                bean.put("remain_num", EXTRA_VIDEOS - user.extraWatched);
                bean.put("withdrawId", "extra");
                bean.put("type", form.getOrDefault("type", ""));
                bean.put("money", 0.3);
                bean.put("isVerifyCaptcha", false);
                bean.put("isVerifyPhone", !user.phoneVerified);
                return Map.of("data", List.of(bean));
            }
            case "Walk/homeInfo":
                return homeInfo(user);
            case "Walk/homeTasks":
                return Map.of("list", List.of(Map.of("name", "新人提现", "need_num", EXTRA_VIDEOS,
                        "finish_num", user.extraWatched, "url", baseUrl() + "h5/xinrentixian", "countdown", 0)));
            case "Walk/yundongReward": {
                // A red tile (by task id) or the step gold button (position 3), after its video.
                take(user, "3".equals(form.get("position")) ? "step" : form.getOrDefault("task_id", ""));
                user.coins += HOME_GOLD;
                user.doublableCoins = HOME_GOLD;
                return Map.of("gold", HOME_GOLD, "remain", 1, "btn_text", "看视频翻倍", "jiaobiao_text", "x2",
                        "reward_text", "+" + HOME_GOLD, "jindu_num", Math.min(100, user.coins * 100 / CASH_OUT_COINS));
            }
            case "Walk/redPack":
                // The cash tile (zfblxj) or the luck packet (limitSqhb): cash into the balance.
                take(user, form.getOrDefault("type", ""));
                user.balanceFen += HOME_RED_FEN;
                return Map.of("red_text", yuan(HOME_RED_FEN) + "元", "balance", yuan(user.balanceFen),
                        "difference_txt", yuan(Math.max(0, 100 - user.balanceFen)) + "元");
            case "Walk/stepWithdrawInfo": {
                user.steps = Math.max(user.steps, Integer.parseInt(form.getOrDefault("step", "0")));
                int diff = STEP_TARGET - user.steps;
                return Map.of("step", user.steps, "diff_step", diff, "need_step", STEP_TARGET, "reward_money", yuan(HOME_RED_FEN),
                        "btn_text", today.equals(user.stepWithdrawn) ? "今日已提现" : diff > 0 ? "还差" + diff + "步" : "立即提现");
            }
            case "Walk/stepWithdraw":
                if (user.steps < STEP_TARGET) throw new Fail(1015, "步数不足");
                if (today.equals(user.stepWithdrawn)) throw new Fail(1016, "今日已提现");
                user.stepWithdrawn = today;
                user.withdrawals.add(Map.of("amount", yuan(HOME_RED_FEN), "pay_type", "1", "type", "step"));
                return Map.of("money", yuan(HOME_RED_FEN));
            case "Walk/floatReward":
                user.coins += FLOAT_REWARD;
                return Map.of("gold", FLOAT_REWARD, "userGold", user.coins);
            case "Walk/extraProgress":
                user.extraWatched = Math.min(EXTRA_VIDEOS, user.extraWatched + 1);
                return null;
            case "Withdraw/info":
                return Map.of("balance", yuan(user.balanceFen), "aliBound", user.alipayUserId != null,
                        "wxBound", wechatUids.containsValue(form.getOrDefault("uid", "")), "captchaId", "withdraw-captcha",
                        "isVerifyPhone", !user.phoneVerified);
            case "Withdraw/withdraw":
                return withdraw(form, user);
            case "Withdraw/verifyPhone":
                if (form.getOrDefault("verify_id", "").isEmpty()) throw new Fail(1005, "验证失败");
                user.phoneVerified = true;
                return null;
            case "Withdraw/verifyCaptcha": {
                boolean passed = !form.getOrDefault("validate", "").isEmpty();
                if (passed) user.verifyErrors = 0;
                return Map.of("isResult", passed);
            }
            case "Withdraw/sendSms":
                if (!form.getOrDefault("mobile", "").matches("1\\d{10}")) throw new Fail(1008, "手机号有误");
                user.smsMobile = form.get("mobile");
                user.smsCode = String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000));
                return null;
            case "Withdraw/verifySms":
                if (user.smsCode == null || !user.smsCode.equals(form.get("code")) || !user.smsMobile.equals(form.get("mobile")))
                    throw new Fail(1009, "验证码错误");
                user.smsCode = null;
                user.phoneVerified = true;
                return null;
            case "Withdraw/reportVerifyError": {
                user.verifyErrors++;
                int left = Math.max(0, VERIFY_TRIES - user.verifyErrors);
                return Map.of("isCaptchaVerifyOut", left == 0,
                        "captchaVerifyOutText", left == 0 ? "今日验证次数已用完" : "验证失败，还可验证" + left + "次");
            }
            case "Users/wechatLogin":
                return wechatLogin(form.getOrDefault("code", ""));
            case "Users/bindWechat": {
                // The code's WeChat account goes to the signed-in user (one account, one user); no new session.
                String uid = form.getOrDefault("uid", ""), code = form.getOrDefault("code", "");
                if (code.isEmpty()) throw new Fail(1007, "微信授权码为空");
                if (!uid.equals(wechatUids.getOrDefault(code, uid))) throw new Fail(1014, "该微信已绑定其他账号");
                wechatUids.put(code, uid);
                return Map.of("uid", uid, "headimgurl", user.avatar);
            }
            case "Users/alipayAuthInfo":
                return Map.of("code", 200, "msg", "", "result", Map.of("auth_str",
                        "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&app_id=2021000000000001&target_id="
                                + java.util.UUID.randomUUID()));
            case "Users/bindAlipay": {
                if (form.getOrDefault("auth_code", "").isEmpty()) throw new Fail(1006, "授权失败");
                String alipayId = form.getOrDefault("user_id", "");
                if (!form.getOrDefault("uid", "").isEmpty()) {
                    user.alipayUserId = alipayId;
                    return null;
                }
                // No one signed in: a sign-in with the Alipay account, which answers its session.
                Object session = login(alipayUids, alipayId, "支付宝用户");
                user(alipayUids.get(alipayId)).alipayUserId = alipayId;
                return session;
            }
            default:
                if (path.startsWith("Group/")) return group(path.substring(6), form, user);
                throw new Fail(404, "Not Found: " + path);
        }
    }

    /** WeChat login: an auth code stands for a WeChat account (the code as its account key). */
    private Object wechatLogin(String code) throws Fail {
        // Here the same code always maps to the same account, unlike WeChat, where a login code
        // can be used only once and a new one comes with each login.
        if (code.isEmpty()) throw new Fail(1007, "微信授权码为空");
        return login(wechatUids, code, "微信用户");
    }

    /**
     * A sign-in with an account kept in {@code uids}: the first sign-in of an account makes its user,
     * each sign-in a new token.
     */
    private Object login(Map<String, String> uids, String account, String namePrefix) {
        String uid = uids.computeIfAbsent(account, k -> String.valueOf(10001 + wechatUids.size() + alipayUids.size()));
        User user = user(uid);
        if (user.nickname == null) user.nickname = namePrefix + uid;
        user.token = java.util.UUID.randomUUID().toString();
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", uid);
        bean.put("token", user.token);
        bean.put("nickname", user.nickname);
        bean.put("headimgurl", user.avatar);
        return bean;
    }

    private Object signReward(String uid, User user, LocalDate today) throws Fail {
        if (today.equals(user.lastSign)) throw new Fail(1002, "今天已经签到过了");
        user.signDays = today.minusDays(1).equals(user.lastSign) ? user.signDays % 7 + 1 : 1;
        user.lastSign = today;
        int fen = 20 + 10 * user.signDays;
        user.balanceFen += fen;
        if (!today.equals(takesDay)) {
            takesDay = today;
            todaysTakes.clear();
        }
        todaysTakes.add(0, Map.of("name", "用户" + uid, "touxiang", "", "money", yuan(fen)));
        int totalFen = 0;
        for (Map<String, String> take : todaysTakes) totalFen += fen(take.get("money"));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("user_money", yuan(fen));
        bean.put("hongbao_money", yuan(totalFen));
        bean.put("hongbao_master_name", null);
        // The result page shows this field as the amount taken.
        bean.put("hongbao_master_touxiang", yuan(fen));
        bean.put("user_list", new ArrayList<>(todaysTakes.subList(0, Math.min(10, todaysTakes.size()))));
        return bean;
    }

    private Object withdraw(Map<String, String> form, User user) throws Fail {
        int fen;
        try {
            fen = fen(form.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            throw new Fail(1003, "提现金额有误");
        }
        if (fen <= 0) throw new Fail(1003, "提现金额有误");
        if (fen > user.balanceFen) throw new Fail(1004, "余额不足");
        String payType = form.getOrDefault("pay_type", "1");
        if ("2".equals(payType) ? user.alipayUserId == null : !wechatUids.containsValue(form.getOrDefault("uid", "")))
            throw new Fail(1015, "提现账号未绑定，绑定成功后方可提现");
        user.balanceFen -= fen;
        user.withdrawals.add(Map.of("amount", yuan(fen), "pay_type", payType, "type", form.getOrDefault("type", "")));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("status", 2);
        bean.put("txType", Integer.parseInt(payType));
        bean.put("withdraw_tips", "提现" + yuan(fen) + "元成功");
        bean.put("withdraw_tips2", "余额" + yuan(user.balanceFen) + "元");
        return bean;
    }

    static final int GROUP_RED_FEN = 30;
    static final int GROUP_PLAN = 3;
    static final int LOTTERY_CASH_FEN = 30;
    static final int LOTTERY_GOLD_FEN = 10;
    /** The lottery's nine cells: cell 0 is the cash to withdraw, cell 4 the gold video. */
    static final List<String> LOTTERY_CELLS = List.of("0.30", "谢谢", "0.50", "谢谢", "金币", "1.00", "谢谢", "0.88", "谢谢");

    /** A message row of a group: type 1 envelope (hb_type 1 after an ad, 2 at once), 2 someone's text. */
    private Map<String, Object> groupMessage(int type, String name, String msg) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", type);
        row.put("name", name);
        row.put("touxiang", "");
        row.put("msg", msg);
        return row;
    }

    /** A new envelope for [user] in group [groupType], kept until it is taken. */
    private Map<String, Object> groupEnvelope(User user, String groupType) {
        String id = groupType + "-" + (user.groupEnvelopes.size() + 1);
        user.groupEnvelopes.add(id);
        Map<String, Object> row = groupMessage(1, "群主", "恭喜发财，大吉大利");
        row.put("hongbao_id", id);
        row.put("hb_status", 1);
        row.put("hb_type", "2".equals(groupType) ? 1 : 2);
        row.put("ad_status", 0);
        row.put("expire", "3".equals(groupType) ? 30 : 0);
        return row;
    }

    private Map<String, Object> groupTasks(User user) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("sy_dk_num", 1);
        task.put("user_video_num", user.extraWatched);
        task.put("video_num", EXTRA_VIDEOS);
        task.put("has_de_tx", 0);
        return task;
    }

    /** The red-packet groups' paths (Group/...): the home, a group's page and messages, envelopes. */
    private Object group(String path, Map<String, String> form, User user) throws Fail {
        String groupType = form.getOrDefault("group_type", "1");
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> plan = Map.of("total_num", GROUP_PLAN, "lq_num", user.groupTaken.size());
        switch (path) {
            case "home":
                data.put("userName", user.nickname == null ? "用户" + form.getOrDefault("uid", "") : user.nickname);
                data.put("userMoney", user.balanceFen / 100.0);
                data.put("kefuUrl", baseUrl() + "h5/kefu");
                data.put("userPic", user.avatar);
                data.put("hbTxTask", Map.of("totalNum", GROUP_PLAN, "lqNum", user.groupTaken.size()));
                data.put("list", List.of(Map.of("type", 1, "name", "新人群", "content", "<b>新人专享</b>", "icon", ""),
                        Map.of("type", 2, "name", "福利群", "content", "每天都有", "icon", ""),
                        Map.of("type", 3, "name", "手速群", "content", "拼手速", "icon", "")));
                data.put("cpadSwitchMrscjrsy", 0);
                data.put("cpFrequencyFromGroup", 2);
                return data;
            case "xryd":
                return null;
            case "page": {
                boolean first = "1".equals(form.get("action"));
                data.put("people_num", 500);
                data.put("user_money", yuan(user.balanceFen));
                data.putAll(groupTasks(user));
                data.put("hb_tx_task", plan);
                data.put("pullMoreAddPosition", 1);
                data.put("list", first ? List.of(groupMessage(2, "小红", "大家好"), groupMessage(2, "小明", "来抢红包啦"), groupEnvelope(user, groupType))
                        : List.of(groupMessage(2, "小李", "早上好")));
                data.put("finish", false);
                data.put("ad_msg_rate", 5);
                data.put("appear_ad_msg_num", 3);
                return data;
            }
            case "info":
                data.put("user_money", yuan(user.balanceFen));
                data.put("ew_tx_task", groupTasks(user));
                data.put("hb_tx_task", plan);
                return data;
            case "random":
                return Map.of("list", List.of(groupMessage(2, "小王", "谢谢老板")), "expire", false);
            case "feed":
                return Map.of("list", List.of(groupMessage(4, "广告", "")));
            case "takeRed": {
                String id = form.getOrDefault("hongbao_id", "");
                if (!user.groupEnvelopes.contains(id)) throw new Fail(1010, "红包不存在");
                if (user.groupTaken.contains(id)) throw new Fail(1011, "红包已领取");
                user.groupTaken.add(id);
                user.balanceFen += GROUP_RED_FEN;
                return Map.of("hongbao_money", yuan(GROUP_RED_FEN), "xehb_num", String.valueOf(user.groupTaken.size()));
            }
            case "newerExpire":
                return Map.of("is_expire", user.groupTaken.contains("newer"));
            case "takeNewer":
                if (user.groupTaken.contains("newer")) throw new Fail(1011, "红包已领取");
                user.groupTaken.add("newer");
                user.balanceFen += GROUP_RED_FEN;
                return Map.of("hongbao_money", yuan(GROUP_RED_FEN), "xehb_num", String.valueOf(user.groupTaken.size()));
            case "nextRed":
                return Map.of("finish", false, "list", List.of(groupEnvelope(user, groupType)));
            case "lottery": {
                List<Map<String, Object>> cells = new ArrayList<>();
                for (String name : LOTTERY_CELLS) cells.add(Map.of("name", name, "icon", ""));
                return Map.of("jlspNum", "0", "cjData", LOTTERY_CELLS, "dataList", cells);
            }
            case "lotteryDraw": {
                // A user with the cash in the balance draws it (cell 0) to withdraw; else the gold cell.
                if (user.lotteryRemain <= 0) throw new Fail(1013, "今日抽奖次数已用完");
                user.lotteryRemain--;
                int cell = user.balanceFen >= LOTTERY_CASH_FEN ? 0 : 4;
                user.lotteryCells.add(cell);
                Map<String, Object> tixian = new LinkedHashMap<>();
                tixian.put("money", yuan(LOTTERY_CASH_FEN));
                tixian.put("withdrawId", "lottery");
                tixian.put("type", "lottery");
                tixian.put("bindZfb", user.alipayUserId != null);
                tixian.put("bindWx", wechatUids.containsValue(form.getOrDefault("uid", "")));
                tixian.put("isVerifyCaptcha", false);
                tixian.put("isVerifyPhone", !user.phoneVerified);
                tixian.put("captchaId", "withdraw-captcha");
                // userMoney is the cash drawn: the app withdraws it and its win popup shows it; 0 offers the gold video.
                return Map.of("index", cell, "remainNum", user.lotteryRemain, "userMoney", cell == 0 ? LOTTERY_CASH_FEN / 100.0 : 0.0, "tixian", tixian);
            }
            case "lotteryGold":
                user.balanceFen += LOTTERY_GOLD_FEN;
                return Map.of("hongbaoMoneyStr", yuan(LOTTERY_GOLD_FEN), "userMoney", yuan(user.balanceFen));
            case "send": {
                String msg = form.getOrDefault("msg", "");
                if (msg.isEmpty()) throw new Fail(1012, "消息为空");
                user.groupMessages.add(msg);
                return Map.of("list", List.of(groupMessage(2, "群主", "收到：" + msg)));
            }
            default:
                throw new Fail(404, "Not Found: Group/" + path);
        }
    }

    /** The step home's header: gold, steps, the floating packet's icon and the four task tiles. */
    private Map<String, Object> homeInfo(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", user.coins);
        data.put("pfhbIcon", baseUrl() + "h5/pfhb");
        data.put("isBind_zfb", user.alipayUserId != null);
        data.put("kf_url", baseUrl() + "h5/kefu");
        data.put("yundongRedTime", cooldown(user, "step"));
        data.put("sqhbResiduetime", cooldown(user, "limitSqhb"));
        data.put("sign_data", signWeek(user, LocalDate.now()));
        List<Map<String, Object>> tiles = List.of(
                Map.of("type", "zfblxj", "name", "现金红包", "times", cooldown(user, "zfblxj"), "remain_num", 3, "task_id", 1),
                Map.of("type", "hb", "name", "运动红包", "times", cooldown(user, "2"), "remain_num", 3, "task_id", 2),
                Map.of("type", "hb", "name", "步数红包", "times", cooldown(user, "3"), "remain_num", 3, "task_id", 3),
                Map.of("type", "bstx", "name", "步数提现", "times", 0, "remain_num", 1, "task_id", 4));
        return Map.of("data", data, "stepSum", user.steps, "taskBeanList", tiles);
    }

    /** Seconds until the home reward [key] may be taken again (0: now). */
    private static long cooldown(User user, String key) {
        return Math.max(0, user.readyAt.getOrDefault(key, 0L) - System.currentTimeMillis() / 1000);
    }

    /** Takes the home reward [key]: refused while it cools down, then cools down again. */
    private static void take(User user, String key) throws Fail {
        if (cooldown(user, key) > 0) throw new Fail(1014, "冷却中，请稍后再来");
        user.readyAt.put(key, System.currentTimeMillis() / 1000 + HOME_COOLDOWN);
    }

    /** The sign-in week: day d pays as signReward does; the days of the running streak are signed. */
    private Map<String, Object> signWeek(User user, LocalDate today) {
        boolean signedToday = today.equals(user.lastSign);
        int done = signedToday ? user.signDays : today.minusDays(1).equals(user.lastSign) ? user.signDays % 7 : 0;
        int todayDay = signedToday ? done : done + 1;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            days.add(Map.of("day", d, "max_money", yuan(20 + 10 * d), "is_today", d == todayDay, "is_signed", d <= done ? 1 : 0));
        }
        return Map.of("list", days, "signed_finish", signedToday && done == 7);
    }

    /** The user and the settings rows: mineList on the page, userList under 关于我们, appList under 设置. */
    private Map<String, Object> mineInfo(User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("sdkNames", "");
        bean.put("destroyLink", destroyLink());
        bean.put("avatar", user.avatar);
        bean.put("nickname", user.nickname);
        bean.put("mineList", rows("版本更新", "设置", "关于我们", "清除缓存", "注销账户", "撤回隐私协议授权", "用户协议"));
        bean.put("userList", rows("用户协议", "隐私政策"));
        bean.put("appList", rows("注销账户", "清除缓存", "撤回隐私协议授权", "隐私政策"));
        return bean;
    }

    /** The account-deletion notice's page. */
    private String destroyLink() {
        return baseUrl() + "h5/注销须知";
    }

    /** Settings rows; a row opening a page of its own, and 注销账户 (its notice), have the URL of a page here. */
    private List<Map<String, String>> rows(String... titles) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String title : titles) {
            boolean web = title.endsWith("协议") || title.endsWith("政策");
            rows.add(Map.of("title", title, "url", title.equals("注销账户") ? destroyLink() : web ? baseUrl() + "h5/" + title : ""));
        }
        return rows;
    }

    private static int fen(String yuan) {
        return new java.math.BigDecimal(yuan).movePointRight(2).intValueExact();
    }

    private static String yuan(int fen) {
        return java.math.BigDecimal.valueOf(fen, 2).toPlainString();
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> form = new TreeMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The form's signature as the app makes it: MD5 of "k=v" pairs sorted by key, sign left out. */
    private static String sign(Map<String, String> form) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
