package unnamed;

/**
 * Empty bodies, so subclasses override only the callbacks they need.
 */
public class UpdateCallbackAdapter implements UpdateCallback {
    @Override
    public void onSuccess(LoginResult loginResult) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String errorString) {
    }
}
