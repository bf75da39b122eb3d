/*
 * Marker interface with no methods; ResourceEncoder extends it.
 */
package mediation.load;

@SuppressWarnings("unused")
public interface Wrapper<T> {

}
