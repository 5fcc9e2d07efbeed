package app.core.common.net.api;

/**
 * Receives an API call's outcome: the data on success, or an error code and message.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);
    void onFailure(int errorCode, String errorMsg);
}
