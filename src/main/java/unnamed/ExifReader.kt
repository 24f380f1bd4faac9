/*
 * Another name for AndroidX ExifInterface, which reads image metadata.
 */
package unnamed

typealias ExifReader = androidx.exifinterface.media.ExifInterface
