/*
 * Holds the content and tracking data of one native ad: creative media, text, interaction and app
 * details, deep and landing links, and lists of monitor URLs for impressions, clicks, playback,
 * downloads and bid results. Every field is public, and most have a matching getter and setter
 * that only read or assign the field, with no copying or validation. BaseExpressAd reads the win
 * and loss monitor lists and the extra-info map from this type to report bid outcomes. The
 * interaction, destroy, win and loss methods here have empty bodies, so calling them on this
 * object has no effect.
 */
package com.talnobex.insightvision.openadsdk.common;

import android.view.View;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.FanTiBidLossCode;
import com.talnobex.insightvision.openadsdk.api.IImageInfo;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.IVideoInfo;
import com.talnobex.insightvision.openadsdk.api.listener.INativeInteractionListener;
import com.talnobex.insightvision.openadsdk.entity.insight.AdApkInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdDspDisplayInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInteractInfo;

import java.util.List;
import java.util.Map;

import z4.i1_2;

public class UnifyAdInfo implements INativeAd {

    public IImageInfo imageInfo;
    public IVideoInfo iVideoInfo;
    public String title;
    public String subTitle;
    public String logoUrl;
    public int interactionType;
    public AdInteractInfo mAdInteractInfo;
    public AdApkInfo adApkInfo;
    public AdDspDisplayInfo adDspDisplayInfo;
    public int imageMode;
    public String source;

    public String dpUrl;
    public String ldpUrl;

    /**
     * Unlike the other monitor lists, playback tracking holds IMonitorInfo objects rather than
     * plain URL strings.
     */
    public List<IMonitorInfo> playingMonitorList;
    public List<String> clickMonitorList;
    public List<String> impMonitorList;
    public List<String> csmMonitorList;
    public List<String> dpMonitorList;
    public List<String> downloadStartMonitorList;
    public List<String> downloadFinishMonitorList;
    public List<i1_2> clickInfoList;
    /**
     * Read by BaseExpressAd.loss, which runs its placeholder substitution on each entry, so the
     * entries must be non-null.
     */
    public List<String> mLossMonitorList;
    /**
     * Read by BaseExpressAd.win, which substitutes the result label and the price into each entry
     * before reporting.
     */
    public List<String> mWinMonitorList;

    /**
     * A plain flag: setHasExposed stores whatever it is given, so nothing stops the flag from
     * going back to false.
     */
    public boolean hasExposed;
    public String splashShowTime;
    /**
     * BaseExpressAd.getPrice casts the price entry of this map to double, so that entry must hold
     * a Double.
     */
    public Map<String, Object> extraInfo;

    public List<String> getImpMonitorList() {
        return impMonitorList;
    }


    /**
     * Stores the caller's list reference without copying, so later changes to that list show here,
     * and null is accepted. The other list setters behave the same way.
     */
    public void setImpMonitorList(List<String> impMonitorList) {
        this.impMonitorList = impMonitorList;
    }


    public List<String> getDownloadStartMonitorList() {
        return downloadStartMonitorList;
    }


    public void setDownloadStartMonitorList(List<String> downloadStartMonitorList) {
        this.downloadStartMonitorList = downloadStartMonitorList;
    }


    public List<String> getDownloadFinishMonitorList() {
        return downloadFinishMonitorList;
    }


    public void setDownloadFinishMonitorList(List<String> downloadFinishMonitorList) {
        this.downloadFinishMonitorList = downloadFinishMonitorList;
    }


    public boolean hasExposed() {
        return hasExposed;
    }

    public void setHasExposed(boolean useFlag) {
        this.hasExposed = useFlag;
    }


    public int getImageMode() {
        return imageMode;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    /**
     * Returns null regardless of imageInfo, so only getImageInfo exposes the image.
     */
    public List<IImageInfo> getImageList() {
        return null;
    }

    public List<String> getClickMonitorList() {
        return clickMonitorList;
    }

    public void setClickMonitorList(List<String> clickMonitorList) {
        this.clickMonitorList = clickMonitorList;
    }

    public List<String> getCsmMonitorList() {
        return csmMonitorList;
    }

    public void setCsmMonitorList(List<String> csmMonitorList) {
        this.csmMonitorList = csmMonitorList;
    }


    public List<String> getDpMonitorList() {
        return dpMonitorList;
    }

    public void setDpMonitorList(List<String> dpMonitorList) {
        this.dpMonitorList = dpMonitorList;
    }


    /**
     * BaseExpressAd.getExtInfo also returns this map when this object is the wrapped ad.
     */
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public List<IMonitorInfo> getPlayingMonitorList() {
        return playingMonitorList;
    }

    public void setPlayingMonitorList(List<IMonitorInfo> playingMonitorList) {
        this.playingMonitorList = playingMonitorList;
    }

    public String getSplashShowTime() {
        return splashShowTime;
    }

    public void setSplashShowTime(String splashShowTime) {
        this.splashShowTime = splashShowTime;
    }

    public String getDpUrl() {
        return dpUrl;
    }

    public void setDpUrl(String dpUrl) {
        this.dpUrl = dpUrl;
    }

    public String getLdpUrl() {
        return ldpUrl;
    }

    public void setLdpUrl(String ldpUrl) {
        this.ldpUrl = ldpUrl;
    }

    public AdInteractInfo getAdInteractInfo() {
        return mAdInteractInfo;
    }

    public void setAdInteractInfo(AdInteractInfo mAdInteractInfo) {
        this.mAdInteractInfo = mAdInteractInfo;
    }


    public AdApkInfo getAdApkInfo() {
        return adApkInfo;
    }

    public void setAdApkInfo(AdApkInfo adApkInfo) {
        this.adApkInfo = adApkInfo;
    }

    public AdDspDisplayInfo getAdDspDisplayInfo() {
        return adDspDisplayInfo;
    }

    public void setAdDspDisplayInfo(AdDspDisplayInfo adDspDisplayInfo) {
        this.adDspDisplayInfo = adDspDisplayInfo;
    }

    @Override
    public IImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(IImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    @Override
    public IVideoInfo getVideoInfo() {
        return iVideoInfo;
    }

    public void setVideoInfo(IVideoInfo iVideoInfo) {
        this.iVideoInfo = iVideoInfo;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The getter and the setter differ in capitalisation, but both use the subTitle field.
     */
    @Override
    public String getSubtitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Returns the same field as getLogoUrl, so setLogoUrl changes both.
     */
    @Override
    public String getAdLogoUrl() {
        return logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    @Override
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<i1_2> getClickInfoList() {
        return clickInfoList;
    }

    public void setClickInfoList(List<i1_2> clickInfoList) {
        this.clickInfoList = clickInfoList;
    }

    public List<String> getLossMonitorList() {
        return mLossMonitorList;
    }

    public void setLossMonitorList(List<String> mLossMonitorList) {
        this.mLossMonitorList = mLossMonitorList;
    }

    public List<String> getWinMonitorList() {
        return mWinMonitorList;
    }

    public void setWinMonitorList(List<String> mWinMonitorList) {
        this.mWinMonitorList = mWinMonitorList;
    }

    /**
     * All three registerViewForInteraction overloads are empty, so the views and listeners passed
     * in are neither stored nor wired up here.
     */
    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View adlogo, INativeInteractionListener listener) {

    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, INativeInteractionListener listener) {

    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, INativeInteractionListener listener) {

    }

    @Override
    public void destroy() {

    }


    /**
     * Empty; the loss monitor URLs are reported by BaseExpressAd.loss when this object is that
     * wrapper's ad.
     */
    @Override
    public void loss(Double bidPrice, FanTiBidLossCode mReason) {
    }

    @Override
    public void win(Double winPrice) {

    }

}
