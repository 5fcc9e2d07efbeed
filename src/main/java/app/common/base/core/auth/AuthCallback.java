/*
 * Callback for four events of an authorization flow: abort, finish, title click and retry.
 */
package app.common.base.core.auth;

public interface AuthCallback {
    void onAbort();

    void onFinish();

    void onTitleClick();

    void onRetry();

    /**
     * Does nothing on every event, for callers that need a non-null AuthCallback.
     */
    class EmptyAuthCallback implements AuthCallback {
        @Override
        public void onTitleClick() {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onAbort() {
        }

        @Override
        public void onFinish() {
        }
    }
}
