/*
 * Builds and runs one HTTP call and turns the reply into an HttpResponse or an HttpError, with a
 * cached copy standing in when the call fails. Callers fill fields or use the fluent setters, then
 * run the request once through executeSync or executeAsync. executeSync validates the request,
 * adds device fields and a signature to params, and builds the URL or form body. It then connects,
 * reads and parses the body, and checks the payload's status. Failures pass through handleError,
 * which returns a cached response when one exists; successes pass through handleSuccess, which
 * stores the parsed result when caching is on.
 */
package app.cache.asset;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.upload.IoUtils;
import app.log.upload.KeyComparator;
import app.log.upload.LogManager;
import app.log.upload.Logger;
import app.log.upload.NetworkMonitor;
import app.log.upload.RemoteConfig;
import app.log.upload.StringCodec;
import app.sdk.core.SdkContext;

public class HttpRequest {
  /**
   * 请求地址
   */
  public String url;
  /**
   *
   * 请求方法
   * e.g Get, Post
   *
   */
  public String method;
  /**
   * 请求内容类型
   * e.g application/json, application/x-www-form-urlencoded
   */
  public String contentType;
  /**
   * 请求内容体
   */
  public byte[] body;
  /**
   * 请求参数Map
   */
  public Map<String, String> params = new HashMap<>();
  /**
   * When true, and the request has no body or is a GET, executeSync adds device, OS, network and
   * time fields to params before signing them.
   */
  public boolean addDeviceParams = true;
  public ResponseListener listener;
  /**
   * Both timeouts are cast to int when they are applied to the connection.
   */
  public long readTimeout = 5000;// milliseconds
  public long connectTimeout = 5000;// milliseconds
  /**
   * When false, or when the parser's value is not a RemoteConfig, the payload status check is
   * skipped and the parsed value is returned as a success.
   */
  public boolean parseJson = true;
  /**
   * Set before validation, so a request rejected for an empty url still cannot be run again.
   */
  public boolean executed;
  public Logger logger = new Logger("HttpApi");
  /**
   * Controls both storing successful parses and falling back to the cache on errors.
   */
  public boolean cacheEnabled;
  /**
   * Memoized by getCacheKey; a value set here beforehand is used as it is.
   */
  public String cacheKey;
  public String tagString;
  public String cacheKeyExtra;
  public List<String> tags;

  /**
   * Memo for readCache; it stays null until a load returns something, so a cache miss is retried
   * on the next call.
   */
  public ParsedResponse cachedResponse;
  /**
   * executeSync sets this to an unencrypted DefaultResponseParser when it is null.
   */
  public CacheParser parser;

  public Context context;
  public AssetCacheLoader responseCache;
  public ThreadDispatcher dispatcher;
  /**
   * Recreated on each executeSync and filled twice: first with the raw fields, then again once the
   * final URL and body are known.
   */
  public RequestLog requestLog;

  public HttpRequest(Context context, ThreadDispatcher dispatcher,
      AssetCacheLoader responseCache) {
    this.context = context;
    this.dispatcher = dispatcher;
    this.responseCache = responseCache;
  }

  /**
   * The error gets no code, so handleError treats it like any other failure and may still serve a
   * cached response.
   */
  public final Object handleException(Throwable cause) {
    HttpError err = new HttpError();
    err.cause = cause;
    return handleError(err);
  }

  public HttpRequest setMethod(String method) {
    this.method = method;
    return this;
  }

  public HttpRequest putLongParam(String key, long value) {
    putParam(key, String.valueOf(value));
    return this;
  }

  public HttpRequest putParam(String key, Object value) {
    if (value == null) {
      this.params.put(key, "");
    } else {
      this.params.put(key, value.toString());
    }

    return this;
  }

  /**
   * Returns either a cached HttpResponse carrying this error or the error itself; callers tell
   * them apart with instanceof. The switch maps a null code to -1, but every code reaches the same
   * branch.
   */
  public final Object handleError(HttpError error) {
    switch (error.code == null ? -1 : error.code) {
      default:
        HttpResponse resp = this.tryCache();
        if (null != resp) {
          resp.error = error;
          // pr is null here, so the cached entry is not written back; this call only logs.
          this.handleSuccess(null, resp);
          return resp;
        } else {
          Logger.logError(this.logger.tag, "RequestFailed:" + error.message, error.cause);
          return error;
        }
    }
  }

  /**
   * Stores pr under the cache key, tag string and cacheKeyExtra only when caching is on and pr is
   * non-null, then returns jr unchanged.
   */
  public final Object handleSuccess(ParsedResponse pr, HttpResponse jr) {
    if (cacheEnabled && pr != null) {
      String cacheKey = getCacheKey();
      String tagString = getTagString();
      this.responseCache.storeCache(cacheKey, tagString, cacheKeyExtra, pr);
    }
    this.logger.debug("RequestSuccess:" + jr.json);
    return jr;
  }

  /**
   * Synchronized so that concurrent callers load the cache at most once. It needs url and method,
   * because getCacheKey builds the key from them.
   */
  public final ParsedResponse readCache() {
    synchronized (this) {
      if (null == this.cachedResponse && cacheEnabled && !TextUtils.isEmpty(this.url)
          && !TextUtils.isEmpty(this.method)) {
        String cacheKey = getCacheKey();
        String tagString = getTagString();
        this.cachedResponse = responseCache.loadCachedOrAsset(cacheKey, tagString, cacheKeyExtra,
            parser);
      }

      return this.cachedResponse;
    }
  }

  /**
   * Rebuilds a response from the cached RemoteConfig's data and msg children. Any exception, for
   * example when the cached value is not a RemoteConfig, is printed and treated as no cache.
   */
  public HttpResponse tryCache() {

    if (this.cacheEnabled) {
      try {
        ParsedResponse cache = this.readCache();
        // An entry with empty rawText counts as a miss.
        if (cache != null && !TextUtils.isEmpty(cache.rawText)) {
          RemoteConfig result = (RemoteConfig) cache.value;
          HttpResponse response = new HttpResponse();
          response.data = result.getChild("data");
          response.message = result.getChild("msg").getString();
          result.getChild("status").getInt(0);
          response.rawBody = cache.rawText;
          response.json = result;
          return response;
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }

    return null;
  }

  /**
   * Example: method POST and url /cfg give "POST /cfg". The key is computed once, so later changes
   * to method or url are not reflected.
   */
  public final String getCacheKey() {
    if (null == this.cacheKey) {
      this.cacheKey = this.method + " " + this.url;
    }

    return this.cacheKey;
  }

  /**
   * Joins the non-empty tags, each followed by a space, so ["a", "", "b"] gives "a b ". Stays null
   * when tags is null or empty, and is computed only once.
   */
  public final String getTagString() {
    if (null == tagString && tags != null && tags.size() > 0) {
      StringBuilder sb = new StringBuilder();
      for (String tag : this.tags) {
        if (!TextUtils.isEmpty(tag)) {
          sb.append(tag);
          sb.append(" ");
        }
      }

      tagString = sb.toString();
    }

    return tagString;
  }

  public HttpRequest executeAsync() {
    // executeSync returns only HttpResponse or HttpError, so the cast in the else branch matches.
    // Delivery runs on the Handler's thread.
    this.dispatcher.executor.execute(new Runnable() {
      @Override
      public final void run() {
        Object obj = HttpRequest.this.executeSync();
        if (obj instanceof HttpResponse) {
          HttpRequest.this.dispatcher.post(new ResponseDeliveryTask(HttpRequest.this,
              (HttpResponse) obj));
        } else {
          HttpRequest.this.dispatcher.post(new ErrorDeliveryTask(HttpRequest.this,
              (HttpError) obj));
        }
      }
    });
    return this;
  }

  /**
   * Runs on the calling thread and returns an HttpResponse on success or cache fallback, otherwise
   * an HttpError. A second call throws IllegalStateException.
   */
  public Object executeSync() {
    // Check
    if (executed) {
      throw new IllegalStateException("Request repeat");
    }

    requestLog = new RequestLog();
    requestLog.url = url;
    requestLog.contentType = contentType;
    requestLog.method = method;

    executed = true;

    if (TextUtils.isEmpty(url)) {
      return handleException(new IllegalArgumentException("Empty url"));
    }
    if (TextUtils.isEmpty(method)) {
      return handleException(new IllegalArgumentException("Empty request method"));
    }
    // A caller-supplied body needs a content type; a form body built later sets its own.
    if (body != null && TextUtils.isEmpty(contentType)) {
      return handleException(new IllegalArgumentException("Empty content type"));
    }

    // Default Parser
    if (parser == null) {
      parser = new DefaultResponseParser(false);
    }

    // URL
    String requestUrl;
    String paramsText = null;
    boolean isGet = "GET".equalsIgnoreCase(method);
    // Device fields and the signature are added only when there is no caller body or the method is
    // a GET.
    if (body == null || isGet) {
      // 设备参数补充
      Context context = this.context;
      boolean needAddDeviceParams = this.addDeviceParams;
      Map<String, String> params = this.params;
      if (needAddDeviceParams && params != null) {
        params.put("device_id", com.facebook.internal.X.AppHelper.getDeviceId(context));
        params.put("device", Build.MANUFACTURER + Build.MODEL);
        params.put("g_version", SdkContext.getInstance().versionName);
        params.put("package", context.getPackageName());
        params.put("os", "android");
        params.put("os_ver", Build.VERSION.RELEASE);
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
        ConnectivityManager connectivityManager = networkMonitor.connectivityManager;
        // Stays empty when no IPv4 address is found.
        String ip = "";
        if (connectivityManager != null) {

          // On Lollipop and later, takes the first non-loopback IPv4 address of the monitor's
          // active network.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (networkMonitor.activeNetwork != null) {
              LinkProperties prop = connectivityManager.getLinkProperties(
                  networkMonitor.activeNetwork);
              if (prop != null) {
                List<LinkAddress> arr = prop.getLinkAddresses();
                if (arr.size() > 0) {
                  for (LinkAddress addr : arr) {
                    InetAddress inetAddress = addr.getAddress();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                      ip = inetAddress.getHostAddress();
                      break;
                    }
                  }
                }
              }
            }
          } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
              if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wm = (WifiManager) networkMonitor.appContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                  WifiInfo wifiInfo = wm.getConnectionInfo();
                  if (wifiInfo != null) {
                    int ipInt = wifiInfo.getIpAddress();
                    // WifiInfo gives the address as an int with the first octet in the lowest
                    // byte, so 0x0100A8C0 yields 192.168.0.1.
                    ip = (ipInt & 0xFF) + "." + ((ipInt >> 8) & 0xFF) + "." + ((ipInt >> 16) & 0xFF)
                        + "." + (ipInt >> 24 & 0xFF);
                  }
                }
              } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                  // The labeled break leaves both loops at the first non-loopback IPv4 address
                  // found on any interface.
                  search:
                  for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                      en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                        enumIpAddr.hasMoreElements(); ) {
                      InetAddress inetAddress = enumIpAddr.nextElement();
                      if (!inetAddress.isLoopbackAddress()
                          && inetAddress instanceof Inet4Address) {
                        ip = inetAddress.getHostAddress();
                        break search;
                      }
                    }
                  }
                } catch (SocketException ex) {
                  LogManager.getInstance().logAsyncThrowable(550, 500, "sdk_exception",
                      "get ip address failed", ex);
                }
              }
            }
          }
        }
        params.put("ip", ip);
        params.put("sdk_ver", SdkContext.getInstance().apiVersion);
        params.put("idfa", "");
        // A caller-supplied time is kept; otherwise the current Unix time is used in seconds, so
        // 1700000000123 ms becomes 1700000000.
        if (params.get("time") == null) {
          long t = System.currentTimeMillis() / 1000;
          params.put("time", String.valueOf(t));
        }

        String gaid_key = "gaid";
        String gaid_v = params.get(gaid_key);
        // A caller-supplied gaid wins, then the SDK's value, then an empty string.
        if (gaid_v == null) {
          gaid_v = SdkContext.getInstance().gaid;
        }

        params.put(gaid_key, gaid_v != null ? gaid_v : "");
      }
      // The signature is computed whenever params exists, even when device fields are turned off.
      if (params != null) {
        StringBuilder sb = new StringBuilder();
        if (params.size() > 0) {
          List<Map.Entry<String, String>> entries = new ArrayList<>(params.entrySet());
          // Entries are ordered by KeyComparator so the signed string does not depend on HashMap
          // order. For example, {a=1, b=2} gives "a=>1&b=>2&" followed by sdkKey, if the
          // comparator puts a before b.
          Collections.sort(entries, new KeyComparator());
          for (Map.Entry entry : entries) {
            sb.append(entry.getKey()).append("=>").append(entry.getValue()).append('&');
          }
        }

        sb.append(SdkContext.getInstance().sdkKey);
        String encodedSign = StringCodec.md5(sb.toString());
        // access_token is added after hashing, so it is not part of its own input; it is then sent
        // along with the other params.
        params.put("access_token", encodedSign);
      }
    }

    try {
      // A GET sends params in the query string; other methods pass through appendQuery without
      // params.
      requestUrl = isGet ? com.facebook.internal.X.AppHelper.appendQuery(this.url, this.params)
          : com.facebook.internal.X.AppHelper.appendQuery(this.url, null);
      // A non-GET request with no body sends its params form-encoded instead, with a matching
      // content type.
      if (!isGet && this.body == null && !this.params.isEmpty()) {
        paramsText = com.facebook.internal.X.AppHelper.encodeParams(this.params);
        this.body = paramsText.getBytes(StandardCharsets.UTF_8);
        this.contentType = "application/x-www-form-urlencoded; charset=UTF-8";
      }
    } catch (Exception e) {
      // Any failure while building the URL or form body is reported as an invalid url and may
      // still be served from the cache.
      return handleException(new IllegalArgumentException("Invalid url:" + this.url, e));
    }

    requestLog.contentType = this.contentType;
    requestLog.method = this.method;
    requestLog.url = requestUrl;
    // Form requests log their params text; any other body is logged as Base64 without line breaks.
    if (paramsText == null) {
      if (this.body != null) {
        requestLog.encodedBody = Base64.encodeToString(this.body, Base64.NO_WRAP);
      }
    } else {
      requestLog.formParams = paramsText;
    }

    // Http
    HttpURLConnection conn = null;
    InputStream in = null;
    OutputStream out = null;

    this.logger.debug(String.format("%s %s", this.method, this.url));
    this.logger.debug("RequestUrl:" + requestUrl);
    this.logger.debug("Content-Type:" + this.contentType);
    if (!TextUtils.isEmpty(paramsText)) {
      this.logger.debug("ParamsText:" + paramsText);
    }

    try {
      conn = (HttpURLConnection) new URL(requestUrl).openConnection();
      conn.setConnectTimeout((int) this.connectTimeout);
      conn.setReadTimeout((int) this.readTimeout);
      conn.setDoInput(true);
      conn.setRequestMethod(this.method);
      conn.setInstanceFollowRedirects(true);

      // Only non-GET requests write a body, so only they enable output and send a Content-Type
      // header.
      if (isGet) {
        conn.setDoOutput(false);
        conn.setUseCaches(true);
      } else {
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", this.contentType);
      }

      conn.connect();

      if (!isGet && this.body != null) {
        out =
            conn.getOutputStream();
        out.write(this.body);
        out.flush();
      }

      // Only 200 counts as HTTP success; any other code, including other 2xx codes, becomes an
      // HttpError with that code.
      int responseCode = conn.getResponseCode();
      if (responseCode == 200) {
        in = conn.getInputStream();
      } else {
        HttpError err = new HttpError();
        err.code = responseCode;

        try {
          in = conn.getErrorStream();
          byte[] bytes = new byte[2048];
          ByteArrayOutputStream os = null;

          try {
            os = new ByteArrayOutputStream();

            while (true) {
              int length = in.read(bytes);
              if (length < 0) {
                break;
              }

              if (length > 0) {
                os.write(bytes, 0, length);
              }
            }

            err.body = os.toString("UTF-8");
          } finally {
            IoUtils.close(os);
          }
        } catch (Exception ignored) {
          // the error body is optional; the status code is still reported
        } finally {
          IoUtils.close(in);
        }

        // The HTTP code and reason phrase are reported even when the error body could not be read.
        err.message = conn.getResponseMessage();
        return handleError(err);
      }

      // Read Body
      byte[] bytes = new byte[2048];
      ByteArrayOutputStream os = null;
      String rawText;

      try {
        os = new ByteArrayOutputStream();

        // Reads in 2 KiB chunks until the end of the stream; zero-length reads are skipped.
        while (true) {
          int count = in.read(bytes);
          if (count < 0) {
            break;
          }

          if (count > 0) {
            os.write(bytes, 0, count);
          }
        }

        // Decoded as UTF-8 whatever charset the response declares.
        rawText = os.toString("UTF-8");
      } finally {
        IoUtils.close(os);
      }

      // Parse Json

      ParsedResponse pr = parser.parse(rawText);

      Object json = pr.value;

      // Non-JSON results skip the status check; data stays null and only rawBody and json are set.
      if (!this.parseJson || !(json instanceof RemoteConfig)) {
        HttpResponse result = new HttpResponse();
        result.rawBody = rawText;
        result.json = json;
        return handleSuccess(pr, result);
      }

      RemoteConfig config = (RemoteConfig) json;
      // The payload's own status decides success, separately from the HTTP code.
      Integer status = config.getChild("status").getInteger();
      String msg = config.getChild("msg").getString();

      HttpError err;

      // A missing status is an error with no code, an ApiException as its cause and the raw text
      // as its body.
      if (status == null) {
        err = new HttpError();
        err.code = null;
        err.body = rawText;
        err.message = "Invalid response data";
        err.cause = new ApiException(err.message);
        return handleError(err);
      }

      // Any payload status other than 200 becomes an error whose code is that status and whose
      // message is msg.
      if (status != 200) {
        err = new HttpError();
        err.code = status;
        err.body = rawText;
        err.cause = null;
        err.message = msg;
        return handleError(err);
      } else {
        HttpResponse result = new HttpResponse();
        result.data = config.getChild("data");
        result.message = msg;
        result.rawBody = rawText;
        result.json = json;
        return handleSuccess(pr, result);
      }
    } catch (Exception e) {
      return handleException(e);
    } finally {
      IoUtils.close(out);
      IoUtils.close(in);

      if (null != conn) {
        conn.disconnect();
      }
    }
  }
}
