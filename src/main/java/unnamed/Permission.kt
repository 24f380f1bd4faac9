/*
 * Runtime permissions the app uses, each with its Android manifest name and a short slug. Constant
 * names may differ from manifest names, as CONTACTS shows.
 */
package unnamed

enum class Permission(val manifestName: String, val slug: String) {
    ACCESS_FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION", "access-fine-location"),
    ACCESS_COARSE_LOCATION("android.permission.ACCESS_COARSE_LOCATION", "access-coarse-location"),
    CAMERA("android.permission.CAMERA", "camera"),
    CONTACTS("android.permission.READ_CONTACTS", "read-contacts"),
    BACKGROUND_LOCATION("android.permission.ACCESS_BACKGROUND_LOCATION", "background-location"),
    STORAGE("android.permission.READ_EXTERNAL_STORAGE", "storage");
}
