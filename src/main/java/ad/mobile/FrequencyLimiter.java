/*
 * Keeps per-day counters of ad events for each slot and code pair in persistent key-value storage.
 * Once registered with EventReporter, each event callback raises its own counter through
 * incrementCount, which first clears all counters of that pair when the stored day stamp is not
 * today. Keys are built as slotId_codeId_event, and the day stamp uses the same key with an empty
 * event. Every storage read and write here holds mLock, so a read-increment-write cannot
 * interleave with another.
 */
package ad.mobile;

import android.text.format.DateUtils;

import cj.mobile.adsdk.lib.PtgAdSdk;
import cj.mobile.adsdk.lib.utils.Logger;

/**
 * 频率监听控制
 */
public final class FrequencyLimiter implements FrequencyListener {

    private static final FrequencyLimiter INSTANCE = new FrequencyLimiter();

    /**
     * IO锁
     */
    private final Object mLock = new Object();

    /**
     * 注册频率监听
     */
    public final void register() {
        EventReporter.getInstance().addListener(this);
    }

    private static String joinKey(String event, String slotId, String ad) {
        // Example: event inAppImp, slot s1 and ad c9 give s1_c9_inAppImp; an empty event gives
        // s1_c9_, the key used for the day stamp.
        return slotId + "_" + ad + "_" + event;
    }

    /**
     * 创建Key
     * @param event 埋点类型
     * @param io 请求信息
     * @return Key字符串
     */
    private static String buildKey(String event, AdRequestRecord io) {
        return joinKey(event, io.slotId, io.codeId);
    }

    /**
     * 重置
     * @param io io
     */
    private void resetCounters(AdRequestRecord io) {
        // Clears the counters of this slot and code pair.
        saveCount(buildKey("inAppBid", io), 0L);
        // These nine event names must match the ones the callbacks pass to incrementCount, or that
        // event's count would carry over into a new day.
        saveCount(buildKey("inAppBidSuc", io), 0L);
        saveCount(buildKey("inAppBidWin", io), 0L);
        saveCount(buildKey("inAppBidLoss", io), 0L);
        saveCount(buildKey("bidSel", io), 0L);
        saveCount(buildKey("inAppImp", io), 0L);
        saveCount(buildKey("inAppClick", io), 0L);
        saveCount(buildKey("inAppErr", io), 0L);
        saveCount(buildKey("inAppVp", io), 0L);
    }

    /**
     * 跨天时重置计数
     * @param io io
     * @param update 是否记录本次时间
     */
    private synchronized void resetIfNewDay(AdRequestRecord io, boolean update) {
        long last;
        synchronized (mLock) {
            // The stamp holds the time the pair was first counted on its current day, not the time
            // of the latest event.
            last = AdSwitchHelper.getLong(PtgAdSdk.getContext(), "fw_sdk_action_frequency_table", "ptg_action_frequency_daily_last_record_time_" + buildKey("", io));
        }
        long time = System.currentTimeMillis();
        // A stamp from an earlier day clears all counters and forces last to 0, so the stamp can
        // be rewritten below.
        if (!DateUtils.isToday(last)) {
            resetCounters(io);
            last = 0L;
        }
        // getCount passes update false, so a read on a new day zeroes the counters without
        // stamping. Example: last event yesterday, getCount today returns 0, and a later onClick
        // stores the current time and a count of 1.
        if (last == 0L && update) {
            synchronized (mLock) {
                AdSwitchHelper.putLong(PtgAdSdk.getContext(), "fw_sdk_action_frequency_table", "ptg_action_frequency_daily_last_record_time_" + buildKey("", io), time);
            }
        }
    }

    /**
     * 更新入库
     * @param event 埋点
     * @param io io
     * @return 累计值
     */
    private int incrementCount(String event, AdRequestRecord io) {
        // The first increment of a day stamps it, so later calls the same day keep the counters.
        resetIfNewDay(io, true);
        String key = buildKey(event, io);
        // The read, increment and save share one hold of mLock; saveCount takes it again, which
        // Java allows because monitors are reentrant.
        synchronized (mLock) {
            long count = AdSwitchHelper.getLong(PtgAdSdk.getContext(), "fw_sdk_action_frequency_table", "ptg_action_frequency_daily_record_" + key);
            count++;
            saveCount(key, count);
            // Narrowed to int for the caller and the log line; the stored value stays a long.
            return (int) count;
        }
    }

    /**
     * 获取埋点累计值
     * @param event 埋点类型
     * @param io io
     * @return 累计埋点总数
     */
    public final int getCount(String event, AdRequestRecord io) {
        // The day check runs first, so a count left from an earlier day reads as 0 and not as a
        // stale total.
        resetIfNewDay(io, false);
        synchronized (mLock) {
            return (int) AdSwitchHelper.getLong(PtgAdSdk.getContext(), "fw_sdk_action_frequency_table", "ptg_action_frequency_daily_record_" + buildKey(event, io));
        }
    }

    /**
     * 清除
     * @param event 埋点类型
     * @param io io
     */
    public final void clearCount(String event, AdRequestRecord io) {
        // Zeroes only this event's counter and leaves the day stamp and the other events as they
        // are.
        saveCount(buildKey(event, io), 0L);
    }

    /**
     * 数据入库
     * @param key key
     * @param value 统计值
     */
    private void saveCount(String key, long value) {
        synchronized (mLock) {
            AdSwitchHelper.putLong(PtgAdSdk.getContext(), "fw_sdk_action_frequency_table", "ptg_action_frequency_daily_record_" + key, value);
        }
    }

    @Override
    public final void onBid(AdRequestRecord io) {
        int number = incrementCount("inAppBid", io);
        Logger.i("Frequency mp bid ( " + io.slotId + "|" + io.adType + "|" + io.codeId + " ) => " + number);
    }

    @Override
    public final void onBidSuccess(AdRequestRecord io) {
        int number = incrementCount("inAppBidSuc", io);
        Logger.i("Frequency mp bidSuc ( " + io.slotId + "|" + io.adType + "|" + io.codeId + "|" + io.getConsumerPrice() + " ) => " + number);
    }

    @Override
    public final void onBidWin(AdRequestRecord io) {
        // The win, loss and viewport logs leave out codeId, but their counters are still keyed by
        // both slot and code.
        int count = incrementCount("inAppBidWin", io);
        Logger.i("Frequency mp bidWin ( " + io.slotId + "|" + io.adType + " ) => " + count);
    }

    @Override
    public final void onBidSelected(AdRequestRecord io) {
        int number = incrementCount("bidSel", io);
        Logger.i("Frequency mp bidSel ( " + io.slotId + "|" + io.adType + "|" + io.codeId + "|" + io.getConsumerPrice() + " ) => " + number);
    }

    @Override
    public final void onBidLoss(AdRequestRecord io) {
        int count = incrementCount("inAppBidLoss", io);
        Logger.i("Frequency mp bidLoss ( " + io.slotId + "|" + io.adType + " ) => " + count);
    }

    @Override
    public final void onImpression(AdRequestRecord io) {
        int number = incrementCount("inAppImp", io);
        Logger.i("Frequency mp imp ( " + io.slotId + "|" + io.adType + "|" + io.codeId + "|" + io.getConsumerPrice() + " ) => " + number);
    }

    @Override
    public final void onClick(AdRequestRecord io) {
        int number = incrementCount("inAppClick", io);
        Logger.i("Frequency mp clk ( " + io.slotId + "|" + io.adType + "|" + io.getConsumerPrice() + " ) => " + number);
    }

    @Override
    public final void onError(AdRequestRecord io) {
        int count = incrementCount("inAppErr", io);
        Logger.i("Frequency mp err ( " + io.slotId + "|" + io.adType + "|" + io.codeId + " ) => " + count);
    }

    @Override
    public final void onViewport(AdRequestRecord io) {
        int count = incrementCount("inAppVp", io);
        Logger.i("Frequency mp vp ( " + io.slotId + "|" + io.adType + " ) => " + count);
    }

    private FrequencyLimiter() {}

    public static FrequencyLimiter getInstance() {
        return INSTANCE;
    }
}
