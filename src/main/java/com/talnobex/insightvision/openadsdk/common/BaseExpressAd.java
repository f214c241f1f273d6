/*
 * Wraps an INativeAd to serve as an express ad and reports bid outcomes. win and loss take the
 * wrapped ad's win or loss monitor URLs when it is a UnifyAdInfo, fill in placeholders with a
 * result label, the loss reason and the formatted price, and pass the finished list to ad.e. The
 * render, view, show and destroy methods do nothing here, so only the listener, the extra info and
 * the bid reporting carry behaviour.
 */
package com.talnobex.insightvision.openadsdk.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.FanTiBidLossCode;
import com.talnobex.insightvision.openadsdk.api.IExpressAd;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import z4.ad;
import z4.c2;
import z4.h1_2;

/**
 *模板渲染封装类
 */
public class BaseExpressAd<T extends INativeAd, L extends ITemplateInteractionListener> implements IExpressAd<T, L> {
    public T mNativeAd;
    public L listener;

    public BaseExpressAd(T mNativeAd) {
        this.mNativeAd = mNativeAd;

    }

    /**
     * 开始渲染
     */
    @Override
    public void startRender() {

    }

    /**
     * Returns null, so no view is available unless a subclass overrides this method.
     */
    @Override
    public View getAdView(Context context) {
        return null;
    }


    /**
     * @param bidPrice 竞价价格
     * @param reason   具体丢弃原因
     */
    @Override
    public void loss(Double bidPrice, FanTiBidLossCode reason) {
        ad.b();
        T nativeAd = mNativeAd;
        String s = reason.value();
        // Because of unboxing, bidPrice must not be null; reason must not be null either, since
        // its value is read on the line before.
        double price = bidPrice;
        // Only a UnifyAdInfo carries monitor lists; for any other ad type nothing beyond ad.b()
        // happens.
        if (nativeAd != null && nativeAd instanceof UnifyAdInfo) {
            h1_2.d(c2.a("FyqptfNbobhfs"), c2.a("sfqpsuMpttFwfou!///!"));
            List<String> mLossMonitorList = ((UnifyAdInfo) nativeAd).getLossMonitorList();
            List<String> values = new ArrayList<>();
            if (mLossMonitorList != null && mLossMonitorList.size() > 0) {
                for (String mLossmonitor : mLossMonitorList) {
                    // replaceAll treats each pattern as a regular expression and each replacement
                    // as a template in which dollar signs and backslashes are special. The reason
                    // text and the price string are therefore not inserted literally if they
                    // contain those characters.
                    mLossmonitor = mLossmonitor.replaceAll(c2.a("``NUZQF``"), c2.a("mptt")).
                            replaceAll(c2.a("``MPTTSFBTPO``"), s).
                            replaceAll(c2.a("]%]|BVDUJPO`QSJDF]~"), ad.a(price));
                    values.add(mLossmonitor);
                }
            }
            // Called even when there are no monitor URLs, in which case the list passed is empty.
            ad.e(values);
        }
    }

    @Override
    public void win(Double winPrice) {
        ad.b();
        T nativeAd = mNativeAd;
        // The reported price is the winPrice argument; the ad's extra info is used only when it is
        // null.
        double price = winPrice != null ? winPrice : getPrice();
        if (nativeAd != null && nativeAd instanceof UnifyAdInfo) {
            h1_2.d(c2.a("FyqptfNbobhfs"), c2.a("sfqpsuXjoFwfou!///!xjoQsjdf!>!") + price);
            List<String> mLossMonitorList = ((UnifyAdInfo) nativeAd).getWinMonitorList();
            List<String> values = new ArrayList<>();
            if (mLossMonitorList != null && mLossMonitorList.size() > 0) {
                for (String mLossmonitor : mLossMonitorList) {
                    // Only two substitutions run here, because a win has no reason to fill in.
                    mLossmonitor = mLossmonitor.replaceAll(c2.a("``NUZQF``"), c2.a("xjo")).
                            replaceAll(c2.a("]%]|BVDUJPO`QSJDF]~"), ad.a(price));
                    values.add(mLossmonitor);
                }
            }
            ad.e(values);
        }
    }

    /**
     * Reads the price entry from the wrapped ad's extra info and returns 0 when the map, the key
     * or the value is missing. mNativeAd must be non-null here. A present value must be a Double,
     * because the cast unboxes it.
     */
    public double getPrice() {
        Map<String, Object> extInfo = mNativeAd.getExtraInfo();
        if (extInfo != null && extInfo.containsKey(c2.a("qsjdf"))) {
            Object o = extInfo.get(c2.a("qsjdf"));
            if (o != null)
                return (double) o;
        }
        return 0;
    }

    @Override
    public void setInteractionListener(L listener) {
        this.listener = listener;
    }

    @Override
    public Map<String, Object> getExtInfo() {
        if (mNativeAd != null) {
            return mNativeAd.getExtraInfo();
        }
        return null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void showAd(ViewGroup container, Context context) {

    }

}
