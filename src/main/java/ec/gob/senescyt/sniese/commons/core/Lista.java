/*
 * Wraps a list under the name elementos; the no-argument constructor leaves it null rather than
 * empty.
 */
package ec.gob.senescyt.sniese.commons.core;

import java.util.List;

public class Lista<E> {

    private List<E> elementos;

    public Lista() {
    }

    public Lista(List<E> elementos) {
        this.elementos = elementos;
    }

    public List<E> getElementos() {
        return elementos;
    }
}
