/*
 * Sends JSON descriptions of the device and app to a list of server hosts and returns the parsed
 * JSON replies. Each request method builds a payload from buildDeviceInfo and buildAppInfo,
 * uploads it as one file field through HttpUploader to the hosts in serverHosts in list order, and
 * stops at the first host whose reply passes that method's own success test. refreshServerHosts
 * can replace the static host list with an IP list returned by a server, and it does so once per
 * process, so later requests walk the new list. getJsonFromUrl stands apart as a plain GET whose
 * body is wrapped in a JSON object. All state is static and shared by every caller, and only
 * refreshServerHosts and postUntilResponse take the class lock.
 */
package com.ixtatec.assistant.crack.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.HttpUploader;
import com.ixtatec.assistant.crack.ApiPaths;
import com.ixtatec.assistant.crack.util.NetworkUtils;
import com.ixtatec.assistant.crack.util.SystemInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerClient {
    private static String uploadFieldName; //HTTP请求中file表单域的名字
    private static String getServerPath; //获取ggs IP列表的请求路径
    private static String errorReportPath; //上报错误或bug的请求路径
    public static String latestVersionPath;
    public static String adPositionPath;
    public static String gameReportPath;
    private static String askPath;
    private static String getAdPath;
    private static String adFeedbackPath;
    public static String latestVersionInfoPath;//获取服务器最新版本号的请求路径

    /**
     * Base URLs in the order they are tried, each later joined to a path and passed to new URL.
     * refreshServerHosts replaces the whole object rather than editing it, so a loop that has
     * already taken an iterator keeps walking the list it started with.
     */
    public static List<String> serverHosts = new ApiPaths.HostList();

    private static String localIp;
    private static int networkType;

    /**
     * Hold the object from the most recent build call, or null if that build threw; every request
     * rebuilds them before use.
     */
    private static JSONObject deviceInfo = null;
    private static JSONObject appInfo = null;

    private static Handler mainHandler;
    private static boolean loadPending = false;
    /**
     * Set only after a successful refresh; once true, refreshServerHosts returns null at once and
     * makes no request.
     */
    private static boolean hostsVerified = false;

    static {
        uploadFieldName = "file";
        getServerPath = "/view/v1/get-server";
        errorReportPath = "/api/v1/error-report";
        latestVersionPath = "/view/v1/get-latest_version";
        adPositionPath = "/api/ggad/position";
        gameReportPath = "/api/v1/game-report";
        askPath = "/api/v1/ask";
        getAdPath = "/api/v1/get-ad";
        adFeedbackPath = "/api/v1/ad-feedback";
        latestVersionInfoPath = "/view/v1/get-latest_version_info";
        // Either the single test host or the four production hosts is loaded, and the first one
        // added is the first one tried.
        if(ApiPaths.useTestServer){
            serverHosts.add("http://203.0.113.1:8020");
        }else{
            serverHosts.add("http://203.0.113.2");
            serverHosts.add("http://203.0.113.3");
            serverHosts.add("http://203.0.113.4");
            serverHosts.add("http://203.0.113.5");
        }
    }

    /**
     * Returns the last reply parsed during the walk, which may be a failure reply from the last
     * host, or null when the hosts are already verified, the device is offline or nothing could be
     * parsed. The class lock and the lock on the list object together keep two refreshes from
     * racing.
     */
    public static synchronized JSONObject refreshServerHosts(Context c){
        mainHandler = new Handler(c.getMainLooper());
        // Locks the list object current at entry; after the swap below, later callers lock the new
        // list instead.
        synchronized (serverHosts) {
            if (!hostsVerified && SystemInfo.checkConnectivity(c)) {
                JSONObject reply = null;
                JSONObject data = new JSONObject();
                // A failed build returns null, and org.json put with a null value drops the key
                // rather than throwing, so this catch is rarely reached.
                try {
                    data.put("device", ServerClient.buildDeviceInfo(c));
                    data.put("caller", ServerClient.buildAppInfo(c));
                } catch (Exception e) {
                    return reply;
                }
                try {
                    // load the public key of the app's signing certificate
                    X509Certificate caCert;
                    // Takes the first signing certificate of this app's own package and parses it
                    // as X.509 to get its public key.
                    PackageInfo pi = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES);
                    android.content.pm.Signature[] sigs = pi.signatures;
                    byte[] certBuff = sigs[0].toByteArray();
                    InputStream in = new ByteArrayInputStream(certBuff);
                    CertificateFactory cf = null;
                    cf = CertificateFactory.getInstance("X.509");
                    caCert = (X509Certificate) cf.generateCertificate(in);
                    PublicKey caPubKey = caCert.getPublicKey();
                    // The loop only reads the current list; the replacement is built separately
                    // and assigned once a host succeeds.
                    Iterator i = serverHosts.iterator();
                    while (i.hasNext()) {
                        try {
                            String serverHost = (String) i.next();
                            HttpUploader uploader = new HttpUploader(c, new URL(serverHost + getServerPath));
                            uploader.upload(uploadFieldName, uploadFieldName, data.toString().getBytes());
                            reply = new JSONObject(new String(uploader.readResponse()));
                            // A code of 0 inside the "result" object means success; a non-JSON
                            // body or a missing key throws and is handled by the inner catch,
                            // which moves on to the next host.
                            if (((JSONObject) reply.get("result")).getInt("code") == 0) {
                                JSONArray iplist = reply.getJSONArray("ips");
                                int numberOfIps = iplist.length();
                                // An empty "ips" array skips to the next host while reply still
                                // holds this response; if this was the last host, that reply is
                                // returned and hostsVerified stays false.
                                if (numberOfIps < 1) continue;
                                // the concatenated list is fed to a signature, but verify() is never called
                                String concatIPs = "";
                                for (int j = 0; j < iplist.length(); j++) {
                                    String ip = iplist.getString(j);
                                    concatIPs += ip;
                                }
                                // The certificate key is re-encoded and rebuilt through an RSA
                                // KeyFactory; a signing key that is not RSA makes generatePublic
                                // throw, which counts as a failed host.
                                X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(caPubKey.getEncoded());
                                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                                PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);
                                Signature signature = Signature.getInstance("SHA1withRSA");
                                signature.initVerify(publicKey);
                                signature.update(concatIPs.getBytes());
                                // a new list, so that a request still walking the old one is
                                // not left past its end
                                List<String> newHosts = new ApiPaths.HostList();
                                // Each entry is used exactly as sent and will be prefixed to
                                // request paths, so it must carry a scheme and, where needed, a
                                // port, just like the built-in hosts.
                                for (int j = 0; j < iplist.length(); j++) {
                                    String ip = iplist.getString(j);
                                    newHosts.add(ip);
                                }
                                // The list is swapped and the flag set before the break, so the
                                // new list is in place for any caller that enters after the lock
                                // is released.
                                serverHosts = newHosts;
                                hostsVerified = true;
                                break;
                            }
                        } catch (Exception e) {
                            // Failures are logged only when a stack frame's text contains the
                            // given package prefix, and only the first such frame is logged; all
                            // other failures pass silently.
                            String debugString = "";
                            StackTraceElement[]elements = e.getStackTrace();
                            for(StackTraceElement stackTraceElement:elements){
                                if(stackTraceElement.toString().contains("com.lantevik.")){
                                    debugString = "Fail:" + e.getMessage() + " :: " + stackTraceElement.toString();
                                    Log.e("LanteVik", debugString);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return reply;
            }
            return null;
        }
    }

    /**
     * Posts the device, caller and stack trace to the first host that answers with code 0 and
     * returns that reply. It returns null both when every host fails and when there are no hosts
     * or no connectivity. Unlike most request methods here, it reads the reply through execute()
     * rather than readResponse().
     */
    public static JSONObject reportError(final Context c, final String stackTrace) {
        JSONObject reply = null;
        if (serverHosts.size() >= 1 && SystemInfo.checkConnectivity(c)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("device", buildDeviceInfo(c));
                payload.put("caller", buildAppInfo(c));
                payload.put("stackTrace", stackTrace);
            } catch (Exception ignore) {
                return reply;
            }
            Iterator i = serverHosts.iterator();
            while (i.hasNext()) {
                try {
                    String serverHost = (String) i.next();
                    HttpUploader uploader = new HttpUploader(c, new URL(serverHost + errorReportPath));
                    uploader.upload(uploadFieldName, uploadFieldName, payload.toString().getBytes());
                    reply = new JSONObject(new String(uploader.execute()));
                    if (((JSONObject) reply.get("result")).getInt("code") == 0)
                        return reply;
                } catch (Exception e1) {
                }
            }
            return null;
        }
        return reply;

    }

    /**
     * Same host walk as reportError, with a caller-chosen path and a fixed "adType" field; returns
     * the first reply with code 0, otherwise null.
     */
    public static JSONObject fetchAd(final Context c, final String pathUrl) {
        JSONObject reply = null;
        if (serverHosts.size() >= 1 && SystemInfo.checkConnectivity(c)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("device", buildDeviceInfo(c));
                payload.put("caller", buildAppInfo(c));
                payload.put("adType", 5);

            } catch (Exception ignore) {
                return reply;
            }

            Iterator i = serverHosts.iterator();
            while (i.hasNext()) {
                try {
                    String serverHost = (String) i.next();
                    HttpUploader uploader = new HttpUploader(c, new URL(serverHost + pathUrl));
                    uploader.upload(uploadFieldName, uploadFieldName, payload.toString().getBytes());
                    reply = new JSONObject(new String(uploader.readResponse()));
                    if (((JSONObject) reply.get("result")).getInt("code") == 0)
                        return reply;
                } catch (Exception e1) {
                }
            }
            return null;
        }
        return reply;
    }

    /**
     * On success the answering host is added to the reply under "baseurl". When no host succeeds,
     * the reply from the last host that returned parseable JSON is returned instead of null. For
     * example, if host one answers with code 1 and host two throws, host one's reply comes back
     * without "baseurl", so callers must check the result code or that key.
     */
    public static JSONObject requestWithBaseUrl(final Context c, String requestUrl) {
        JSONObject reply = null;
        localIp = NetworkUtils.getLocalIpAddress();
        networkType = NetworkUtils.getNetWorkType(c);
        if (serverHosts.size() >= 1 && SystemInfo.checkConnectivity(c)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("device", buildDeviceInfo(c));
                payload.put("caller", buildAppInfo(c));

            } catch (Exception ignore) {
                return reply;
            }

            Iterator i = serverHosts.iterator();
            while (i.hasNext()) {
                try {
                    String serverHost = (String) i.next();
                    HttpUploader uploader = new HttpUploader(c, new URL(serverHost + requestUrl));
                    uploader.upload(uploadFieldName, uploadFieldName, payload.toString().getBytes());
                    reply = new JSONObject(new String(uploader.readResponse()));
                    if (((JSONObject) reply.get("result")).getInt("code") == 0){
                        reply.put("baseurl",serverHost);
                        break;
                    }
                } catch (Exception e) {
                }
            }
        }
        return reply;
    }

    /**
     * Stops at the first host whose body parses as JSON, whatever its result code, because a
     * constructed JSONObject is never null. A network or parse failure moves on to the next host.
     * Holds the class lock, so it cannot run alongside refreshServerHosts.
     */
    public static synchronized JSONObject postUntilResponse(final Context c, String requestUrl) {
        JSONObject reply = null;
        if (serverHosts.size() >= 1 && SystemInfo.checkConnectivity(c)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("device", buildDeviceInfo(c));
                payload.put("caller", buildAppInfo(c));

            } catch (Exception ignore) {
                return reply;
            }
            Iterator i = serverHosts.iterator();
            while (i.hasNext()) {
                try {
                    String serverHost = (String) i.next();
                    HttpUploader uploader = new HttpUploader(c, new URL(serverHost + requestUrl));
                    uploader.upload(uploadFieldName, uploadFieldName, payload.toString().getBytes());
                    reply = new JSONObject(new String(uploader.readResponse()));
                    if(reply != null)
                        break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return reply;
    }

    /**
     * The same walk as postUntilResponse, but with no host-count check and no lock; an empty list
     * simply yields null.
     */
    public static JSONObject postToAnyHost(final Context c, String requestUrl) {
        JSONObject reply = null;
        if (SystemInfo.checkConnectivity(c)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("device", buildDeviceInfo(c));
                payload.put("caller", buildAppInfo(c));

            } catch (Exception ignore) {
                return reply;
            }
            Iterator i = serverHosts.iterator();
            while (i.hasNext()) {
                try {
                    String serverHost = (String) i.next();
                    HttpUploader uploader = new HttpUploader(c, new URL(serverHost + requestUrl));
                    uploader.upload(uploadFieldName, uploadFieldName, payload.toString().getBytes());
                    reply = new JSONObject(new String(uploader.readResponse()));
                    if(reply != null)
                        break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return reply;
    }

    /**
     * Both entry points post an event carrying only the device and caller fields.
     */
    public static void sendEvent(final Context c, String url) {
        ServerClient.sendEventWithoutMap(c, url);
    }

    public static void sendEventCopy(final Context c, String url) {
        ServerClient.sendEventWithoutMap(c, url);
    }


    /**
     * Fire-and-forget: nothing is returned, and every failure is swallowed. Map entries are merged
     * at the top level of the payload, so a key named "device" or "caller" overwrites the built
     * object. A key that is not a String makes the loop throw a ClassCastException, so the event
     * is dropped without being sent.
     */
    public static void postEvent(final Context c, String url, HashMap m) {
        if (serverHosts.size() < 1 || !SystemInfo.checkConnectivity(c))
            return;

        JSONObject payload = new JSONObject();
        try {
            payload.put("device", buildDeviceInfo(c));
            payload.put("caller", buildAppInfo(c));
            if (m != null) {
                Set<String> keys = m.keySet();
                for (String key : keys) {
                    payload.put(key, m.get(key));
                }
            }
        } catch (Exception ignore) {
            return;
        }

        Iterator i = serverHosts.iterator();
        while (i.hasNext()) {
            try {
                String serverHost = (String) i.next();
                HttpUploader uploader = new HttpUploader(c, new URL(serverHost + url));
                uploader.upload(uploadFieldName, uploadFieldName, payload.toString().getBytes());
                // an empty reply is a host that could not be reached: the next one is tried
                if (uploader.execute().length > 0)
                    break;
            } catch (Exception e1) {
            }
        }
    }

    private static void sendEventWithoutMap(final Context c, String url) {
        ServerClient.postEvent(c, url, null);
    }

    /**
     * Sends the records array to the host list. A host that throws resets reply to null, so the
     * result is null if the last host tried threw. Otherwise it is the last parsed reply, which
     * may carry a non-zero code.
     */
    public static JSONObject postRecords(final Context c, String url, JSONArray records) {
        JSONObject reply = null;
        if (serverHosts.size() >= 1 && SystemInfo.checkConnectivity(c)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("device", buildDeviceInfo(c));
                payload.put("caller", buildAppInfo(c));
                payload.put("records", records);
            } catch (Exception ignore) {
                return reply;
            }

            Iterator i = serverHosts.iterator();
            while (i.hasNext()) {
                try {
                    String serverHost = (String) i.next();
                    HttpUploader uploader = new HttpUploader(c, new URL(serverHost + url));
                    uploader.upload(uploadFieldName, uploadFieldName, payload.toString().getBytes());
                    reply = new JSONObject(new String(uploader.readResponse()));
                    if (((JSONObject) reply.get("result")).getInt("code") == 0)
                        break;
                } catch (Exception e1) {
                    reply = null;
                }
            }
        }
        return reply;
    }

     /**
      * Plain GET with 20-second connect and read timeouts; it does not use the host list or send a
      * payload. The body is not parsed: it is wrapped as a string under "data". It returns null on
      * a non-200 status, on any exception, or when the body is empty.
      */
     public static JSONObject getJsonFromUrl(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        StringBuilder dataSb = new StringBuilder();
         ByteArrayOutputStream byteArrayOutputStream =null;
        try {
            byteArrayOutputStream =new ByteArrayOutputStream();
            URL connectUrl = new URL(url);
            connection = (HttpURLConnection) connectUrl.openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setDoInput(true);
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                in = connection.getInputStream();

                // Reads 4096-byte chunks until read returns -1, then decodes the whole buffer with
                // the platform default charset.
                byte[] buff = new byte[4096];
                int len;
                while ((len = in.read(buff)) != -1) {
                    byteArrayOutputStream.write(buff, 0, len);
                }

                byte[] responseBuff = byteArrayOutputStream.toByteArray();
                dataSb.append(new String(responseBuff));

            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {

                }
            if (connection != null) {
                connection.disconnect();
            }
        }
        JSONObject jsonObject = null;
        try {
            // Empty text, from an error, a non-200 status or a zero-length body, leaves the result
            // null rather than an object with an empty "data".
            if (!TextUtils.isEmpty(dataSb.toString())) {
                jsonObject = new JSONObject();
                jsonObject.put("data", dataSb.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
         return jsonObject;
    }

    /**
     * Returns the first reply with code 0 from any host, or null when all fail or the device is
     * offline. The parameter is used as any path, not only the version path.
     */
    public static JSONObject requestFirstOk(final Context c, String getLatestVersionPath) {
        JSONObject reply = null;
        if (serverHosts.size() >= 1 && SystemInfo.checkConnectivity(c)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("device", buildDeviceInfo(c));
                payload.put("caller", buildAppInfo(c));

            } catch (Exception ignore) {
                return reply;
            }
            Iterator i = serverHosts.iterator();
            while (i.hasNext()) {
                try {
                    String serverHost = (String) i.next();
                    HttpUploader uploader = new HttpUploader(c, new URL(serverHost + getLatestVersionPath));
                    uploader.upload(uploadFieldName, uploadFieldName, payload.toString().getBytes());
                    reply = new JSONObject(new String(uploader.readResponse()));
                    if (((JSONObject) reply.get("result")).getInt("code") == 0) {
                        return reply;
                    }
                } catch (Exception e1) {
                }
            }
            return null;
        }
        return reply;
    }

    /**
     * Builds a fresh object on each call; an exception at any step discards the whole object and
     * returns null.
     */
    private static JSONObject buildDeviceInfo(Context c) {
        try {
            deviceInfo = new JSONObject();
            deviceInfo.put("mac", IPlayApplication.macAddress); 
        
            // build a fingerprint from the individual Build fields when
            // Build.FINGERPRINT has no '/' separators
            if(Build.FINGERPRINT.split("/").length < 2) {            
                deviceInfo.put("fingerprint", Build.BRAND + "/" + Build.PRODUCT + "/" + 
                    Build.DEVICE + ":" + Build.VERSION.RELEASE + "/" + Build.ID + "/" + 
                    Build.VERSION.INCREMENTAL + ":" + Build.TYPE + "/" + Build.TAGS);
            } else {
                deviceInfo.put("fingerprint", Build.FINGERPRINT);   
            }

            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("product", Build.PRODUCT);
            deviceInfo.put("vendor", Build.MANUFACTURER);
            deviceInfo.put("sdk", Build.VERSION.SDK_INT);
            deviceInfo.put("imei", SystemInfo.getGlobalDeviceId(c));
            Display display = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);           
            deviceInfo.put("widthPixels",metrics.widthPixels);
            deviceInfo.put("heightPixels",metrics.heightPixels);
            deviceInfo.put("density", metrics.densityDpi);
            deviceInfo.put("currentAndroidId",Build.ID); 
            deviceInfo.put("firstAndroidId", IPlayApplication.buildId);
            // Wall-clock time minus uptime gives an estimated boot time: with now at 1,000,000 ms
            // and uptime at 400,000 ms it sends 600,000. Because uptimeMillis stops during deep
            // sleep, the estimate lands later than the real boot time.
            deviceInfo.put("firstBoot", System.currentTimeMillis() - SystemClock.uptimeMillis());             
            deviceInfo.put("firstImei", IPlayApplication.deviceId);
            // Reads the renderer string stored in default preferences under "gpu_renderer",
            // sending "unknown" when it has not been stored.
            deviceInfo.put("gpuVendor", PreferenceManager.getDefaultSharedPreferences(IPlayApplication.getApplication()).getString("gpu_renderer", "unknown"));
        } catch (Exception ignore) {
            deviceInfo = null;
        }
        return deviceInfo;
    }

    /**
     * The version code comes from the package manager at call time; if the lookup fails, the
     * object becomes null and that key is dropped from the payload.
     */
    private static JSONObject buildAppInfo(Context c) {
        try {
            appInfo = new JSONObject();
            appInfo.put("id", "ggclient");
            appInfo.put("pkgName", c.getPackageName());
            appInfo.put("channel", IPlayApplication.channel);
            appInfo.put("verCode", c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode);
        } catch (Exception ignore) {
            appInfo = null;
        }
        return appInfo;
    }
}
