package app.core.common.net.api;

/**
 * Receives an API call's outcome: the data on success, or an error code and message.
 * Implementations override onSuccess and one of the failure methods. Failures are reported through
 * onFailure(int, String), which hands on down the chain onError(int, String), onFail(int, String),
 * onFailure(String), onError(String) to the first one the implementation overrides.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);
    default void onFailure(int errorCode, String errorMsg) {
        onError(errorCode, errorMsg);
    }

    default void onError(int errorCode, String errorMsg) {
        onFail(errorCode, errorMsg);
    }

    default void onFail(int errorCode, String errorMsg) {
        onFailure(errorMsg);
    }

    default void onFailure(String errorMsg) {
        onError(errorMsg);
    }

    default void onError(String errorMsg) {
    }
}
