package aero.panasonic.companion.model.media;

import java.io.Serializable;

/**
 * One audio language of a media item: the language name to show, the track code and
 * the ISO 639-2 code.
 */
public class Soundtrack implements Serializable {

    private String language;
    private String code;
    private String iso;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }
}
