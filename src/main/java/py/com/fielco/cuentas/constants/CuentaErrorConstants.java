/*
 * Holds the error codes reported for account operations, such as lookups, statements, date
 * handling and the TD operations, as string constants read through the class name. Each code is
 * cue followed by four digits, and the number rises by ten in declaration order.
 */
package py.com.fielco.cuentas.constants;

/**
 * Codigos de error para el manejo del tipo de datos Cuenta.
 */
public class CuentaErrorConstants {

    public static final String ERROR_CUENTA_NOT_FOUND = "cue1000";
    public static final String ERROR_EXTRACTOS_NOT_FOUND = "cue1010";
    public static final String ERROR_DECODING_CUENTA_ID = "cue1020";
    public static final String ERROR_PARSING_DATE = "cue1030";
    public static final String ERROR_RANGO_DE_FECHAS_OBLIGATORIO = "cue1040";
    public static final String ERROR_ASOCIAR_TD = "cue1050";
    public static final String ERROR_BLOQUEAR_TD = "cue1060";
    public static final String ERROR_DESBLOQUEAR_TD = "cue1070";
    public static final String ERROR_MODIFICAR_CEL_TD = "cue1080";
    public static final String ERROR_GENERAR_PIN_TD = "cue1090";
    public static final String ERROR_CONFIRMAR_TD = "cue1100";

    /**
     * Calling this constructor always throws IllegalStateException, so the class is used only
     * through its static fields.
     */
    public CuentaErrorConstants() {
        throw new IllegalStateException("Utility class");
    }
}
