/*
 * Pairs a pool that runs request work with a Handler that posts results back. new Handler() binds
 * to the Looper of the constructing thread, so that thread must have a Looper, and posted tasks
 * run on it.
 */
package app.cache.asset;

import android.os.Handler;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadDispatcher {
  /**
   * The queue has no set capacity, so work beyond 10 busy threads waits in the queue instead of
   * starting extra threads.
   */
  public ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 20, 10, TimeUnit.SECONDS,
      new LinkedBlockingDeque<Runnable>(), new HttpThreadFactory());
  public Handler handler;

  public ThreadDispatcher() {
    handler = new Handler();
  }

  public void post(Runnable r) {
    handler.post(r);
  }

  public static final class HttpThreadFactory implements ThreadFactory {
    public int threadCount = 0;

    @Override
    public final Thread newThread(Runnable r) {
      // Names the threads HTTP-Request-1, HTTP-Request-2 and so on.
      return (new Thread(r, "HTTP-Request-" + (++threadCount)));
    }
  }
}
