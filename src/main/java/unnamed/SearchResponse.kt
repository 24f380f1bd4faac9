/*
 * Pairs a partner contact with a searched_by method; toString labels it GetSearchResponse.
 */
package unnamed

data class SearchResponse(
  val partner: UserContact,
  val searched_by: UserContact.ContactMethod
) {
  override fun toString(): String = "GetSearchResponse(partner=" + partner + ", searched_by=" + searched_by + ")"
}
