/*
 * Holds three mock dispatch values, a package name and two app ids, set directly through public
 * fields, with value-based equals, a matching hashCode and a readable toString.
 */
package com.adsdk.core;

import android.text.TextUtils;

public final class DispatchMock {

    /**
     * 约定:当且仅当这3个字段全部填写的时候才有效
     */
    public String mockPackageName;
    public String mockCsjAppId;
    public String mockGdtAppId;

    /**
     * Returns true only when none of the three fields is null or empty, as TextUtils.isEmpty
     * judges them.
     */
    private boolean hasAllFields() {
        return !TextUtils.isEmpty(mockPackageName) && !TextUtils.isEmpty(mockCsjAppId)
                && !TextUtils.isEmpty(mockGdtAppId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DispatchMock that = (DispatchMock) o;
        // Compares each field null-safely, so two nulls match but null and a value do not; an
        // empty string and null count as unequal here.
        if (mockPackageName != null ? !mockPackageName.equals(that.mockPackageName) : that.mockPackageName != null)
            return false;
        if (mockCsjAppId != null ? !mockCsjAppId.equals(that.mockCsjAppId) : that.mockCsjAppId != null)
            return false;
        return mockGdtAppId != null ? mockGdtAppId.equals(that.mockGdtAppId) : that.mockGdtAppId == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, and a null field adds 0, so objects equal under
        // equals get equal hashes.
        int result = mockPackageName != null ? mockPackageName.hashCode() : 0;
        result = 31 * result + (mockCsjAppId != null ? mockCsjAppId.hashCode() : 0);
        result = 31 * result + (mockGdtAppId != null ? mockGdtAppId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DispatchMock{" +
                "mockPackageName='" + mockPackageName + '\'' +
                ", mockCsjAppId='" + mockCsjAppId + '\'' +
                ", mockGdtAppId='" + mockGdtAppId + '\'' +
                '}';
    }
}
