package app.common.base.core.auth;

public interface AuthCallback {
    void onAbort();

    void onFinish();

    void onStart();

    class EmptyAuthCallback implements AuthCallback {
        @Override
        public void onStart() {
        }

        @Override
        public void onAbort() {
        }

        @Override
        public void onFinish() {
        }
    }
}
