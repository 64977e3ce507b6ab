package notice;

/** The backend's app-update notice: the package to update and the message to show. */
public class AppUpdateNotice {
    public String packageName;
    public String message;
}
