/*
 * Upload task that passes limit to LogQuery to read a batch of stored logs and posts them as form
 * parameters: a fixed version and resource, which holds the JSON array from LogManager.toJson. The
 * URL is decoded with StringCodec from SdkConstants, and executeSync's result goes back to
 * UploadRetryRunnable, which counts an HttpResponse as success.
 */
package app.log.upload;

import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.sdk.base.bean.LogData;

import java.util.List;

import app.sdk.core.DbHelper;
import app.sdk.core.data.db.LogQuery;
import app.cache.asset.HttpManager;
import app.cache.asset.HttpRequest;

/**
 * 以表单参数上传日志
 */
public final class LogUploadTask extends LogManager.UploadTask {
    public final int limit;
    public final LogManager manager;

    public LogUploadTask(LogManager manager, int limit) {
        // manager.super() binds this inner-class instance to that LogManager.
        manager.super();
        this.manager = manager;
        this.limit = limit;
    }

    @Override
    public final List<LogData> loadLogs() {
        DbHelper dbHelper = DbHelper.getInstance();
        return dbHelper.owner.read(new LogQuery(dbHelper, this.limit));
    }

    @Override
    public final Object upload(List<LogData> logs) {
        String resource = LogManager.toJson(this.manager, logs);
        String url = StringCodec.decode(SdkConstants.getUploadLogUrl());
        HttpRequest httpRequest = HttpManager.getInstance().newRequest();
        httpRequest.url = url;
        httpRequest.setMethod("POST");
        httpRequest.putParam("version", "1.0.2");
        httpRequest.putParam("resource", resource);
        return httpRequest.executeSync();
    }
}
