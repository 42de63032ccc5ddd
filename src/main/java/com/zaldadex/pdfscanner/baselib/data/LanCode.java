/*
 * Lists language codes, each paired with that language's name written in its own script, which
 * getLocalName returns.
 */
package com.zaldadex.pdfscanner.baselib.data;

public enum LanCode {
    EN("English"),
    AR("العربية"),
    DE("Deutsch"),
    ES("Español"),
    FA("فارسی"),
    FR("Français"),
    IN("Indonesia"),
    IT("Italiano"),
    JA("日本語"),
    KO("한국어"),
    MS("Melayu"),
    /**
     * Region variants join language and region with an underscore, as in PT_BR, ZH_TW and ZH_CN.
     */
    PT_BR("Português (Brasil)"),
    RU("Русский"),
    TR("Türkçe"),
    VI("Tiếng Việt"),
    ZH_TW("繁體中文"),
    ZH_CN("简体中文")
    ;

    private final String localName;

    LanCode(String localName) {
        this.localName = localName;
    }

    public final String getLocalName() {
        return localName;
    }
}
