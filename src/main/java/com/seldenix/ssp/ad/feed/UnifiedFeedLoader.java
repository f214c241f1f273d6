/*
 * Base loader for unified feed ads. It binds ConfigRequest to the feed load-listener type and
 * passes its arguments through, adding the fixed value "2" as the last argument.
 */
package com.seldenix.ssp.ad.feed;

import android.app.Activity;

import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdLoadListener;
import com.seldenix.ssp.ad.base.ConfigRequest;
import com.seldenix.ssp.ad.manager.AdManager;

import java.lang.ref.WeakReference;

public class UnifiedFeedLoader extends ConfigRequest<SAUnifiedFeedAdLoadListener> {

    /**
     * Starts as an empty string; NetworkFeedAdLoader logs it.
     */
    protected String thirdPositionId = "";

    /**
     * NetworkFeedAdLoader passes this value into its ad request.
     */
    public int posType = 7;

    public UnifiedFeedLoader(WeakReference<Activity> activity,
                             String thirdPositionId,
                             String sourceId,
                             SAAllianceAdParams params,
                             SAUnifiedFeedAdLoadListener listener,
                             AdManager gfsAdManager) {
        super(activity, thirdPositionId, sourceId, params, listener, gfsAdManager, "2");
    }
}
