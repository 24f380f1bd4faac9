/*
 * Adapts an Owner into a no-argument function that returns its measureContent result on each call.
 */
package unnamed

class ContentSizeProvider(private val layoutState: Owner) : Function0<Any?>
{
  override fun invoke() = layoutState.measureContent()
}
