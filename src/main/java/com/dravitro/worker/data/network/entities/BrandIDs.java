/*
 * Maps each brand constant to a fixed integer ID that getID returns.
 */
package com.dravitro.worker.data.network.entities;

public enum BrandIDs {
    ERS(20),
    ESHAK(60),
    ESHAK_UKR(90),
    LUDI_I_KOTLETI(200),
    MANANA(70),
    MANANA_VAVILOVA(71),
    MOREMORE(130),
    ORLOV_I_KO(80),
    IA_PIZZA(30),
    /**
     * Shares 100 with RIBA_PILA, so the ID alone cannot tell these two constants apart.
     */
    RIBA_PILA(100),
    RIBA_PILA_UKR(100),
    TANUKI(10),
    TANUKI_KAZ(50),
    TANUKI_UKR(40),
    FISH_FETISH_UKR(120),
    VIRGIN_IZAKAY_BAR(110);
    private final int ID;

    BrandIDs(int id) {
        ID = id;
    }

    public final int getID() {
        return ID;
    }
}
