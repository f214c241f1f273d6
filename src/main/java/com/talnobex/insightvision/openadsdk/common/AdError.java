/*
 * Carries an ad failure as an integer code and a message, and defines four predefined codes, 20001
 * to 20004, each paired with a message string that c2.a builds when the class loads. Instances are
 * plain mutable holders: the constructor stores both values, and the public fields or the setters
 * can change them later.
 */
package com.talnobex.insightvision.openadsdk.common;

import com.talnobex.insightvision.openadsdk.api.INotConfused;

import z4.c2;

/**
 *异常信息抛出封装
 */
public class AdError implements INotConfused {

    public static final int ERROR_CODE_NO_CONTAINER = 20001;
    public static final String ERROR_MSG_NO_CONTAINER = c2.a("\u5f61\u61a6\u86c5\u8277\u6bfa\u66a9\u5e7b\u8abb");
    public static final int ERROR_CODE_IMAGE_RENDER_FAIL = 20002;
    public static final String ERROR_MSG_IMAGE_RENDER_FAIL = c2.a("\u673f\u8288\u8d61\u7791\u7e73\u7814\u6972\u9d66");
    public static final int ERROR_CODE_VIDEO_PLAY_FAIL = 20003;
    public static final String ERROR_MSG_VIDEO_PLAY_FAIL = c2.a("\u9a07\ua8d2\u8d61\u7791\u74ee\u757f\u623b\ua55a");
    public static final int ERROR_CODE_ROOT_VIEW_EMPTY = 20004;
    public static final String ERROR_MAG_ROOT_VIEW_EMPTY = c2.a("\u787a\u9a07\u673f\u5e7b\u8abb");

    public int errorCode;
    public String errorMessage;

    /**
     * Stores both arguments as given, so any code, including ones outside the four constants, and
     * a null message are accepted.
     */
    public AdError(int value, String errorMessage) {
        this.errorCode = value;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
