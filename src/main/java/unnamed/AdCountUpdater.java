/*
 * Records one sighting of an ad on the counter's worker thread, either raising that ad's visible
 * count or registering it with its start time, and stamps the first visible time when nothing was
 * visible yet.
 */
package unnamed;

/** Task for updating visible ad counts. */
public final class AdCountUpdater implements Runnable {

  public final AdCounter adCountLogger;
  public final String adId;

  public final long timestampInMillis;

  public AdCountUpdater(AdCounter adCountLogger, String adId, long timestampInMillis) {
    this.adCountLogger = adCountLogger;
    this.adId = adId;

    this.timestampInMillis = timestampInMillis;
  }

  @Override
  public final void run() {
    adCountLogger.checkOnWorkerThread();
    Preconditions2.checkNotEmpty(adId);
    // The check runs before any insertion, so an empty map here means this is the first visible
    // ad.
    if (adCountLogger.visibleAdCounts.isEmpty()) {
      adCountLogger.firstVisibleTime = timestampInMillis;
    }
    Integer count = (Integer) adCountLogger.visibleAdCounts.get(adId);
    if (count != null) {
      adCountLogger.visibleAdCounts.put(adId, count.intValue() + 1);
    } else if (adCountLogger.visibleAdCounts.size() >= 100) {
      adCountLogger.host.getLogger().warning.log("Too many ads visible");
    } else {
      adCountLogger.visibleAdCounts.put(adId, 1);
      adCountLogger.adStartTimes.put(adId, timestampInMillis);
    }
  }
}
