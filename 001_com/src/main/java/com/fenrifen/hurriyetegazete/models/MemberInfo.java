package com.fenrifen.hurriyetegazete.models;

/** A member's details as the membership service keeps them. */
public class MemberInfo {
    private final String ad, soyad, email, sifre, ulke, sehir;

    public MemberInfo(String ad, String soyad, String email, String sifre, String ulke, String sehir) {
        this.ad = ad;
        this.soyad = soyad;
        this.email = email;
        this.sifre = sifre;
        this.ulke = ulke;
        this.sehir = sehir;
    }

    public String getAd() { return ad; }

    public String getSoyad() { return soyad; }

    public String getEmail() { return email; }

    public String getSifre() { return sifre; }

    public String getUlke() { return ulke; }

    public String getSehir() { return sehir; }
}
