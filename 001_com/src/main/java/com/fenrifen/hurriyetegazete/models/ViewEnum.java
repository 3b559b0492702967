/*
 * Gives each screen constant an id and looks constants up by id.
 */
package com.fenrifen.hurriyetegazete.models;

public enum ViewEnum {

    ANASAYFA(0),
    EKLER(1),
    ARSIV(2),
    ABONELIK(3),
    ASTROLOJI(4),
    HAVA_DURUMU(5),
    FINANS(6),
    TV_GUIDE(7),
    SON_DAKIKA(8);

    private int id;


    ViewEnum(int id) {
        this.id = id;
    }


    public int getId() {
        return id;
    }


    /**
     * Changes the id on the shared constant for the whole process, which changes what valueOf(int)
     * returns.
     */
    public void setId(int id) {
        this.id = id;
    }


    public static ViewEnum valueOf(int clickedId) {
        for (ViewEnum view : ViewEnum.values()) {
            if (view.getId() == clickedId) {
                return view;
            }
        }

        return null;
    }
}
