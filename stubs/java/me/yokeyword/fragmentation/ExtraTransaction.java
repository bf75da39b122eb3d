// Stand-in for Fragmentation for androidx (me.yokeyword:fragmentationx, not served): the handle
// for a transaction with extra options. The project only hands it on, so it holds no options.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
}
