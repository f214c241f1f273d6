/*
 * Serializable result record holding an integer code plus token, message, signature and extra-data
 * strings. Callers use the public fields directly, because every accessor is private. It relies on
 * the computed serialVersionUID, so adding or removing fields changes the stream identity and
 * stops previously serialized instances from reading back.
 */
package com.adsdk.core;

import java.io.Serializable;

public final class TokenInfo implements Serializable {
    public int code;
    public String token;
    public String message;
    public String signature;
    public String extData;

    private void setExtData(String extData) {
        this.extData = extData;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    private int getCode() {
        return code;
    }

    private String getToken() {
        return token;
    }

    private String getSignature() {
        return signature;
    }

    private String getExtData() {
        return extData;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setCode(int code) {
        this.code = code;
    }

    private String getMessage() {
        return message;
    }

    private void setSignature(String signature) {
        this.signature = signature;
    }
}
