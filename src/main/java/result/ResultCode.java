/*
 * Enumerates result outcomes, each pairing a numeric status with an English message template.
 * Callers read the status and the message directly, or fill the single %s slot through
 * getMsg(String).
 */
package result;

public enum ResultCode {

    // 成功
    SUCCESS(0, "Success"),

    //憑證相關
    CERTIFICATE_POST_SERVER_FAILED(1001, "Certificate server connection exception (http status code: {%s})"),
    CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION(1002, "Certificate local connection exception (exception message: {%s})"),
    CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT(1003, "Certificate data error"),

    //服務端回應相關
    POST_SERVER_FAILED(1004, "Connection exception (http status code: {%s})"),
    POST_SERVER_LOCAL_EXCEPTION(1005, "Local connection exception (exception message: {%s})"),
    SERVER_GET_WRONG_CONTENT(1006, "Response data error"),

    // 不明錯誤
    UNKNOWN_ERROR(915, "Unknown error");


    private String msg;
    /**
     * Status values are 0 for success, 1001 through 1006 for certificate and server failures, and
     * 915 for the unknown case.
     */
    private Integer status;

    ResultCode(Integer status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    /**
     * Returns the template unformatted, so entries with a placeholder still contain the literal
     * {%s}.
     */
    public String getMsg() {
        return msg;
    }
    /**
     * Formats with one argument, which lands inside the braces. Example:
     * POST_SERVER_FAILED.getMsg("500") gives "Connection exception (http status code: {500})".
     * Templates without %s ignore the argument and come back unchanged.
     */
    public String getMsg(String arg) {
        return String.format(msg, arg);
    }
    public Integer getStatus() {
        return status;
    }
}
