/*
 * Runnable that Page.load() posts for a request's timeout. It fails the PendingLoad unless a group
 * state change has already finished it.
 */
package app.ads.core2;

/**
 * 加载请求超时监听
 */
final class TimeoutTask implements Runnable {

    private final PageGroup.PendingLoad loadRequest;

    TimeoutTask(PageGroup.PendingLoad pendingLoad) {
        loadRequest = pendingLoad;
    }

    @Override
    public void run() {
        // 如果当前请求已完成，就不再处理了
        if (loadRequest.done) {
            return;
        }
        loadRequest.fail("Load timeout");
    }

}
