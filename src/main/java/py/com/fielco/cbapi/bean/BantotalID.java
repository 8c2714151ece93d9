package py.com.fielco.cbapi.bean;

/**
 * Clase bean para representar la identificación de una cuenta en Bantotal: cuenta, sub-cuenta,
 * moneda y estado.
 */
public class BantotalID {
    /**
     * cta and sbo are wrappers and stay null until set; mda and scstat are primitives and start at
     * 0.
     */
    private Long cta;
    private Short sbo;
    private short mda;
    private short scstat;

    public Long getCta() { return cta; }

    public void setCta(Long cta) { this.cta = cta; }

    public Short getSbo() { return sbo; }

    public void setSbo(Short sbo) { this.sbo = sbo; }

    public short getMda() { return mda; }

    public void setMda(short mda) { this.mda = mda; }

    public short getScstat() { return scstat; }

    public void setScstat(short scstat) { this.scstat = scstat; }
}
