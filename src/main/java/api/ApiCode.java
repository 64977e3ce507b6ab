package api;

/** The backend's return codes: API0001 success, API0002 a message for the member, API0003 no data. */
public enum ApiCode {
    API0001, API0002, API0003, API0004, API0005, API0009, API5101, API5109, API5110, Unknown;

    /** The code of a reply's ReturnCode text; Unknown for null or any other text. */
    public static ApiCode from(String code) {
        for (ApiCode value : values()) {
            if (value.name().equals(code)) {
                return value;
            }
        }
        return Unknown;
    }
}
