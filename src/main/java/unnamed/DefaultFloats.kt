/*
 * Holds one shared state holder whose value is produced as 1.0f.
 */
package unnamed

internal object DefaultFloats {
    val defaultScale: StateHolderBase<Float> = StateHolders.create { 1.0f }
}
