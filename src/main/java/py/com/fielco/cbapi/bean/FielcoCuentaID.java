package py.com.fielco.cbapi.bean;

import com.roshka.cbapi.bean.cuenta.CuentaID;
import com.roshka.cbapi.exception.IDDecodingException;
import com.roshka.cbapi.exception.IDEncodingException;

/**
 * Id de una cuenta de Fielco: su BantotalID escrito como "cta-sbo-mda-scstat", e.g. "12345-7-600-0".
 */
public class FielcoCuentaID extends CuentaID {
    /**
     * Null until decode succeeds or setBanTotalId is called. The setter and getter share the
     * object, so later changes to it change what encode writes.
     */
    private BantotalID banTotalId;

    /**
     * Throws when there is no BantotalID to write.
     */
    @Override
    public String encode() throws IDEncodingException {
        if (banTotalId == null) {
            throw new IDEncodingException("La cuenta no tiene id de Bantotal");
        }
        return String.format("%d-%d-%d-%d", banTotalId.getCta(), banTotalId.getSbo(), banTotalId.getMda(),
                banTotalId.getScstat());
    }

    /**
     * Reads the text written by encode; any other text throws and leaves the id as it was.
     */
    @Override
    public void decode(String id) throws IDDecodingException {
        // The limit -1 keeps trailing empty parts, so "1-2-3-4-" gives five parts and is rejected.
        // A null id throws NullPointerException here.
        String[] partes = id.split("-", -1);
        if (partes.length != 4) {
            throw new IDDecodingException("Id de cuenta invalido: " + id);
        }
        BantotalID btid = new BantotalID();
        try {
            btid.setCta(Long.valueOf(partes[0]));
            btid.setSbo(Short.valueOf(partes[1]));
            btid.setMda(Short.parseShort(partes[2]));
            btid.setScstat(Short.parseShort(partes[3]));
        } catch (NumberFormatException e) {
            throw new IDDecodingException("Id de cuenta invalido: " + id);
        }
        banTotalId = btid;
    }

    public BantotalID getBanTotalId() { return banTotalId; }

    public void setBanTotalId(BantotalID banTotalId) { this.banTotalId = banTotalId; }
}
