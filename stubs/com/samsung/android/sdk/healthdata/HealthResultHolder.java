package com.samsung.android.sdk.healthdata;

/** Stand-in for the Samsung Health SDK: the result of a request, ready when it is handed out. */
public class HealthResultHolder<T> {

    public interface ResultListener<T> {
        void onResult(T result);
    }

    private final T result;

    HealthResultHolder(T result) {
        this.result = result;
    }

    public void setResultListener(ResultListener<T> listener) {
        // Calls back at once, unlike the SDK's later delivery.
        listener.onResult(result);
    }

    public T await() {
        return result;
    }
}
