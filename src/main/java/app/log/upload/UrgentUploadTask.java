/*
 * Upload task that passes 50 to RecentLogQuery to load a batch and posts it as a raw JSON array
 * body instead of form fields. The URL is decoded with StringCodec from SdkConstants, and the
 * request runs synchronously on dbExecutor inside UploadRetryRunnable.
 */
package app.log.upload;

import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.sdk.base.bean.LogData;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.sdk.core.DbHelper;
import app.sdk.core.data.db.RecentLogQuery;
import app.cache.asset.HttpManager;
import app.cache.asset.HttpRequest;

/**
 * 以JSON正文紧急上传日志
 */
public final class UrgentUploadTask extends LogManager.UploadTask {
    public final LogManager manager;

    public UrgentUploadTask(LogManager manager) {
        manager.super();
        this.manager = manager;
    }

    @Override
    public final List<LogData> loadLogs() {
        DbHelper dbHelper = DbHelper.getInstance();
        return dbHelper.owner.read(new RecentLogQuery(dbHelper, 50));
    }

    @Override
    public final Object upload(List<LogData> logs) {
        String url = StringCodec.decode(SdkConstants.getUploadUrgentUrl());
        HttpRequest request = HttpManager.getInstance().newRequest();
        request.url = url;
        request.setMethod("POST");
        String json = LogManager.toJson(this.manager, logs);
        // The body is encoded as UTF-8 bytes to match the charset declared in the content type.
        byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        request.body = body;
        request.contentType = "application/json; charset=UTF-8";
        return request.executeSync();
    }
}
