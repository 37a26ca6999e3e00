/*
 * Stand-in for vivo's online-version service (not vivo's server), on 127.0.0.1. It takes
 * UpdateManager's POST, checks its sign against the body with the secret it is given
 * (HMAC-SHA256 over account, bizParam, method and timestamp in sorted order), and answers
 * {"data":{"versionName":...,"token":...}} with the version it publishes and a fresh token; a
 * wrong sign gets an answer without data.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OnlineVersionServer {
    private final String mSecret;
    private final String mVersionName;
    private HttpServer mServer;
    private volatile String mLastToken;

    public OnlineVersionServer(String secret, String versionName) {
        mSecret = secret;
        mVersionName = versionName;
    }

    /**
     * Starts on a free port of 127.0.0.1 and gives the address to post to.
     */
    public String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/getOnlineVersion", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = answer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        mServer.start();
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/getOnlineVersion";
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * The token of the last answer with data, or null.
     */
    public String getLastToken() {
        return mLastToken;
    }

    private String answer(String body) {
        JSONObject request = JSON.parseObject(body);
        JSONObject answer = new JSONObject();
        if (!sign(request).equals(request.getString("sign"))) {
            answer.put("code", 1);
            answer.put("msg", "sign error");
            return answer.toJSONString();
        }
        mLastToken = UUID.randomUUID().toString();
        JSONObject data = new JSONObject();
        data.put("versionName", mVersionName);
        data.put("token", mLastToken);
        answer.put("code", 0);
        answer.put("data", data);
        return answer.toJSONString();
    }

    private String sign(JSONObject request) {
        Map<String, Object> bizParam = new HashMap<>();
        JSONObject sent = request.getJSONObject("bizParam");
        for (String key : sent.keySet()) {
            bizParam.put(key, sent.get(key));
        }
        String signData = "account=" + request.getString("account")
                + "&bizParam=" + JSON.toJSONString(bizParam)
                + "&method=" + request.getString("method")
                + "&timestamp=" + request.getLongValue("timestamp");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(signData.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
