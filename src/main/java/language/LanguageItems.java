package language;

import java.util.Map;

import app.cms.AppConfig;
import app.language.LanguageHelper;

/** The name shown for an e-mail language code: its configured name, else the code itself. */
public final class LanguageItems {
    private LanguageItems() {
    }

    public static String build(LanguageHelper helper, String code) {
        Map<String, String> names = AppConfig.emailLanguages.getValue().get(code);
        return names != null && names.get("name") != null ? names.get("name") : code;
    }
}
