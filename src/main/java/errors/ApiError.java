package errors;

/** Where an error came from. */
public final class ApiError {
    private ApiError() {
    }

    public enum ServerType { ApiServer }
}
