/*
 * Empty Serializable base, which makes every subclass serializable.
 */
package ec.gob.senescyt.sniese.commons.core;

import java.io.Serializable;

public abstract class EntidadBase implements Serializable {
}
