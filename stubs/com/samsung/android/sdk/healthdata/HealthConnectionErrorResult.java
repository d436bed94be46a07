/*
 * Code only; no hasResolution or resolve.
 */
package com.samsung.android.sdk.healthdata;

/** Stand-in for the Samsung Health SDK: why a connection failed. */
public class HealthConnectionErrorResult {
    private final int errorCode;

    public HealthConnectionErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
