package unnamed;

public interface PermissionListener {

    void onGranted();
    void onDenied(String message);
}
