/*
 * Subclass that adds no members to its androidx.fragment.app superclass.
 */
package unnamed;

public class PlaceholderFragment extends androidx.fragment.app.lPt2
{
}
