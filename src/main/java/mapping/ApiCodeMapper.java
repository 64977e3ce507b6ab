package mapping;

import api.ApiCode;

/** Maps a return-code string to its ApiCode; an unknown or missing code gives Unknown. */
public final class ApiCodeMapper {
    private ApiCodeMapper() {
    }

    public static ApiCode toApiCode(String code, ApiCode[] values) {
        for (ApiCode value : values) {
            if (value.name().equals(code)) {
                return value;
            }
        }
        return ApiCode.Unknown;
    }
}
