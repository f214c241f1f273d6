/*
 * Fills placeholder tokens in tracking URLs and fires a material's start, end and error tracker
 * URLs. Click placeholders are filled from a ClickInfo captured at click time, while win, loss
 * reason, bidder and second price placeholders are filled from bidding results. Each replace
 * method returns its result and leaves the input string untouched, and each tracker method sends
 * one HttpTracker request for a non-empty URL.
 */
package app.ads;

import android.text.TextUtils;

import com.octopus.ad.internal.HttpTracker;

import app.ads.model.AdMaterial;
import app.ads.model.ClickInfo;

public abstract class ClickMacros {
    /**
     * Click placeholders, each replaced by a matching ClickInfo value in replaceClickMacros.
     */
    public static String clickTypeKey = "__oct_click_type__";
    public static String downXKey = "__oct_down_x__";
    public static String downYKey = "__oct_down_y__";
    public static String upXKey = "__oct_up_x__";
    public static String upYKey = "__oct_up_y__";
    public static String containerWKey = "__oct_container_w__";
    public static String containerHKey = "__oct_container_h__";
    public static String xMaxAccKey = "__oct_x_max_acc__";
    public static String yMaxAccKey = "__oct_y_max_acc__";
    public static String zMaxAccKey = "__oct_z_max_acc__";
    public static String shakeAccKey = "__oct_shake_acc__";
    public static String shakeAngKey = "__oct_shake_ang__";
    public static String shakeCntKey = "__oct_shake_cnt__";

    /**
     * Bidding placeholders used by replaceWinMacros and replaceSecondPrice.
     */
    public static String secondPriceMacro = "${SECOND_PRICE}";
    public static String winPriceMacro = "${WIN_PRICE}";
    public static String lossReasonMacro = "${LOSS_REASON}";
    public static String winBidderMacro = "${WIN_BIDDER}";

    //用户点击后进行宏替换
    public static String replaceClickMacros(String originalUrl, ClickInfo clickInfo) {
        // Each token is swapped only when its value is non-empty, so a missing value leaves the
        // raw token in the URL, and String.replace swaps every occurrence. For example, with click
        // type "1" and an empty down X, "t=__oct_click_type__&x=__oct_down_x__" becomes
        // "t=1&x=__oct_down_x__". originalUrl must be non-null once any value is non-empty.
        String finalUrl = originalUrl;
        // Without click data the URL is returned unchanged.
        if (clickInfo == null) {
            return finalUrl;
        }
        if (!TextUtils.isEmpty(clickInfo.getClickType())) {
            finalUrl = finalUrl.replace(clickTypeKey, clickInfo.getClickType());
        }
        if (!TextUtils.isEmpty(clickInfo.getDownX())) {
            finalUrl = finalUrl.replace(downXKey, clickInfo.getDownX());
        }
        if (!TextUtils.isEmpty(clickInfo.getDownY())) {
            finalUrl = finalUrl.replace(downYKey, clickInfo.getDownY());
        }
        if (!TextUtils.isEmpty(clickInfo.getUpX())) {
            finalUrl = finalUrl.replace(upXKey, clickInfo.getUpX());
        }
        if (!TextUtils.isEmpty(clickInfo.getUpY())) {
            finalUrl = finalUrl.replace(upYKey, clickInfo.getUpY());
        }
        if (!TextUtils.isEmpty(clickInfo.getContainerWidth())) {
            finalUrl = finalUrl.replace(containerWKey, clickInfo.getContainerWidth());
        }
        if (!TextUtils.isEmpty(clickInfo.getContainerHeight())) {
            finalUrl = finalUrl.replace(containerHKey, clickInfo.getContainerHeight());
        }
        if (!TextUtils.isEmpty(clickInfo.getXMaxAcc())) {
            finalUrl = finalUrl.replace(xMaxAccKey, clickInfo.getXMaxAcc());
        }
        if (!TextUtils.isEmpty(clickInfo.getYMaxAcc())) {
            finalUrl = finalUrl.replace(yMaxAccKey, clickInfo.getYMaxAcc());
        }
        if (!TextUtils.isEmpty(clickInfo.getZMaxAcc())) {
            finalUrl = finalUrl.replace(zMaxAccKey, clickInfo.getZMaxAcc());
        }
        if (!TextUtils.isEmpty(clickInfo.getShakeAcc())) {
            finalUrl = finalUrl.replace(shakeAccKey, clickInfo.getShakeAcc());
        }

        if (!TextUtils.isEmpty(clickInfo.getShakeAng())) {
            finalUrl = finalUrl.replace(shakeAngKey, clickInfo.getShakeAng());
        }

        if (!TextUtils.isEmpty(clickInfo.getShakeCnt())) {
            finalUrl = finalUrl.replace(shakeCntKey, clickInfo.getShakeCnt());
        }
        return finalUrl;
    }

    //竞价胜负结果汇报宏替换
    public static String replaceWinMacros(String originalUrl, int winPrice, String result, String materialId) {
        // A null or empty URL is returned as is. The win price is always written as a decimal
        // string, so 1200 becomes "1200". The loss reason and bidder are filled only when given;
        // otherwise their tokens stay in the URL.
        String finalUrl = originalUrl;
        if (TextUtils.isEmpty(originalUrl)) {
            return finalUrl;
        }
        if (finalUrl.contains(winPriceMacro)) {
            finalUrl = finalUrl.replace(winPriceMacro, winPrice + "");
        }
        if (finalUrl.contains(lossReasonMacro) && !TextUtils.isEmpty(result)) {
            finalUrl = finalUrl.replace(lossReasonMacro, result);
        }
        if (finalUrl.contains(winBidderMacro) && !TextUtils.isEmpty(materialId)) {
            finalUrl = finalUrl.replace(winBidderMacro, materialId);
        }
        return finalUrl;
    }

    //二价宏替换
    public static String replaceSecondPrice(String originalUrl, int secondPrice) {
        // Replaces every second-price token with the integer in decimal form, so 350 gives "350".
        // A null or empty URL, or one without the token, comes back unchanged.
        String finalUrl = originalUrl;
        if (!TextUtils.isEmpty(originalUrl) && originalUrl.contains(secondPriceMacro)) {
            finalUrl = originalUrl.replace(secondPriceMacro, secondPrice + "");
        }
        return finalUrl;
    }

    public static void fireStartTrackers(AdMaterial AdMaterial) {
        // AdMaterial must be non-null. An empty start URL sends nothing; otherwise one new
        // HttpTracker is built and executed per call.
        String trackerUrl = AdMaterial.getStartTrackerUrl();
        if (!TextUtils.isEmpty(trackerUrl)) {
            HttpTracker tracker = new HttpTracker(trackerUrl);
            tracker.execute();
        }
    }

    public static void fireEndTrackers(AdMaterial AdMaterial) {
        // Same pattern, using the end URL.
        String trackerUrl = AdMaterial.getEndTrackerUrl();
        if (!TextUtils.isEmpty(trackerUrl)) {
            HttpTracker tracker = new HttpTracker(trackerUrl);
            tracker.execute();
        }
    }

    public static void fireErrorTrackers(AdMaterial AdMaterial) {
        // Same pattern, using the error URL.
        String trackerUrl = AdMaterial.getErrorTrackerUrl();
        if (!TextUtils.isEmpty(trackerUrl)) {
            HttpTracker tracker = new HttpTracker(trackerUrl);
            tracker.execute();
        }
    }
}
