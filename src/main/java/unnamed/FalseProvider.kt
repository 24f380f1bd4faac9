/*
 * Lambda that always returns boxed Boolean.FALSE, passed as a fallback in applyCollectionItemInfo.
 */
package unnamed

internal val FalseProvider = { java.lang.Boolean.FALSE }
