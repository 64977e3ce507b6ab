package language;

import java.util.LinkedHashMap;
import java.util.Map;

import app.language.LanguageHelper;

/** The e-mail languages to choose from: code to names, starting with the app's own language. */
public final class LanguageMaps {
    private LanguageMaps() {
    }

    public static Map<String, Map<String, String>> create(LanguageHelper helper, String receiver) {
        Map<String, Map<String, String>> languages = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        names.put("name", helper.getLanguage());
        languages.put(helper.getLanguage(), names);
        return languages;
    }
}
