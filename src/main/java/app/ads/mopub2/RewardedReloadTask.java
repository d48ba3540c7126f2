/*
 * Restarts a rewarded load for a slot's oldest waiting request. It rechecks the queue because the
 * queue may have emptied before the posted task runs.
 */
package app.ads.mopub2;

public final class RewardedReloadTask implements Runnable {
    public final MopubRewardedAd.RewardedSlot holder;

    @Override
    public final void run() {
        if (this.holder.waiting.size() > 0) {
            MopubRewardedAd.loadAd(this.holder.waiting.getFirst().request.adConfig.extra);
        }
    }

    public RewardedReloadTask(MopubRewardedAd rewardedAd, MopubRewardedAd.RewardedSlot holder) {
        this.holder = holder;
    }
}
