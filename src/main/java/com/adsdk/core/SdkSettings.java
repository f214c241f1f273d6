/*
 * Process-wide singleton holding a token and a list of strings decoded from fixed hex at
 * construction. It also holds a set of ad natives and a set of keywords that callers replace
 * wholesale, and a PolicyManager reference. The instance is created eagerly when the class
 * initializes. A decoding failure leaves the token null or the list holding only the items decoded
 * before it.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SdkSettings {
    public String token;
    /**
     * A synchronized list: setItems holds its lock across clear and addAll, so a reader that also
     * locks it never sees a half-replaced list.
     */
    public final List<String> items = Collections.synchronizedList(new ArrayList<>());

    /**
     * Not synchronized, so replacing it from several threads at once needs outside locking.
     */
    private final Set<PtgAdNative> adNatives = new HashSet<>();

    public final Set<String> keywords = new HashSet<>();

    public PolicyManager callback;

    private SdkSettings() {
        try {
            String keyHex = "F686689BB8B16AAB6A337783476ECBDDD326C663F20377C151A85D7F730F2AEF466462EF39A2025C5C7EB52C0D30C49AD006FD8B8EA808C030B51EF24A61F2C470CBC8A0EC7FC89E51F33B1E9CAE4AB429D4B33E2DA6132846840A3C983BA3E1";
            token = CryptoUtil.decryptHex(keyHex);

            String item1 = "CF16D7C409442D5043CAAB5E482AF347";
            String item2 = "917D546F1EEFC5756AE36A48E447EC12";
            String item3 = "D380B4E678C59CE14E8147F8750731CD30470B1E1FE7878DE8D29CF374BFF540";
            String item4 = "90E3E72B49807255FD1B01716CB6BB9C3680F706561F9D3D2ED991B4A54916D6";

            // Items are decoded in order; a throw stops the sequence, so the later items are not
            // added.
            items.add(CryptoUtil.decryptHex(item1));
            items.add(CryptoUtil.decryptHex(item2));
            items.add(CryptoUtil.decryptHex(item3));
            items.add(CryptoUtil.decryptHex(item4));
        } catch (Exception e) {
        }
    }

    private String getToken() {
        return token;
    }

    private List<String> getItems() {
        return items;
    }

    private Set<PtgAdNative> getAdNatives() {
        return adNatives;
    }

    private Set<String> getKeywords() {
        return keywords;
    }

    /**
     * Created during class initialization, which the JVM runs once, so getInstance needs no lock.
     */
    private static final SdkSettings INSTANCE = new SdkSettings();

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private PolicyManager getCallback() {
        return callback;
    }

    private void setCallback(PolicyManager callback) {
        this.callback = callback;
    }

    /**
     * Copies the given elements into the existing list; null leaves it empty.
     */
    public final void setItems(List<String> l) {
        synchronized (items) {
            items.clear();
            if (l != null) {
                items.addAll(l);
            }
        }
    }

    /**
     * Like setKeywords, this clears first, so a null argument empties the set.
     */
    public final void setAdNatives(Collection<PtgAdNative> collection) {
        adNatives.clear();
        if (collection != null) {
            adNatives.addAll(collection);
        }
    }

    public final void setKeywords(Set<String> keywords1) {
        keywords.clear();
        if (keywords1 != null) {
            keywords.addAll(keywords1);
        }
    }
}
