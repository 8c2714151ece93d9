package py.com.fielco.common.bean;

/**
 * Monedas de las cuentas, con su código ISO 4217 (el nombre) y su código numérico.
 */
public enum Moneda {
    PYG((short) 600),
    USD((short) 840);

    private final short codigo;

    Moneda(short codigo) {
        this.codigo = codigo;
    }

    /**
     * The currency of an ISO code, or null for an unknown one.
     */
    public static Moneda getMonedaFromString(String iso) {
        // Matching is by exact, case-sensitive name, so "pyg" or a null iso gives null.
        for (Moneda moneda : values()) {
            if (moneda.name().equals(iso)) return moneda;
        }
        return null;
    }

    /**
     * The currency of a numeric code, or null for an unknown one.
     */
    public static Moneda getMonedaFromCodigo(short codigo) {
        // For example, getMonedaFromCodigo((short) 600) gives PYG.
        for (Moneda moneda : values()) {
            if (moneda.codigo == codigo) return moneda;
        }
        return null;
    }
}
