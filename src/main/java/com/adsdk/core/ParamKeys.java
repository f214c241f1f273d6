/*
 * Groups string constants in source-retained annotation types that serve only as namespaces. They
 * hold placeholder tokens for screen, event and sensor values, written either with double
 * underscores or between dollar signs, plus digit codes for report and action types. SOURCE
 * retention leaves no annotation at runtime; only the inlined constant values remain. Three
 * private methods join two fixed strings into one.
 */
package com.adsdk.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ParamKeys {
    private  static String getMsg() {
        return "mc0ODqqg";
    }

    private static String getKeyPart() {
        return "rE5qPgts";
    }

    /**
     * The key part comes first, then the message.
     */
    private static String getFullKey() {
        return (getKeyPart() + getMsg());
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HwEventKeys {
        /**
         * HW_W and HW_H repeat in SensorKeys with the same values, so either constant matches the
         * same token.
         */
        String HW_SHOW_TIME = "__HW_SHOW_TIME__";
        String HW_EVENT_TIME = "__HW_EVENT_TIME__";
        String HW_SLOT_SCREEN_X = "__HW_SLOT_SCREEN_X__";
        String HW_SLOT_SCREEN_Y = "__HW_SLOT_SCREEN_Y__";
        String HW_MAX_SHOW_RATIO = "__HW_MAX_SHOW_RATIO__";
        String HW_W = "__HW_W__";
        String HW_H = "__HW_H__";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EnhanceKeys {
        String MP_ENH_EXP_CT = "__MP_ENH_EXP_CT__";
        String MP_ENH = "__MP_ENH__";
        String MP_ENH_C = "__MP_ENH_C__";
        String MP_ENH_REA = "__MP_ENH_REA__";
        String MP_ENH_C_REA = "__MP_ENH_C_REA__";
    }

    /**
     * 传感器相关属性替换key
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SensorKeys {
        String MP_SPEED_ACC = "__MP_SPEED_ACC__";
        String MP_DEGREE = "__MP_DEGREE__";
        /**
         * The dollar signs are escaped with a backslash, so these strings work as
         * regular-expression patterns that match a literal $name$ token, suited to replaceAll
         * rather than to plain replace.
         */
        String KEY_ZMA = "\\$zma\\$";
        String KEY_YMA = "\\$yma\\$";
        String KEY_DX = "\\$dx\\$";
        String KEY_XMA = "\\$xma\\$";
        String MP_X_MAX_ACC = "__MP_X_MAX_ACC__";
        String MP_Y_MAX_ACC = "__MP_Y_MAX_ACC__";
        String MP_Z_MAX_ACC = "__MP_Z_MAX_ACC__";
        String KEY_DY = "\\$dy\\$";
        String KEY_ITM = "\\$itm\\$";
        String KEY_ACW = "\\$acw\\$";
        String KEY_ACH = "\\$ach\\$";
        String KEY_UX = "\\$ux\\$";
        String KEY_UY = "\\$uy\\$";
        String HW_X_MAX_ACC = "__HW_X_MAX_ACC__";
        String HW_Y_MAX_ACC = "__HW_Y_MAX_ACC__";
        String HW_Z_MAX_ACC = "__HW_Z_MAX_ACC__";
        String HW_DENSITY = "__HW_DENSITY__";
        String HW_W = "__HW_W__";
        String HW_H = "__HW_H__";
        String HW_DOWN_TIME = "__HW_DOWN_TIME__";
        String HW_UP_TIME = "__HW_UP_TIME__";
        String HW_DOWN_X = "__HW_DOWN_X__";
        String HW_DOWN_Y = "__HW_DOWN_Y__";
        String HW_UP_X = "__HW_UP_X__";
        String HW_UP_Y = "__HW_UP_Y__";
        String HW_SLD = "__HW_SLD__";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportType {
        /**
         * These values are digit strings, so they are compared with string equals and not as
         * numbers.
         */
        String ZERO = "0";
        String ONE = "1";
        String TWO = "2";
        String THREE = "3";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
        String ZERO = "0";
        String ONE = "1";
        String TWO = "2";
        String FIVE = "5";
        String SIX = "6";
    }
}
