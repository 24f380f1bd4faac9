/*
 * AndroidX OneShotPreDrawListener under another name; it runs once, before a view's next draw.
 */
package unnamed

typealias PreDrawRunner = androidx.core.view.OneShotPreDrawListener
