/*
 * Update listener whose onUpdate ignores its event; subclasses override it to react.
 */
package unnamed;

public class NoOpListener {
    public void onUpdate(UpdateEvent event) {
    }
}
