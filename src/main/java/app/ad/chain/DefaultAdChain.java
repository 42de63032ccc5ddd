/*
 * Declares a subclass of AdChainBase that adds no members of its own.
 */
package app.ad.chain;

public class DefaultAdChain extends AdChainBase {
}
