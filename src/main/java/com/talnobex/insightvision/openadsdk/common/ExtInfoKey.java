/*
 * Holds five string constants that c2.a builds when the class loads; KEY_PRICE uses the same
 * argument that BaseExpressAd.getPrice looks up in extra info.
 */
package com.talnobex.insightvision.openadsdk.common;

import com.talnobex.insightvision.openadsdk.api.INotConfused;

import z4.c2;

public class ExtInfoKey implements INotConfused{

    public static final String KEY_REQ_ID = c2.a("sfr`je");
    public static final String KEY_IMP_ID = c2.a("jnq`je");
    public static final String KEY_PID = c2.a("qje");
    public static final String KEY_CRID = c2.a("dsje");
    public static final String KEY_PRICE = c2.a("qsjdf");

}
