/*
 * A shorter name for SafetyNet's AttestationResponse type, with no behavior added.
 */
package unnamed

typealias AttestationStatement = com.google.android.gms.safetynet.SafetyNetApi.AttestationResponse
