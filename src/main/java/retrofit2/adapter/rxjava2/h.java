/*
 * Declares the empty interface h, which only carries the mediation.y6.a annotation.
 */
package retrofit2.adapter.rxjava2;

@mediation.y6.a
interface h { }
