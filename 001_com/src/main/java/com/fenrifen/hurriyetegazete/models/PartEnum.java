/*
 * Maps numeric part ids to display names, with a reverse lookup from an id to its constant.
 */
package com.fenrifen.hurriyetegazete.models;

public enum PartEnum {
    ANAGAZETE(1, "Hürriyet Ana Gazete"),
    ANAGAZETE_TASRA(2, "Hürriyet Ana Gazete (Taşra)"),
    KELEBEK(86, "Kelebek"),
    KAMPUS(502, "Hürriyet Kampüs"),
    SERI_ILAN(354, "Hürriyet Seri ilanlar"),
    CUMARTESI(515, "Hürriyet Cumartesi"),
    TURUNCU(507, "Hürriyet Turuncu"),
    PAZAR(9, "Hürriyet Pazar"),
    SEYAHAT(10, "Hürriyet Seyahat"),
    KEYIF(7, "Hürriyet Keyif"),
    IK(6, "Hürriyet İnsan Kaynakları"),
    ANKARA(250, "Hürriyet Ankara"),
    AKDENIZ(81, "Hürriyet Akdeniz"),
    BURSA(89, "Hürriyet Bursa"),
    EGE(82, "Hürriyet Ege"),
    CUKUROVA(298, "Hürriyet Çukurova"),
    LOOK(8, "Hürriyet Look"),
    EGITIM(39, "Hürriyet Eğitim"),
    OTO(12, "Hürriyet Oto Yaşam"),
    KITAP(504, "Radikal Kitap"),
    EMLAK(169, "Hürriyet Emlak Yaşam"),
    REKLAM(-1, "Hürriyet Reklam"),
    REKLAM_2(-2, "Hürriyet Reklam 2");
    /**
     * Ids are unique across the constants, so valueOf(int) finds at most one match. Two entries
     * use negative ids.
     */
    private int id;
    private String name;

    PartEnum(int id) {
        this.id = id;
    }

    PartEnum(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose id matches. An
     * unknown id such as 0 gives null, so callers must null-check.
     */
    public static PartEnum valueOf(int id) {
        for (PartEnum part : PartEnum.values()) {
            if (part.getId() == id) {
                return part;
            }
        }
        return null;
    }
}
