/*
 * Checks a remote service for a newer published version of this app and, when there is one,
 * prompts the player and hands off to the game center to install it. updateVersion posts a JSON
 * request signed with HMAC-SHA256 over sorted key=value pairs. The okhttp callback reads a
 * download token and a version name from the response's data object and compares that version with
 * the installed one. If it is newer, the callback shows the shared UpDateDialog on the UI thread,
 * and a click the dialog routes to its listener opens the game center through a view intent
 * carrying the token. One instance is shared, and each getInstance call replaces the activity it
 * uses.
 */
package com.melteno.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixnotia.admediation.common.DGAdUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {
    /**
     * These two fields hold meta-data key names, not values; the constructor resolves them through
     * DGAdUtils.getMetaData.
     */
    private String Vivo_AppSecret = "Vivo_AppSecret";
    private String Vivo_UpdateUrl = "Vivo_UpdateUrl";
    private String secret;
    private String updateUrl;
    private String packageName;
    private String currentAppVersion;
    private String appVersion;
    private Context context;

    private String account = "example_account";
    /**
     * Set once, when the instance is created, so every request from this instance sends and signs
     * the same timestamp.
     */
    private long timestamp = System.currentTimeMillis();
    /**
     * token and netVersion are written by the response callback on an okhttp thread and read later
     * by the dialog code and jumpToGameCenter.
     */
    private String token;
    private String netVersion;

    private static UpdateManager mInstance;

    private UpdateManager(Activity activity) {
        // The secret is the HMAC key that getSign passes to HmacSHA256.
        secret = DGAdUtils.getMetaData(activity, Vivo_AppSecret);
        // Address of the online-version service, from the meta-data named by Vivo_UpdateUrl;
        // vivo's own where the manifest names none.
        updateUrl = DGAdUtils.getMetaData(activity, Vivo_UpdateUrl);
        if (updateUrl == null) {
            updateUrl = "https://gamegateway.vivo.com.cn/gateway/developer/game/publish/v1/getOnlineVersion";
        }
        this.context = activity;
        packageName = DGAdUtils.getPackageName();
        // The installed version that the version name from the server is compared against.
        currentAppVersion = DGAdUtils.getAppVersion();
    }

    /**
     * Each call hands the instance the calling activity, which shows the dialog and starts the
     * game center.
     */
    public static synchronized UpdateManager getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new UpdateManager(activity);
        }
        mInstance.context = activity;
        return mInstance;
    }

    /**
     * Signs the same account, timestamp, method and bizParam values that getOnlineVersion puts in
     * the body. bizParam goes in as a map, so getUrlParamsFromMap turns it into a JSON string.
     */
    private String getSign() {

        Map<String, Object> signMap = new HashMap<String, Object>();
        signMap.put("account", account);
        signMap.put("timestamp", timestamp);
        signMap.put("method", "getOnlineVersion");
        signMap.put("bizParam", getMyBizParam());
        String signData = getUrlParamsFromMap(signMap);
        return HmacSHA256(signData, secret);
    }


    /**
     * HMAC-SHA256签名算法
     */
    private String HmacSHA256(String content, String key) {
        // Stays null if any step throws, for example on a null key or content, and that null is
        // then returned as the signature.
        String resultString = null;
        try {
            byte[] data = key.getBytes(Charset.forName("UTF-8"));
            //根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
            SecretKeySpec secretKey = new SecretKeySpec(data, "HmacSHA256");
            //生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance("HmacSHA256");
            //用给定密钥初始化 Mac 对象
            mac.init(secretKey);

            byte[] text = content.getBytes(Charset.forName("UTF-8"));
            //完成 Mac 操作
            byte[] hex = mac.doFinal(text);

            // A 32-byte HMAC-SHA256 digest becomes 64 lowercase hex characters.
            resultString = byteArr2HexStr(hex);
        } catch (Exception ignored) {
        }
        return resultString;
    }

    /**
     * 从字节数组到十六进制字符串转换
     */
    private String byteArr2HexStr(byte[] arrB) {
        int iLen = arrB.length;
        StringBuilder sb = new StringBuilder(iLen * 2);
        for (byte b : arrB) {
            // Widening keeps the sign: byte 0xAB becomes -85, and adding 256 gives 171, which
            // prints as ab.
            int intTmp = b;
            //把负数转化为正数
            while (intTmp < 0) {
                intTmp = intTmp + 256;
            }
            //小于0F的数需要在前面补0
            if (intTmp < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(intTmp, 16));
        }
        return sb.toString();
    }

    /**
     * The same three pairs are built again as a JSONObject in getOnlineVersion, so the signed
     * values and the sent values must be changed together.
     */
    private Map<String, String> getMyBizParam() {
        Map<String, String> bizParam = new HashMap<>();
        bizParam.put("packageName", packageName);
        bizParam.put("androidVersion", "");
        bizParam.put("model", "");
        return bizParam;
    }

    /**
     * 生成某个Map对象的url链接待签名参数
     * 无需进行url encode
     */
    private String getUrlParamsFromMap(Map<String, Object> map) {
        // 先将参数以其参数名的字典序升序进行排序
        List<String> keys = new ArrayList<>(map.keySet());
        Log.e("getUrlParamsFromMap", "getUrlParamsFromMap" + map.toString());
        // Sorting fixes the order as account, bizParam, method, timestamp, e.g.
        // "account=A&bizParam={...}&method=getOnlineVersion&timestamp=T".
        Collections.sort(keys);
        // 遍历排序后的字典，将所有参数按"key=value"格式拼接在一起
        StringBuilder uri = new StringBuilder();

        for (String key : keys) {
            // The signature is never part of the string it signs; the map built in getSign has no
            // sign key.
            if ("sign".equals(key)) {
                continue;
            }
            Object value = map.get(key);
            // A null value drops the whole pair, key included.
            if (value == null) {
                continue;
            }

            uri.append(key);
            uri.append("=");
            if ("bizParam".equals(key)) {
                // The map is written by fastjson as a JSON object string rather than by
                // Map.toString.
                uri.append(JSON.toJSONString(value));
                uri.append("&");
            } else {
                uri.append(value);
                uri.append("&");
            }

        }

        // 将最后的"&"符号删除
        if (uri.length() > 0) {
            uri.deleteCharAt(uri.length() - 1);
        }
        return uri.toString();
    }

    private void getOnlineVersion() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("method", "getOnlineVersion");
            // getSign builds its own map, so calling it before bizParam is added here does not
            // change the signature.
            jsonObject.put("sign", getSign());

            JSONObject bizParam = new JSONObject();
            bizParam.put("packageName", packageName);
            bizParam.put("androidVersion", "");
            bizParam.put("model", "");
            jsonObject.put("bizParam", bizParam);
        } catch (JSONException e) {
            // The request is still sent with whatever fields were put before the exception.
            e.printStackTrace();
        }
        Log.e("getOnlineVersion", "getOnlineVersion" + jsonObject.toString());
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        // Each check builds a new client and sends one asynchronous POST.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(updateUrl)
                .post(body)
                .build();
        Callback callback = new Callback() {

            // A network failure shows nothing and is not retried.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A parse error, a missing data object or a missing field lands in the catch, and
                // no dialog is shown.
                try {
                    final ResponseBody responseBody = response.body();
                    JSONObject object = new JSONObject(responseBody.string());
                    UpdateManager.this.token = object.getJSONObject("data").getString("token");
                    netVersion = object.getJSONObject("data").getString("versionName");
                    // The prompt appears only when the server version is strictly greater than the
                    // installed one.
                    if ((DGAdUtils.compareAppVersion(netVersion, currentAppVersion) > 0)
                            && UpdateManager.this.token != null) {
                        // okhttp runs this callback off the main thread, so the dialog work is
                        // handed to the UI thread.
                        DGAdUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // context is the activity from the latest getInstance call;
                                // UpDateDialog.getInstance builds a new dialog when that activity
                                // changes.
                                final UpDateDialog instance = UpDateDialog.getInstance(context);
                                // setVersion sets the text 200 ms later, after create() has
                                // inflated the layout.
                                instance.setVersion(netVersion);
                                instance.setOnItemClickListener(new UpDateDialog.OnItemClickListener() {
                                    @Override
                                    public void onClick(String item) {
                                        // Only the commit button reaches this listener; the dialog
                                        // gives its cancel button a handler that only dismisses.
                                        jumpToGameCenter();
                                        instance.dismiss();
                                    }
                                });
                                instance.show();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        client.newCall(request).enqueue(callback);
    }

    /**
     * Each call sends a fresh request and may show the dialog again.
     */
    public void updateVersion(){
        getOnlineVersion();
    }

    /*** 跳转分为如下三步曲
     * 1判断是否安装游戏中心；
     * 2判断游戏中心版本是否支持升级功能
     * 3外部调用游戏中心升级：1）构建url Url中参数如下面所示。2） 新建一个Intent，并将url数据放入Intent中。
     */
    private void jumpToGameCenter() {
        try {
            // If the game center is missing or older than the required version, nothing happens.
            if (UpdateManager.checkAppInstalled(context, "com.vivo.game")) {
                Uri uri = new Uri.Builder().scheme("vivogame") //游戏中心的Schemen， 需设置为vivogame
                        .authority("game.vivo.com") //游戏中心的authority， 需设置为game.vivo.com
                        .appendPath("openjump") //游戏中心运用到的Path，用于指定跳转至Sdk检测/升级Activity，需设置为openjump
                        .appendQueryParameter("j_type", "1") //需设置为1
                        .appendQueryParameter("action", "1")//为0仅更新， 为1表示安装更新
                        .appendQueryParameter("update", "1")//进入游戏中心升级页， 需设置为1
                        .appendQueryParameter("pkgName", packageName) //游戏包名
                        .appendQueryParameter("t_from", packageName)//游戏包名
                        .appendQueryParameter("spPkgName", "gamecp.vivo.com.cn") //拉sdk页面的APP包名 ， 可直接设置为gamecp.vivo.com.cn，勿更改
                        .appendQueryParameter("cpPkgName", packageName) //游戏APP包名，
                        .appendQueryParameter("downloadToken", token).build();
                // The intent carries the token from the last successful response as downloadToken.
                Intent intent = new Intent("android.intent.action.VIEW");  //固定写android.intent.action.VIEW
                intent.setData(uri);
                // NEW_TASK starts the game center in its own task, and CLEAR_TOP brings an
                // activity already in that task to the top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** 通过包名判断目标应用是否已安装
     * 并判断已安装的版本号是否不低于 3.7.3（游戏中心支持 sdk 升级功能的版本）。
     * 游戏中心的包名： "com.vivo.game"
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        // An empty or null name always reads as not installed.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pn = packageInfos.get(i).packageName;
                String versionName = packageInfos.get(i).versionName;
                // The first package with a matching name decides the result; a version equal to
                // 3.7.3 counts as supported because the comparison uses >= 0.
                if (pkgName.equals(pn)) {
                    if ((DGAdUtils.compareAppVersion(versionName, "3.7.3") >= 0)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }


}
